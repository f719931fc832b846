/*
 * Serves three buttons of NewMessageListActivity with one click listener class, picked by an
 * action code fixed at construction. A click forwards the activity and the clicked view to the
 * chosen static handler.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.messagecenter.ui.NewMessageListActivity;

public final class NewMessageClickListener
        implements View.OnClickListener {
    public final int action;
    public final NewMessageListActivity activity;

    public NewMessageClickListener(NewMessageListActivity newMessageListActivity, int action) {
        this.action = action;
        this.activity = newMessageListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the first handler and 1 to the second. Every other value, negative ones
        // included, goes to the third.
        switch (this.action) {
            case 0: {
                NewMessageListActivity.onFirstButtonClick(this.activity, view);
                return;
            }
            case 1: {
                NewMessageListActivity.onSecondButtonClick(this.activity, view);
                return;
            }
        }
        NewMessageListActivity.onThirdButtonClick(this.activity, view);
    }
}

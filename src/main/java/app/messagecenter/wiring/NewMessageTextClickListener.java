/*
 * Holds a string fixed at construction and, on each click, passes it with the activity and the
 * clicked view to one of two static handlers of NewMessageListActivity.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.messagecenter.ui.NewMessageListActivity;

public final class NewMessageTextClickListener
        implements View.OnClickListener {
    public final int action;
    public final NewMessageListActivity activity;
    public final String text;

    public NewMessageTextClickListener(NewMessageListActivity newMessageListActivity, String text, int action) {
        this.action = action;
        this.activity = newMessageListActivity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 picks the primary handler, and any other value picks the secondary one.
        switch (this.action) {
            case 0: {
                NewMessageListActivity.onMessageActionClick(this.activity, this.text, view);
                return;
            }
        }
        NewMessageListActivity.onMessageSecondaryActionClick(this.activity, this.text, view);
    }
}

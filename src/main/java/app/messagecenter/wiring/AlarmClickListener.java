/*
 * Serves three buttons of AlarmMessageListActivity with one View.OnClickListener class, picked by
 * an action code fixed at construction. A click forwards the activity and the clicked view to the
 * matching static handler.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.messagecenter.ui.AlarmMessageListActivity;

public final class AlarmClickListener
        implements View.OnClickListener {
    public final int action;
    public final AlarmMessageListActivity activity;

    public AlarmClickListener(AlarmMessageListActivity alarmMessageListActivity, int action) {
        this.action = action;
        this.activity = alarmMessageListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the first handler and 1 to the second. Every other value, negative ones
        // included, falls through to the third.
        switch (this.action) {
            case 0: {
                AlarmMessageListActivity.onFirstButtonClick(this.activity, view);
                return;
            }
            case 1: {
                AlarmMessageListActivity.onSecondButtonClick(this.activity, view);
                return;
            }
        }
        AlarmMessageListActivity.onThirdButtonClick(this.activity, view);
    }
}

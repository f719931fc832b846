/*
 * Carries a string fixed at construction and, on each click, hands it with the activity and the
 * clicked view to one of two static handlers of AlarmMessageListActivity.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.messagecenter.ui.AlarmMessageListActivity;

public final class AlarmTextClickListener
        implements View.OnClickListener {
    public final int action;
    public final AlarmMessageListActivity activity;
    public final String text;

    public AlarmTextClickListener(AlarmMessageListActivity alarmMessageListActivity, String text, int action) {
        this.action = action;
        this.activity = alarmMessageListActivity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 picks the primary handler, and every other value picks the secondary one.
        switch (this.action) {
            case 0: {
                AlarmMessageListActivity.onMessageActionClick(this.activity, this.text, view);
                return;
            }
        }
        AlarmMessageListActivity.onMessageSecondaryActionClick(this.activity, this.text, view);
    }
}

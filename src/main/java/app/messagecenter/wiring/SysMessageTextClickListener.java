/*
 * Keeps a string fixed at construction and, on each click, hands it with the activity and the
 * clicked view to one of two static handlers of SysMessageListActivity.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.messagecenter.ui.SysMessageListActivity;

public final class SysMessageTextClickListener
        implements View.OnClickListener {
    public final int action;
    public final SysMessageListActivity activity;
    public final String text;

    public SysMessageTextClickListener(SysMessageListActivity sysMessageListActivity, String text, int action) {
        this.action = action;
        this.activity = sysMessageListActivity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 picks the primary handler, and every other value picks the secondary one.
        switch (this.action) {
            case 0: {
                SysMessageListActivity.onMessageActionClick(this.activity, this.text, view);
                return;
            }
        }
        SysMessageListActivity.onMessageSecondaryActionClick(this.activity, this.text, view);
    }
}

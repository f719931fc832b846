/*
 * Serves three buttons of SysMessageListActivity with one click listener class, picked by an
 * action code fixed at construction. A click forwards the activity and the clicked view to the
 * selected static handler.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.messagecenter.ui.SysMessageListActivity;

public final class SysMessageClickListener
        implements View.OnClickListener {
    public final int action;
    public final SysMessageListActivity activity;

    public SysMessageClickListener(SysMessageListActivity sysMessageListActivity, int action) {
        this.action = action;
        this.activity = sysMessageListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the first handler and 1 to the second. Every other value, negative ones
        // included, falls through to the third.
        switch (this.action) {
            case 0: {
                SysMessageListActivity.onFirstButtonClick(this.activity, view);
                return;
            }
            case 1: {
                SysMessageListActivity.onSecondButtonClick(this.activity, view);
                return;
            }
        }
        SysMessageListActivity.onThirdButtonClick(this.activity, view);
    }
}

/*
 * Click listener that calls RecordPlayActivity.onBackClick when mode is 0 and onReloadClick for
 * any other mode. Each call passes the held activity and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.velrivik.locklib.ui.record.RecordPlayActivity;

public final class RecordPlayClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each control needs its own listener built with its matching mode.
     */
    public final int mode;
    public final RecordPlayActivity activity;

    public RecordPlayClickListener(RecordPlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RecordPlayActivity.onBackClick(activity, view);
                return;
            default:
                RecordPlayActivity.onReloadClick(activity, view);
                return;
        }
    }
}

/*
 * Click listener that calls LocalReviewVideoActivity.onPrimaryClick when mode is 0 and
 * onSecondaryClick otherwise. Each call gets the held activity and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.velrivik.locklib.ui.record.LocalReviewVideoActivity;

public final class LocalReviewClickListener implements View.OnClickListener {
    /**
     * Only 0 is special, and every other value selects the secondary handler.
     */
    public final int mode;
    public final LocalReviewVideoActivity activity;

    public LocalReviewClickListener(LocalReviewVideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LocalReviewVideoActivity.onPrimaryClick(activity, view);
                return;
            default:
                LocalReviewVideoActivity.onSecondaryClick(activity, view);
                return;
        }
    }
}

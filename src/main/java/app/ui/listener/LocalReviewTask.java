/*
 * Runnable that calls one of two static LocalReviewVideoActivity methods with the held activity.
 * The method is chosen by the mode fixed at construction, so each use needs its own instance with
 * the right mode.
 */
package app.ui.listener;

import com.velrivik.locklib.ui.record.LocalReviewVideoActivity;

public final class LocalReviewTask implements Runnable {
    /**
     * Any nonzero value, negatives included, takes the default branch.
     */
    public final int mode;
    public final LocalReviewVideoActivity activity;

    public LocalReviewTask(LocalReviewVideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 hides the controls on timeout. Any other value updates the playback progress.
        switch (mode) {
            case 0:
                LocalReviewVideoActivity.hideControlsOnTimeout(activity);
                return;
            default:
                LocalReviewVideoActivity.onProgressTick(activity);
                return;
        }
    }
}

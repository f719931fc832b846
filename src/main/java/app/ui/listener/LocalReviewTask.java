package app.ui.listener;

import com.velrivik.locklib.ui.record.LocalReviewVideoActivity;
import com.velrivik.locklib.ui.record.LocalReviewVideoActivity$play$1$1;

public final class LocalReviewTask implements Runnable {
    public final int mode;
    public final LocalReviewVideoActivity activity;

    public LocalReviewTask(LocalReviewVideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 hides the controls on timeout. Any other value runs
        // LocalReviewVideoActivity$play$1$1.a with the same activity.
        switch (mode) {
            case 0:
                LocalReviewVideoActivity.hideControlsOnTimeout(activity);
                return;
            default:
                LocalReviewVideoActivity$play$1$1.a(activity);
                return;
        }
    }
}

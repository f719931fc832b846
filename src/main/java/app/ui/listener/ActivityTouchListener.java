/*
 * Touch listener that sends touch events to one of two activities' static video-touch handlers,
 * chosen by mode.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.velrivik.locklib.LockFunctionActivity;
import com.velrivik.locklib.ui.record.LocalReviewVideoActivity;
import com.velrivik.locklib.ui.record.RecordPlayActivity;

public final class ActivityTouchListener implements android.view.View.OnTouchListener {
    public final int mode;
    /**
     * Stored as Object and cast in onTouch, so the activity's class must match the mode or the
     * cast throws ClassCastException.
     */
    public final Object activity;

    public ActivityTouchListener(LockFunctionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                // The handler's boolean is returned as the consumed flag.
                return LocalReviewVideoActivity.onVideoTouch((LocalReviewVideoActivity) activity, view, event);
            default:
                // Every mode other than 0 lands here, including negative values.
                return RecordPlayActivity.onVideoTouch((RecordPlayActivity) activity, view, event);
        }
    }
}

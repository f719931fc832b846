// Stand-in for a view-pager scroller helper (not served; origin unclear): a Scroller with a fixed duration.
package scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** Scrolls in {@link #duration} ms, whatever duration the caller asks for. */
public class FixedSpeedScroller extends Scroller {
    public int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

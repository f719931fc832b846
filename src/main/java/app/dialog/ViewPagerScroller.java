package app.dialog;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager scroller that jumps at once while instantScroll is set, and otherwise scrolls as
 * asked.
 */
public class ViewPagerScroller extends Scroller {
    public boolean instantScroll = false;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, instantScroll ? 0 : duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, instantScroll ? 0 : 250);
    }
}

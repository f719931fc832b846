/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
 * the members the lock screens call, written from their use. A tab strip over a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null: no indicator under the titles. */
    public abstract IPagerIndicator getIndicator(Context context);
}

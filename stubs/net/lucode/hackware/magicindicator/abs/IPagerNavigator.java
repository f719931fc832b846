/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
 * the members the lock screens call, written from their use. A tab strip over a ViewPager.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

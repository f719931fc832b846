/*
 * Passes each ViewPager event on, unchanged, to the MagicIndicator, so the indicator follows both
 * drags and page changes made in code.
 */
package paging

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps a MagicIndicator in step with the ViewPager it listens to.
 */
class IndicatorPageListener(private val indicator: MagicIndicator) : ViewPager.OnPageChangeListener {
    /**
     * positionOffset goes from 0 to 1 on the way from position to position + 1, which lets the
     * indicator slide between tabs.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

    override fun onPageSelected(position: Int) = indicator.onPageSelected(position)

    override fun onPageScrollStateChanged(state: Int) = indicator.onPageScrollStateChanged(state)
}

/*
 * Gives a CommonNavigator one SimplePagerTitleView per title, with no underline indicator.
 * Unselected titles use the hint color and the selected one the normal color. A tap sets
 * pager.currentItem, and the pager's listener, such as IndicatorPageListener, then moves the
 * selection.
 */
package tabs

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velrivik.locklib.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab titles over a ViewPager: a tap on a title turns the pager to its page.
 */
class TitleAdapter(
    private val titles: Array<String>,
    private val context: Context,
    private val pager: ViewPager
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            text = titles[index]
            // The colors come from the constructor's context, not the one the navigator passes in.
            normalColor = ContextCompat.getColor(this@TitleAdapter.context, R.color.color_text_hint)
            selectedColor = ContextCompat.getColor(this@TitleAdapter.context, R.color.color_text_normal)
            // index is captured for each view, so a tap on the third title turns the pager to page
            // 2.
            setOnClickListener { pager.currentItem = index }
        }

    override fun getIndicator(context: Context): IPagerIndicator? = null
}

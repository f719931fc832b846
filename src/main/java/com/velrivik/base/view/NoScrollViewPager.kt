/*
 * A ViewPager whose swiping can be switched off with isScroll, and whose one-argument
 * setCurrentItem jumps to the page without animation.
 */
package com.velrivik.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmField

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    @JvmField
    var isScroll = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With isScroll false, touches are neither intercepted nor consumed, so they go to child
        // views and back up to parents instead.
        return if (isScroll) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * 触摸事件分发，如果不允许左右滑动事件，等同于事件拦截
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isScroll) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * 重写该方法设置为无动画
     */
    override fun setCurrentItem(item: Int) {
        // The two-argument setCurrentItem is not overridden, so passing true there still scrolls
        // smoothly.
        super.setCurrentItem(item, false)
    }
}

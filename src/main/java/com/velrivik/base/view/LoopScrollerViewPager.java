/*
 * A ViewPager whose private scroller is replaced, through reflection, by a ViewPagerScroller.
 * Jumps of more than one page happen instantly, while moves to a neighbouring page animate.
 * currentPosition records the last requested page.
 */
package com.velrivik.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ViewPagerScroller;

import java.lang.reflect.Field;

/**
 * 描述:可无限循环不卡顿的viewpager
 */
public class LoopScrollerViewPager extends ViewPager {
    public ViewPagerScroller scroller;
    public int currentPosition = 0;

    public LoopScrollerViewPager(@NonNull Context context) {
        super(context);
        initScroller();
    }

    public LoopScrollerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * If the field lookup or assignment throws, the exception is discarded and the pager keeps its
     * stock scroller.
     */
    public final void initScroller() {
        scroller = new ViewPagerScroller(getContext());
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");//通过反射拿到mScroller对象
            mScroller.setAccessible(true);//设置私有权限可访问
            mScroller.set(this, scroller);//把自定义的ViewPagerScroller对象给mScroller
        } catch (Exception e) {
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Example: from page 2, going to 3 animates, while going to 5 (distance 3) jumps. The
        // caller's smoothScroll argument is not consulted either way.
        if (Math.abs(getCurrentItem() - item) > 1) {
            //中间有隔层，不做平滑滚动
            scroller.instantScroll = true;
            super.setCurrentItem(item, false);
            // The flag is cleared right after the jump so later scrolls animate again.
            scroller.instantScroll = false;
        } else {
            scroller.instantScroll = false;
            super.setCurrentItem(item, true);
        }
        currentPosition = item;
    }
}

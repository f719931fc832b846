/*
 * A Runnable that acts only when layout.y0 is RefreshState.Refreshing. It cancels any animator
 * held in layout.J0 and moves the layout to PullDownToRefresh. It then animates an integer from
 * layout.b to layout.h0 * scale over duration milliseconds, feeding each value to layout.w0. When
 * the animation ends, it switches to ReleaseToRefresh if needed and calls setStateRefreshing with
 * the inverse of resetState.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import anim.EaseInterpolator;

public class RefreshAnimRunnable implements Runnable {
    /**
     * Multiplies layout.h0 to give the animation's end value.
     */
    public final float scale;
    /**
     * Passed inverted to setStateRefreshing when the animation ends.
     */
    public final boolean resetState;
    public final int duration;
    public final SmartRefreshLayout layout;

    public RefreshAnimRunnable(SmartRefreshLayout layout, float scale, int duration, boolean resetState) {
        this.layout = layout;
        this.scale = scale;
        this.duration = duration;
        this.resetState = resetState;
    }

    @Override
    public void run() {
        if (layout.y0 == RefreshState.Refreshing) { // 正在刷新时
            ValueAnimator animator;
            // Any animator already held in J0 is cancelled before J0 is replaced, so only one
            // animation feeds values at a time.
            if ((animator = layout.J0) != null) {
                animator.cancel();
            }
            layout.j = layout.getMeasuredWidth()/2F;
            ((SmartRefreshLayout.k_2) layout.w0).d(RefreshState.PullDownToRefresh); // 切换状态为下拉刷新
            // The end value is truncated to int, for example h0 = 200 with scale 1.5 gives 300.
            layout.J0 = ValueAnimator.ofInt(layout.b, (int)(layout.h0 * scale)); // 创建动画
            layout.J0.setDuration(duration);
            layout.J0.setInterpolator(new EaseInterpolator(0));
            layout.J0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (layout.J0 != null) { // 动画未被取消
                        ((SmartRefreshLayout.k_2) layout.w0).b((Integer) animation.getAnimatedValue(), true);
                    }
                }
            });
            layout.J0.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (layout.J0 != null) { // 动画未被取消
                        // J0 is cleared before the state changes, so this end handler runs its
                        // body at most once for this animator.
                        layout.J0 = null;
                        if (layout.x0 != RefreshState.ReleaseToRefresh) { // 状态不是释放可刷新
                            ((SmartRefreshLayout.k_2) layout.w0).d(RefreshState.ReleaseToRefresh); // 切换状态为释放刷新
                        }
                        layout.setStateRefreshing(!resetState); // 进入刷新状态
                    }
                }
            });
            layout.J0.start(); // 启动动画
        }
    }
}

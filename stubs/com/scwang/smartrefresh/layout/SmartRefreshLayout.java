package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven
 * Central does not serve (its 2.x successor there is built on the old support library, which clashes
 * with AndroidX). A frame around the list without header or footer art: pulling down with the list at
 * its top, or autoRefresh(), starts a refresh; pulling up with the list at its end, or autoLoadMore(),
 * starts a load-more (when enabled and not after a "no more data"). Either runs its listener once
 * until the screen calls the matching finish method; as in the library, where the finish plays an
 * animation first, the layout is idle again only after the current main-thread task.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;

    // The library's internals under the obfuscated names app/refresh/RefreshAnimRunnable uses; the
    // app's screens use none of them, and the members above do not read them.
    /** Refresh state. */
    public RefreshState y0 = RefreshState.None;
    /** Vice (secondary) refresh state. */
    public RefreshState x0 = RefreshState.None;
    /** The running spinner animation, if any. */
    public ValueAnimator J0;
    /** Last touch x. */
    public float j;
    /** Spinner offset in px. */
    public int b;
    /** Header height in px (0: this stand-in has no header). */
    public int h0;
    /** The refresh kernel. */
    public k_2 w0 = new k_2();

    /** The refresh kernel: sets the state and the spinner offset. */
    public class k_2 {
        public void d(RefreshState state) {
            y0 = state;
        }

        public void b(int spinner, boolean animating) {
            b = spinner;
        }
    }

    /** Enters the refreshing state; with notify, starts a refresh as autoRefresh() does. */
    public void setStateRefreshing(boolean notify) {
        w0.d(RefreshState.Refreshing);
        if (notify) {
            autoRefresh();
        }
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                autoRefresh();
            } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
        return false;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        noMoreData = false;
        post(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData) return false;
        loading = true;
        post(() -> {
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        post(() -> refreshing = false);
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        post(() -> refreshing = false);
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        post(() -> loading = false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        post(() -> loading = false);
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }
}

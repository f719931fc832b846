// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout): 1.x is not on
// Maven Central, and the 2.x kernel that is (com.scwang.smart.refresh.layout) is built against the
// support library, which this AndroidX app does not have. A FrameLayout round its content: pulling the
// content down by 64 dp while it is at its top refreshes; pulling it up by 64 dp while it is at its
// end loads more (once a load-more listener is set, until "no more data").
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableLoadMore = false
    private var noMoreData = false
    var isRefreshing = false
        private set
    var isLoading = false
        private set
    private var downY = 0f
    private val pull = 64 * resources.displayMetrics.density

    fun setOnRefreshListener(listener: OnRefreshListener?): RefreshLayout = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?): RefreshLayout = apply {
        loadMoreListener = listener
        enableLoadMore = enableLoadMore || listener != null
    }

    fun setEnableLoadMore(enabled: Boolean): RefreshLayout = apply { enableLoadMore = enabled }

    /** Starts a refresh as if pulled; false when one is already running. */
    fun autoRefresh(): Boolean {
        if (isRefreshing) return false
        isRefreshing = true
        refreshListener?.onRefresh(this)
        return true
    }

    /** Starts a load-more as if pulled; false when it can't (running, disabled or no more data). */
    fun autoLoadMore(): Boolean {
        if (isLoading || isRefreshing || !enableLoadMore || noMoreData) return false
        isLoading = true
        loadMoreListener?.onLoadMore(this)
        return true
    }

    override fun finishRefresh(): RefreshLayout = finishRefresh(true)

    fun finishRefresh(success: Boolean): RefreshLayout = apply {
        isRefreshing = false
        noMoreData = false
    }

    fun finishRefreshWithNoMoreData(): RefreshLayout = apply {
        isRefreshing = false
        noMoreData = true
    }

    override fun finishLoadMore(): RefreshLayout = finishLoadMore(true)

    fun finishLoadMore(success: Boolean): RefreshLayout = apply { isLoading = false }

    fun finishLoadMoreWithNoMoreData(): RefreshLayout = apply {
        isLoading = false
        noMoreData = true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> return pulledDown(event) || pulledUp(event)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (pulledDown(event)) autoRefresh() else if (pulledUp(event)) autoLoadMore()
        }
        return true
    }

    private fun content() = if (childCount > 0) getChildAt(0) else null

    private fun pulledDown(event: MotionEvent) = event.y - downY > pull && content()?.canScrollVertically(-1) != true

    private fun pulledUp(event: MotionEvent) = downY - event.y > pull && content()?.canScrollVertically(1) != true
}

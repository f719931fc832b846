// Stand-in for SmartRefreshLayout 1.x (see ../SmartRefreshLayout.kt): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout {
    fun finishRefresh(): RefreshLayout
    fun finishLoadMore(): RefreshLayout
}

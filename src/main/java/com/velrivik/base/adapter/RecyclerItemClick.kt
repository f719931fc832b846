package com.velrivik.base.adapter

import android.view.View

/**
 * Item clicks of a BaseRecyclerAdapter, with the item's position.
 */
interface RecyclerItemClick<T> {
    fun onItemClick(adapter: BaseRecyclerAdapter<T>, view: View, position: Int)

    fun onItemLongClick(adapter: BaseRecyclerAdapter<T>, view: View, position: Int): Boolean
}

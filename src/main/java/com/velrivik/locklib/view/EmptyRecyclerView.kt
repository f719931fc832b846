package com.velrivik.locklib.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that shows its empty view in its place while the adapter holds no items.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var emptyView: View? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = checkEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkEmpty()
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        checkEmpty()
    }

    private fun checkEmpty() {
        val view = emptyView ?: return
        val empty = adapter == null || adapter!!.itemCount == 0
        view.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }
}

/*
 * Base RecyclerView adapter for one layout: it keeps the item list, inflates that layout for each
 * row and leaves filling the row to convert. While binding, it writes the row position into the
 * tag of each configured child view and registers itself as their click or long-click handler,
 * which passes taps to clickListener with that position. addData and remove send narrow
 * notifications and rebind the shifted rows so those tags stay current.
 */
package com.velrivik.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 基础适配器
 *
 *
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BaseRecyclerHolder>,
    View.OnClickListener, View.OnLongClickListener {

    /** 布局资源ID */
    private var layoutRes = 0
    private var context: Context

    /**
     * Assigning a new list redraws every row; in-place edits below notify only the affected range.
     */
    private var items: MutableList<T> = ArrayList()
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: RecyclerItemClick<T>? = null

    /**
     * Child view ids wired in onBindViewHolder; onClick reads the tag set there as the position.
     */
    var clickViewIds: ArrayList<Int>? = null
    var longClickViewIds: ArrayList<Int>? = null


    /**
     * After an insert, a list that now holds exactly size items (e.g. the first item added to an
     * empty list: size 1) also gets a full refresh.
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        if (items.size == size) {
            notifyDataSetChanged()
        }
    }
    /**
     * The constructor
     *
     * @param layoutResId 布局
     */
    constructor(context: Context, @LayoutRes layoutResId: Int) {
        this.context = context
        layoutRes = layoutResId
        this.items = ArrayList()
    }

    /**
     * The constructor
     *
     * @param layoutResId 布局
     * @param data        数据
     */
    constructor(context: Context, @LayoutRes layoutResId: Int, data: MutableList<T>) {
        this.context = context
        // The caller's list is kept as is, so changes the caller makes to it send no notification.
        this.items = data
        layoutRes = layoutResId
    }


    /**
     * 添加数据
     *
     * @param data 数据
     */
    fun addData(data: T) {
        items.add(data)
        notifyItemInserted(items.size - 1)
    }

    /**
     * 添加数据
     *
     * @param position position
     * @param data     data
     */
    fun addData(position: Int, data: T) {
        items.add(position, data)
        notifyItemInserted(position)
        // Later items shift down and must be rebound so their position tags match.
        notifyItemRangeChanged(position, items.size - position)
        compatibilityDataSizeChanged(1)
    }

    /**
     * getItem
     *
     * @param position position
     * @return item
     */
    fun getItem(position: Int): T? {
        var item: T? = null
        // Positions at or past the end yield null instead of throwing.
        if (position < items.size) {
            item = items[position]
        }
        return item
    }

    /**
     * 获取数据数量
     *
     * @return 数据数量
     */

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View) {
        clickListener?.onItemClick(this, v, v.tag as Int)
    }

    override fun onLongClick(v: View): Boolean {
        return if (clickListener != null) {
            // The listener's result decides whether the long press is consumed; without a listener
            // false leaves it unconsumed.
            clickListener!!.onItemLongClick(this, v, v.tag as Int)
        } else {
            false
        }
    }

    /**
     * remove
     */
    fun remove(position: Int) {
        if (position >= 0 && position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows that moved up; e.g. 5 items, remove(1) leaves 4 and rebinds
            // positions 1..3.
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    fun removeAll(){
        items.clear()
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        if (clickViewIds != null) {
            for (id in clickViewIds!!) {
                val view = holder.getView<View>(id)
                view?.tag = position
                view?.setOnClickListener(this)
            }
        }
        if(longClickViewIds != null){
            for (id in longClickViewIds!!) {
                val view = holder.getView<View>(id)
                view?.tag = position
                view?.setOnLongClickListener(this)
            }
        }
        // convert runs after the listeners are wired, so a subclass may replace them or their
        // tags.
        convert(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerHolder {
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        return BaseRecyclerHolder(view)
    }

    abstract fun convert(holder: BaseRecyclerHolder, position: Int)

}

package com.velrivik.base.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 基础RecyclerView ViewHolder
 */

open class BaseRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 获取子View
     *
     * @param res 资源ID
     * @return View
     */
    fun <V : View> getView(@IdRes res: Int): V? {
        // Returns null when this item's layout has no view with that id.
        return itemView.findViewById(res)
    }

}

/*
 * Lays out one row of password characters so that the cells together span the screen width. Each
 * cell shows one string, and every cell except the last has a divider after it.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.locklib.R

/**
 * @Description: 密码Adapter
 */
class PasswordAdapter(context: Context, private var mList: List<String>) : BaseRvAdapter<String>(context, mList) {

    var with = context.resources.displayMetrics.widthPixels

    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.item_lock_password_list
    }

    override fun convert(holder: BaseRvHolder?, entity: String?, position: Int) {
        val layoutParams = holder?.itemView?.layoutParams
        // Integer division, e.g. a 1080 px screen and 6 entries give 180 px per cell; any
        // remainder pixels are left unused.
        layoutParams?.width = with / mList.size
        val view1: TextView? = holder?.getViewById(R.id.tv_code) as TextView?
        val view2: View? = holder?.getViewById(R.id.view_divider) as View?
        view1?.text = entity
        if (position == mList.size - 1) {
            view2?.visibility = View.GONE
        } else {
            view2?.visibility = View.VISIBLE
        }
    }

}

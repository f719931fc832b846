/*
 * Shows recipients with a name and a checkbox, restoring the checkbox from each entry's isChecked
 * flag. User toggles are forwarded with the row position to an optional listener.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.locklib.R
import com.velrivik.locklib.bean.RecipientItemEntity

class RecipientAdapter(context: Context, list: List<RecipientItemEntity>) : BaseRvAdapter<RecipientItemEntity>(context, list) {

    var listener: OnCheckedChangeListener? = null

    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.item_recipient
    }

    override fun convert(h: BaseRvHolder?, entity: RecipientItemEntity?, position: Int) {
        val tvReceiptName = h?.getViewById(R.id.tv_recipient_name) as TextView?
        val cbReceipt = h?.getViewById(R.id.cb_recipient) as CheckBox?
        tvReceiptName?.text = entity?.lockAccountEntity?.nickname
        // The listener is removed before isChecked is set, so restoring a recycled row's state
        // does not report a change for a stale position.
        cbReceipt?.setOnCheckedChangeListener(null)
        // A null entry or null flag shows as unchecked.
        cbReceipt?.isChecked = entity?.isChecked ?: false
        cbReceipt?.setOnCheckedChangeListener { _, isChecked ->
            listener?.onCheckedChanged(position, isChecked)
        }
    }

}

/*
 * Binds leave-message records, showing each record's creation time and user name as plain text.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.WordDoEntity
import com.velrivik.locklib.R

class LeaveMessageDetailAdapter(context: Context, data: List<WordDoEntity>) : BaseRvAdapter<WordDoEntity>(context,data) {
    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.lock_item_leave_message_record
    }

    override fun convert(holder: BaseRvHolder?, entity: WordDoEntity?, position: Int) {
        // A null entity leaves both text views as they were, and createTime is shown exactly as
        // received, without formatting.
        entity?.let {
            holder?.getViewById<TextView>(R.id.tv_item_record_time)?.text = it.createTime
            holder?.getViewById<TextView>(R.id.tv_item_record_name)?.text = it.userName
        }
    }
}

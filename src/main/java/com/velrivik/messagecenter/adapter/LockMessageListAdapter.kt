package com.velrivik.messagecenter.adapter

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.tsmart.cloud.entity.PushMessageBean
import com.velrivik.tsmart.messagecenter.R
import message.MessageItem

/**
 * Rows of the message lists: title, text, time and an unread dot; in edit mode the select mark
 * (tv_message_select) shows and follows the row's select flag.
 */
class LockMessageListAdapter(context: Context, list: ArrayList<MessageItem>) :
    BaseRvAdapter<MessageItem>(context, list) {

    override fun getLayoutViewId(viewType: Int): Int = R.layout.message_center_item_message

    override fun convert(holder: BaseRvHolder, item: MessageItem, position: Int) {
        val message = item.pushMessage
        holder.getViewById<TextView>(R.id.tv_message_item_title).text = message.title
        holder.getViewById<TextView>(R.id.tv_message_item_content).text = message.message
        holder.getViewById<TextView>(R.id.tv_message_item_time).text = message.createTime
        holder.getViewById<View>(R.id.v_message_item_unread).visibility =
            if (message.messageStatus == PushMessageBean.MESSAGE_UNREAD) View.VISIBLE else View.GONE
        holder.getViewById<CheckedTextView>(R.id.tv_message_select).apply {
            visibility = if (item.editable) View.VISIBLE else View.GONE
            isChecked = item.select
        }
    }
}

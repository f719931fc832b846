/*
 * Binds one share record per row: the receiver's name and a status text chosen from its
 * infoStatus.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.DeviceShareEntity
import com.velrivik.locklib.R

class DeviceShareAdapter(context: Context, data: List<DeviceShareEntity?>) :
    BaseRvAdapter<DeviceShareEntity>(context, data) {
    override fun getLayoutViewId(viewType: Int) = R.layout.item_decvice_share
    override fun convert(holder: BaseRvHolder?, entity: DeviceShareEntity?, position: Int) {
        holder?.getViewById<TextView>(R.id.tv_share_user_name)?.let {
            it.text = entity?.receiverName
        }
        (holder?.getViewById<TextView?>(R.id.tv_share_user_state))?.text = when (entity?.infoStatus) {
            2 -> context.getString(R.string.user_joined)
            3 -> context.getString(R.string.user_refused)
            else -> context.getString(R.string.user_untreated)
        }
    }
}

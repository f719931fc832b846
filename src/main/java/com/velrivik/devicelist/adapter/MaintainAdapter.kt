/*
 * Lists maintenance contacts with name, address and phone. Tapping a non-empty phone number opens
 * a confirmation dialog, and its confirm button opens the dialer with that number. One
 * DialogConfig belongs to the adapter and is refilled on each tap before DialogManager shows it.
 */
package com.velrivik.devicelist.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.dialog.DialogConfig
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.utils.DialogManager
import com.velrivik.tsmart.cloud.entity.MaintainEntity
import com.velrivik.tsmart.devicelist.R

class MaintainAdapter(
    context: Context,
    list: List<MaintainEntity>
) : BaseRvAdapter<MaintainEntity>(context, list) {

    /**
     * Reused for every tap in every row; a field left unset here keeps whatever an earlier tap
     * gave it.
     */
    private var mTipEntity: DialogConfig = DialogConfig()

    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.list_item_maintain
    }

    override fun convert(holder: BaseRvHolder?, data: MaintainEntity?, position: Int) {
        // A null entity leaves the row's views untouched.
        data?:return
            holder?.getViewById<TextView>(R.id.tv_maintain_name)?.apply {
                text = data.repairName
            }

            holder?.getViewById<TextView>(R.id.tv_maintain_address)?.apply {
                text = data.address
            }

            holder?.getViewById<TextView>(R.id.tv_phone_number)?.apply {
                text = data.phone
            }

            if (!data.phone.isNullOrEmpty()) {
                holder?.getViewById<TextView>(R.id.tv_phone_number)?.apply {
                    // asks for confirmation before opening the dialer
                    setOnClickListener {
                        var phoneNumber: String? = data.phone
                        mTipEntity.let { tipEntity ->
                            tipEntity.apply {
                                isCancel = true
                                cancelable = true
                                gravity = 17
                                title = phoneNumber
                                titleColorsId = R.color.color_text_normal
                                titleSize = 18
                                leftText=this@MaintainAdapter.context.getString(R.string.common_string_cancel)
                                leftColorId = R.color.color_text_hint
                                rightText=this@MaintainAdapter.context.getString(R.string.common_text_confirm)
                                onClickListener = View.OnClickListener {
                                    // Closes the confirmation first. The number goes to
                                    // ACTION_DIAL as a tel: URI, so the dialer opens with it
                                    // filled in but no call is placed.
                                    DialogManager.dismissCurrentDialog()
                                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                                    // The new-task flag lets startActivity work when the adapter's
                                    // context is not an Activity.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    this@MaintainAdapter.context.startActivity(intent)
                                }
                            }

                            DialogManager.showListDialog(this@MaintainAdapter.context, tipEntity)
                        }
                    }
                }
        } else {
            // A recycled row may still carry the click listener set for an earlier row that had a
            // number. So it is removed and the view made unclickable.
            holder?.getViewById<TextView>(R.id.tv_phone_number)?.apply {
                setOnClickListener(null)
                isClickable = false
            }
        }
    }

}

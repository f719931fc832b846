/*
 * Renders the lock device list, one row per LockDeviceBean with name, online state, door status,
 * battery and signal. convert reads each bean and fills that row's views, then hands the status
 * text and its divider to setDoorLockStatus. That method turns lockStatus and doubleLock into one
 * status line and hides the text and divider when the line is empty. The two listener properties
 * are public hooks typed by the nested interfaces.
 */
package com.velrivik.devicelist.adapter

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.ext.getLockNbSignalRes
import com.velrivik.base.view.BatterView
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.devicelist.R
import com.bumptech.glide.Glide

class LockListAdapter(context: Context, list: MutableList<LockDeviceBean>) :
    BaseRvAdapter<LockDeviceBean>(context, list) {

    /**
     * View type values; getLayoutViewId returns the same layout whatever the type.
     */
    companion object {
        const val TYPE_DEVICE = 0
        const val TYPE_ADD = 2
    }

    var onCheckedChangeListener: OnSwitchChangeListener? = null
    var onSwitchClickListener: OnSwitchClickListener? = null

    override fun getLayoutViewId(viewType: Int): Int {
        return R.layout.device_list_item_lock_list
    }

    override fun convert(holder: BaseRvHolder?, data: LockDeviceBean?, position: Int) {

        // Only view type 0 is filled in here; a row of any other type is left as its views already
        // are.
        when (getItemViewType(position)) {
            0 -> {
                val iv_device_image =
                    holder?.getViewById<ImageView>(R.id.iv_lock_list_item_device_image)

                val tv_device_name = holder?.getViewById<TextView>(R.id.tv_lock_list_device_name)
                val tv_device_power = holder?.getViewById<TextView>(R.id.tv_lock_list_device_power)
                val iv_device_batter =
                    holder?.getViewById<BatterView>(R.id.iv_lock_list_item_device_batter)
                val iv_device_signal =
                    holder?.getViewById<ImageView>(R.id.iv_lock_list_item_device_signal)
                val tv_device_online =
                    holder?.getViewById<TextView>(R.id.tv_lock_list_device_online)
                val iv_device_online_icon = holder?.getViewById<ImageView>(R.id.iv_device_online_icon)
                val tv_door_lock_status = holder?.getViewById<TextView>(R.id.tv_lock_list_device_status)
                val vDivider = holder?.getViewById<View>(R.id.v_lock_list_device_divider)

                // Exactly 0 means offline. Any other value, including a null bean, gets the online
                // text, normal colour and the second dot drawable.
                tv_device_online?.let {
                    it.text =
                        if (data?.online == 0) context.getString(R.string.device_text_for_status_off_line) else context.getString(
                            R.string.device_text_for_status_on_line
                        )
                    it.setTextColor(
                        if (data?.online == 0) ContextCompat.getColor(context, R.color.color_text_hint)
                        else ContextCompat.getColor(context, R.color.color_text_normal)
                    )
                }

                iv_device_online_icon?.apply {
                    setImageResource(if (data?.online == 0) R.drawable.shape_device_online_dot else R.drawable.shape_device_online_dot1)
                }

                setDoorLockStatus(tv_door_lock_status, data, vDivider)

                tv_device_name?.text = data?.deviceName

                // an offline lock is shown with the weakest signal
                if (data?.online == 0) {
                    // This writes into the bean itself, so the -100 stays in the list item after
                    // this bind and is what the signal lookup below receives.
                    data.wifiSignal = -100
                }
                tv_device_power?.text = "${data?.electric}%"
                // A missing battery level falls back to 0 for the bar.
                iv_device_batter?.setProgress(data?.electric ?: 0)
                val deviceSignal: Int? = data?.wifiSignal
                // The extension maps the signal value to a drawable id, which Glide then loads
                // into the signal icon.
                val resId = context.getLockNbSignalRes(deviceSignal)
                iv_device_signal?.let {
                    Glide.with(context)
                        .load(resId)
                        .into(it)
                }

            }
        }

    }

    /**
     * Builds the status line in two passes: lockStatus first sets open or closed text, then
     * doubleLock overwrites it. A doubleLock of 1 shows the locked text, and 0 or an unknown value
     * clears the line. A value of 2 keeps the first pass's text, unless lockStatus is 0, where it
     * becomes the has-been-locked text. For example, lockStatus 1 with doubleLock 2 shows open
     * door, while lockStatus 0 with doubleLock 2 shows has been locked. lockStatus 1 with
     * doubleLock 0 shows nothing.
     */
    private fun setDoorLockStatus(
        tvLockListDeviceStatus: TextView?,
        entity: LockDeviceBean?,
        vLockListDeviceDivider: View?
    ) {
        tvLockListDeviceStatus?.let {
            when (entity?.lockStatus) {
                1 -> {
                    it.text = context.getString(R.string.device_list_open_door)
                }

                0 -> {
                    it.text = context.getString(R.string.device_list_close_door)
                }

                else -> {
                    it.text = ""
                }
            }
        }

        tvLockListDeviceStatus?.let {
            when (entity?.doubleLock) {
                1 -> {
                    it.text = context.getString(R.string.device_list_locked_door)
                }

                0 -> {
                    it.text = ""
                }

                2 -> {
                    it.text =
                        if (entity.lockStatus == 0) context.getString(R.string.device_list_has_been_locked) else it.text
                }

                else -> {
                    it.text = ""
                }
            }
        }

        // INVISIBLE rather than GONE keeps the row's layout space when there is no status; the
        // divider follows the same empty-text test.
        tvLockListDeviceStatus?.visibility =
            if (tvLockListDeviceStatus?.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        vLockListDeviceDivider?.visibility =
            if (tvLockListDeviceStatus?.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Callback carrying the switch, its new checked state and the row position.
     */
    interface OnSwitchChangeListener {
        fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, position: Int)
    }

    /**
     * Same arguments as the checked-change callback, but meant for a click on the switch.
     */
    interface OnSwitchClickListener {
        fun onClick(buttonView: CompoundButton, isChecked: Boolean, position: Int)
    }

}

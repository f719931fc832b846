/*
 * Binds each menu id from the lock detail grid to a label and an icon shown above the text. Each
 * cell starts with the temporary password label and icon, and the when block replaces them for the
 * other known ids. A null or unknown id therefore looks like the temporary password entry.
 */
package com.velrivik.locklib.adapter

import android.content.Context
import android.widget.TextView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.utils.TextHelper
import com.velrivik.locklib.MENU_DEVICE_ALBUM
import com.velrivik.locklib.MENU_DEVICE_DYNAMIC
import com.velrivik.locklib.MENU_DEVICE_SETTING
import com.velrivik.locklib.MENU_NOTE_BOARD
import com.velrivik.locklib.MENU_TEMP_PWD
import com.velrivik.locklib.MENU_USER_MANAGER
import com.velrivik.locklib.R

class DeviceMenuAdapter(context: Context, dataList: List<Int?>) :
    BaseRvAdapter<Int>(context, dataList) {
    override fun getLayoutViewId(viewType: Int): Int = R.layout.item_device_menu
    override fun convert(holder: BaseRvHolder?, entity: Int?, position: Int) {
        val tvName = holder?.getViewById<TextView>(R.id.tv_device_menu_name)
        // These defaults match MENU_TEMP_PWD, which is why that branch only resets the label.
        var menuName = context.getString(R.string.lock_temp_pwd)
        var resId: Int = R.drawable.selector_equipment_icon01
        when (entity) {
            MENU_TEMP_PWD -> menuName = context.getString(R.string.lock_temp_pwd)
            MENU_USER_MANAGER -> {
                menuName = context.getString(R.string.lock_user_manager)
                resId = R.drawable.selector_equipment_icon02
            }
            MENU_DEVICE_DYNAMIC -> {
                menuName = context.getString(R.string.lock_device_dynamic)
                resId = R.drawable.selector_equipment_icon03
            }
            MENU_NOTE_BOARD -> {
                menuName = context.getString(R.string.lock_message_board)
                resId = R.drawable.selector_equipment_icon04
            }
            MENU_DEVICE_ALBUM -> {
                menuName = context.getString(R.string.lock_photo_album)
                resId = R.drawable.selector_equipment_icon05
            }
            MENU_DEVICE_SETTING -> {
                menuName = context.getString(R.string.lock_lock_setting)
                resId = R.drawable.selector_equipment_icon06
            }
        }
        // The icon resId is the only drawable argument not passed as -1, and the label is set
        // after the drawable.
        TextHelper.setDrawables(context,tvName,-1,resId,-1,-1)
        tvName?.text = menuName
    }
}

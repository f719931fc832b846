/*
 * Shows one lock share's receiver name, phone and status, read from the intent extras "shareInfo"
 * and "device", and lets the user rename the receiver or cancel the share. Tapping the name row
 * opens an input dialog built in initData, whose confirm button sends the trimmed text to the view
 * model's renameShare. The cancel button calls deleteShareUser. Both view-model LiveData streams
 * are observed through ShareDetailObserver, tagged 0 for deletion and 1 for renaming. The
 * companion functions handle a deletion result or a new name, and each posts a share-change event
 * on EventBus when it succeeds.
 */
package com.velrivik.locklib.ui.setting

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.dialog.DialogConfig

import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.DeviceShareEntity
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.view.ItemSettingOption
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.DeviceShareVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

/**
 * 共享详情页
 */
class ShareDetailActivity : LockFunctionActivity<DeviceShareVM>() {

    /**
     * Replaced by a copy after each rename, so later dialogs and rename requests use the current
     * name.
     */
    private lateinit var shareEntity: DeviceShareEntity

    private lateinit var deviceEntity: LockDeviceBean

    /**
     * One dialog config, built once in initData and reused on every tap of the name row; its
     * content tracks the latest saved name.
     */
    private lateinit var mEditNameEntity: DialogConfig

    companion object {
        /**
         * A null result does nothing, so the screen stays open; a non-null result shows a toast,
         * broadcasts the share change and finishes the activity.
         */
        @JvmStatic
        fun onDeleteShareResult(activity: ShareDetailActivity, result: JsonObject?) = with(activity) {
            if (result != null) {
                playToast(R.string.smart_operate_success)
                val event = XgEvent()
                event.setAction("com.velrivik.tsmart.base.EVENT_ACTION_FOR_LOCK_SHARE_CHANGE")
                EventBus.getDefault().post(event)
                finish()
            }
        }

        /**
         * A null name is ignored. Otherwise the name row, the stored entity and the dialog's
         * prefilled content are all updated before the change is broadcast.
         */
        @JvmStatic
        fun applyNameChange(activity: ShareDetailActivity, name: String?) = with(activity) {
            if (name != null) {
                playToast(R.string.common_save_success)
                findViewById<ItemSettingOption>(R.id.iso_share_detail_name).setRightText(name)
                // Rebuilds the entity with only receiverName changed; every other field keeps its
                // value.
                shareEntity = shareEntity.copy(receiverName = name)
                mEditNameEntity?.content = shareEntity.receiverName
                val event = XgEvent()
                event.setAction("com.velrivik.tsmart.base.EVENT_ACTION_FOR_LOCK_SHARE_CHANGE")
                EventBus.getDefault().post(event)
            }
        }
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_share_cancel
    }

    override fun initData() {
        super.initData()

        // Both casts throw if the extra is missing or has another type, so callers must supply
        // both "shareInfo" and "device".
        shareEntity = intent.getSerializableExtra("shareInfo") as DeviceShareEntity

        deviceEntity = intent.getSerializableExtra("device") as LockDeviceBean

        lockUid = deviceEntity.uid

        val isoShareName: ItemSettingOption = findViewById(R.id.iso_share_detail_name)
        isoShareName.setRightText(shareEntity.receiverName)

        val isoSharePhone: ItemSettingOption = findViewById(R.id.iso_share_detail_phone)
        isoSharePhone.setRightText(shareEntity.phone)

        findViewById<TextView>(R.id.tv_share_detail_status).text = shareEntity.getStatus(this)

        mEditNameEntity = DialogConfig()
        mEditNameEntity?.isCancelable = false
        mEditNameEntity?.isCancelableOnTouchOutside = false
        mEditNameEntity?.title = getString(R.string.lock_user_invite_nickname)
        mEditNameEntity?.hint = getString(R.string.lock_input_share_user_name)
        // Input is limited to 30 characters.
        mEditNameEntity?.maxLength = 30
        mEditNameEntity?.content = shareEntity.receiverName
        mEditNameEntity?.contentColor = ContextCompat.getColor(this, R.color.color_text_normal)
        mEditNameEntity?.hintColor = ContextCompat.getColor(this, R.color.color_text_hint)
        mEditNameEntity?.leftText = getString(R.string.common_string_cancel)
        mEditNameEntity?.rightText = getString(R.string.common_text_confirm)
        mEditNameEntity?.leftTextColor = R.color.color_text_normal
        mEditNameEntity?.rightTextColor = R.color.color_007aff
        mEditNameEntity?.callback = object : DialogConfig.DialogClickListener {
            override fun onLeft(data: Any?) {
                DialogManager.dismissCurrentDialog()
            }

            override fun onRight(data: Any?) {
                DialogManager.dismissCurrentDialog()
                // Trimming drops surrounding spaces, so " Ann " is sent as "Ann". The dialog is
                // dismissed before the request, and the new name reaches the UI only through
                // modifyNameLiveData.
                vm.renameShare(
                    shareEntity.receiver,
                    data.toString().trim(),
                    deviceEntity.uid
                )
            }
        }
    }

    override fun initLiveData() {
        // The tag tells the shared observer class which result stream it is handling.
        vm.deleteShareLiveData.observe(this, ShareDetailObserver(this, 0))
        vm.modifyNameLiveData.observe(this, ShareDetailObserver(this, 1))
    }

    override fun initUi() {

        mTitleBar.setTitleText(R.string.lock_share_detail)

        findViewById<TextView>(R.id.btn_share_detail_cancel).setOnClickListener(this)
        findViewById<ItemSettingOption>(R.id.iso_share_detail_name).setOnClickListener(this)

        val sp = TextHelper.buildTwoColorSpan(getString(R.string.lock_share_detail_tips),
            0,
            1,
            ContextCompat.getColor(this, R.color.color_ff4d4d),
            ContextCompat.getColor(this, R.color.color_text_hint))
        findViewById<TextView>(R.id.lock_share_tv_cancel_tip).text = sp
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_share_detail_cancel -> {
                // The deletion is sent at once with the share id, without a confirmation step; the
                // screen closes only after a non-null result.
                vm.deleteShareUser(shareEntity.id)
            }
            R.id.iso_share_detail_name -> {
                DialogManager.showOptionDialog(this, mEditNameEntity)
            }
        }
    }

}

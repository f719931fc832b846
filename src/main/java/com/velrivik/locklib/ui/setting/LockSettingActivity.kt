/*
 * Settings screen for one lock: renaming, volume, four on/off modes, sharing and unbinding.
 * initData reads the device from the intent, builds the dialog configs and asks the view model for
 * the lock's config. The companion functions take the activity explicitly and run inside it;
 * LockSettingObserver and LockSettingClickListener are built with this activity and an index. Each
 * mode or volume change updates the widget first, and sendDataPoint then sends the whole config
 * built from the current widget state. A save result triggers a fresh config fetch, and the
 * fetched data points are rendered back into the widgets.
 */
package com.velrivik.locklib.ui.setting

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import org.greenrobot.eventbus.EventBus
import picker.IndexPicker
import stack.ActivityStack
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonObject
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.PhoenixDeviceInfo
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.NetworkUtils
import com.velrivik.base.view.DialogCommonBottomEntity
import com.velrivik.locklib.LockDetailsActivity
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.LockVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import kotlinx.android.synthetic.main.activity_lock_setting.*

@Route(path = "/lock/LockSettingActivity")
class LockSettingActivity : LockFunctionActivity<LockVM>(){
    // Data-point names are matched against each point's pointName in the config returned by the
    // view model.
    companion object {
        const val SN = "SN"
        const val Sub_Version = "Sub_Version"
        const val Time_Zone = "Time_Zone"
        const val Volume = "Volume"
        const val Nor_Open_Mode = "Nor_Open_Mode"
        const val High_Safe_Mode = "High_Safe_Mode"
        const val Pre_Pry = "Pre_Pry"
        const val Bind_Rand = "Bind_Rand"
        const val Hover_Defense_Mode = "Hover_Defense_Mode"

        @JvmStatic
        fun onUnbindConfirmClick(activity: LockSettingActivity, v: View) = with(activity) {
            // The confirm dialog is closed before the password dialog might open, so only one
            // dialog is on screen at a time.
            DialogManager.dismissCurrentDialog()
            targetPage = -1
            if (vm.needCheckPassword(targetPage)) {
                DialogManager.showSelectDialog(this, verifyPwdDialogEntity)
            } else {
                vm.unBindLock(lockDeviceBean.uid)
            }
        }

        @JvmStatic
        fun onCheckPasswordResult(activity: LockSettingActivity, integer: Int?) = with(activity) {
            if (integer == 0) {
                DialogManager.dismissCurrentDialog()
                // -1 is set only by the unbind confirm path; any other value, such as the 4 set by
                // the share row, opens the share list.
                if (targetPage == -1) {
                    vm.unBindLock(lockDeviceBean.uid)
                } else {
                    val intent = Intent(this, ShareUserListActivity::class.java)
                    intent.putExtra("device", lockDeviceBean)
                    startActivity(intent)
                }
            } else if (integer == 1) {
                playToast(R.string.user_psw_error)
            }
        }

        @JvmStatic
        fun onRenameResult(activity: LockSettingActivity, str: String?) = with(activity) {
            if (str.isNullOrBlank().not()) {
                tv_lock_setting_device_rename.rightText = str!!.trim()
                playToast(R.string.common_save_success)
                DialogManager.dismissCurrentDialog()
                val xgEvent = XgEvent()
                xgEvent.action = "com.velrivik.tsmart.base.EVENT_ACTION_FOR_USER_LOCK_LIST_CHANGE"
                // Posting this event tells listeners that the user's lock list changed, so they
                // can pick up the new name.
                EventBus.getDefault().post(xgEvent)
            }
        }

        @JvmStatic
        fun onDeviceInfoChanged(activity: LockSettingActivity, info: PhoenixDeviceInfo?) = with(activity) {
            info?.let {
                val pointList = info.pointList
                // The stored volume value is used directly as an index into volumeArr, the labels
                // from R.array.lock_volume_item.
                tv_lock_setting_device_volume.rightText = volumeArr[pointList.singleOrNull { it.pointName == Volume.toString() }?.value?.toInt() ?: 0]
                tv_lock_setting_device_open_status.rightChecked = (pointList.singleOrNull { it.pointName == Nor_Open_Mode.toString() }?.value ?: "false") == "true"
                tv_lock_setting_device_safe_mode.rightChecked = (pointList.singleOrNull { it.pointName == High_Safe_Mode.toString() }?.value ?: "false") == "true"
                tv_lock_setting_device_alum_mode.rightChecked = (pointList.singleOrNull { it.pointName == Pre_Pry.toString() }?.value ?: "false") == "true"
                sw_lock_wander_alum.rightChecked = (pointList.singleOrNull { it.pointName == Hover_Defense_Mode.toString() }?.value ?: "false") == "true"

                if (info.softwareVersion.isNotEmpty()) {
                    val value = info.softwareVersion.toInt()
                    val versionIntArr = mutableListOf(
                        value and 0xFF,
                        value shr 8 and 0xFF,
                        value shr 16 and 0xFF,
                        value shr 24 and 0xFF
                    )
                    sw_lock_device_update.rightText = "${versionIntArr[3]}.${versionIntArr[2]}.${versionIntArr[1]}.${versionIntArr[0]}"
                }
            }
        }

        @JvmStatic
        fun onSetConfigResult(activity: LockSettingActivity, result: JsonObject?) = with(activity) {
            result?.let {
                playToast(R.string.common_save_success)
            }
            vm.getLockConfigInfo(lockDeviceBean.uid)
        }

        @JvmStatic
        fun onUnbindResult(activity: LockSettingActivity, integer: Int?) = with(activity) {
            if (integer != null && integer == 0) {
                playToast(getString(R.string.lock_unbind_success))
                EventBus.getDefault().post(XgEvent().apply { action = "com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE" })
                ActivityStack.getInstance().finishActivity(LockDetailsActivity::class.java)
                finish()
            }
        }

        @JvmStatic
        fun toggleOpenStatus(activity: LockSettingActivity, view: View) = with(activity) {
            if (NetworkUtils.isNetworkAvailable(this@with).not()) {
                playToast(getString(R.string.error_259))
                return@with
            }
            tv_lock_setting_device_open_status.rightChecked = !tv_lock_setting_device_open_status.rightChecked
            sendDataPoint()
        }

        @JvmStatic
        fun toggleSafeMode(activity: LockSettingActivity, view: View) = with(activity) {
            if (NetworkUtils.isNetworkAvailable(this@with).not()) {
                playToast(getString(R.string.error_259))
                return@with
            }
            tv_lock_setting_device_safe_mode.rightChecked = !tv_lock_setting_device_safe_mode.rightChecked
            sendDataPoint()
        }

        @JvmStatic
        fun toggleAlumMode(activity: LockSettingActivity, view: View) = with(activity) {
            if (NetworkUtils.isNetworkAvailable(this@with).not()) {
                playToast(getString(R.string.error_259))
                return@with
            }
            tv_lock_setting_device_alum_mode.rightChecked = !tv_lock_setting_device_alum_mode.rightChecked
            sendDataPoint()
        }

        @JvmStatic
        fun toggleWanderAlum(activity: LockSettingActivity, view: View) = with(activity) {
            if (NetworkUtils.isNetworkAvailable(this@with).not()) {
                playToast(getString(R.string.error_259))
                return@with
            }
            sw_lock_wander_alum.rightChecked = !sw_lock_wander_alum.rightChecked
            sendDataPoint()
        }
    }
    private lateinit var mEditLockNameEntity: DialogConfig
    private lateinit var volumeDialog: IndexPicker
    // The volume labels double as the value mapping: the position of a label is the volume value
    // sent to and read from the lock.
    private lateinit var volumeArr: Array<String>
    private lateinit var verifyPwdDialogEntity: DialogConfig
    private lateinit var lockDeviceBean: LockDeviceBean
    private lateinit var unbindLockEntity: DialogCommonBottomEntity
    // -1 marks the unbind path and 4 marks the share path. The value is read once the password
    // check returns.
    private var targetPage = -1

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_lock_setting
    }

    // lockDeviceBean must be read from the intent first. The dialog callbacks, the config request
    // and the visibility checks below all use it.
    override fun initData() {
        super.initData()
        volumeArr = resources.getStringArray(R.array.lock_volume_item)
        lockDeviceBean = intent.getSerializableExtra("device") as LockDeviceBean
        // The uid is also stored in the inherited lockUid field.
        lockUid = lockDeviceBean.uid
        tv_lock_setting_device_rename.rightText = lockDeviceBean.deviceName
        volumeDialog = IndexPicker(this, resources.getStringArray(R.array.lock_volume_item).toList())

        mEditLockNameEntity = DialogConfig()
        mEditLockNameEntity.cancelable = false
        mEditLockNameEntity.canceledOnTouchOutside = false
        mEditLockNameEntity.title = getString(R.string.common_rename)
        mEditLockNameEntity.hint = getString(R.string.lock_input_device_name_hint)
        // Lock names are capped at 30 characters in the rename input.
        mEditLockNameEntity.maxLength = 30
        mEditLockNameEntity.inputTextColor = ContextCompat.getColor(this, R.color.color_text_normal)
        mEditLockNameEntity.hintTextColor = ContextCompat.getColor(this, R.color.color_text_hint)
        mEditLockNameEntity.leftText = getString(R.string.common_string_cancel)
        mEditLockNameEntity.rightText = getString(R.string.common_text_confirm)
        mEditLockNameEntity.leftTextColorRes = R.color.color_text_normal
        mEditLockNameEntity.rightTextColorRes = R.color.color_007aff
        mEditLockNameEntity.listener = object : DialogConfig.DialogCallbacks{
            override fun onLeft(obj: Any?) {
                DialogManager.dismissCurrentDialog()
            }

            override fun onRight(obj: Any?) {
                // The dialog is not dismissed here; onRenameResult closes it only after the rename
                // succeeds with a non-blank name.
                vm.renameLock(lockDeviceBean.uid, obj.toString().trim())
            }

        }
        verifyPwdDialogEntity = DialogConfig()
        verifyPwdDialogEntity.cancelable = false
        verifyPwdDialogEntity.canceledOnTouchOutside = false
        verifyPwdDialogEntity.title = getString(R.string.common_verify_account)
        verifyPwdDialogEntity.message = getString(R.string.verify_account_message)
        verifyPwdDialogEntity.maxLength = 20
        verifyPwdDialogEntity.inputType = 3
        verifyPwdDialogEntity.inputTextColor = ContextCompat.getColor(this, R.color.color_text_normal)
        verifyPwdDialogEntity.messageColor = ContextCompat.getColor(this, R.color.color_text_normal)
        verifyPwdDialogEntity.leftText = getString(R.string.common_string_cancel)
        verifyPwdDialogEntity.rightText = getString(R.string.common_text_confirm)
        verifyPwdDialogEntity.leftTextColorRes = R.color.color_text_normal
        verifyPwdDialogEntity.rightTextColorRes = R.color.color_007aff
        verifyPwdDialogEntity.listener = object : DialogConfig.DialogCallbacks{
            override fun onLeft(obj: Any?) {
                DialogManager.dismissCurrentDialog()
            }

            override fun onRight(obj: Any?) {
                // The entered text is sent to the view model as-is, without trimming, unlike the
                // rename input.
                vm.checkPassword(obj.toString())
            }
        }

        unbindLockEntity = DialogCommonBottomEntity()
        unbindLockEntity.title = getString(R.string.lock_delete_device_hint)
        unbindLockEntity.contentText2 = getString(R.string.lock_delete_device_confirm)
        unbindLockEntity.contentColor2 = ContextCompat.getColor(this, R.color.color_text_red)
        unbindLockEntity.cancelColor = ContextCompat.getColor(this, R.color.color_text_normal)
        // Confirming the bottom sheet goes through LockSettingClickListener with index 0.
        unbindLockEntity.contentClick2 = LockSettingClickListener(this, 0)
        unbindLockEntity.cancelClick = View.OnClickListener { DialogManager.dismissCurrentDialog() }

        vm.getLockConfigInfo(lockDeviceBean.uid)
        // Share and unbind rows appear only when bindType is 1; for any other bind type both rows
        // stay hidden.
        sw_lock_share_device.visibility = if (lockDeviceBean.bindType == 1) View.VISIBLE else View.GONE
        tv_lock_setting_unbind.visibility = if (lockDeviceBean.bindType == 1) View.VISIBLE else View.GONE
    }
    override fun initLiveData() {
        // Each LiveData gets its own observer index, pairing a view-model result with this
        // activity.
        vm.deleteLockLiveData.observe(this, LockSettingObserver(this, 0))
        vm.setLockConfigLiveData.observe(this, LockSettingObserver(this, 1))
        vm.lockConfigInfoLiveData.observe(this, LockSettingObserver(this, 2))
        // The label is set before sendDataPoint, because sendDataPoint finds the volume value by
        // looking up that label's position in volumeArr.
        volumeDialog.onItemSelected = { index ->
            tv_lock_setting_device_volume.rightText = volumeArr[index]
            sendDataPoint()
        }
        vm.renameLockLiveData.observe(this, LockSettingObserver(this, 3))
        vm.checkPasswordLiveData.observe(this, LockSettingObserver(this, 4))
    }

    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.lock_device_setting))
        tv_lock_setting_device_rename.setOnClickListener(this)
        tv_lock_setting_device_volume.setOnClickListener(this)
        tv_lock_setting_unbind.setOnClickListener(this)
        sw_lock_share_device.setOnClickListener(this)

        // The switches themselves are made not clickable, so every toggle goes through the row's
        // click listener and its network check.
        tv_lock_setting_device_open_status.setRightSwitchClickAble(false)
        tv_lock_setting_device_open_status.setOnClickListener(LockSettingClickListener(this, 1))
        tv_lock_setting_device_safe_mode.setRightSwitchClickAble(false)
        tv_lock_setting_device_safe_mode.setOnClickListener(LockSettingClickListener(this, 2))
        tv_lock_setting_device_alum_mode.setRightSwitchClickAble(false)
        tv_lock_setting_device_alum_mode.setOnClickListener(LockSettingClickListener(this, 3))
        sw_lock_wander_alum.setRightSwitchClickAble(false)
        sw_lock_wander_alum.setOnClickListener(LockSettingClickListener(this, 4))
    }
    // All five values are sent together on every change, so a single toggle also resends the
    // current volume and the other switches. indexOf returns -1 if the volume label is not one of
    // volumeArr's entries.
    private fun sendDataPoint() {
        vm.updateLockConfigInfo(
            lockDeviceBean.uid,
            volumeArr.indexOf(tv_lock_setting_device_volume.rightText),
            if (sw_lock_wander_alum.rightChecked) 1 else 0,
            if (tv_lock_setting_device_alum_mode.rightChecked) 1 else 0,
            if (tv_lock_setting_device_safe_mode.rightChecked) 1 else 0,
            if (tv_lock_setting_device_open_status.rightChecked) 1 else 0
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_lock_setting_device_rename -> {
                // The current name is pre-filled only when there is one; otherwise the dialog
                // keeps whatever input text it had.
                if (tv_lock_setting_device_rename.rightText.toString().isNotEmpty()) {
                    mEditLockNameEntity.inputText = tv_lock_setting_device_rename.rightText.toString()
                }
                DialogManager.showOptionDialog(this, mEditLockNameEntity)
            }
            R.id.tv_lock_setting_device_volume -> {
                volumeDialog.title = resources.getString(R.string.lock_setting_volume)
                // The picker starts at the volume stored in the last fetched config, or at 0 when
                // no config or no Volume point is present.
                var index = 0
                if (null != vm.lockConfigInfoLiveData.value) {
                    val value = (vm.lockConfigInfoLiveData.value)!!
                    val point = value.pointList.singleOrNull {
                        it.pointName == Volume.toString()
                    }
                    val valueS = point?.value
                    valueS?.let {
                        index = valueS.toInt()
                    }
                }
                // The selection is applied after show(), both to the picker's index and to the
                // wheel's visible position.
                volumeDialog.show()
                volumeDialog.selectedIndex = index
                volumeDialog.wheelView.setSelectedItemPosition(index)
            }
            R.id.tv_lock_setting_unbind -> {
                DialogManager.showCommonBottomDialog(this, unbindLockEntity)
            }
            R.id.sw_lock_share_device -> {
                // 4 marks the share path for onCheckPasswordResult; without a password check the
                // share list opens straight away with the device attached.
                targetPage = 4
                if (vm.needCheckPassword(targetPage)) {
                    DialogManager.showSelectDialog(this, verifyPwdDialogEntity)
                } else {
                    val intent = Intent(this, ShareUserListActivity::class.java)
                    intent.putExtra("device", lockDeviceBean)
                    startActivity(intent)
                }
            }
        }
    }
}

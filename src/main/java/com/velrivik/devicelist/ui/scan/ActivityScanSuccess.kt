/*
 * Shows the bind-success screen after a QR scan: a three-second countdown from
 * ScanSuccessViewModel updates a tip, and when it ends, or the user taps the experience button, a
 * dialog asks for a device name. Confirming sends a rename through the view model. A non-null
 * rename result, or cancelling the dialog, closes this screen and ActivityScanQr and opens the
 * lock details for the scanned uid. initData reads the intent, starts the countdown and builds the
 * dialog config in one call, so both lateinit fields are set before any posted timer value is
 * delivered.
 */
package com.velrivik.devicelist.ui.scan

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.QRLockDeviceBean
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.devicelist.vm.scan.ScanSuccessViewModel
import com.velrivik.tsmart.devicelist.R
import org.greenrobot.eventbus.EventBus
import stack.ActivityStack

class ActivityScanSuccess : BaseActivity<ScanSuccessViewModel>() {
    override fun initLiveData() {
        vm.timerLiveData.observe(this) {
            onTimerTick(it)
        }

        vm.renameLockLiveData.observe(this) {
            onRenameResult(it)
        }
    }

    override fun getCenterLayoutId(): Int = R.layout.activity_scan_success

    private fun onTimerTick(l: Long?) {
        // -1 is the end marker posted by the view model's onFinish; any other value is whole
        // seconds left, e.g. 2 fills the format string with 2.
        if (l != null && l == -1L) {
            findViewById<TextView>(R.id.tv_bind_success_tip).also {
                it.visibility = View.INVISIBLE
            }
            DialogManager.showOptionDialog(this, mEditLockNameEntity)
        } else {
            findViewById<TextView>(R.id.tv_bind_success_tip).text =
                String.format(getString(R.string.device_list_3s), l)
        }
    }

    private fun onRenameResult(result: JsonObject?) {
        // A null result leaves the dialog and the screen as they are.
        if (result != null) {
            //重命名完成

            DialogManager.dismissCurrentDialog()
            //发送列表更新通知
            val event = XgEvent()
            // Only this confirm path posts the list-change event; cancelling in onLeft navigates
            // the same way without posting it.
            event.action = "com.velrivik.tsmart.base.EVENT_ACTION_FOR_USER_LOCK_LIST_CHANGE"
            EventBus.getDefault().post(event)
            //关闭扫描界面
            ActivityStack.getInstance().apply {
                finishActivity(ActivityScanQr::class.java)
            }
            //打开设备详情界面
            Navigator.getInstance().navigateToLockDetails(
                this,
                null,
                qrBean.uid
            )

            finish()
        }
    }

    private lateinit var mEditLockNameEntity: DialogConfig
    private lateinit var qrBean: QRLockDeviceBean

    override fun initData() {
        // Cast without a null check, so the launching intent must carry a QRLockDeviceBean under
        // "qr".
        qrBean = intent.getSerializableExtra("qr") as QRLockDeviceBean
        val deviceName = intent.getStringExtra("deviceName")
        vm.startCountDown()

        /**编辑门锁名称实体**/
        mEditLockNameEntity = DialogConfig().also {
            it.mCanceledOnTouchOutside = false
            it.mCancelable = false
            it.mTitle = getString(R.string.device_list_edit_device_name)
            it.mHint = getString(R.string.device_list_please_input_device_name)
            it.mMaxLength = 30
            it.mInitText = deviceName
            it.mHintTextColor = ContextCompat.getColor(this, R.color.color_text_hint)
            it.mInitTextColor =
                ContextCompat.getColor(this, R.color.color_text_normal)
            it.mLeftBtnText = getString(R.string.common_string_cancel)
            it.mRightBtnText = getString(R.string.common_text_confirm)
            it.mLeftBtnTextColor = R.color.color_text_normal
            it.mRightBtnTextColor = R.color.color_007aff
            it.mListener = object : DialogConfig.DialogClickListener {
                override fun onLeft(o: Any?) {
                    DialogManager.dismissCurrentDialog()
                    //关闭扫描界面
                    ActivityStack.getInstance().apply {
                        finishActivity(ActivityScanQr::class.java)
                    }
                    //打开设备详情界面
                    Navigator.getInstance().navigateToLockDetails(
                        this@ActivityScanSuccess,
                        null,
                        qrBean.uid
                    )

                    finish()
                }

                override fun onRight(o: Any?) {
                    // The dialog stays open here; it is dismissed only when renameLockLiveData
                    // delivers a non-null result, and an empty name is turned away with a toast in
                    // the view model.
                    vm.renameLock(qrBean.uid, o.toString())
                }

            }
        }
    }

    override fun initUi() {
        titleBar?.setLeftDrawable(R.drawable.selector_back_press_btn)
        titleBar?.setTitleText(R.string.net_add_device)
        findViewById<TextView>(R.id.tv_bind_success_tip).also {
            it.visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btn_immediate_experience).also {
            it.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.btn_immediate_experience){
            //关闭定时 重命名设备
            findViewById<TextView>(R.id.tv_bind_success_tip).also {
                it.visibility = View.INVISIBLE
            }
            // Stopping the timer first keeps its later -1 from opening the same dialog a second
            // time.
            vm.cancelCountDown()
            DialogManager.showOptionDialog(this, mEditLockNameEntity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so no value is posted after the screen is gone.
        vm.release()
    }

}

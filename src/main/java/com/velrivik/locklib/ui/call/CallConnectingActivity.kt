/*
 * Places an outgoing call to the device named by the "uid" extra and waits for it to connect.
 * initData installs a join handler on the shared PhoenixCallCore, asks the view model to call the
 * device and arms a 40-second timeout. The companion functions store the device's RTC uid and
 * fetch a token, then start the call with that token. The screen hands over to CommunicateActivity
 * when that device uid joins or when a CONNECTED event arrives. The declined, error and timeout
 * cases all show the same tip dialog.
 */
package com.velrivik.locklib.ui.call

import com.king.zxing.ClickDispatcher
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.miterix.business.PhoenixCallCore
import com.velrivik.base.net.entity.AgoraToken
import com.velrivik.base.utils.DialogManager
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.bean.PhoenixEvent
import com.velrivik.locklib.vm.InComeVM
import io.agora.rtc.IRtcEngineEventHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 正在连接门锁界面
 */
class  CallConnectingActivity : LockFunctionActivity<InComeVM>() {
    /**
     * Built in initUi and reused by the timeout, decline and error paths; the safe calls elsewhere
     * tolerate it still being null.
     */
    private  var callBusyTipDialog: DialogConfig ?= null
    /**
     * 门锁声网id
     */
    private var deviceAgUid:Int?= null

    override fun getCenterLayoutId(): Int = R.layout.activity_call_connecting

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, so lockUid is non-null from here and the
        // lockUid?.run blocks run whenever this line has run.
        lockUid = intent.getStringExtra("uid")?:""
        // This replaces whatever handler the shared core held. Joins by any uid other than
        // deviceAgUid are ignored, including every join while deviceAgUid is still null, since an
        // Int never equals null.
        PhoenixCallCore.instance.rtcEngineEventHandler = object :IRtcEngineEventHandler(){
            override fun onUserJoined(uid: Int, elapsed: Int) {
                Log.d("xxx", "onUserJoined() called with: uid = $uid, elapsed = $elapsed")
                if (uid == deviceAgUid){
                    val intent = Intent(this@CallConnectingActivity,CommunicateActivity::class.java)
                    intent.putExtra("uid",lockUid)
                    intent.putExtra("agUid",uid)
                    if (deviceAgUid !=null)
                        intent.putExtra("deviceAgUid",deviceAgUid)
                    startActivity(intent)
                    finish()
                }
            }
        }
        lockUid?.run {
            vm.callDevice(this)
        }
        // 呼叫超时：挂断并提示
        mHandler.postDelayed({
            PhoenixCallCore.instance.hangUp()
            callBusyTipDialog?.title = getString(R.string.common_prompt)
            callBusyTipDialog?.content = getString(R.string.lock_call_error_tip)
            DialogManager.showListDialog(this,callBusyTipDialog)
        },40 *1000L)
    }

    override fun initUi() {
        // The dialog is not cancelable, cannot be closed by touching outside and has one button,
        // so the tip stays until its confirm button is pressed.
        callBusyTipDialog = DialogConfig()
        callBusyTipDialog!!.title = getString(R.string.common_prompt)
        callBusyTipDialog!!.content = getString(R.string.lock_call_error_tip)
        callBusyTipDialog!!.cancelable = false
        callBusyTipDialog!!.cancelOnTouchOutside = false
        callBusyTipDialog!!.buttonCount = 1
        callBusyTipDialog!!.contentColor = ContextCompat.getColor(this, R.color.color_text_normal)
        callBusyTipDialog!!.confirmText = getString(R.string.common_i_know)
        callBusyTipDialog!!.confirmColorRes = R.color.color_007aff
        callBusyTipDialog!!.confirmListener = ClickDispatcher(this, 2)
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        // Leaving by the device back key or a system destroy hangs up the pending call too, unless
        // CommunicateActivity has taken it over (state 2).
        if (!isChangingConfigurations && PhoenixCallCore.instance.appCallState != 2) {
            PhoenixCallCore.instance.hangUp()
        }
    }

    override fun initLiveData() {
        vm.callDeviceLiveData.observe(this, CallConnectingObserver(this, 0))
        vm.agTokenLiveData.observe(this, CallConnectingObserver(this, 1))

    }
    /**
     * Declined and call-error show the same tip as the timeout without cancelling the timer. The
     * CONNECTED path passes only the lock uid, unlike the join handler, which also passes the RTC
     * uids. CALL_END is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhoenixEvent){
        when(event.action){
            "com.velrivik.locklib.EVENT_FOR_CALL"->{
                when(event.strArg){
                    "com.velrivik.locklib.CALL_STATE_FOR_DECLINED"->{
                        callBusyTipDialog?.title = getString(R.string.common_prompt)
                        callBusyTipDialog?.content = getString(R.string.lock_call_error_tip)
                        DialogManager.showListDialog(this,callBusyTipDialog)
                    }
                    "com.velrivik.locklib.CALL_STATE_FOR_CALL_ERROR" ->{
                        callBusyTipDialog?.title = getString(R.string.common_prompt)
                        callBusyTipDialog?.content = getString(R.string.lock_call_error_tip)
                        DialogManager.showListDialog(this,callBusyTipDialog)
                    }
                    "com.velrivik.locklib.CALL_STATE_FOR_CONNECTED" ->{
                        mHandler.removeCallbacksAndMessages(null)
                        val intent = Intent(this,CommunicateActivity::class.java)
                        intent.putExtra("uid",lockUid)
                        startActivity(intent)
                        finish()
                    }
                    "com.velrivik.locklib.CALL_STATE_FOR_CALL_END" ->{
                    }
                }

            }
        }
    }

    /**
     * Hangs up after the base class's handling; onDestroy can call hangUp again when the call
     * state is not 2.
     */
    override fun onLeftClick(v: View) {
        super.onLeftClick(v)
        PhoenixCallCore.instance.hangUp()
    }

    companion object {
        /** The tip's button (com.king.zxing.ClickDispatcher kind 2): the call is given up. */
        @JvmStatic
        fun hangUpAndFinish(activity: CallConnectingActivity, view: View?) {
            PhoenixCallCore.instance.hangUp()
            activity.finish()
        }

        @JvmStatic
        fun onCallDeviceIdReceived(activity: CallConnectingActivity, agUid: Int?) = with(activity) {
            if (agUid != null){
                deviceAgUid = agUid
                lockUid?.run {
                    vm.getAgToken(this)
                }
            }
        }

        @JvmStatic
        fun startCallWithToken(activity: CallConnectingActivity, token: AgoraToken?) = with(activity) {
            if (token != null){
                lockUid?.run {
                    PhoenixCallCore.instance.call(this,token.token, token.uid)
                }
            }
        }
    }
}

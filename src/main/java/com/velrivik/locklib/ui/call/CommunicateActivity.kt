/*
 * Runs an active video call with one lock: it reads the lock uid and two call ids from the intent,
 * points the shared call core's event handler at this screen, attaches the remote video and asks
 * for the lock's recording status. Taps on mute, open door, snapshot, record and hang up go to the
 * view model, whose LiveData results come back through observers built with this activity and an
 * integer index. EventBus events, call-engine callbacks and network loss mostly end in the shared
 * busy/error dialog. callRecordStatus and recordingLiveData together decide whether recording
 * stops directly or asks first, and hungUp keeps onDestroy from hanging up a second time.
 */
package com.velrivik.locklib.ui.call

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.google.gson.JsonObject
import com.miterix.business.PhoenixCallCore
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.CallRecordStatus
import com.velrivik.base.bean.LockRemoteCallEntity
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.bean.clickDelay
import com.velrivik.base.utils.AudioUtils
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.TextHelper
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.InComeVM
import com.velrivik.tsmart.utils.MyLogger
import io.agora.rtc.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunicateActivity: BaseActivity<InComeVM>() {

    private var openDoorDialogEntity: DialogConfig? = null
    private var callDialogEntity: DialogConfig? = null
    private var stopRecordDialog: DialogConfig? = null
    /**
     * Lock uid from the "uid" extra; if the extra is missing, Kotlin's toString on null stores the
     * text "null", so the equality checks in onEvent then fail for real uids.
     */
    private var lockUid: String = ""
    /**
     * Call-engine id of the lock device, compared with the uid in onUserOffline; it is 0 when the
     * extra is missing.
     */
    private var deviceAgUid:Int? = null
    private var callBusyTipDialog: DialogConfig? = null
    override fun getCenterLayoutId(): Int {
        return R.layout.activity_communicate
    }

    /**
     * Call-engine id whose video goes into the remote container; it is 0 when the extra is
     * missing.
     */
    private var agUid = 0
    override fun initData() {
        // Registration is paired with the unregister at the end of onDestroy; without it onEvent
        // never receives anything.
        EventBus.getDefault().register(this)
        lockUid = intent.getStringExtra("uid").toString()
        agUid = intent.getIntExtra("agUid", 0)
        deviceAgUid = intent.getIntExtra("deviceAgUid", 0)
        // Replaces the shared core's handler, so engine callbacks reach mRtcEventHandler while
        // this screen is open.
        PhoenixCallCore.instance.rtcEngineEventHandler = mRtcEventHandler
        PhoenixCallCore.instance.appCallState = 2
        PhoenixCallCore.instance
            .setupRemoteVideo(this, agUid, findViewById<FrameLayout>(R.id.remote_video_view_container))
        // Both flags are reset before the status query, so the record button starts as not
        // recording until onCallRecordStatusChanged or an event says otherwise.
        vm.stopRecordCheckLiveData.postValue(false)
        vm.recordingLiveData.postValue(false)
        vm.getVideoRecordStatus(lockUid)
        getNetworkState()
    }

    override fun initLiveData() {
        vm.stopRecordCheckLiveData.observe(this, CommunicateObserver(this, 0))
        vm.callRecordStatusLiveData.observe(this, CommunicateObserver(this, 1))
        vm.enableMicLiveData.observe(this, CommunicateObserver(this, 2))
        // Seeds the mic flag as true after its observer is attached; the mute toggle in onClick
        // reads the value with !!, so it needs this seed to be in place first.
        vm.enableMicLiveData.postValue(true)
        vm.startRecordLiveData.observe(this, CommunicateObserver(this, 3))
        vm.stopRecordLiveData.observe(this, CommunicateObserver(this, 4))
        vm.openLiveData.observe(this, CommunicateObserver(this, 5))
        vm.snapLiveData.observe(this, CommunicateObserver(this, 6))
        vm.recordingLiveData.observe(this, CommunicateObserver(this, 7))
    }

    override fun initUi() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 打开扬声器
        AudioUtils.openSpeaker(this)
        findViewById<TextView>(R.id.tv_mute).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_open).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_screen_shot).setOnClickListener(this)
        // While recording, a stop needs confirmation only when a status exists with selfMark 0 and
        // action 1. Example: {selfMark=0, action=1} shows stopRecordDialog; {selfMark=1, action=1}
        // or a null status calls stopRecord at once; when not recording, startRecord is called.
        findViewById<TextView>(R.id.tv_screen_video).clickDelay(1000) {
            if (vm.recordingLiveData.value == true) {
                if (callRecordStatus == null || callRecordStatus?.selfMark != 0 || callRecordStatus?.action != 1) {
                    vm.stopRecord(lockUid)
                    return@clickDelay
                }
                DialogManager.showListDialog(this, stopRecordDialog)
            } else {
                vm.startRecord(lockUid)
            }
        }
        // The four dialog configs are built once and reused for every show; left buttons just
        // dismiss, and right or single buttons use CommunicateClickListener with indexes 0 to 3.
        openDoorDialogEntity = DialogConfig().apply {
            title = getString(R.string.common_prompt)
            message = getString(R.string.lock_open_door_tips)
            this.isCancelable = false
            this.isCanceledOnTouchOutside = false
            this.gravity = Gravity.START
            messageColor = ContextCompat.getColor(this@CommunicateActivity, R.color.color_text_normal)
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColor = R.color.color_text_normal
            rightButtonText = getString(R.string.common_text_confirm)
            rightButtonColor = R.color.color_007aff
            leftButtonCallback = View.OnClickListener { dismissOpenDoorClick(it) }
            rightButtonCallback = CommunicateClickListener(this@CommunicateActivity, 0)
        }
        // Its message is filled in onEvent with the calling device's name just before it is shown.
        callDialogEntity = DialogConfig().apply {
            title = getString(R.string.common_prompt)
            this.isCancelable = false
            this.isCanceledOnTouchOutside = false
            messageColor = ContextCompat.getColor(this@CommunicateActivity, R.color.color_text_normal)
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColor = R.color.color_text_normal
            rightButtonText = getString(R.string.lock_common_text_to_look)
            rightButtonColor = R.color.color_007aff
            this.gravity = Gravity.START
            leftButtonCallback = View.OnClickListener { dismissCallDialogClick(it) }
            rightButtonCallback = CommunicateClickListener(this@CommunicateActivity, 1)
        }
        // Single-button tip shared by the online-change event, engine errors, remote offline and
        // network loss.
        callBusyTipDialog = DialogConfig().apply {
            title = getString(R.string.common_prompt)
            message = getString(R.string.lock_call_error_tip)
            this.isCancelable = false
            this.isCanceledOnTouchOutside = false
            messageColor = ContextCompat.getColor(this@CommunicateActivity, R.color.color_text_normal)
            leftButtonText = getString(R.string.common_i_know)
            leftButtonColor = R.color.color_007aff
            this.gravity = 1
            leftButtonCallback = CommunicateClickListener(this@CommunicateActivity, 2)
        }
        stopRecordDialog = DialogConfig().apply {
            title = getString(R.string.common_prompt)
            message = getString(R.string.lock_stop_other_record_tips)
            this.isCancelable = false
            this.isCanceledOnTouchOutside = false
            this.gravity = Gravity.START
            messageColor = ContextCompat.getColor(this@CommunicateActivity, R.color.color_text_normal)
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColor = R.color.color_text_normal
            rightButtonText = getString(R.string.lock_end)
            rightButtonColor = R.color.color_007aff
            leftButtonCallback = View.OnClickListener { dismissStopRecordClick(it) }
            rightButtonCallback = CommunicateClickListener(this@CommunicateActivity, 3)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Flips the mic flag through postValue, so the observer sees the new value on the main
            // thread.
            R.id.tv_mute -> vm.enableMicLiveData.postValue(vm.enableMicLiveData.value!!.not())
            R.id.tv_open -> DialogManager.showListDialog(this, openDoorDialogEntity)
            R.id.tv_communicate -> {
                // Hanging up before finish sets hungUp, so onDestroy skips its own hangUp.
                hangUp()
                finish()
            }

            R.id.tv_screen_shot -> vm.snap(lockUid)
        }
    }

    override fun onDestroy() {
        // Hangs up only if no earlier path did and the activity is not being recreated for a
        // configuration change, so the call is not ended by a restart of this screen.
        if (!hungUp && !isChangingConfigurations) {
            hangUp()
        }
        // Unregisters the callback stored by getNetworkState and drops the reference, so onLost
        // cannot show a dialog on a destroyed screen.
        networkCallback?.let { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
        networkCallback = null
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 关闭扬声器
        AudioUtils.closeSpeaker(this)

        EventBus.getDefault().unregister(this)
    }

    private var callEntity: LockRemoteCallEntity? = null

    private var callRecordStatus:CallRecordStatus? = null
    private var hungUp = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Runs on the main thread and branches on the event's action string; three of the branches act
     * only when event.strArg matches this screen's lock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_LOCK_REMOTE_CALL" -> {
                // Kept after the branch, because onCallBackClick later reads its uid to start the
                // new call.
                callEntity = (event.objArg as LockRemoteCallEntity)
                // A call from a different lock asks whether to switch to it; a call event from the
                // current lock is ignored.
                if (callEntity?.uid != lockUid) {
                    callDialogEntity?.message =
                        String.format(getString(R.string.lock_door_call_tips), callEntity?.deviceName)
                    DialogManager.showListDialog(this, callDialogEntity)
                }
            }

            "com.velrivik.tsmart.base.TAG_FOR_LOCK_ONLINE_CHANGE" -> {
                if (event.strArg == lockUid) {
                    DialogManager.showListDialog(this, callBusyTipDialog)
                }
            }
            "com.velrivik.tsmart.base.TAG_FOR_LOCK_VIDEO_RECORD_TIMEOUT"->{
                // On recording timeout the flag is turned off, the timeout toast shows only when
                // selfMark is 1, and the status is cleared.
                if (event.strArg == lockUid) {
                    vm.recordingLiveData.postValue(false)
                    if (callRecordStatus?.selfMark == 1) {
                        playToast(getString(R.string.lock_record_timeout_tips))
                    }
                    callRecordStatus = null
                }
            }
            "com.velrivik.tsmart.base.TAG_FOR_LOCK_VIDEO_RECORD_TAG" -> {
                if (event.strArg == lockUid) {

                    // intArg 1 means recording is on; any other value also drops the stored
                    // status, so the next record tap starts a new recording.
                    if (event.intArg != 1) {
                        callRecordStatus = null
                    }
                    vm.recordingLiveData.postValue(event.intArg == 1)
                }

            }
        }
    }

    /**
     * These functions take the activity as an argument and, being in the companion, can reach its
     * private fields such as callRecordStatus, callEntity and hungUp.
     */
    companion object {
        private fun dismissStopRecordClick(view: View) {
            DialogManager.dismissCurrentDialog()
        }

        @JvmStatic
        fun onStartRecordResult(activity: CommunicateActivity, result: JsonObject?) {
            result?.also {
                activity.playToast(activity.getString(R.string.lock_start_record))
                activity.vm.recordingLiveData.postValue(true)
                activity.callRecordStatus?.also {
                    it.action = 1
                    it.selfMark = 1
                }
            }
        }

        @JvmStatic
        fun onStopRecordResult(activity: CommunicateActivity, result: JsonObject?) {
            result?.also {
                activity.playToast(activity.getString(R.string.lock_finish_record))
                activity.callRecordStatus = null
                activity.vm.recordingLiveData.postValue(false)
            }
        }

        @JvmStatic
        fun onVideoEnableChanged(activity: CommunicateActivity, b: Boolean?) {
            b?.apply {
                TextHelper.setDrawables(
                    activity,
                    activity.findViewById(R.id.tv_screen_video),
                    0,
                    if (this) R.drawable.selector_video_enable else R.drawable.selector_video_disable,
                    0,
                    0
                )
            }

        }

        @JvmStatic
        fun onStopRecordCheck(activity: CommunicateActivity, b: Boolean) {
            if (b) {
                DialogManager.showListDialog(activity, activity.stopRecordDialog)
            }
        }

        @JvmStatic
        fun onSnapResult(activity: CommunicateActivity, result: JsonObject?) {
            result?.also {
                activity.playToast(R.string.lock_snap_success)
            }
        }

        @JvmStatic
        fun onEndCallClick(activity: CommunicateActivity, view: View) {
            DialogManager.dismissCurrentDialog()
            activity.hangUp()
            activity.finish()
        }

        private fun dismissCallDialogClick(view: View) {
            DialogManager.dismissCurrentDialog()
        }

        @JvmStatic
        fun onOpenDoorResult(activity: CommunicateActivity, result: JsonObject?) {
            result?.also {
                activity.playToast(R.string.device_list_open_door)
            }
        }

        private fun dismissOpenDoorClick(view: View) {
            DialogManager.dismissCurrentDialog()
        }

        @JvmStatic
        fun onCallBackClick(activity: CommunicateActivity, view: View) {
            DialogManager.dismissCurrentDialog()
            activity.hangUp()
            activity.startActivity(Intent(activity, CallConnectingActivity::class.java).apply {
                putExtra("uid", activity.callEntity?.uid)
            })
            activity.finish()
        }

        @JvmStatic
        fun onMicEnableChanged(activity: CommunicateActivity, b: Boolean) {
            // b is "mic enabled", so the stream is muted when it is false.
            PhoenixCallCore.instance.muteLocalAudioStream(!b)
            TextHelper.setDrawables(
                activity,
                activity.findViewById(R.id.tv_mute),
                0,
                if (b) R.drawable.selector_mic_enable else R.drawable.selector_mic_disable,
                0,
                0
            )
        }

        @JvmStatic
        fun onCallRecordStatusChanged(activity: CommunicateActivity, status: CallRecordStatus?) {
            activity.callRecordStatus = status
            status?.also {
                activity.vm.recordingLiveData.postValue(it.action == 1)
            }
        }


        @JvmStatic
        fun onOpenDoorClick(activity: CommunicateActivity, view: View) {
            DialogManager.dismissCurrentDialog()
            activity.vm.remoteOpen(activity.lockUid)
        }

        @JvmStatic
        fun onStopRecordNowClick(activity: CommunicateActivity, view: View) {
            DialogManager.dismissCurrentDialog()
            activity.vm.stopRecordNow(activity.lockUid, 1)
        }
    }

    /**
     * Set as the shared core's handler in initData; three of its callbacks show callBusyTipDialog,
     * and onUserJoined does nothing.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        /** Occurs when exception is thrown.
         * @param err Error.
         * SDK发生异常提示回调该方法。 */
        override fun onError(err: Int) {
            super.onError(err)
            DialogManager.showListDialog(this@CommunicateActivity, callBusyTipDialog)
        }

        /** Occurs when the network connection state changes.
         * @param state See ConnectionStateType
         * @param reason See ConnectionChangedReason
         * 网络连接状态改变回调。 */
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            // Only connection-change reason 8 shows the tip; other state changes are passed to the
            // base class alone.
            if (reason==8) {
                DialogManager.showListDialog(this@CommunicateActivity, callBusyTipDialog)
            }
        }

        /** Occurs when a remote user joins the current channel.
         * This event indicates other users are online.
         * 远端用户/主播加入当前频道时回调该事件。 */
        override fun onUserJoined(uid: Int, elapsed: Int) {
        }

        /** It occurs when a remote user (Communication) goes offline.
         * @param uid User ID of the user who goes offline.
         * @param reason Reason why a user goes offline.
         * 当远端用户退出当前频道时回调 */
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            // Only the lock device leaving with reason 0 or 1 shows the tip; other remote users
            // going offline are ignored.
            if (uid==deviceAgUid&&(reason==1||reason==0)) {
                DialogManager.showListDialog(this@CommunicateActivity, callBusyTipDialog)
            }
        }
    }
    /**
     * Registers a callback for a request with default capabilities and keeps it in networkCallback
     * for onDestroy. onLost shows the busy tip unless the screen is finishing; onUnavailable only
     * logs.
     */
    private fun getNetworkState() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    super.onLost(network)
                    MyLogger.commLog().i("网络》》》onLost")
                    if (!isFinishing) {
                        DialogManager.showListDialog(this@CommunicateActivity, callBusyTipDialog)
                    }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    MyLogger.commLog().i("网络》》》不可用")
                }
            }.also { networkCallback = it })
    }

    private fun hangUp(){
        // Set first so onDestroy never calls the core's hangUp a second time.
        hungUp = true
        // Stops the recording only when it is running and selfMark is 1 or 2. Example: selfMark 0,
        // or a null status, leaves the recording untouched and only hangs up.
        if (vm.recordingLiveData.value == true) {
            if (callRecordStatus?.selfMark == 1) {
                vm.stopRecord(lockUid)
            } else if (callRecordStatus?.selfMark == 2) {
                vm.stopRecord(lockUid)
            }
        }
        PhoenixCallCore.instance.hangUp()
    }

    /**
     * The title bar's left button ends the call the same way as tv_communicate.
     */
    override fun onLeftClick(v: View) {
        super.onLeftClick(v)
        hangUp()
        finish()
    }
}

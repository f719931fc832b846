/*
 * Runs an incoming-call screen for a lock. It shows the calling device's name and round-cropped
 * image from the launch intent. Refusing or pressing back hangs up through PhoenixCallCore, and
 * accepting walks a microphone-permission flow before opening CallConnectingActivity with the lock
 * uid. Three dialog configs are built once in initUi and shown by checkPermissions or by the
 * EventBus handler, which reacts to calls from other locks. A stored preference flag records
 * whether audio permission has been asked for, choosing between an explanation dialog and a
 * settings dialog.
 */
package com.velrivik.locklib.ui.call

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.miterix.business.PhoenixCallCore
import com.velrivik.base.bean.LockRemoteCallEntity
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.PermissionManager
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.InComeVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lock/InComeActivity")
class InComeActivity : LockFunctionActivity<InComeVM>() {

    /**
     * Static helpers receive the activity explicitly so they can reach its private state, and each
     * dismisses the current dialog before acting.
     */
    companion object {
        const val REQUEST_CODE_FOR_CALL = 100

        /**
         * Requests RECORD_AUDIO with the code last stored by checkPermissions, so the result
         * reaches requestPermissionCallBack under that same code.
         */
        @JvmStatic
        fun onAudioPermissionConfirm(activity: InComeActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            permissionsManager?.requestPermissions(
                requestCode,
                requestPermissionCallBack,
                Manifest.permission.RECORD_AUDIO
            )
        }

        /**
         * Opens the app settings through the view model and stays on this screen.
         */
        @JvmStatic
        fun onPermissionDialogConfirm(activity: InComeActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            vm.starAppSetting(this)
        }

        /**
         * Switches to the other lock's call, using the uid from the last remote call event, and
         * finishes this screen so only the connecting screen remains; a null callEntity gives a
         * null extra.
         */
        @JvmStatic
        fun onCallDialogConfirm(activity: InComeActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            val intent = Intent(this, CallConnectingActivity::class.java)
            intent.putExtra("uid", callEntity?.uid)
            startActivity(intent)
            finish()
        }
    }

    /**
     * These are lateinit and filled only in initUi, so nothing may show them before initUi has
     * run.
     */
    private lateinit var audioRecordPermissionEntity: DialogConfig
    private lateinit var permissionEntity: DialogConfig
    private lateinit var callDialogEntity: DialogConfig

    /**
     * Holds the code from the latest checkPermissions call for requests made later from a dialog.
     */
    private var requestCode: Int = REQUEST_CODE_FOR_CALL
    private var deviceName: String? = null
    private var image: String? = null
    /**
     * Last remote call received by onEvent, read when the user confirms switching to it.
     */
    private var callEntity: LockRemoteCallEntity? = null

    override fun getCenterLayoutId() = R.layout.activity_in_come

    override fun initData() {
        super.initData()
        // A missing uid is stored as an empty string rather than null.
        lockUid = intent.getStringExtra("uid") ?: ""
        deviceName = intent.getStringExtra("deviceName")
        image = intent.getStringExtra("image")

        findViewById<TextView>(R.id.tv_in_come_name).text = deviceName
        // The image is loaded only when the intent carries one; the default video icon serves as
        // both placeholder and error image.
        image?.let {
            Glide.with(this).asDrawable().load(it)
                .apply(RequestOptions.placeholderOf(R.drawable.record_icon_video_default))
                .apply(RequestOptions.errorOf(R.drawable.record_icon_video_default))
                .apply(RequestOptions.circleCropTransform())
                .into(findViewById<ImageView>(R.id.iv_in_come_logo))
        }
    }

    /**
     * Both buttons are routed to onClick below.
     */
    override fun initLiveData() {
        findViewById<TextView>(R.id.btn_accept).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_refuse).setOnClickListener(this)
    }

    override fun initUi() {
        audioRecordPermissionEntity = DialogConfig().apply {
            title = getString(R.string.user_audio_permission)
            titleColor = ContextCompat.getColor(this@InComeActivity, R.color.color_text_normal)
            content = getString(R.string.user_audio_permission_tip)
            contentGravity = Gravity.CENTER
            contentColor = ContextCompat.getColor(this@InComeActivity, R.color.color_text_hint)
            leftButtonText = getString(R.string.user_agree)
            leftButtonColorRes = R.color.color_text_garnet
            leftClickListener = InComeClickListener(this@InComeActivity, 0)
        }


        // Shared by the microphone-settings and file-permission cases: checkPermissions overwrites
        // its title and content before each show, so the texts set here are only starting values.
        permissionEntity = DialogConfig().apply {
            title = getString(R.string.user_mic_permission2)
            titleColor = ContextCompat.getColor(this@InComeActivity, R.color.color_text_normal)
            content = getString(R.string.user_mic_permission_tip2)
            contentGravity = Gravity.CENTER
            contentColor = ContextCompat.getColor(this@InComeActivity, R.color.color_text_hint)
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColorRes = R.color.color_text_hint
            rightButtonText = getString(R.string.net_open_location_dialog_confirm)
            rightButtonColorRes = R.color.color_text_garnet
            leftClickListener = View.OnClickListener { DialogManager.dismissCurrentDialog() }
            rightClickListener = InComeClickListener(this@InComeActivity, 1)
        }

        // Content is left unset here; onEvent fills it with the calling device's name before each
        // show.
        callDialogEntity = DialogConfig().apply {
            title = getString(R.string.common_prompt)
            cancelable = false
            canceledOnTouchOutside = false
            contentGravity = Gravity.START
            contentColor = ContextCompat.getColor(this@InComeActivity, R.color.color_text_normal)
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColorRes = R.color.color_text_normal
            rightButtonText = getString(R.string.lock_common_text_to_look)
            rightButtonColorRes = R.color.color_007aff
            leftClickListener = View.OnClickListener { DialogManager.dismissCurrentDialog() }
            rightClickListener = InComeClickListener(this@InComeActivity, 2)
        }
    }

    /**
     * The base handler runs first, then only the two call buttons are handled here.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_accept -> {
                checkPermissions()
            }

            R.id.btn_refuse -> {
                onBackPressed()
            }
        }
    }

    /**
     * The refuse button also lands here, so both paths hang up after the screen starts finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        PhoenixCallCore.instance.hangUp()
    }

    /**
     * Delivered on the main thread because it edits and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_LOCK_REMOTE_CALL" -> {
                // Assumes objArg holds a LockRemoteCallEntity for this action; the cast throws
                // otherwise.
                callEntity = event.objArg as LockRemoteCallEntity
                // A call from the lock already on screen is ignored; with lockUid "A", an event
                // with uid "B" fills the prompt with B's device name and shows it.
                if (callEntity?.uid != lockUid) {
                    callDialogEntity.content = String.format(
                        getString(R.string.lock_door_call_tips1),
                        callEntity?.deviceName
                    )
                    DialogManager.showListDialog(this@InComeActivity, callDialogEntity)
                }
            }
        }
    }

    // Shows an explanation or settings dialog while the microphone permission is missing, otherwise requests it
    private fun checkPermissions(requestCode: Int = REQUEST_CODE_FOR_CALL) {
        // Stored so a request started from the explanation dialog uses the same code.
        this.requestCode = requestCode
        // No rationale while denied means either the first request or a permanent denial; the
        // preference flag, true until a request has been answered, tells them apart.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
            && ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // True (the default) means never asked, so the explanation dialog is shown; otherwise
            // the settings dialog.
            if (PreferenceHelper.getBoolean(
                    "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION",
                    true
                )
            ) {
                DialogManager.showInputDialog(this, audioRecordPermissionEntity)
            } else {
                // Reset because the storage branch below may have left file-permission texts in
                // the shared config.
                permissionEntity.title = getString(R.string.user_mic_permission2)
                permissionEntity.content = getString(R.string.user_mic_permission_tip2)
                DialogManager.showListDialog(this, permissionEntity)
            }
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Reached when audio is not granted but the system would explain the storage
            // permission, so the shared dialog gets file texts.
            permissionEntity.title = getString(R.string.user_file_permission2)
            permissionEntity.content = getString(R.string.user_file_permission_tip2)
            DialogManager.showListDialog(this, permissionEntity)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            // Reset for the same reason as in the first branch, since this config is shared.
            permissionEntity.title = getString(R.string.user_mic_permission2)
            permissionEntity.content = getString(R.string.user_mic_permission_tip2)
            DialogManager.showListDialog(this, permissionEntity)
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_DENIED
        ) {
            DialogManager.showInputDialog(this, audioRecordPermissionEntity)
        } else {
            // Only reached once RECORD_AUDIO is granted: a denied permission either has a
            // rationale or not, and both cases are handled above.
            permissionsManager?.requestPermissions(
                this.requestCode,
                requestPermissionCallBack,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    /**
     * Callbacks act only on REQUEST_CODE_FOR_CALL; other codes are ignored.
     */
    private val requestPermissionCallBack = object : PermissionManager.PermissionCallback {
        override fun onPermissionsSuccess(requestCode: Int) {
            when (requestCode) {
                REQUEST_CODE_FOR_CALL -> {
                    // Marks the permission as asked for, then hands over to the connecting screen
                    // with this lock's uid and finishes.
                    PreferenceHelper.putValue(
                        "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION",
                        false
                    )
                    startActivity(
                        Intent(this@InComeActivity, CallConnectingActivity::class.java).apply {
                            putExtra("uid", lockUid)
                        })
                    finish()
                }
            }
        }

        override fun onPermissionsFailure(requestCode: Int) {
            when (requestCode) {
                REQUEST_CODE_FOR_CALL -> {
                    // The toast and the flag change happen only while the microphone is still not
                    // granted, so later denials without rationale open the settings dialog.
                    if (ContextCompat.checkSelfPermission(
                            this@InComeActivity,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        playToast(getString(R.string.net_not_permission_audio_record))
                        PreferenceHelper.putValue(
                            "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION",
                            false
                        )
                    }
                }
            }
        }
    }
}

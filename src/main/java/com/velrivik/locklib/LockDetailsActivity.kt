/*
 * Shows the detail screen for one lock: its name, signal, battery, open and double-lock status,
 * and a grid of menu entries that lead to other lock pages. initUi reads the device bean and uid
 * from the intent, and initData builds the dialogs. It then either asks the view model for the
 * device or renders at once, and initDeviceView draws the screen whenever a device arrives. Two
 * menu entries are gated by a password dialog: the tap records targetPage, and the checkPassword
 * observer navigates with it on success. Tapping the device logo runs a microphone permission flow
 * that ends in the call screen.
 */
package com.velrivik.locklib

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.PhoenixDeviceInfo
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.PermissionManager
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.base.view.BatterView
import com.velrivik.locklib.adapter.DeviceMenuAdapter
import com.velrivik.locklib.ui.album.AlbumActivity
import com.velrivik.locklib.ui.call.CallConnectingActivity
import com.velrivik.locklib.ui.note.NoteMessageActivity
import com.velrivik.locklib.vm.LockDetailsVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These menu ids are the Int items placed in dataList and matched by DeviceMenuAdapter to choose a
 * label and icon; the click handler in initDeviceView matches the same values as bare literals 0
 * to 5.
 */
const val MENU_TEMP_PWD = 0x00 // 임시비밀번호

const val MENU_USER_MANAGER = 0x01
const val MENU_DEVICE_DYNAMIC = 0x02
const val MENU_NOTE_BOARD = 0x03
const val MENU_DEVICE_ALBUM = 0x04
const val MENU_DEVICE_SETTING = 0x05


/**
 * The route path lets the string-based navigator open this screen, the same way this class opens
 * "/lock/OpenRecordActivity" and "/lock/LockSettingActivity".
 */
@Route(path = "/lock/LockDetailsActivity")
class LockDetailsActivity : LockFunctionActivity<LockDetailsVM>() {
    /**
     * Null until the intent or a fetched detail supplies it, so every use goes through safe calls.
     */
    private var lockDeviceBean: LockDeviceBean? = null
    private var dataList = ArrayList<Int>()
    lateinit var adapter: DeviceMenuAdapter
    private lateinit var permissionEntity: DialogConfig
    private lateinit var audioRecordPermissionEntity: DialogConfig
    lateinit var verifyPwdDialogEntity: DialogConfig
    /**
     * Which password-gated entry (0 or 1) was tapped last; it is read back by the checkPassword
     * observer once the password is accepted.
     */
    private var targetPage = 0
    /**
     * Kept so the audio explanation dialog's agree button requests the permission with the code
     * checkPermissions was last given.
     */
    private var requestCode = REQUEST_CODE_FOR_CALL

    override fun getCenterLayoutId(): Int = R.layout.activity_lock_details

    /**
     * Calls super first so the base class registers on the event bus and builds the offline dialog
     * before anything here can trigger it.
     */
    override fun initData() {
        super.initData()
        // Shown before the system prompt. Agreeing asks for RECORD_AUDIO, and the result goes to
        // requestPermissionCallBack, which is declared further down but is only read when the
        // button is clicked.
        audioRecordPermissionEntity = DialogConfig().apply {
            title = getString(R.string.user_audio_permission)
            titleColor = ContextCompat.getColor(this@LockDetailsActivity, R.color.color_text_normal)
            content = getString(R.string.user_audio_permission_tip)
            contentGravity = 17
            contentColor = ContextCompat.getColor(this@LockDetailsActivity, R.color.color_text_hint)
            leftButtonText = getString(R.string.user_agree)
            leftButtonColor = R.color.color_text_garnet
            leftClickListener = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
                permissionsManager?.requestPermissions(
                    requestCode,
                    requestPermissionCallBack,
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }
        // This dialog sends the user to app settings. checkPermissions overwrites its title and
        // content, switching them between the file and microphone texts, so each branch that shows
        // it sets both fields first.
        permissionEntity = DialogConfig().apply {
            title = getString(R.string.user_mic_permission2)
            titleColor = ContextCompat.getColor(this@LockDetailsActivity, R.color.color_text_normal)
            content = getString(R.string.user_mic_permission_tip2)
            contentGravity = 17
            contentColor = ContextCompat.getColor(this@LockDetailsActivity, R.color.color_text_hint)
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColor = R.color.color_text_hint
            rightButtonText = getString(R.string.net_open_location_dialog_confirm)
            rightButtonColor = R.color.color_text_garnet
            leftClickListener = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
            }
            rightClickListener = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
                vm.starAppSetting(this@LockDetailsActivity)
            }
        }

        // The password dialog cannot be dismissed by back or an outside touch, and confirming does
        // not close it. It stays open until the checkPassword result is 0, or until the user taps
        // cancel.
        verifyPwdDialogEntity = DialogConfig().apply {
            cancelable = false
            canceledOnTouchOutside = false
            title = getString(R.string.common_verify_account)
            content = getString(R.string.verify_account_message)
            inputMaxLength = 20
            inputType = 3
            inputTextColor = ContextCompat.getColor(this@LockDetailsActivity, R.color.color_text_normal)
            contentColor = ContextCompat.getColor(this@LockDetailsActivity, R.color.color_text_normal)
            leftButtonText = getString(R.string.common_string_cancel)
            rightButtonText = getString(R.string.common_text_confirm)
            leftButtonColor = R.color.color_text_normal
            rightButtonColor = R.color.color_007aff
            dialogClickListener = object : DialogConfig.DialogClickListener {
                override fun onLeft(`object`: Any?) {
                    DialogManager.dismissCurrentDialog()
                }

                override fun onRight(`object`: Any?) {
                    // The input arrives as Any?, so a null becomes the text "null" through
                    // Kotlin's nullable toString.
                    vm.checkPassword(`object`.toString())
                }
            }
        }
        // A device passed in the intent is drawn directly. Without one, the detail is fetched by
        // uid and drawn by the lockDeviceDetailLiveData observer. This relies on initUi having
        // read the intent already; otherwise a fetch is always made.
        if (lockDeviceBean == null) {
            vm.getDeviceDetail(lockUid)
        } else {
            initDeviceView()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initUi() {
        setStatusBarColor(R.color.color_ececec)
        ImmersionBar.with(this).apply {
            statusBarColorInt(ContextCompat.getColor(this@LockDetailsActivity, R.color.color_ececec))
            statusBarDarkFont(true, 0.2f)
            init()
        }
        setTitleBarBg(R.color.color_ececec)
        // The menu grid uses three columns, so five or six entries fill two rows.
        findViewById<RecyclerView>(R.id.rcv_device_menu)
            .layoutManager = GridLayoutManager(this, 3)
        // A missing "device" extra yields null. The cast to a nullable type still throws if the
        // extra is some other type.
        lockDeviceBean = intent.getSerializableExtra("device") as LockDeviceBean?
        lockUid = intent.getStringExtra("uid") ?: ""
        findViewById<ImageView>(R.id.iv_lock_details_device_logo)
            .setOnClickListener(this)
    }

    override fun initLiveData() {

        // Null results are ignored; a non-null device replaces the bean and redraws the whole
        // view.
        vm.lockDeviceDetailLiveData.observe(this) {
            if (null != it) {
                lockDeviceBean = it
                initDeviceView()
            }
        }

        // 0 means the password was accepted, so the view model navigates to the remembered page
        // and the dialog closes. 1 shows an error toast and leaves the dialog open for another
        // try. Other values do nothing.
        vm.checkPasswordLiveData.observe(this) {
            when (it) {
                0 -> {
                    vm.goTargetPage(targetPage)
                    DialogManager.dismissCurrentDialog()
                }
                1 -> playToast(R.string.user_psw_error)
                else -> {
                }
            }
        }

        // Only the name is taken from a config refresh. It is copied into the bean, so later pages
        // opened with the bean see it, and it updates the title.
        vm.lockConfigInfoLiveData.observe(this) {
            if (it != null) {
                lockDeviceBean?.apply {
                    deviceName = it.deviceName
                }
                mTitleBar.setTitleText(it.deviceName)
            }
        }
    }

    /**
     * Builds the menu adapter and list, wires item clicks, hands the bean to the view model and
     * renders signal, battery, status text and the offline state from the current bean.
     */
    private fun initDeviceView() {
        adapter = DeviceMenuAdapter(this, dataList)
        // A null bean counts as not bindType 1. Only bindType 1 adds entry 1, giving six entries
        // instead of five.
        val isBindTypeOne = lockDeviceBean?.run {
            bindType == 1
        } ?: false
        // Menu items: 0 and 1 open-lock pages (password checked), 2 open record,
        // 3 note message, 4 album, 5 settings
        if (isBindTypeOne) {
            dataList.addAll(listOf(0, 1, 2, 3, 4, 5))
        } else {
            dataList.addAll(listOf(0, 2, 3, 4, 5))
        }

        findViewById<RecyclerView>(R.id.rcv_device_menu).adapter = adapter
        adapter.notifyDataSetChanged()

        // The click maps a position to an id through dataList, so positions shift when entry 1 is
        // absent: in a five-entry list, position 1 is id 2, the open record page.
        adapter.setOnRvItemClickListener { _, position ->
            when (dataList[position]) {
                0 -> {
                    targetPage = 0
                    // The dialog appears only when the view model says a check is needed;
                    // otherwise this handler does nothing further for the entry.
                    if (vm.needCheckPassword(targetPage)) {
                        DialogManager.showSelectDialog(
                            this@LockDetailsActivity,
                            verifyPwdDialogEntity
                        )
                    }
                }
                1 -> {
                    targetPage = 1
                    if (vm.needCheckPassword(targetPage)) {
                        DialogManager.showSelectDialog(
                            this@LockDetailsActivity,
                            verifyPwdDialogEntity
                        )
                    }
                }
                // Entries 2 and 5 go through the router with the bean in a Bundle, while 3 and 4
                // use explicit intents; all four pass the bean under the "device" key.
                2 -> Navigator.getInstance().navigate(
                    this@LockDetailsActivity,
                    "/lock/OpenRecordActivity",
                    Bundle().apply { putSerializable("device", lockDeviceBean) },
                    false
                )
                3 -> {
                    val intent =
                        Intent(this@LockDetailsActivity, NoteMessageActivity::class.java).apply {
                            putExtra("device", lockDeviceBean)
                        }
                    startActivity(intent)
                }
                4 -> {
                    val intent = Intent(this@LockDetailsActivity, AlbumActivity::class.java).apply {
                        putExtra("device", lockDeviceBean)
                    }
                    startActivity(intent)
                }
                5 -> Navigator.getInstance()
                    .navigate(
                        this@LockDetailsActivity,
                        "/lock/LockSettingActivity",
                        Bundle().apply { putSerializable("device", lockDeviceBean) },
                        false
                    )
            }
        }
        // The view model is initialised only once a device exists.
        lockDeviceBean?.run { vm.init(this@LockDetailsActivity, this) }
        lockDeviceBean?.deviceName?.let { mTitleBar.setTitleText(it) }
        // The signal icon comes from getLockNbSignalRes; a null wifiSignal gets the same icon as a
        // reading of -100 or below.
        findViewById<ImageView>(R.id.iv_lock_details_signal)?.apply {
            Glide.with(this@LockDetailsActivity)
                .load(getLockNbSignalRes(lockDeviceBean?.wifiSignal))
                .into(this)
        }
        // A null electric value draws the battery at 0.
        findViewById<BatterView>(R.id.iv_lock_details_batter)?.apply {
            setProgress(lockDeviceBean?.electric ?: 0)
        }
        // The open/closed text is set here and then reconsidered by the next block on the same
        // TextView. Any lockStatus other than 0 or 1, including null, gives an empty string.
        findViewById<TextView>(R.id.tv_lock_open_status)?.apply {
            text =
                when (lockDeviceBean?.lockStatus) {
                    0 -> getString(R.string.device_list_close_door)
                    1 -> getString(R.string.device_list_open_door)
                    else -> ""
                }
        }
        findViewById<TextView>(R.id.tv_lock_open_status)?.apply {
            // doubleLock 1 always shows the locked text. doubleLock 2 shows the "has been locked"
            // text only when the door is closed (lockStatus 0), and otherwise keeps the text set
            // above. Any other doubleLock, including null, clears it. Example: lockStatus 1 and
            // doubleLock 2 keep the open-door text; lockStatus 1 and doubleLock 0 leave it empty.
            text = when (lockDeviceBean?.doubleLock) {
                1 -> getString(R.string.device_list_locked_door)
                2 -> if (lockDeviceBean?.lockStatus == 0) {
                    getString(R.string.lock_has_been_locked)
                } else {
                    text
                }
                else -> ""
            }
            // INVISIBLE rather than GONE, so the row keeps its space in the layout when the text
            // is empty.
            visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        // Only an explicit 0 shows the offline dialog; a null online value does not.
        if (lockDeviceBean?.online == 0) {
            showDeviceOffline()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // A logo tap starts the permission flow with the default call request code.
            R.id.iv_lock_details_device_logo -> checkPermissions()
        }
    }

    /**
     * The base class also subscribes to XgEvent, so every event reaches both handlers and each
     * filters by its own action string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_USER_LOCK_LIST_CHANGE" -> {
                // After a lock-list change, the config is refetched by uid, and the observer above
                // updates only the name.
                vm.getLockConfigInfo(lockUid)
            }
        }
    }

    /**
     * Permission results come back here keyed by the request code passed to requestPermissions.
     */
    private val requestPermissionCallBack = object : PermissionManager.PermissionCallback {
        override fun onPermissionsSuccess(requestCode: Int) {
            when (requestCode) {
                REQUEST_CODE_FOR_CALL -> {
                    // The call screen gets the lock's uid, callId and callProvider as separate
                    // extras instead of the whole bean.
                    Intent(this@LockDetailsActivity, CallConnectingActivity::class.java).apply {
                        putExtra("uid", lockDeviceBean?.uid)
                        putExtra("callId", lockDeviceBean?.callId)
                        putExtra("callProvider", lockDeviceBean?.callProvider)
                    }.run { startActivity(this) }
                    // Once the permission is granted, the flag is set to false. checkPermissions
                    // reads it with a default of true to choose between the explanation dialog and
                    // the settings dialog.
                    PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION", false)
                }
                REQUEST_CODE_FOR_NOTE -> {
                    startActivity(
                        Intent(
                            this@LockDetailsActivity,
                            NoteMessageActivity::class.java
                        ).apply {
                            putExtra("device", lockDeviceBean)
                        })
                }
            }
        }

        // On failure, the toast appears only if RECORD_AUDIO is still not granted. Setting the
        // flag to false sends the next tap without a rationale to the settings dialog instead of
        // the explanation dialog.
        override fun onPermissionsFailure(requestCode: Int) {
            when (requestCode) {
                REQUEST_CODE_FOR_CALL, REQUEST_CODE_FOR_NOTE -> {
                    if (ContextCompat.checkSelfPermission(
                            this@LockDetailsActivity,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        playToast(getString(R.string.net_not_permission_audio_record))
                        PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION", false)
                    }
                }
            }
        }
    }

    /**
     * Chooses between asking for RECORD_AUDIO, explaining first, or sending the user to settings.
     * The outer first branch covers "granted, or a rationale should be shown". Example: on first
     * use, nothing is granted, there is no rationale and the flag defaults to true, so the
     * explanation dialog opens and its agree button makes the system request. After a later
     * refusal with no rationale, the flag is false and the settings dialog opens.
     */
    private fun checkPermissions(requestCode: Int = REQUEST_CODE_FOR_CALL) {
        this.requestCode = requestCode
        val show =
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        // checkSelfPermission returns only GRANTED or DENIED, so "not DENIED" here means already
        // granted.
        when {
            show || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_DENIED -> when {
                // While RECORD_AUDIO is not granted, the storage rationale is checked before the
                // microphone one, so a pending storage explanation wins.
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) -> {
                    permissionEntity.apply {
                        title = getString(R.string.user_file_permission2)
                        content = getString(R.string.user_file_permission_tip2)
                    }
                    DialogManager.showListDialog(this@LockDetailsActivity, permissionEntity)
                }
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) -> {
                    permissionEntity.apply {
                        title = getString(R.string.user_mic_permission2)
                        content = getString(R.string.user_mic_permission_tip2)
                    }
                    DialogManager.showListDialog(this@LockDetailsActivity, permissionEntity)
                }
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED -> {
                    DialogManager.showInputDialog(
                        this@LockDetailsActivity,
                        audioRecordPermissionEntity
                    )
                }
                else -> {
                    // Reached only when the permission is already granted, so the callback's
                    // success path opens the page for the stored code right away.
                    permissionsManager?.requestPermissions(
                        this.requestCode,
                        requestPermissionCallBack,
                        Manifest.permission.RECORD_AUDIO
                    )
                }
            }
            // The flag defaults to true, so the explanation dialog is shown until a success or
            // failure result has stored false.
            PreferenceHelper.getBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION", true) -> {
                DialogManager.showInputDialog(
                    this@LockDetailsActivity,
                    audioRecordPermissionEntity
                )
            }
            else -> {
                permissionEntity.apply {
                    title = getString(R.string.user_mic_permission2)
                    content = getString(R.string.user_mic_permission_tip2)
                }
                DialogManager.showListDialog(this@LockDetailsActivity, permissionEntity)
            }
        }
    }

    companion object {
        /**
         * Request codes tell the callback which page to open on success.
         */
        const val REQUEST_CODE_FOR_CALL = 100
        const val REQUEST_CODE_FOR_NOTE = 101
    }

    /**
     * Thresholds are tested from the weakest reading upward, and the first match wins. Example:
     * -90 is above -100 but at or below -88, giving home_signal4; -50 passes every test and gives
     * home_signal1. A null signal gives home_signal5.
     */
    private fun getLockNbSignalRes(signal: Int?): Int {
        return signal?.run {
            when {
                this <= -100 -> R.drawable.home_signal5
                this <= -88 -> R.drawable.home_signal4
                this <= -66 -> R.drawable.home_signal3
                this <= -55 -> R.drawable.home_signal2
                else -> R.drawable.home_signal1
            }
        } ?: R.drawable.home_signal5
    }
}

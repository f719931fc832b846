/*
 * Scans a lock's QR code, either live through the camera with a ZXing CaptureHelper or from a
 * gallery photo, and asks the view model to bind the lock to the user. Every decoded string goes
 * through handleResult, which parses the JSON into qrLockDeviceBean, rejects bad, expired or
 * offline cases by opening the scan-fail screen or showing a toast, and then calls vm.bindDevice.
 * The observer set up in initLiveData reads that same qrLockDeviceBean when the bind result
 * arrives. It then opens ActivityScanSuccess, or clears the binding flag and shows the fail
 * screen. mCaptureHelper is lateinit, so initUi has to create it before onResume, onPause,
 * onTouchEvent or onDestroy forward calls to it.
 */
package com.velrivik.devicelist.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SharedHelpers

import app.dialog.DialogConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.king.zxing.CaptureHelper
import com.king.zxing.DecodeFormatManager
import com.king.zxing.OnCaptureCallback
import com.king.zxing.ViewfinderView
import com.king.zxing.util.CodeUtils
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.FamilyEvent
import com.velrivik.base.bean.QRLockDeviceBean
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.NetworkUtils
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.devicelist.vm.scan.ScanSuccessViewModel
import com.velrivik.tsmart.JsonUtil
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.cloud.entity.TBProduct
import com.velrivik.tsmart.devicelist.R
import com.velrivik.tsmart.interfaces.ITBUser
import com.velrivik.tsmart.interfaces.TSmartApi

import decoder.ImageDecoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 扫一扫 二维码
 */
@Route(path = "/device_list/ActivityScanQr")
class ActivityScanQr : BaseActivity<ScanSuccessViewModel>(), OnCaptureCallback {
    companion object {
        /**
         * A code is accepted only while its timestamp is at most this many milliseconds (two
         * minutes) older than the device clock.
         */
        private const val QR_VALID_TIME = 120000//二维码有效时间 多少毫秒之后不可以添加
        private const val REQUEST_CODE_SELECT_PHOTO = 100
        private const val PERMISSION_REQUEST_STORAGE = 101
        private const val PERMISSION_REQUEST_CODE_CAMERA = 102
    }

    private lateinit var mCaptureHelper: CaptureHelper
    private lateinit var storagePermissionEntity: DialogConfig

    private lateinit var permissionEntity: DialogConfig

    /**
     * This flag stops a second bind from starting while one is still pending; handleResult sets it
     * and the observer clears it on failure.
     */
    private var binding = false

    private var userBean: ITBUser? = null
    private var mTBProduct: TBProduct? = null

    /**
     * Filled by the sticky FamilyEvent subscriber at the bottom of the class.
     */
    private lateinit var mFamilyEntity: FamilyEntity
    private lateinit var qrLockDeviceBean: QRLockDeviceBean

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_scan_qr
    }

    /**
     * Registering with EventBus here also delivers any sticky FamilyEvent at once. Two storage
     * dialogs are built: one whose agree button asks for the permission, and one that sends the
     * user to the system settings page.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        userBean = TSmartApi.TSmartUser().loginUser()
        mTBProduct = intent.getParcelableExtra("product")
        //存储权限申请框
        storagePermissionEntity = DialogConfig()
        storagePermissionEntity.title = getString(R.string.user_file_permission)
        storagePermissionEntity.titleColor = ContextCompat.getColor(
            this@ActivityScanQr,
            R.color.color_text_normal
        )
        storagePermissionEntity.message = getString(R.string.user_file_permission_tip)
        storagePermissionEntity.gravity = Gravity.CENTER
        storagePermissionEntity.messageColor = ContextCompat.getColor(
            this@ActivityScanQr,
            R.color.color_text_hint
        )
        storagePermissionEntity.firstButtonText = getString(R.string.user_agree)
        storagePermissionEntity.firstButtonColor = R.color.color_text_garnet
        // The permission result comes back through onPermissionsSuccess or onPermissionsFailure
        // with PERMISSION_REQUEST_STORAGE.
        storagePermissionEntity.firstButtonCallback =
            View.OnClickListener { v ->
                permissionsManager?.requestPermissions(
                    PERMISSION_REQUEST_STORAGE,
                    this@ActivityScanQr,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                DialogManager.dismissCurrentDialog()
            }
        //显示申请权限
        permissionEntity = DialogConfig()
        permissionEntity.title = getString(R.string.user_file_permission2)
        permissionEntity.titleColor = ContextCompat.getColor(this@ActivityScanQr, R.color.color_text_normal)
        permissionEntity.message = getString(R.string.user_file_permission_tip2)
        permissionEntity.gravity = Gravity.CENTER
        permissionEntity.messageColor = ContextCompat.getColor(this@ActivityScanQr, R.color.color_text_hint)
        permissionEntity.firstButtonText = getString(R.string.common_string_cancel)
        permissionEntity.firstButtonColor = R.color.color_text_hint
        permissionEntity.secondButtonText = getString(R.string.net_open_location_dialog_confirm)
        permissionEntity.secondButtonColor = R.color.color_text_garnet
        permissionEntity.firstButtonCallback =
            View.OnClickListener { v -> DialogManager.dismissCurrentDialog() }
        // Opens the app's system details page, where the user can grant the permission by hand.
        permissionEntity.secondButtonCallback =
            View.OnClickListener { v ->
                DialogManager.dismissCurrentDialog()
                starAppSetting(this@ActivityScanQr)
            }

    }

    override fun initLiveData() {
        findViewById<ImageView>(R.id.image_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_photo_album).setOnClickListener(this)
        // A null value means the bind failed; a non-null value is the device name passed on to the
        // success screen. qrLockDeviceBean is always assigned in handleResult before bindDevice is
        // called, so it is set when this runs.
        vm.lockBindLiveData.observe(this, { s ->
            if (s == null) {
                // A failed bind lets the next scan (after the fail screen) bind again.
                binding = false
                Navigator.getInstance().navigateToScanFail(
                    this@ActivityScanQr,
                    qrLockDeviceBean.uid,
                    200740
                )
                return@observe
            }
            // Posts the lock-list-change action so that subscribers listening for it can react to
            // the new lock.
            val event: XgEvent = SharedHelpers.eventWithAction("com.velrivik.tsmart.base.EVENT_ACTION_FOR_USER_LOCK_LIST_CHANGE")
            EventBus.getDefault().post(event)
            val intent = Intent(this@ActivityScanQr, ActivityScanSuccess::class.java)
            intent.putExtra("qr", qrLockDeviceBean)
            intent.putExtra("deviceName", s)
            startActivity(intent)
            finish()
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.image_back -> onBackPressed()
            // Picks a dialog from the rationale flag and the stored preference. The preference
            // defaults to true and is set to false after any storage permission result. Without a
            // rationale and with the permission denied (-1 is PERMISSION_DENIED), true shows the
            // agree dialog and false shows the settings dialog.
            R.id.tv_photo_album -> {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                //判断权限被禁用
                if (!shouldShowRequestPermissionRationale && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == -1
                ) {
                    val isApply = PreferenceHelper.getBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_STORAGE_PERMISSION", true)
                    if (isApply) {
                        DialogManager.showInputDialog(
                            this@ActivityScanQr,
                            storagePermissionEntity
                        )
                    } else {
                        //之前请求过权限
                        DialogManager.showListDialog(
                            this@ActivityScanQr,
                            permissionEntity
                        )
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    DialogManager.showListDialog(
                        this@ActivityScanQr,
                        permissionEntity
                    )
                } else if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == -1
                ) {
                    DialogManager.showInputDialog(
                        this@ActivityScanQr,
                        storagePermissionEntity
                    )
                } else {
                    //有权限,直接访问相册
                    permissionsManager?.requestPermissions(
                        PERMISSION_REQUEST_STORAGE,
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        }
    }

    override fun initUi() {
        hintViewTop()
        (findViewById<TextView>(R.id.text_title).layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
        initScan()
    }


    /**
     * 初始化扫描二维码的参数
     */
    private fun initScan() {
        //初始化捕获类
        mCaptureHelper = CaptureHelper(
            this,
            findViewById<SurfaceView>(R.id.surfaceView),
            findViewById<ViewfinderView>(R.id.viewfinderView),
            null
        )
        // The callback is attached before onCreate so that results from the first frames reach
        // onResultCallback.
        mCaptureHelper.setOnCaptureCallback(this)
        mCaptureHelper.onCreate()
        //设置震动
        mCaptureHelper.vibrate(true)
            //设置是否全屏识别
            .fullScreenScan(true)
            //初始化解码配置
            .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
            //设置播放音效
            .playBeep(true)
            //是否连扫
            .continuousScan(true)
    }

    /**
     * The helper sees each touch first; the return value still comes from the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        mCaptureHelper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()
        mCaptureHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCaptureHelper.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureHelper.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 跳转到应用设置界面
     */
    private fun starAppSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:${activity.packageName}")
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * 选择一张图片从相册
     */
    private fun selectPhoto() {
        // 判断存储卡是否可用
        val state = Environment.getExternalStorageState()
        // If storage is not mounted, a toast is shown and the picker is not opened.
        if (state != Environment.MEDIA_MOUNTED) {
            playToast(getString(R.string.net_scan_sd_card_unavailable))
            return
        }
        // The chosen image comes back in onActivityResult under REQUEST_CODE_SELECT_PHOTO.
        val innerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(
            innerIntent,
            REQUEST_CODE_SELECT_PHOTO
        ) // 打开相册
    }

    /**
     * 处理选择的图片
     */
    private fun parsePhoto(
        data: String
    ) {
        // Decoding a file runs on a new thread. The result goes back to the UI thread because
        // handleResult shows toasts and starts activities.
        asyncThread {
            // 先用 CodeUtils 识别，失败再用图片解码器识别
            var result = CodeUtils.parseCode(data)
            // If CodeUtils gives null or an empty string, the second decoder is tried; its result
            // is passed on as is, even if it is empty too.
            if (TextUtils.isEmpty(result)) {
                result = ImageDecoder.getInstance().decodeQrCode(data)
            }
            runOnUiThread { handleQrCode(result) }
        }
    }

    /**
     * 从Uri中获取路径
     */
    private fun getRealFilePath(context: Context, uri: Uri?): String? {
        // Returns null when the uri is null, the cursor has no rows or the DATA column is missing.
        // It falls back to uri.path only when the query returns no cursor.
        var data: String? = null
        val cursor = if (uri == null) null else context.contentResolver.query(
            uri,
            arrayOf<String>(MediaStore.Images.Media.DATA),
            null,
            null,
            null
        )
        if (null == cursor) {
            data = uri?.path
        } else {
            try {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (cursor.moveToFirst() && index >= 0) {
                    data = cursor.getString(index)
                }
            } finally {
                // The cursor is closed even if reading the column throws.
                cursor.close()
            }
        }
        return data
    }

    /**
     * 判断是否是json结构
     */
    private fun isJson(value: String?): Boolean {
        // This checks only the first and last characters after trimming. For example, " {x} "
        // gives true, while "[1]" and "" give false. The inside is not checked, so JsonUtil.parse
        // can still get bad JSON.
        return if (null == value) {
            false
        } else {
            val json = value.trim()
            json.isNotEmpty() && "{" == json.substring(0, 1) && "}" == json.substring(json.length - 1)
        }
    }

    /**
     * 返回捕获结果回调
     *
     * @param result 捕获结果
     * @return 返回true表示拦截，将不自动执行后续逻辑
     */
    override fun onResultCallback(result: String?): Boolean {
        // Every camera result, null included, goes through the same path as gallery results.
        handleResult(result)
        return true
    }

    private fun handleQrCode(result: String?) {
        handleResult(result)
    }

    /**
     * Fail-screen cases are a null result, non-JSON text, a missing uid and an expired code. The
     * expired case passes the uid; the other three pass an empty string. With no network, only a
     * toast is shown and binding stays false, so a later scan can try again.
     */
    private fun handleResult(result: String?) {
        Log.d("xxx", "handleResult() called with: result = $result")
        result?.let {
            if (!isJson(it)) {
                Navigator.getInstance().navigateToScanFail(this, "", 200741)
                return
            }
            qrLockDeviceBean = JsonUtil.parse(it, QRLockDeviceBean::class.java)
            if (qrLockDeviceBean.uid == null) {
                Navigator.getInstance().navigateToScanFail(this, "", 200741)
            } else {
                //判断二维码是否失效
                val currentTimeMillis = System.currentTimeMillis()
                // For example, with timestamp 1000000 and now 1130000 the difference is 130000,
                // which is more than 120000, so the code counts as expired.
                if (currentTimeMillis - qrLockDeviceBean.timestamp.toLong() > QR_VALID_TIME) {
                    Navigator.getInstance().navigateToScanFail(
                        this@ActivityScanQr,
                        qrLockDeviceBean.uid,
                        200140
                    )
                    return
                }

                if (!NetworkUtils.isNetworkAvailable(this@ActivityScanQr)) {
                    playToast(R.string.error_259)
                    return
                }
                // binding is set before bindDevice and cleared when the bind fails. Continuous
                // scan keeps delivering results, so only one bind runs at a time.
                if (!binding) {
                    binding = true
                    vm.bindDevice(
                        qrLockDeviceBean.uid,
                        qrLockDeviceBean.productId,
                        qrLockDeviceBean.timestamp
                    )
                }
            }
        } ?: Navigator.getInstance().navigateToScanFail(
            this@ActivityScanQr,
            "",
            200741
        )
    }


    /**
     * A storage grant opens the gallery and records that storage has been asked. The next album
     * tap then takes the settings-dialog branch instead of the agree dialog.
     */
    override fun onPermissionsSuccess(requestCode: Int) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_CAMERA_PERMISSION", false)
            PERMISSION_REQUEST_STORAGE -> {
                selectPhoto()
                PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_STORAGE_PERMISSION", false)
            }
        }
    }

    /**
     * A denial also records that the permission was asked, the same as a grant does.
     */
    override fun onPermissionsFailure(requestCode: Int) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> {
                playToast(getString(R.string.net_not_permission_camera))
                PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_CAMERA_PERMISSION", false)
            }
            PERMISSION_REQUEST_STORAGE -> {
                playToast(getString(R.string.net_permission_file))
                PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_STORAGE_PERMISSION", false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
            // 0 is RESULT_CANCELED, so backing out of the picker closes the whole scan screen. A
            // RESULT_OK with null data does nothing.
            if (resultCode == 0) {
                finish()
            } else if (resultCode == RESULT_OK) {
                if (null != data) {
                    // 获取选择照片的路径
                    val realFilePath = getRealFilePath(this, data.data)
                    if (realFilePath == null || realFilePath.isEmpty()) {
                        playToast(getString(R.string.net_scan_get_file_path_fail))
                    } else {
                        //解析照片
                        parsePhoto(realFilePath)
                    }
                }
            }
        }
    }

    /**
     * 开启线程
     */
    private fun asyncThread(runnable: Runnable) {
        // Each call starts a new unpooled thread; nothing joins it or keeps a reference to it.
        val thread = Thread(runnable)
        thread.start()
    }


    /**
     * Because the subscription is sticky, the last posted FamilyEvent is delivered on the main
     * thread as soon as initData registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFamilyChange(event: FamilyEvent) {
        mFamilyEntity = event.familyEntity
    }


}

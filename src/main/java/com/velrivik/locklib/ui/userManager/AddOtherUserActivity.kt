package com.velrivik.locklib.ui.userManager

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.view.DialogCommonBottomEntity
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.OtherUserVM
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Face enrolment for one lock user: a photo from the camera, or an image from the album cropped
 * square, is saved, then uploaded as the user's face key.
 */
@Route(path = "/lock/AddOtherUserActivity")
class AddOtherUserActivity : LockFunctionActivity<OtherUserVM>() {
    private var userId = ""
    private var userName = ""
    private lateinit var photoEntity: DialogCommonBottomEntity
    private lateinit var settingDialogEntity: DialogConfig

    companion object {
        const val REQUEST_CODE_CAMERA = 101
        const val REQUEST_CODE_ALBUM = 102

        /** UCropActivity's result, as OtherUserVM.crop starts it. */
        const val REQUEST_CODE_CROP = 69

        @JvmStatic
        fun onBackClick(activity: AddOtherUserActivity, view: View) = activity.finish()

        @JvmStatic
        fun requestCameraPermission(activity: AddOtherUserActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            permissionsManager?.requestPermissions(REQUEST_CODE_CAMERA, this, Manifest.permission.CAMERA)
        }

        @JvmStatic
        fun requestStoragePermission(activity: AddOtherUserActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            permissionsManager?.requestPermissions(
                REQUEST_CODE_ALBUM, this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        @JvmStatic
        fun openAppSettings(activity: AddOtherUserActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            vm.starAppSetting(this)
        }

        @JvmStatic
        fun onTakePhotoClick(activity: AddOtherUserActivity, view: View) = with(activity) {
            DialogManager.showCommonBottomDialog(this, photoEntity)
        }

        /** 0 means the face was added; any other value is the cloud's error code. */
        @JvmStatic
        fun handleAddOtherUserResult(activity: AddOtherUserActivity, code: Int?) = with(activity) {
            dismissLoading()
            if (code == 0) {
                playToast(R.string.lock_upload_pic_success_tips)
                EventBus.getDefault().post(XgEvent().apply {
                    action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_OTHER_USER_LIST_CHANGE"
                })
                finish()
            } else {
                playToast(R.string.lock_upload_pic_failed_tips)
            }
        }

        /** Whether a photo was had to save; without one the upload cannot start. */
        @JvmStatic
        fun handleSaveFileResult(activity: AddOtherUserActivity, saved: Boolean?) = with(activity) {
            if (saved == true) {
                showLoading(getString(R.string.lock_face_data_loading))
            } else {
                playToast(R.string.lock_upload_pic_failed_tips)
            }
        }

        /** The saved photo (Pictures/fileName.jpg) goes to the cloud as base64 JPEG. */
        @JvmStatic
        fun uploadFaceImage(activity: AddOtherUserActivity, fileName: String?) = with(activity) {
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "$fileName.jpg"
            )
            vm.uploadFaceData(userId, userName, Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
        }
    }

    override fun getCenterLayoutId(): Int = R.layout.activity_add_other_user

    override fun initUi() {
        mTitleBar.setTitleText(R.string.lock_invite_face_user)
        mTitleBar.tv_left?.setOnClickListener(AddOtherUserClickListener(this, 0))
        findViewById<TextView>(R.id.tv_take_photo).setOnClickListener(AddOtherUserClickListener(this, 4))
    }

    override fun initData() {
        super.initData()
        lockUid = intent.getStringExtra("uid") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
        userName = intent.getStringExtra("userName") ?: ""
        photoEntity = DialogCommonBottomEntity().apply {
            contentText1 = getString(R.string.user_personal_take_a_photo)
            contentText2 = getString(R.string.lock_photo_album)
            cancel = getString(R.string.common_string_cancel)
            contentClick1 = AddOtherUserClickListener(this@AddOtherUserActivity, 1)
            contentClick2 = AddOtherUserClickListener(this@AddOtherUserActivity, 2)
            cancelClick = View.OnClickListener { DialogManager.dismissCurrentDialog() }
        }
        settingDialogEntity = DialogConfig().apply {
            title = getString(R.string.user_camera_permission2)
            content = getString(R.string.user_camera_permission_tip2)
            contentColor = ContextCompat.getColor(this@AddOtherUserActivity, R.color.color_text_hint)
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColor = R.color.color_text_hint
            rightButtonText = getString(R.string.net_open_location_dialog_confirm)
            rightButtonColor = R.color.color_text_garnet
            leftClickListener = View.OnClickListener { DialogManager.dismissCurrentDialog() }
            rightClickListener = AddOtherUserClickListener(this@AddOtherUserActivity, 3)
        }
    }

    override fun initLiveData() {
        vm.uploadFaceDataLiveData.observe(this, AddOtherUserObserver(this, 0))
        vm.addOtherUserLiveData.observe(this, AddOtherUserObserver(this, 1))
        vm.saveFileResult.observe(this, AddOtherUserObserver(this, 2))
    }

    override fun onPermissionsSuccess(requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_CAMERA ->
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA)
            REQUEST_CODE_ALBUM ->
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_CODE_ALBUM
                )
        }
    }

    override fun onPermissionsFailure(requestCode: Int) {
        DialogManager.showListDialog(this, settingDialogEntity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_CAMERA -> savePhoto(data?.extras?.get("data") as Bitmap?)
            REQUEST_CODE_ALBUM -> data?.data?.let { vm.crop(this, it) }
            REQUEST_CODE_CROP -> savePhoto(BitmapFactory.decodeFile(vm.mUriTempFile.path))
        }
    }

    private fun savePhoto(photo: Bitmap?) {
        vm.addOtherUserLiveData.value = photo != null
        vm.saveFile("face_$userId", photo)
    }
}

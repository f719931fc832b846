/*
 * Shows the user's profile and routes each row tap to an edit, a page or a dialog.
 * PersonalCenterVM does the network and file work and reports back through the LiveData observed
 * in initLiveData. initData has to run before clicks arrive, because it builds the dialog configs
 * the click handlers use. The user field holds the last user shown and feeds both the nickname
 * prefill and the bound check for phone and email. The avatar goes from the photo dialog through a
 * permission request, the camera or album, a save for camera shots, a crop and finally
 * vm.modifyAvatar.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import com.king.zxing.ClickDispatcher
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.DialogConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.utils.FileUtil
import com.velrivik.tsmart.user.view.ClickListener
import com.velrivik.tsmart.user.view.PhotoSelectDialog
import com.velrivik.tsmart.user.vm.PersonalCenterVM
import org.greenrobot.eventbus.EventBus
import stack.ActivityStack
import kotlin.jvm.internal.Ref

/**
 * The personal centre, opened from the mine tab with the user under "currentUser": avatar (a photo
 * or an album image, cropped square and uploaded), nickname, phone and email (after the password is
 * checked again), account and security, language, and logout.
 */
class ActivityPersonalCenter : BaseActivity<PersonalCenterVM>(), ClickListener {

    companion object {
        /**
         * Each code is used twice, once as the permission request code and once as the activity
         * request code. onPermissionsSuccess and onActivityResult therefore branch on the same
         * values.
         */
        const val REQUEST_CODE_CAMERA = 101
        const val REQUEST_CODE_ALBUM = 102

        /** UCropActivity's result, as PersonalCenterVM.crop starts it. */
        const val REQUEST_CODE_CROP = 69
        /**
         * The same name goes to vm.saveFile and to FileUtil.getFile in the saveFileResult
         * observer, so the file that is cropped is the one just saved.
         */
        private const val PHOTO_NAME = "personal_avatar"

        /** The logout dialog's cancel button: closes the dialog held in [dialog]. */
        @JvmStatic
        fun onDismissLogoutDialog(dialog: Ref.ObjectRef<*>, view: View?) {
            (dialog.element as Dialog?)?.dismiss()
        }
    }

    /**
     * Null until the intent extra or a refresh arrives. showUser skips null, so once set, this
     * field is only replaced by another user.
     */
    private var user: TBUser? = null
    /**
     * Set in initData; these lateinit fields throw if a click reaches them before that.
     */
    private lateinit var photoDialog: PhotoSelectDialog
    private lateinit var checkPasswordEntity: DialogConfig
    private lateinit var nicknameEntity: DialogConfig
    private lateinit var settingDialogEntity: DialogConfig

    override fun getCenterLayoutId() = R.layout.user_activity_personal_center

    override fun initUi() {
        mTitleBar.setTitleText(R.string.user_personal_center_title)
        // All seven rows share this listener, and onClick tells them apart by view id.
        for (id in intArrayOf(
            R.id.tv_personal_avatar, R.id.tv_personal_nick_name, R.id.tv_personal_phone, R.id.tv_personal_email,
            R.id.tv_personal_account_and_safe, R.id.tv_personal_language, R.id.tv_personal_logout
        )) findViewById<View>(id).setOnClickListener(this)
    }

    override fun initData() {
        // A missing extra gives null, and the fields then stay empty until refreshSelfInfoLiveData
        // posts a user.
        user = intent.getSerializableExtra("currentUser") as TBUser?
        showUser(user)
        photoDialog = PhotoSelectDialog(this, R.style.dialog_NoTitle, this)
        checkPasswordEntity = DialogConfig().apply {
            title = getString(R.string.common_verify_account)
            message = getString(R.string.verify_account_message)
            inputType = 3
            maxLength = 20
            leftText = getString(R.string.common_string_cancel)
            rightText = getString(R.string.common_text_confirm)
            listener = object : DialogConfig.DialogCallbacks {
                override fun onLeft(o: Any?) {
                    DialogManager.dismissCurrentDialog()
                }

                // The dialog stays open here and closes only when checkPasswordLiveData posts 0,
                // so a wrong password leaves it up, with a toast, for another try.
                override fun onRight(o: Any?) {
                    vm.checkPassword(this@ActivityPersonalCenter, o.toString())
                }
            }
        }
        nicknameEntity = DialogConfig().apply {
            title = getString(R.string.user_personal_set_nick_name)
            hint = getString(R.string.user_please_input_nick_name)
            maxLength = 20
            leftText = getString(R.string.common_string_cancel)
            rightText = getString(R.string.common_text_confirm)
            listener = object : DialogConfig.DialogCallbacks {
                override fun onLeft(o: Any?) {
                    DialogManager.dismissCurrentDialog()
                }

                override fun onRight(o: Any?) {
                    // The input is trimmed first: three spaces become empty, which shows the toast
                    // and keeps the dialog open, while " ab " is saved as "ab".
                    val name = o.toString().trim()
                    if (name.isEmpty()) {
                        playToast(R.string.user_nickname_empty)
                    } else {
                        DialogManager.dismissCurrentDialog()
                        vm.modifyNikeName(name)
                    }
                }
            }
        }
        // Shown when a camera or album permission is refused. Confirm closes it and hands over to
        // vm.starAppSetting.
        settingDialogEntity = DialogConfig().apply {
            title = getString(R.string.user_camera_permission2)
            content = getString(R.string.user_camera_permission_tip2)
            leftText = getString(R.string.common_string_cancel)
            rightText = getString(R.string.net_open_location_dialog_confirm)
            leftClickListener = View.OnClickListener { DialogManager.dismissCurrentDialog() }
            rightClickListener = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
                vm.starAppSetting(this@ActivityPersonalCenter)
            }
        }
        vm.getLoginData()
    }

    override fun initLiveData() {
        vm.refreshSelfInfoLiveData.observe(this) {
            // Null results are ignored, so the screen keeps the last user shown.
            if (it != null) showUser(it)
        }
        vm.modifyNicknameResult.observe(this) {
            // Any non-null result counts as success here; the value itself is never read.
            if (it != null) onUserChanged()
        }
        vm.modifyAvatarResult.observe(this) {
            if (it != null) onUserChanged()
        }
        vm.saveFileResult.observe(this) {
            // Only true goes on to the crop; false or null ends the camera path here.
            if (it == true) vm.crop(this, Uri.fromFile(FileUtil.getFile(PHOTO_NAME)))
        }
        // 0: the password is right, the target page has opened; 1: it is wrong.
        vm.checkPasswordLiveData.observe(this) {
            // Any value other than 0 or 1 does nothing.
            when (it) {
                0 -> DialogManager.dismissCurrentDialog()
                1 -> playToast(R.string.user_psw_error)
            }
        }
        vm.logoutResult.observe(this) {
            if (it != null) {
                // Every activity on the stack is finished before the login page opens, so back
                // cannot lead into the signed-out app.
                ActivityStack.getInstance().finishAllActivity()
                Navigator.getInstance().navigateToLogin(this, null)
            }
        }
    }

    /** Back from a page that may have changed the phone or email. */
    override fun onRestart() {
        super.onRestart()
        // The refreshed user reaches the screen through refreshSelfInfoLiveData and showUser.
        vm.getSelfInfo()
    }

    private fun showUser(user: TBUser?) {
        if (user == null) return
        // Kept so the nickname prefill and the phone and email check in onClick use the latest
        // values.
        this.user = user
        // The same icon stands in while loading and when loading fails, and the image is cropped
        // to a circle.
        Glide.with(this).load(user.avatar)
            .apply(RequestOptions.placeholderOf(R.drawable.personal_photo_icon))
            .apply(RequestOptions.errorOf(R.drawable.personal_photo_icon))
            .apply(RequestOptions.circleCropTransform())
            .into(findViewById<ImageView>(R.id.image_personal_avatar))
        findViewById<TextView>(R.id.tv_personal_nick_name_value).text = user.name
        // A null or empty phone or email counts as not bound and shows the not-bound text.
        findViewById<TextView>(R.id.tv_personal_phone_value).text =
            if (TextUtils.isEmpty(user.phone)) getString(R.string.user_personal_not_bind_yet) else user.phone
        findViewById<TextView>(R.id.tv_personal_email_value).text =
            if (TextUtils.isEmpty(user.email)) getString(R.string.user_personal_not_bind_yet) else user.email
    }

    /** A new nickname or avatar: read the user again, and let the mine tab know. */
    private fun onUserChanged() {
        playToast(R.string.user_modify_success)
        vm.getSelfInfo()
        EventBus.getDefault().post(XgEvent().apply { action = "com.velrivik.tsmart.app.TAG_FOR_UPDATE_USER_INFO" })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_personal_avatar -> photoDialog.show()
            R.id.tv_personal_nick_name -> {
                // Prefilled with the current name, which is null if no user has been shown.
                nicknameEntity.inputText = user?.name
                DialogManager.showOptionDialog(this, nicknameEntity)
            }
            // A bound phone or email is changed, an unbound one bound; both after the password.
            R.id.tv_personal_phone, R.id.tv_personal_email -> {
                val isPhone = v.id == R.id.tv_personal_phone
                // For example, an empty phone gives bound false and code 12, while a set phone
                // gives 11. The password dialog opens only when needCheckPassword returns true.
                val bound = !TextUtils.isEmpty(if (isPhone) user?.phone else user?.email)
                if (vm.needCheckPassword(this, if (bound) 11 else 12, isPhone)) {
                    DialogManager.showSelectDialog(this, checkPasswordEntity)
                }
            }
            R.id.tv_personal_account_and_safe -> startActivity(Intent(this, ActivityAccountAndSafe::class.java))
            R.id.tv_personal_language -> startActivity(Intent(this, ActivityLanguage::class.java))
            R.id.tv_personal_logout -> showLogoutDialog()
        }
    }

    private fun showLogoutDialog() {
        // The holder exists before the dialog does, so the button listeners built inside the
        // config can reach the dialog once showListDialog returns it into element.
        val logoutDialog = Ref.ObjectRef<Dialog>()
        logoutDialog.element = DialogManager.showListDialog(this, DialogConfig().apply {
            title = getString(R.string.user_dialog_logout_title)
            leftText = getString(R.string.common_string_cancel)
            rightText = getString(R.string.user_dialog_logout_confirm)
            rightTextColor = R.color.color_red
            leftClickListener = ClickDispatcher(logoutDialog, 7)
            rightClickListener = View.OnClickListener {
                // The dialog closes first and then logout starts; the result arrives through
                // logoutResult.
                logoutDialog.element.dismiss()
                vm.logOut()
            }
        })
    }

    override fun onTakePhotoClick() {
        // The chooser closes before the permission prompt. If permissionsManager is null, the call
        // is skipped and nothing opens.
        photoDialog.dismiss()
        permissionsManager?.requestPermissions(REQUEST_CODE_CAMERA, this, Manifest.permission.CAMERA)
    }

    override fun onChoosePhotoClick() {
        photoDialog.dismiss()
        permissionsManager?.requestPermissions(REQUEST_CODE_ALBUM, this, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onPermissionsSuccess(requestCode: Int) {
        when (requestCode) {
            // With no output location given, the camera app returns a small bitmap in the result's
            // "data" extra, which onActivityResult reads.
            REQUEST_CODE_CAMERA -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA)
            REQUEST_CODE_ALBUM -> startActivityForResult(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM
            )
        }
    }

    override fun onPermissionsFailure(requestCode: Int) {
        // Both refusals, camera and album, share the one settings dialog.
        DialogManager.showListDialog(this, settingDialogEntity)
    }

    /** The photo is saved, then cropped; an album image is cropped; the cropped one is uploaded. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped for all three requests, so backing out of the
        // crop uploads nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // The camera returns only a Bitmap, while the crop needs a Uri, so the bitmap is saved
            // under PHOTO_NAME first. A missing extra passes null to saveFile.
            REQUEST_CODE_CAMERA -> vm.saveFile(PHOTO_NAME, data?.extras?.get("data") as Bitmap?)
            // An album pick already has a Uri, so it goes straight to the crop.
            REQUEST_CODE_ALBUM -> data?.data?.let { vm.crop(this, it) }
            // The crop's output is read from vm.mUriTempFile rather than from data, and a null
            // path uploads nothing.
            REQUEST_CODE_CROP -> vm.mUriTempFile.path?.let { vm.modifyAvatar(it) }
        }
    }
}

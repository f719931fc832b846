/*
 * Lets the user share a lock with someone by entering a nickname and a phone number, which can
 * also be filled in from the system contact picker. initData must run first: it reads the device
 * from the intent and builds the three dialog configs that later code relies on. initLiveData
 * sends the invite through the view model and, once a non-null result arrives, posts an EventBus
 * event and closes the screen. The contacts path runs checkPermissions, then either the permission
 * callbacks or a dialog, then the picker, and finally onActivityResult, which copies the chosen
 * name and cleaned number into the form.
 */
package com.velrivik.locklib.ui.setting

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.bean.clickDelay
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.DeviceShareVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.cloud.entity.LockUserBean
import kotlinx.android.synthetic.main.activity_share_device.*
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * All lateinit fields below are assigned in initData, so any path that reads them (dialogs,
 * permission callbacks) depends on initData having run first.
 */
class ShareDeviceActivity : LockFunctionActivity<DeviceShareVM>() {
    private val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
    private val timeZone = "GMT+8"
    private lateinit var lockDeviceBean: LockDeviceBean
    private lateinit var inviteUser: LockUserBean
    private lateinit var deleteDialogEntity: DialogConfig
    private lateinit var readContactPermissionEntity: DialogConfig
    private lateinit var disableReadContactPermissionEntity: DialogConfig


    override fun getCenterLayoutId(): Int {
        return R.layout.activity_share_device
    }

    override fun initData() {
        super.initData()
        // The non-null cast throws if the "device" extra is missing or is not a LockDeviceBean, so
        // callers must always supply it.
        lockDeviceBean = intent.getSerializableExtra("device") as LockDeviceBean
        // Copies the device uid into the inherited lockUid field so the base activity has it.
        lockUid = lockDeviceBean.uid
        simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZone)
        mTitleBar.setTitleText(getString(R.string.lock_add_share))
        deleteDialogEntity = DialogConfig().apply {
            title = getString(R.string.lock_delete_invite_user_tip_title)
            message = getString(R.string.lock_delete_invite_user_tip_msg)
            gravity = Gravity.CENTER
            messageColor = ContextCompat.getColor(
                this@ShareDeviceActivity,
                R.color.color_text_hint
            )
            leftButtonText = getString(R.string.common_string_cancel)
            rightButtonText = getString(R.string.list_text_delete)
            // The title and message colors above are resolved color ints, while the button colors
            // are passed as raw resource ids.
            leftButtonColor = R.color.color_a4a9b3
            rightButtonColor = R.color.color_ff475e
            rightClickListener = ShareDeviceClickListener(this@ShareDeviceActivity, 0)
        }

        readContactPermissionEntity = DialogConfig().apply {
            title = getString(R.string.user_read_contact_permission)
            titleColor = ContextCompat.getColor(
                this@ShareDeviceActivity,
                R.color.color_text_normal
            )
            message = getString(R.string.user_read_contact_permission_tip)
            gravity = Gravity.CENTER
            messageColor = ContextCompat.getColor(
                this@ShareDeviceActivity,
                R.color.color_text_hint
            )
            leftButtonText = getString(R.string.user_agree)
            leftButtonColor = R.color.color_text_garnet
            leftClickListener = ShareDeviceClickListener(this@ShareDeviceActivity, 1)
        }

        // 权限申请失败
        disableReadContactPermissionEntity = DialogConfig().apply {
            title = getString(R.string.net_open_read_contact_permission_title)
            titleColor = ContextCompat.getColor(
                this@ShareDeviceActivity,
                R.color.color_text_normal
            )
            message = getString(R.string.net_open_read_contact_permission_msg)
            gravity = Gravity.CENTER
            messageColor = ContextCompat.getColor(
                this@ShareDeviceActivity,
                R.color.color_text_hint
            )
            leftButtonText = getString(R.string.common_string_cancel)
            leftButtonColor = R.color.color_text_hint
            rightButtonText = getString(R.string.net_open_location_dialog_confirm)
            rightButtonColor = R.color.color_text_garnet
            // The cancel button only closes the dialog, so no permission request or settings
            // action follows.
            leftClickListener = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
            }
            rightClickListener = ShareDeviceClickListener(this@ShareDeviceActivity, 2)
        }
    }

    override fun initLiveData() {
        tv_send_invite.clickDelay {
            // The phone number is trimmed before sending, but the nickname is sent exactly as
            // typed.
            vm.shareDevice(
                lockDeviceBean.uid,
                et_invite_user_nickname.text.toString(),
                et_invite_user_phone.text.toString().trim()
            )
        }

        vm.shareDeviceLiveData.observe(this) {
            // Only a non-null value counts as success, so a null emission leaves the form open for
            // another try.
            if (it != null) {
                playToast(getString(R.string.lock_send_success))
                // The share-change event is built and posted before finish().
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.EVENT_ACTION_FOR_LOCK_SHARE_CHANGE"
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    override fun initUi() {
        // 访问通讯录
        iv_visit_address_list.setOnClickListener(ShareDeviceClickListener(this, 3))
    }

    /**
     * Opens the contact picker directly when READ_CONTACTS is already granted; otherwise it picks
     * a dialog. Worked cases: on first use the flag defaults to true, so the explanation dialog
     * shows. After any grant or denial the flag is false. Then, if the system still offers a
     * rationale (denied without "don't ask again"), the explanation dialog shows again; if not,
     * the settings dialog shows.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                REQUEST_CODE_READ_CONTACT
            )
        } else {
            // Defaults to true when never written, which marks the first request.
            val isApply =
                PreferenceHelper.getBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_READ_CONTACTS", true)
            if (isApply) {
                DialogManager.showInputDialog(this, readContactPermissionEntity)
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_CONTACTS
                    )
                ) {
                    DialogManager.showInputDialog(this, readContactPermissionEntity)
                } else {
                    DialogManager.showListDialog(this, disableReadContactPermissionEntity)
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold; a cancelled picker returns a result other than RESULT_OK
        // and changes nothing.
        if (requestCode == REQUEST_CODE_READ_CONTACT && resultCode == RESULT_OK && null != data) {
            val contact: Array<String?>? = getPhoneContacts(data.data)
            contact?.let {
                val name = contact[0]
                val phone = contact[1]
                // Each field is filled only when its value is non-null, so a contact without a
                // name keeps the current nickname.
                phone?.let { p ->
                    et_invite_user_phone.setText(formatPhoneNum(p))
                }
                name?.let { n ->
                    et_invite_user_nickname.setText(n)
                }
            }
        }
    }

    /**
     * The regex alternation removes a literal "+86" and every non-digit, so "+86 139-1234-5678"
     * becomes "13912345678". A bare "86" prefix without the plus is kept, because only digits
     * remain after the plus is gone.
     */
    private fun formatPhoneNum(phoneNum: String): String {
        val reg = "(\\+86)|[^0-9]"
        val p: Pattern = Pattern.compile(reg)
        val m: Matcher = p.matcher(phoneNum)
        val result: String = m.replaceAll("")
        return result
    }

    /**
     * Returns [displayName, number] for the first row at the picked uri, or null when the uri is
     * null or the query yields no row.
     */
    private fun getPhoneContacts(uri: Uri?): Array<String?>? {
        val contact = arrayOfNulls<String>(2)
        //得到ContentResolver对象
        val resolver: ContentResolver = contentResolver
        // A null uri gives a null cursor, which makes the branch below return null.
        val cursor: Cursor? = uri?.let { resolver.query(it, null, null, null, null) }

        try {
            // 取得电话本中开始一项的光标
            if (null != cursor && cursor.moveToFirst()) {
                // 取得联系人姓名
                val nameFieldColumnIndex: Int =
                    cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                contact[0] = cursor.getString(nameFieldColumnIndex)
                // 取得电话号码
                val numberFieldColumnIndex: Int =
                    cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                contact[1] = cursor.getString(numberFieldColumnIndex)
                contact[0]?.let { Log.i("contacts", it) }
            } else {
                // This return still runs the finally block, so the cursor is closed on every exit
                // path.
                return null
            }
        } finally {
            cursor?.close()
        }
        return contact
    }

    /**
     * On a grant the picker opens right away, and the flag is cleared so later checks use the
     * rationale logic.
     */
    override fun onPermissionsSuccess(requestCode: Int) {
        super.onPermissionsSuccess(requestCode)
        if (requestCode == REQUEST_CODE_READ_CONTACT) {
            startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                REQUEST_CODE_READ_CONTACT
            )
            PreferenceHelper.putValue(
                "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_READ_CONTACTS",
                false
            )
        }
    }

    /**
     * On a denial the settings dialog appears, and the flag is cleared just as on a grant.
     */
    override fun onPermissionsFailure(requestCode: Int) {
        super.onPermissionsFailure(requestCode)
        if (requestCode == REQUEST_CODE_READ_CONTACT) {
            DialogManager.showListDialog(this, disableReadContactPermissionEntity)
            PreferenceHelper.putValue(
                "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_READ_CONTACTS",
                false
            )
        }
    }

    /**
     * Because permissionsManager is nullable, a null manager means no request is made and neither
     * permission callback fires.
     */
    private fun requestPermissions(requestCode: Int) {
        permissionsManager?.requestPermissions(
            requestCode,
            this,
            Manifest.permission.READ_CONTACTS
        )
    }


    companion object {
        /**
         * The same code tags both the permission request and the picker result, and both callbacks
         * filter on it.
         */
        const val REQUEST_CODE_READ_CONTACT = 1000

        @JvmStatic
        fun onDeleteInviteUserClick(activity: ShareDeviceActivity, v: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            vm.deleteShareUser(inviteUser.id)
        }

        @JvmStatic
        fun onRequestContactsPermissionClick(activity: ShareDeviceActivity, v: View) = with(activity) {
            requestPermissions(
                REQUEST_CODE_READ_CONTACT
            )
            DialogManager.dismissCurrentDialog()
        }

        @JvmStatic
        fun onStarAppSettingClick(activity: ShareDeviceActivity, v: View) = with(activity) {
            vm.starAppSetting(this)
            DialogManager.dismissCurrentDialog()
        }

        @JvmStatic
        fun onVisitAddressListClick(activity: ShareDeviceActivity, v: View) = activity.checkPermissions()
    }
}

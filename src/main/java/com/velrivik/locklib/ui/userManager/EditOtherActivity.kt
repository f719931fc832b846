/*
 * Lets the user rename or delete one stored lock key (password, card, fingerprint or face), passed
 * in as a LockKeyEntity extra. initData reads the entity, fits titles, hints and visible controls
 * to its secretType, and builds a shared delete dialog. initLiveData and initUi then wire clicks
 * and view-model observers. The static companion functions take the activity as their first
 * argument and act on its fields. On a non-null rename or delete result they post a list-change
 * event and close the screen.
 */
package com.velrivik.locklib.ui.userManager

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.view.ClearEditText
import com.velrivik.base.view.ItemSettingOption
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.EditOtherVM
import com.velrivik.tsmart.cloud.entity.LockKeyEntity
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

/**
 * Registered under this route path, so the router can open it by path instead of by class.
 */
@Route(path = "/lock/EditOtherActivity")
class EditOtherActivity : LockFunctionActivity<EditOtherVM>() {
    /**
     * Built once in initData with generic text. The delete click overwrites its title and message
     * by key type before showing it. Being lateinit, reading it before initData runs throws.
     */
    private lateinit var deleteDialogEntity: DialogConfig

    /**
     * Set from the required "lockKeyEntity" extra. Its id, secretShortId and nickname feed the
     * save and delete requests.
     */
    lateinit var lockKeyEntity: LockKeyEntity

    companion object {
        @JvmStatic
        fun onConfirmDeleteUser(activity: EditOtherActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            vm.deleteUserPassword(lockKeyEntity.id)
        }

        @JvmStatic
        fun onDeleteLockUserClick(activity: EditOtherActivity, view: View) = with(activity) {
            // Each known type replaces the dialog text; for example, secretType 23 gives the
            // fingerprint title and message. Any other type keeps the generic invite-user text set
            // in initData.
            when (lockKeyEntity.secretType) {
                21 -> {
                    deleteDialogEntity.title = getString(R.string.lock_delete_pwd_account_tittle)
                    deleteDialogEntity.message = getString(R.string.lock_lock_delete_pwd_account_tips)
                }
                23 -> {
                    deleteDialogEntity.title = getString(R.string.lock_delete_finger_tittle)
                    deleteDialogEntity.message = getString(R.string.lock_lock_delete_finger_account_tips)
                }
                22 -> {
                    deleteDialogEntity.title = getString(R.string.lock_delete_card_user)
                    deleteDialogEntity.message = getString(R.string.lock_delete_card_user_tips)
                }
                28 -> {
                    deleteDialogEntity.title = getString(R.string.lock_delete_face_user)
                    deleteDialogEntity.message = getString(R.string.lock_delete_face_user_tips)
                }
            }
            DialogManager.showListDialog(this, deleteDialogEntity)
        }

        @JvmStatic
        fun onUpdateNameSuccess(activity: EditOtherActivity, result: JsonObject?) = with(activity) {
            // A null result is ignored: no toast, no event, and the screen stays open.
            if (result == null) return@with
            playToast(R.string.smart_operate_success)
            val xgEvent = XgEvent()
            // The event carries only this action string and goes out on the default EventBus
            // before the screen closes.
            xgEvent.action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_OTHER_USER_LIST_CHANGE"
            EventBus.getDefault().post(xgEvent)
            finish()
        }

        @JvmStatic
        fun onDeleteUserSuccess(activity: EditOtherActivity, result: JsonObject?) = with(activity) {
            // Same null rule as a rename, but here the list-change event is posted before the
            // toast.
            if (result == null) return@with
            val xgEvent = XgEvent()
            xgEvent.action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_OTHER_USER_LIST_CHANGE"
            EventBus.getDefault().post(xgEvent)
            playToast(R.string.smart_operate_success)
            finish()
        }
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_edit_other
    }

    override fun initData() {
        super.initData()
        lockUid = intent.getStringExtra("lockUid").toString()
        // The cast throws if the extra is missing or is not a LockKeyEntity, so callers must
        // always pass it.
        lockKeyEntity =
            intent.getSerializableExtra("lockKeyEntity") as LockKeyEntity
        // 21: password, 22: card, 23: finger, 28: face
        when (lockKeyEntity.secretType) {
            // For password keys, the delete text is hidden when lockSecretId equals 1 and shown
            // for any other value.
            21 -> {
                mTitleBar.setTitleText(getString(R.string.lock_edit_password_user))
                findViewById<ClearEditText>(R.id.tv_invite_other_nickname).setHint(R.string.lock_input_pwd_nickname_tip)
                findViewById<TextView>(R.id.tv_delete_lock_user).visibility =
                    if (lockKeyEntity.lockSecretId == 1) View.GONE else View.VISIBLE
            }
            23 -> {
                mTitleBar.setTitleText(getString(R.string.lock_edit_finger_user))
                findViewById<ClearEditText>(R.id.tv_invite_other_nickname).setHint(R.string.lock_input_finger_nickname_tip)
            }
            22 -> {
                mTitleBar.setTitleText(getString(R.string.lock_edit_card_user))
                findViewById<ClearEditText>(R.id.tv_invite_other_nickname).setHint(R.string.lock_input_ic_nickname_tip)
            }
            28 -> {
                // Face keys hide the hijack radio button, so only the common option is visible for
                // them.
                findViewById<RadioButton>(R.id.rb_add_other_type_hijack).visibility = View.GONE
                mTitleBar.setTitleText(getString(R.string.lock_edit_face_user))
                findViewById<ClearEditText>(R.id.tv_invite_other_nickname).setHint(R.string.lock_input_face_nickname_tip)
            }
            else -> {

            }
        }
        // Nickname and short id are filled for every type, including types with no branch above,
        // which keep the layout's default title and hint.
        findViewById<ClearEditText>(R.id.tv_invite_other_nickname).setText(lockKeyEntity.nickname)
        findViewById<TextView>(R.id.tv_invite_other_id).text = lockKeyEntity.secretShortId
        // Only password keys (21) get the change-key row, which onClick uses to open
        // ResetPasswordActivity.
        findViewById<ItemSettingOption>(R.id.iso_modify_lock_pwd_key).visibility =
            if (lockKeyEntity.secretType == 21) View.VISIBLE else View.GONE
        // secretKind 1 checks the common button; any other value, such as 0 or 2, checks hijack.
        findViewById<RadioGroup>(R.id.rg_add_other_type).check(
            if (lockKeyEntity.secretKind == 1) R.id.rb_add_other_type_common
            else R.id.rb_add_other_type_hijack
        )

        // The key tip shows for every type except face (28).
        findViewById<TextView>(R.id.tv_edit_pwd_key_tip).visibility =
            if (lockKeyEntity.secretType != 28) View.VISIBLE else View.GONE

        deleteDialogEntity = DialogConfig()
        deleteDialogEntity.title = getString(R.string.lock_delete_invite_user_tip_title)
        deleteDialogEntity.message = getString(R.string.lock_delete_invite_user_tip_msg)
        deleteDialogEntity.messageGravity = Gravity.CENTER
        deleteDialogEntity.messageColor = ContextCompat.getColor(this, R.color.color_text_hint)
        deleteDialogEntity.cancelText = getString(R.string.common_string_cancel)
        deleteDialogEntity.confirmText = getString(R.string.list_text_delete)
        deleteDialogEntity.cancelTextColor = R.color.color_text_normal
        deleteDialogEntity.confirmTextColor = R.color.color_ff475e
        // The dialog's confirm handler is the click listener with index 0; the delete text in
        // initLiveData uses index 1.
        deleteDialogEntity.confirmListener = EditOtherClickListener(this, 0)
    }

    override fun initLiveData() {
        findViewById<TextView>(R.id.tv_delete_lock_user).setOnClickListener(EditOtherClickListener(this, 1))
        // Observer 0 watches rename results and observer 1 watches delete results, both bound to
        // this activity's lifecycle.
        vm.updateNameLiveData.observe(this, EditOtherObserver(this, 0))
        vm.deleteLiveData.observe(this, EditOtherObserver(this, 1))
    }

    /**
     * 初始化UI
     */
    override fun initUi() {
        // Both views route to this activity's own onClick.
        findViewById<ItemSettingOption>(R.id.iso_modify_lock_pwd_key).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_invite_save_other).setOnClickListener(this)
        // The tip is built as a two-colour span over range 0 to 1 of the tip string.
        val resetPasswordTipSpannable = TextHelper.buildTwoColorSpan(
            getString(R.string.lock_add_pwd_key_tip),
            0,
            1,
            ContextCompat.getColor(this, R.color.color_ff4d4d),
            ContextCompat.getColor(this, R.color.color_text_hint)
        )
        findViewById<TextView>(R.id.tv_edit_pwd_key_tip).text = resetPasswordTipSpannable
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    override fun onClick(v: View) {
        // Base handling runs first, then the two views registered in initUi are told apart by id.
        super.onClick(v)
        when (v.id) {
            R.id.iso_modify_lock_pwd_key -> {
                val intent = Intent(this, ResetPasswordActivity::class.java)
                // Passed under the key "lockKey", not the "lockKeyEntity" key this screen reads.
                intent.putExtra("lockKey", lockKeyEntity)
                startActivity(intent)
            }
            R.id.tv_invite_save_other -> {
                // Saves the trimmed nickname with the key's id and short id for any key type. An
                // empty name is sent as is, and the last argument is always null here.
                vm.updateFingerAndIcUser(
                    lockKeyEntity.id,
                    lockKeyEntity.secretShortId,
                    findViewById<ClearEditText>(R.id.tv_invite_other_nickname).text.toString()
                        .trim(),
                    null
                )
            }
        }
    }
}

/*
 * Lets the user set a new password for one lock key, taken from the "lockKey" extra. The confirm
 * button is wired through ClickDispatcher to onConfirmButtonClick, which validates both fields
 * before calling LockVM.updatePassword. A non-null value on resetPwdUserLiveData then posts a
 * list-change event on EventBus and closes both this page and EditOtherActivity.
 */
package com.velrivik.locklib.ui.userManager

import android.view.View
import com.king.zxing.ClickDispatcher
import androidx.recyclerview.widget.SharedHelpers
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.LockVM
import com.velrivik.tsmart.cloud.entity.LockKeyEntity

import kotlinx.android.synthetic.main.activity_reset_password.*

import org.greenrobot.eventbus.EventBus
import stack.ActivityStack
import app.util2.CommonUtils

//重置密码的页面
class ResetPasswordActivity : LockFunctionActivity<LockVM>() {

    lateinit var lockKeyEntity: LockKeyEntity

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_reset_password
    }

    override fun initData() {
        super.initData()
        // Throws if the extra is missing or is not a LockKeyEntity; lockUid is then set from the
        // key's uid.
        lockKeyEntity = intent.getSerializableExtra("lockKey") as LockKeyEntity
        this.lockUid = lockKeyEntity.uid
    }

    override fun initLiveData() {
        // The click wiring is set here rather than in initUi; the 5 is passed to ClickDispatcher
        // as is.
        tv_confirm.setOnClickListener(ClickDispatcher(this, 5))
        vm.resetPwdUserLiveData.observe(this) {
            // A null emission does nothing, so the page stays open.
            if (it != null) {
                val eventBus = SharedHelpers.eventWithAction("com.velrivik.tsmart.base.TAG_FOR_LOCK_OTHER_USER_LIST_CHANGE")
                // Posted on the default EventBus before either page closes.
                EventBus.getDefault().post(eventBus)
                playToast(R.string.smart_operate_success)
                //杀掉降的这个页面
                ActivityStack.getInstance().finishActivity(EditOtherActivity::class.java)
                finish()
            }
        }
    }

    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.user_personal_modify_psw_title))
    }

    companion object {
        /** The confirm button: checks the two passwords, then sends the new one (com.king.zxing.ClickDispatcher kind 5). */
        @JvmStatic
        fun onConfirmButtonClick(activity: ResetPasswordActivity, view: View?): Unit = with(activity) {
            //重新设置密码
            val againPassword =
                tv_invite_input_password2.getText().toString()
            val newPassword =
                tv_invite_input_password1.getText().toString()
            // Checks run in order and stop at the first failure: empty new password, empty repeat,
            // format of each, then mismatch.
            if (newPassword.isEmpty()) {
                playToast(R.string.user_login_password_empty)
                return@with
            }

            if (againPassword.isEmpty()) {
                playToast(getString(R.string.lock_enter_pwd_again))
                return@with
            }

            // A valid password passes CommonUtils.isAllDigits and has 6 to 10 characters: "12345"
            // fails as too short, "12345678901" fails as too long, and "123456" passes.
            if (!CommonUtils.isAllDigits(newPassword) || newPassword.length < 6 || newPassword.length > 10) {
                playToast(R.string.user_psw_format_error)
                return@with
            }

            if (!CommonUtils.isAllDigits(againPassword) || againPassword.length < 6 || againPassword.length > 10) {
                playToast(R.string.user_psw_format_error)
                return@with
            }

            // Reached only when both entries are well formed, so two valid but different entries
            // such as "123456" and "123457" get their own message.
            if (newPassword != againPassword) {
                playToast(R.string.lock_input_pwd_different_twice)
                return@with
            }

            // Sends the key id, secretShortId, the new password and the existing nickname; the
            // page closes only once resetPwdUserLiveData emits non-null.
            vm.updatePassword(lockKeyEntity.id, lockKeyEntity.secretShortId, newPassword, lockKeyEntity.nickname)
        }

    }
}

/*
 * Lets the user add a numeric password key for a lock user, with a nickname and a choice between a
 * common key and a hijack key. initData reads the ids from the intent. Unless the caller already
 * says a hijack key exists, it asks LockVM.checkHijackExit. onPasswordStateChanged hides the
 * hijack choice when its flag is true. handleClick validates the form and calls addPasswordKey.
 * onAddPasswordResult reports success, posts a user-list-change XgEvent and closes the screen once
 * a non-null result comes back.
 */
package com.velrivik.locklib.ui.userManager

import com.king.zxing.ClickDispatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.CommonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.view.ClearEditText
import com.velrivik.base.view.TBEditTextLayoutView
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.LockVM
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

/**
 * @description 邀请用户-创建密码
 */
@Route(path = "/lock/AddPasswordActivity")
class AddPasswordActivity : LockFunctionActivity<LockVM>() {

    /**
     * Id of the lock user the new key belongs to. It is set in initData and passed to both VM
     * calls.
     */
    private lateinit var lockUserId: String
    /**
     * True when the caller already knows a hijack key exists, which skips the check with the VM.
     */
    private var hadHijack: Boolean = false
    /**
     * Prefills the nickname field; an absent extra leaves it empty.
     */
    private var userName: String = ""

    companion object {
        /** The add button: checks the nickname and the two passwords, then adds the key (com.king.zxing.ClickDispatcher kind 4). */
        @JvmStatic
        fun handleClick(activity: AddPasswordActivity, view: View?): Unit = with(activity) {
            // pwd1 is the second (confirm) field and pwd the first. After the checks below they
            // hold the same digits, so sending pwd1 sends the agreed password.
            var pwd1 = findViewById<TBEditTextLayoutView>(R.id.tv_invite_input_password2).getText()
            var pwd = findViewById<TBEditTextLayoutView>(R.id.tv_invite_input_password1).getText()
            var nickName = findViewById<ClearEditText>(R.id.et_add_pwd_nickname).text.toString()

            if (nickName.isEmpty()) {
                playToast(R.string.user_please_input_nick_name)
                return@with
            }

            // Both fields must be filled, each must be all digits and 6 to 10 characters long
            // inclusive, and they must match. "12345" fails the length test. "1234567" against
            // "1234568" passes the format test but fails the match.
            if (!pwd.isNullOrEmpty() && !pwd1.isNullOrEmpty()) {
                if (!CommonUtils.isAllDigits(pwd) || !(pwd.length in 6..10)) {
                    playToast(R.string.user_psw_format_error)
                    return@with
                }
                if (!CommonUtils.isAllDigits(pwd1) || !(pwd1.length in 6..10)) {
                    playToast(R.string.user_psw_format_error)
                    return@with
                }
                if (pwd != pwd1) {
                    playToast(R.string.lock_input_pwd_different_twice)
                    return@with
                }
            } else {
                playToast(R.string.user_login_password_empty)
                return@with

            }

            // With no radio checked, checkedRadioButtonId is -1 and falls to the else branch. The
            // key type then defaults to common (1); hijack is 3.
            var keyType: Int =
                when (findViewById<RadioGroup>(R.id.rg_add_pwd_type).checkedRadioButtonId) {
                    R.id.rb_add_pwd_type_common -> KEY_PASSWORD_TYPE_COMMON //普通用户
                    R.id.rb_add_pwd_type_hijack -> KEY_PASSWORD_TYPE_HIJACK //胁迫用户
                    else -> KEY_PASSWORD_TYPE_COMMON //普通用户
                }

            vm.addPasswordKey(lockUserId, nickName, pwd1, keyType)
        }

        const val KEY_PASSWORD_TYPE_COMMON = 1
        const val KEY_PASSWORD_TYPE_HIJACK = 3

        @JvmStatic
        fun onPasswordStateChanged(activity: AddPasswordActivity, it: Boolean) = with(activity) {
            findViewById<RadioButton>(R.id.rb_add_pwd_type_hijack).visibility = if (it) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun onAddPasswordResult(activity: AddPasswordActivity, result: JsonObject?) = with(activity) {
            // A null result does nothing and leaves the screen open. A non-null one shows a
            // success toast, tells EventBus subscribers that the user list changed, and then
            // closes the screen.
            result?.apply {
                playToast(R.string.smart_operate_success)
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_OTHER_USER_LIST_CHANGE"
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_add_password
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes the text "null" through toString instead of failing.
        lockUid = intent.getStringExtra("uid").toString()
        lockUserId = intent.getStringExtra("lockUserId").toString()
        hadHijack = intent.getBooleanExtra("hadHijack", false)
        userName = intent.getStringExtra("userName") ?: ""

        // Without the caller's hint, the VM is asked whether a hijack key exists. With the hint,
        // the option is hidden at once.
        if (!hadHijack) {
            vm.checkHijackExit(lockUserId)
        } else {
            findViewById<RadioButton>(R.id.rb_add_pwd_type_hijack).visibility = if (hadHijack) View.GONE else View.VISIBLE
        }
        findViewById<ClearEditText>(R.id.et_add_pwd_nickname).setText(userName)
    }

    override fun initLiveData() {
        vm.hijackExitLiveData.observe(this, AddPasswordObserver(this, 0))

        findViewById<TextView>(R.id.tv_invite_add_pwd).setOnClickListener(ClickDispatcher(this, 4))

        vm.addPwdUserLiveData.observe(this, AddPasswordObserver(this, 1))
    }


    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.lock_invite_password_user))
        // The tip text gets two colors, split by the offsets 0 and 1 passed to
        // TextHelper.buildTwoColorSpan. The result is set on the tip label.
        TextHelper.buildTwoColorSpan(
            getString(R.string.lock_add_pwd_key_tip),
            0,
            1,
            ContextCompat.getColor(this, R.color.color_ff4d4d),
            ContextCompat.getColor(this, R.color.color_text_hint)
        ).apply {
            findViewById<TextView>(R.id.tv_add_pwd_key_tip).text = this
        }
    }
}

/*
 * Second step of registration, where the user enters the SMS code. The account arrives as an
 * intent extra and is used by every callback below. CustomSmsCode reports two events: a resend
 * request, which asks for a new code and restarts the countdown when hasSentSmsCode emits
 * non-null, and a completed entry, which asks the view model to check the code. A non-null
 * isVerCodeCorrect result opens the third screen with the account and the entered code.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.view.CustomSmsCode
import com.velrivik.tsmart.user.vm.SmsCodeViewModel

class ActivityRegisterSecond() : BaseActivity<SmsCodeViewModel>() {
    /**
     * lateinit: set in initData, and any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var account: String

    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_register_second
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_input_ver_code)
        with(findViewById<CustomSmsCode>(R.id.custom_view_sms_code)) {
            setOnSendSmsCodeListener(MyRegisterOnSendSmsCodeListener())
            setOnCompleteCallback(MyRegisterOnCompleteCallback())
        }
    }

    override fun initData() {
        intent.getStringExtra("account").let {
            // toString turns a missing extra into the text "null", so account is always assigned.
            account = it.toString()
        }
        // Fills the string's placeholder with the account, e.g. the number the code was sent to.
        findViewById<TextView>(R.id.tv_top_title_hint1).text =
            getString(R.string.user_login_ver_code_send).format(account)
        // The countdown starts at once because the first code was already sent by the first
        // screen.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
    }

    override fun initLiveData() {
        vm.hasSentSmsCode.observe(this, HasSendCodeObserver())
        vm.isVerCodeCorrect.observe(this, IsVerCodeCorrectObserver())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep running after the screen is gone.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
    }

    private inner class MyRegisterOnCompleteCallback : CustomSmsCode.onCompleteCallback {
        override fun onComplete() {
            // Called when the view reports that code entry is complete; the answer arrives through
            // isVerCodeCorrect.
            vm.checkVerificationCode(
                account, findViewById<CustomSmsCode>(R.id.custom_view_sms_code).phoneCode,
                VerificationCodeType.createRegisterType()
            )
        }
    }

    private inner class MyRegisterOnSendSmsCodeListener : CustomSmsCode.OnSendSmsCodeListener {
        override fun onSendCode() {
            // Resend request; the countdown restarts only after hasSentSmsCode emits a non-null
            // result.
            vm.getSmsCode(account, VerificationCodeType.createRegisterType())
        }
    }

    private inner class HasSendCodeObserver : Observer<JsonObject?> {
        override fun onChanged(result: JsonObject?) {
            if (result != null) {
                playToast(getString(R.string.user_ver_code_has_send))
                findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
            }
        }
    }

    private inner class IsVerCodeCorrectObserver : Observer<JsonObject?> {
        override fun onChanged(result: JsonObject?) {
            if (result != null) {
                val intent = Intent(this@ActivityRegisterSecond, ActivityRegisterThird::class.java)
                intent.putExtra("account", account)
                // Passed on because the third screen sends this code with its register call.
                intent.putExtra("code", findViewById<CustomSmsCode>(R.id.custom_view_sms_code).phoneCode)
                startActivity(intent)
                // Stops the countdown after launching the next screen. This activity is not
                // finished here and stays on the stack until the third screen closes it.
                findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
            }
        }
    }
}

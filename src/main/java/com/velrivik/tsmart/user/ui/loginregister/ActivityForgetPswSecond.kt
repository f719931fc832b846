/*
 * Runs the second step of a password reset. The SMS code was already sent by the first screen, so
 * the CustomSmsCode countdown starts as soon as data is loaded. The view's resend callback asks
 * LoginVM for a new forget-password code, and its completion callback asks LoginVM to verify the
 * entered code. A non-null verification result opens ActivityForgetPswThird with the account and
 * code, under request code 100. That screen's password is then relayed to the caller.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.view.CustomSmsCode
import com.velrivik.tsmart.user.vm.LoginVM

class ActivityForgetPswSecond : BaseActivity<LoginVM>() {
    lateinit var account: String

    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_forget_psw_second
    }

    override fun initData() {
        account = intent.getStringExtra("account").toString()
        findViewById<TextView>(R.id.tv_top_title_hint1).text = String.format(getString(R.string.user_login_ver_code_send), account)
        // Starts the countdown without sending anything, because the previous screen already
        // requested this code.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_input_ver_code)
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).run {
            // Resending is driven by the custom view rather than a button on this screen, and it
            // reuses the account captured in initData.
            setOnSendSmsCodeListener { sendSmsCode() }
            // Verification runs as soon as the view reports the code is complete. No separate
            // confirm action is needed.
            setOnCompleteCallback { verifySmsCode() }
        }
    }

    override fun initLiveData() {
        // Only a non-null result restarts the countdown. A failed resend leaves the previous
        // countdown state alone.
        vm.hasSentSmsCode.observe(this) { handleSmsCodeSentAgain(it) }
        vm.isVerCodeCorrect.observe(this) { handleCodeVerified(it) }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the countdown when the screen is destroyed, which happens only after
        // super.onDestroy has run.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
    }

    private fun handleSmsCodeSentAgain(result: JsonObject?) {
        if (result != null) {
            playToast(getString(R.string.user_ver_code_has_send))
            findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
        }
    }

    private fun handleCodeVerified(result: JsonObject?) {
        if (result != null) {
            startActivityForResult(Intent(this, ActivityForgetPswThird::class.java)
                .putExtra("account", account)
                .putExtra("code", findViewById<CustomSmsCode>(R.id.custom_view_sms_code).phoneCode), 100)
            // Ends the countdown once the code is accepted, so the resend timer does not keep
            // running behind the third screen.
            findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
        }
    }

    private fun sendSmsCode() {
        vm.getSmsCode(account, VerificationCodeType.createForgetPasswordType())
    }

    private fun verifySmsCode() {
        vm.checkVerificationCode(account,
            findViewById<CustomSmsCode>(R.id.custom_view_sms_code).phoneCode,
            VerificationCodeType.createForgetPasswordType())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Only the password is forwarded here. ActivityForgetPswFirst adds the account itself
            // when it relays the result.
            setResult(RESULT_OK, Intent()
                .putExtra("password", data.getStringExtra("password")))
            finish()
        }
    }
}

/*
 * Runs the first step of a password reset. It shows the account received through the intent in an
 * input field. A click only asks GetSmsCodeVM to validate that field, and the SMS request for the
 * forget-password type is sent from the observer when the view model reports the field as usable.
 * A non-null send result opens ActivityForgetPswSecond with request code 100. A successful result
 * from that screen is passed back to this screen's caller as account plus password, and then this
 * screen finishes.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.GetSmsCodeVM

class ActivityForgetPswFirst : BaseActivity<GetSmsCodeVM>() {
    lateinit var account: String

    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_forget_psw_first
    }

    override fun initData() {
        account = intent.getStringExtra("account").toString()
        findViewById<InputLayoutView>(R.id.input_layout_account).text = account
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_forget_psw_title)
        findViewById<TextView>(R.id.tv_top_title_hint1).visibility = View.GONE
    }

    override fun initLiveData() {
        findViewById<Button>(R.id.btn_get_code).setOnClickListener(this)
        // Checking and sending are split across LiveData. The request is made only when this emits
        // true; false or null does nothing, so an invalid account never reaches getSmsCode.
        vm.isBtnClickable.observe(this) { handleButtonClickable(it) }
        vm.hasSentSmsCode.observe(this) { handleSmsCodeSent(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.btn_get_code -> {
                // Reads the field's current text rather than the `account` field, so any edit the
                // user made to the prefilled value is what gets checked and sent.
                vm.checkVerCodeBtnClickable(findViewById<InputLayoutView>(R.id.input_layout_account).text)
            }
        }
    }

    private fun handleButtonClickable(isClickable: Boolean?) {
        if (isClickable == true) {
            vm.getSmsCode(findViewById<InputLayoutView>(R.id.input_layout_account).text, VerificationCodeType.createForgetPasswordType())
        }
    }

    private fun handleSmsCodeSent(result: JsonObject?) {
        if (result != null) {
            playToast(getString(R.string.user_ver_code_has_send))
            // The request code 100 is the value onActivityResult checks. Changing it in one place
            // alone would stop the result from being forwarded.
            startActivityForResult(Intent(this, ActivityForgetPswSecond::class.java)
                .putExtra("account", findViewById<InputLayoutView>(R.id.input_layout_account).text), 100)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The account is read from the field again, and the password comes from the second
            // screen's result. Without setResult the caller would only see the default cancelled
            // result.
            setResult(RESULT_OK, Intent()
                .putExtra("account", findViewById<InputLayoutView>(R.id.input_layout_account).text)
                .putExtra("password", data.getStringExtra("password")))
            finish()
        }
    }
}

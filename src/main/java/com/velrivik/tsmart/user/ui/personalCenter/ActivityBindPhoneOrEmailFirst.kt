/*
 * First step of binding a phone or email: it checks the entered account, requests a verification
 * code and then opens the second bind screen. A tap on the get-code button runs checkPhone or
 * checkEmail on the input. A true value on isBtnClickable sends the code request, with a type
 * chosen by isPhone. A non-null value on hasSentSmsCode starts ActivityBindPhoneOrEmailSecond with
 * the account and the mode.
 */
package com.velrivik.tsmart.user.ui.personalCenter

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

class ActivityBindPhoneOrEmailFirst : BaseActivity<GetSmsCodeVM>() {
    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_modify_phone_or_email_first
    }

    /**
     * The mode comes from the "isPhone" extra in initData. A caller that leaves the extra out gets
     * phone mode, and the titles and input hint follow the mode.
     */
    private var isPhone = true

    override fun initData() {
        isPhone = intent.getBooleanExtra("isPhone", true)
        if (isPhone) {
            findViewById<TextView>(R.id.tv_top_title).text =
                getString(R.string.user_bind_phone_title)
            findViewById<TextView>(R.id.tv_top_title_hint1).text =
                getString(R.string.user_bind_phone_title_hint)
            findViewById<InputLayoutView>(R.id.input_layout_account).setHint(getString(R.string.user_bind_input_phone))
        } else {
            findViewById<TextView>(R.id.tv_top_title).text =
                getString(R.string.user_bind_email_title)
            findViewById<TextView>(R.id.tv_top_title_hint1).text =
                getString(R.string.user_bind_email_title_hint)
            findViewById<InputLayoutView>(R.id.input_layout_account).setHint(getString(R.string.user_bind_input_email))
        }
    }

    override fun initLiveData() {
        // Only a true value leads to a code request; see requestSmsCode.
        vm.isBtnClickable.observe(this) {
            requestSmsCode(it)
        }
        vm.hasSentSmsCode.observe(this) {
            onSmsCodeSent(it)
        }

    }

    override fun initUi() {
        findViewById<Button>(R.id.btn_get_code).setOnClickListener(this)
    }


    override fun onClick(v: View) {
        super.onClick(v)
        // The input text is read at the moment of the tap and checked according to the current
        // mode.
        if (v.id == R.id.btn_get_code) {
            if (isPhone) {
                vm.checkPhone(findViewById<InputLayoutView>(R.id.input_layout_account).text)
            } else {
                vm.checkEmail(findViewById<InputLayoutView>(R.id.input_layout_account).text)
            }
        }
    }


    private fun requestSmsCode(it: Boolean?) {
        // Only an explicit true sends the request; false and null do nothing. The input is read
        // again here, not taken from the earlier check.
        if (it == true) {
            vm.getSmsCode(
                findViewById<InputLayoutView>(R.id.input_layout_account).text,
                if (isPhone) {
                    VerificationCodeType.createModifyPhone()
                } else {
                    VerificationCodeType.createModifyEmail()
                }
            )
        }
    }

    private fun onSmsCodeSent(it: JsonObject?) {
        // A null value sends no toast and does not navigate. The account is read from the field
        // once more, so the text in it at this moment is what goes forward.
        if (it != null) {
            playToast(getString(R.string.user_ver_code_has_send))
            val intent = Intent(
                this,
                ActivityBindPhoneOrEmailSecond::class.java
            )
            // The second screen gets the account as a String and the same isPhone mode, so it
            // works on the same kind of account.
            intent.putExtra(
                "account",
                findViewById<InputLayoutView>(R.id.input_layout_account).text.toString()
            )
            intent.putExtra("isPhone", isPhone)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

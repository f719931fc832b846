/*
 * Takes a new phone number or email address and asks for a verification code to be sent to it, as
 * the first of two steps in changing that account. The "isPhone" extra, read in initData, sets the
 * titles, hint and input type, and also picks the check, the code type and the flag handed on. A
 * tap on the get-code button runs the view model's phone or email check, and the code request
 * itself goes out only when isBtnClickable is observed as true. Once hasSentSmsCode carries a
 * value, the typed account and the flag are passed to ActivityModifyPhoneOrEmailSecond.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velrivik.base.BaseActivity
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.GetSmsCodeVM

class ActivityModifyPhoneOrEmailFirst : BaseActivity<GetSmsCodeVM>() {
    /**
     * Starts as true, and initData's extra also defaults to true, so a caller that sends no
     * "isPhone" extra gets the phone flow.
     */
    private var isPhone = true
    override fun getCenterLayoutId(): Int = R.layout.user_activity_modify_phone_or_email_first

    override fun initLiveData() {
        // The field is read when the value arrives, not when the button was tapped, so the current
        // text is what gets sent; false or null sends nothing.
        vm.isBtnClickable.observe(this) {
            if (it == true) {
                vm.getSmsCode(
                    findViewById<InputLayoutView>(R.id.input_layout_account).getText(),
                    if (isPhone) {
                        VerificationCodeType.createModifyPhone()
                    } else {
                        VerificationCodeType.createModifyEmail()
                    }
                )
            }
        }
        // Any non-null value counts as a sent code, and its content is never read; this screen
        // stays open on the stack so the second step can finish it on success.
        vm.hasSentSmsCode.observe(this) {
            if (it != null) {
                playToast(getString(R.string.user_ver_code_has_send))
                val intent = Intent(this, ActivityModifyPhoneOrEmailSecond::class.java)
                // The account goes out as a String under "account", the key the second step reads
                // back with getStringExtra.
                intent.putExtra(
                    "account",
                    findViewById<InputLayoutView>(R.id.input_layout_account).getText().toString()
                )
                intent.putExtra("isPhone", isPhone)
                startActivity(intent)
            }
        }
    }

    override fun initUi() {
        findViewById<Button>(R.id.btn_get_code).setOnClickListener(this)
    }

    override fun initData() {
        this.isPhone = intent.getBooleanExtra("isPhone", true)
        if (this.isPhone) {
            findViewById<TextView>(R.id.tv_top_title).text =
                getString(R.string.user_modify_phone_title)
            findViewById<TextView>(R.id.tv_top_title_hint1).text =
                getString(R.string.user_modify_phone_title_hint)
            findViewById<InputLayoutView>(R.id.input_layout_account).apply {
                setHint(getString(R.string.user_modify_phone_input_new_phone))
                setInputType(2)
            }
        } else {
            findViewById<TextView>(R.id.tv_top_title).text =
                getString(R.string.user_modify_email_title)
            findViewById<TextView>(R.id.tv_top_title_hint1).text =
                getString(R.string.user_modify_email_title_hint)
            findViewById<InputLayoutView>(R.id.input_layout_account).apply {
                setHint(getString(R.string.user_modify_email_input_new_email))
                setInputType(4)
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Only the get-code button is handled here; other ids are left to the base class's
        // onClick, which runs first.
        if (v.id == R.id.btn_get_code) {
            if (isPhone) {
                vm.checkPhone(findViewById<InputLayoutView>(R.id.input_layout_account).getText())
            } else {
                vm.checkEmail(findViewById<InputLayoutView>(R.id.input_layout_account).getText())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

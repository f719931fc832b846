/*
 * Second step of a password reset: the account and verification code arrive as intent extras, and
 * the user types a new password. Tapping the confirm button checks the network first, then asks
 * the view model to validate the input. When the view model approves, the reset request is sent. A
 * non-null reset result returns the typed password to the caller with RESULT_OK and closes the
 * screen.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.NetworkUtils
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.ModifyPswViewModel

class ActivityModifyPswSecond : BaseActivity<ModifyPswViewModel>() {
    lateinit var account: String
    lateinit var code: String

    override fun initData() {
        // If an extra is absent, getStringExtra yields null and toString() turns it into the text
        // "null", so both lateinit fields are always set after initData.
        account = intent.getStringExtra("account").toString()
        code = intent.getStringExtra("code").toString()
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_reset_new_psw_title)
        findViewById<TextView>(R.id.tv_top_title_hint1).text = getString(R.string.user_login_reset_psw_sub_title)
    }

    override fun initLiveData() {
        findViewById<Button>(R.id.btn_sure).setOnClickListener(this)
        // The reset request is sent only when the view model emits true; a null or false emission
        // does nothing.
        vm.canClickSureBtn.observe(this) { canClickSure ->
            if (canClickSure != null && canClickSure) {
                vm.modifyPwdByCode(
                    account,
                    findViewById<InputLayoutView>(R.id.input_layout_password).text,
                    code
                )
            }
        }
        vm.resetPasswordLiveData.observe(this) { resetPasswordEntity: JsonObject? ->
            if (resetPasswordEntity != null) {
                // The password is read from the input again at this point, so the caller gets what
                // the field holds when the reset succeeds.
                val intent = Intent()
                    .putExtra(
                        "password",
                        findViewById<InputLayoutView>(R.id.input_layout_password).text
                    )
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_forget_psw_third
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_sure -> {
                // When offline, the method returns before the view model is asked, so no
                // validation or request happens.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    playToast(R.string.error_259)
                    return
                }
                val modifyPhone = findViewById<InputLayoutView>(R.id.input_layout_password).text
                vm.checkBtnClickable(modifyPhone)
            }
        }
    }
}

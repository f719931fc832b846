/*
 * Runs the second step of code login, where the user enters the code sent for the account from the
 * first step. A countdown starts at once, and resends always request a quick-login code. Once the
 * code is complete, quickLogin runs. On success the account is saved, home opens, both earlier
 * login screens close and the countdown stops.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.widget.TextView
import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.view.CustomSmsCode
import com.velrivik.tsmart.user.vm.VerCodeLoginSecondVM
import stack.ActivityStack

/**
 * 1. 输入验证码，
 * 2. 登录成功后跳转到主页
 */
class ActivityVerCodeLoginSecond : BaseActivity<VerCodeLoginSecondVM>() {
    override fun getCenterLayoutId() = R.layout.user_activity_ver_code_login_second

    lateinit var account: String

    override fun initData() {
        intent.getStringExtra("account").run {
            account = "$this"
            findViewById<TextView>(R.id.tv_top_title_hint1).text = getString(R.string.user_login_ver_code_send).format(account)
        }
        // The countdown starts immediately because the first step has already sent a code.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title)!!.text = getString(R.string.user_login_input_ver_code)
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).setOnSendSmsCodeListener { vm.getSmsCode(account, VerificationCodeType.createQuickLoginType()) }
        // Fires when the code entry is complete, and sends the entered code together with the
        // stored account.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).setOnCompleteCallback {
            vm.quickLogin(account, findViewById<CustomSmsCode>(R.id.custom_view_sms_code).getPhoneCode())
        }
    }

    override fun initLiveData() {
        // Any non-null value restarts the countdown after a resend.
        vm.hasSentSmsCode.observe(this) {
            if (it != null) {
                playToast(getString(R.string.user_ver_code_has_send))
                findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
            }
        }

        vm.loginResult.observe(this) {
            // A false result does nothing here, so the user stays on this screen.
            if (it) {
                PreferenceHelper.saveAccount(account)
                Navigator.getInstance().navigateToHome(this, false)
                playToast(getString(R.string.user_login_success))
                ActivityStack.getInstance().finishActivity(ActivityVerCodeLoginFist::class.java)
                ActivityStack.getInstance().finishActivity(ActivityLogin::class.java)
                findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the screen is destroyed, including when it closes without a
        // successful login.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
    }
}

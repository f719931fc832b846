/*
 * Runs the final step of a password reset: setting the new password and then logging in. It takes
 * the account and the verified SMS code from the intent. A click only asks ForgetPasswordVM to
 * check the password. Each later step is started from an observer: a valid password triggers
 * forgotPassword with the account, password and code. A non-null reset result triggers a login
 * with the same credentials. A successful login saves the account, closes all three reset screens
 * and opens home.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.ForgetPasswordVM
import stack.ActivityStack

class ActivityForgetPswThird : BaseActivity<ForgetPasswordVM>() {
    lateinit var account: String
    lateinit var code: String

    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_forget_psw_third
    }

    override fun initData() {
        account = intent.getStringExtra("account").toString()
        code = intent.getStringExtra("code").toString()
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_reset_psw_title)
        findViewById<TextView>(R.id.tv_top_title_hint1).text = getString(R.string.user_login_reset_psw_sub_title)
    }

    override fun initLiveData() {
        findViewById<Button>(R.id.btn_sure).setOnClickListener(this)
        vm.passwordRight.observe(this) { handlePasswordValid(it) }
        vm.resetPasswordLiveData.observe(this) { handleResetSuccess(it) }
        vm.loginLiveData.observe(this) { handleLoginSuccess(it) }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.btn_sure -> {
                // This call only validates the password. The reset request itself is sent from
                // handlePasswordValid once passwordRight emits true.
                vm.checkPassword(findViewById<InputLayoutView>(R.id.input_layout_password).text)
            }
        }
    }

    private fun handlePasswordValid(isValid: Boolean?) {
        if (isValid == true)
            // The password is read from the field again at this point, so the value sent is
            // whatever the field holds when the check result arrives.
            vm.forgotPassword(account, findViewById<InputLayoutView>(R.id.input_layout_password).text, code)
    }

    private fun handleResetSuccess(any: JsonObject?) {
        if (any != null) {
            playToast(getString(R.string.user_set_password_success))
            // Logs in with the password just set, so the user does not have to retype it. A null
            // reset result skips this, and the screen stays open.
            vm.login(account, findViewById<InputLayoutView>(R.id.input_layout_password).text, null)
        }
    }

    // Closes the whole forgot-password flow and opens the home screen. A failed login posts null
    // and leaves the user here.
    private fun handleLoginSuccess(user: TBUser?) {
        if (user == null) return
        // This line is reached only with a non-null user, so the account is saved only after the
        // login has succeeded.
        PreferenceHelper.saveAccount(account)
        ActivityStack.getInstance().finishActivity(ActivityForgetPswThird::class.java)
        ActivityStack.getInstance().finishActivity(ActivityForgetPswSecond::class.java)
        ActivityStack.getInstance().finishActivity(ActivityForgetPswFirst::class.java)
        Navigator.getInstance().navigateToHome(this, false)
    }
}

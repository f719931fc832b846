/*
 * Final step of registration, where the user sets a password and is then signed in. A tap on the
 * confirm button sends the password for checking. When canClickSureBtn emits true, register is
 * called with the account and the code from the intent. A non-null register result starts a login
 * with the same account and password. A non-null user from that login saves the account, closes
 * all three registration screens and opens home.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.RegisterVM
import stack.ActivityStack

class ActivityRegisterThird : BaseActivity<RegisterVM>() {

    /**
     * lateinit; set in initData from the intent extras, where a missing extra becomes the text
     * "null".
     */
    lateinit var account: String
    lateinit var code: String

    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_register_third
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_reset_psw_title)
        findViewById<TextView>(R.id.tv_top_title_hint1).text = getString(R.string.user_register_set_psw_sub_title)

        findViewById<Button>(R.id.btn_sure).setOnClickListener(this)
    }

    override fun initData() {
        account = intent.getStringExtra("account").toString()
        code = intent.getStringExtra("code").toString()
    }

    override fun initLiveData() {
        vm.canClickSureBtn.observe(this, CanClickSureBtnObserver())
        // Register and login are chained: each observer starts the next call only when its
        // LiveData emits non-null.
        vm.registerLiveData.observe(this, RegisterLiveDataObserver())
        vm.loginLiveData.observe(this, LoginObserver())
    }

    // Closes the registration screens and opens the home screen after login. A failed login
    // posts null and leaves the user here.
    private inner class LoginObserver : Observer<TBUser?> {
        override fun onChanged(it: TBUser?) {
            if (it == null) return
            // Saved before navigating, so the account is stored before the home screen opens.
            PreferenceHelper.saveAccount(account)
            // Closing all three screens keeps the registration steps out of the back stack once
            // home opens.
            ActivityStack.getInstance().finishActivity(ActivityRegisterThird::class.java)
            ActivityStack.getInstance().finishActivity(ActivityRegisterSecond::class.java)
            ActivityStack.getInstance().finishActivity(ActivityRegisterFirst::class.java)
            Navigator.getInstance().navigateToHome(this@ActivityRegisterThird, false)
        }
    }

    private inner class RegisterLiveDataObserver : Observer<JsonObject?> {
        override fun onChanged(it: JsonObject?) {
            if (it != null) {
                playToast(getString(R.string.user_register_success))
                // The password is read again from the field, so login gets the text currently in
                // the input.
                vm.login(
                    account, findViewById<InputLayoutView>(R.id.input_layout_password).text,
                    code.toInt()
                )
            }
        }
    }

    private inner class CanClickSureBtnObserver : Observer<Boolean?> {
        override fun onChanged(it: Boolean?) {
            // Only an exact true starts registration; false and null leave the user on this
            // screen.
            if (it == true) {
                vm.register(
                    account,
                    findViewById<InputLayoutView>(R.id.input_layout_password).text,
                    code
                )
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Only checks the input; registration itself starts in CanClickSureBtnObserver.
            R.id.btn_sure -> vm.checkBtnClickable(findViewById<InputLayoutView>(R.id.input_layout_password).text)
        }
    }
}

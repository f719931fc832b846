/*
 * A test screen for the account flows: five buttons send taps to onClick, which reads the account,
 * password and code fields at the moment of the tap and calls the matching MainActivityVM method.
 * Register, forgot-password and modify-password each take two taps. With the code field empty, the
 * tap asks for a verification code of that flow's type; once a code is typed, the same button
 * submits the request. Observers set up in initLiveData turn each non-null result into a short
 * toast.
 */
package debug

import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import com.velrivik.base.BaseActivity
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R

/**
 * 主界面
 **/
class MainActivity : BaseActivity<MainActivityVM>() {

    /**
     * Supplies the layout holding the five buttons and the et_account, et_password and et_code
     * fields looked up by id below.
     */
    override fun getCenterLayoutId() = R.layout.user_activity_main

    /**
     * Nothing is loaded up front; every request starts from a button tap.
     */
    override fun initData() {}

    override fun initUi() {
        // The activity itself listens to all five buttons, so every tap lands in onClick and is
        // told apart by view id.
        findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        findViewById<Button>(R.id.btn_register).setOnClickListener(this)
        findViewById<Button>(R.id.btn_forgot_password).setOnClickListener(this)
        findViewById<Button>(R.id.btn_modify_password).setOnClickListener(this)
        findViewById<Button>(R.id.btn_logout).setOnClickListener(this)
    }

    /**
     * The observers use the activity as lifecycle owner, so results arrive only while it is at
     * least started; a null value shows no toast.
     */
    override fun initLiveData() {
        vm.loginLiveData.observe(this) { user ->
            if (user != null) {
                playToast("登录成功")
            }
        }

        vm.registerLiveData.observe(this) { response ->
            if (response != null) {
                playToast("注册成功")
            }
        }

        vm.sendVerificationCodeLiveData.observe(this) { response ->
            if (response != null) {
                playToast("发送验证码成功")
            }
        }

        vm.forgotPasswordLiveData.observe(this) { response ->
            if (response != null) {
                playToast("重置密码成功")
            }
        }

        vm.modifyPasswordLiveData.observe(this) { response ->
            if (response != null) {
                playToast("修改密码成功")
            }
        }

        vm.logoutLiveData.observe(this) { response ->
            if (response != null) {
                playToast("退出成功")
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Field text is read fresh on each tap and passed untrimmed, so an empty account or
        // password reaches the request as an empty string.
        when (v.id) {
            R.id.btn_login -> {
                vm.login(
                    findViewById<AppCompatEditText>(R.id.et_account).editableText.toString(),
                    findViewById<AppCompatEditText>(R.id.et_password).editableText.toString()
                )
            }
            R.id.btn_register -> {
                val code = findViewById<AppCompatEditText>(R.id.et_code).editableText.toString()
                // TextUtils.isEmpty counts only null or zero length as empty, so a code of a
                // single space is treated as typed and goes to register.
                if (TextUtils.isEmpty(code)) {
                    vm.sendVerificationCode(
                        findViewById<AppCompatEditText>(R.id.et_account).editableText.toString(),
                        VerificationCodeType.createRegisterType()
                    )
                } else {
                    // Second tap: with 123456 typed as the code, register runs with the account,
                    // the password and 123456.
                    vm.register(
                        findViewById<AppCompatEditText>(R.id.et_account).editableText.toString(),
                        findViewById<AppCompatEditText>(R.id.et_password).editableText.toString(),
                        code
                    )
                }

            }
            R.id.btn_forgot_password -> {
                val code = findViewById<AppCompatEditText>(R.id.et_code).editableText.toString()
                if (TextUtils.isEmpty(code)) {
                    vm.sendVerificationCode(
                        findViewById<AppCompatEditText>(R.id.et_account).editableText.toString(),
                        VerificationCodeType.createForgetPasswordType()
                    )
                } else {
                    // The password field carries the new password here.
                    vm.forgotPassword(
                        findViewById<AppCompatEditText>(R.id.et_account).editableText.toString(),
                        findViewById<AppCompatEditText>(R.id.et_password).editableText.toString(),
                        code
                    )
                }

            }
            R.id.btn_modify_password -> {
                val code = findViewById<AppCompatEditText>(R.id.et_code).editableText.toString()
                if (TextUtils.isEmpty(code)) {
                    vm.sendVerificationCode(
                        findViewById<AppCompatEditText>(R.id.et_account).editableText.toString(),
                        VerificationCodeType.createModifyPasswordType()
                    )
                } else {
                    // The account field is passed as the user name.
                    vm.modifyPassword(
                        findViewById<AppCompatEditText>(R.id.et_account).editableText.toString(),
                        findViewById<AppCompatEditText>(R.id.et_password).editableText.toString(),
                        code
                    )
                }
            }
            R.id.btn_logout -> {
                vm.logout()
            }
        }
    }
}

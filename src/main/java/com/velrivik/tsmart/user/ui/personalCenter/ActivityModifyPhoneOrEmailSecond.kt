/*
 * Takes the code sent to the new phone number or email, checks it, and saves the new account. The
 * account and isPhone flag come from the first step's intent, and the flag picks the code type and
 * whether modifyPhoneForApp or modifyEmailForApp runs. When code entry completes,
 * checkVerificationCode is called; a non-null isVerCodeCorrect then submits the change using the
 * same code read again from the view, and a non-null modifyLiveData closes both steps and posts an
 * update event. Resending through the CustomSmsCode listener or tv_resend_sms_code calls
 * getSmsCode, and each non-null hasSentSmsCode restarts the count.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.view.View
import android.widget.TextView
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.view.CustomSmsCode
import com.velrivik.tsmart.user.vm.ModifyPhoneOrEmailVM
import org.greenrobot.eventbus.EventBus
import stack.ActivityStack

class ActivityModifyPhoneOrEmailSecond : BaseActivity<ModifyPhoneOrEmailVM>() {
    /**
     * The listeners set in initUi read this only when they fire, so initData must have assigned it
     * before any user action, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var account: String
    private var isPhone = true
    override fun getCenterLayoutId(): Int = R.layout.user_activity_modify_phone_or_email_second

    override fun initLiveData() {
        vm.hasSentSmsCode.observe(this) {
            if (it != null) {
                playToast(getString(R.string.user_ver_code_has_send))
                findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
            }
        }
        // Only non-null matters; the value itself is not inspected, and the code is taken from the
        // view again rather than from the check.
        vm.isVerCodeCorrect.observe(this) {
            if (it != null) {
                if (isPhone) {
                    vm
                        .modifyPhoneForApp(
                            account,
                            findViewById<CustomSmsCode>(R.id.custom_view_sms_code).getPhoneCode()
                        )
                } else {
                    vm
                        .modifyEmailForApp(
                            account,
                            findViewById<CustomSmsCode>(R.id.custom_view_sms_code).getPhoneCode()
                        )
                }
            }
        }
        vm.modifyLiveData.observe(this) {
            if (it != null) {
                playToast(getString(R.string.error_0))
                // Both steps close on success: the first screen is finished by its class here, with
                // RESULT_OK so account and security shows the new account, and this one by finish().
                ActivityStack.getInstance().activities.find { it is ActivityModifyPhoneOrEmailFirst }?.setResult(RESULT_OK)
                ActivityStack.getInstance().finishActivity(ActivityModifyPhoneOrEmailFirst::class.java)
                // Any subscriber on the default EventBus that matches this action string learns
                // the user info changed; the event carries no other data set here.
                val xgEvent = XgEvent()
                xgEvent.action = "com.velrivik.tsmart.app.TAG_FOR_UPDATE_USER_INFO"
                EventBus.getDefault().post(xgEvent)
                finish()
            }
        }
    }

    override fun initData() {
        // A missing extra gives Kotlin's "null" text from toString on a null String rather than an
        // exception, and that text is then shown and sent.
        account = intent.getStringExtra("account").toString()
        isPhone = intent.getBooleanExtra("isPhone", true)
        findViewById<TextView>(R.id.tv_top_title_hint1).text =
            String.format(getString(R.string.user_login_ver_code_send), account)
        // The count starts at once because the first step has already had a code sent; no request
        // is made here for it.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_login_input_ver_code)
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).apply {
            setOnSendSmsCodeListener {
                vm.getSmsCode(
                    account,
                    if (isPhone) {
                        VerificationCodeType.createModifyPhone()
                    } else {
                        VerificationCodeType.createModifyEmail()
                    }
                )
            }
            // Completion sends the entered code with the same account and type that the resend
            // paths use, so a later correct check matches the code the user typed.
            setOnCompleteCallback {
                vm.checkVerificationCode(
                    account,
                    findViewById<CustomSmsCode>(R.id.custom_view_sms_code).getPhoneCode(),
                    if (isPhone) {
                        VerificationCodeType.createModifyPhone()
                    } else {
                        VerificationCodeType.createModifyEmail()
                    }
                )
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_resend_sms_code) {
            vm.getSmsCode(
                account,
                if (isPhone) {
                    VerificationCodeType.createModifyPhone()
                } else {
                    VerificationCodeType.createModifyEmail()
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the CustomSmsCode count as this screen is destroyed.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
    }
}

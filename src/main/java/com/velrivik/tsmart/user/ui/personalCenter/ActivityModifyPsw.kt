/*
 * Starts a password change by checking a code sent to either the bound phone or the bound email.
 * Phone and email come from intent extras, and the account stored in preferences picks the
 * starting channel: phone when it equals the phone extra, email otherwise. Tapping
 * tv_top_title_hint2 switches to the other channel if it is bound, ending any running count and
 * refreshing both hint texts. After a correct code, ActivityModifyPswSecond is started for result
 * 100 with the chosen address and the code, and a RESULT_OK from it is passed up before this
 * screen closes.
 */
package com.velrivik.tsmart.user.ui.personalCenter

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrivik.base.BaseActivity
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.view.CustomSmsCode
import com.velrivik.tsmart.user.vm.ModifyPswViewModel

class ActivityModifyPsw : BaseActivity<ModifyPswViewModel>() {
    private var mIsModifyByPhone = true
    private var phoneNumber: String = ""
    private var emailNumber: String = ""
    /**
     * Used only to choose the channel in initData; codes are always sent to getAccount(), the
     * phone or email of the current channel, never to this value.
     */
    private var account: String = ""

    private fun getAccount() = if (mIsModifyByPhone) phoneNumber else emailNumber
    /**
     * hint1 shows the address codes go to now, and hint2 offers the other channel as the tappable
     * switch.
     */
    private fun updateClickableText() {
        if (mIsModifyByPhone) {
            findViewById<TextView>(R.id.tv_top_title_hint1).text =
                String.format(getString(R.string.user_personal_current_account), phoneNumber)
            findViewById<TextView>(R.id.tv_top_title_hint2).text =
                getString(R.string.user_personal_get_by_email)
        } else {
            findViewById<TextView>(R.id.tv_top_title_hint1).text =
                String.format(getString(R.string.user_personal_current_account), emailNumber)
            findViewById<TextView>(R.id.tv_top_title_hint2).text =
                getString(R.string.user_personal_get_by_phone)
        }
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_modify_psw
    }

    override fun initLiveData() {
        vm.hasSentSmsCode.observe(this) {
            if (it != null) {
                playToast(getString(R.string.user_ver_code_has_send))
                findViewById<CustomSmsCode>(R.id.custom_view_sms_code).startCount()
            }
        }
        // The address and code that passed the check are handed on as "account" and "code", so the
        // next step gets the same pair.
        vm.isVerCodeCorrect.observe(this) {
            if (it != null) {
                val intent = Intent(this, ActivityModifyPswSecond::class.java)
                intent.putExtra("account", getAccount())
                intent.putExtra(
                    "code",
                    findViewById<CustomSmsCode>(R.id.custom_view_sms_code).getPhoneCode()
                )
                // The 100 here must match the requestCode tested in onActivityResult, or a
                // successful change would not close this screen.
                startActivityForResult(intent, 100)
                findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
            }
        }
    }

    override fun initUi() {
        findViewById<TextView>(R.id.tv_top_title).text =
            getString(R.string.user_personal_modify_psw_title)
        // Assigning flags replaces every paint flag at once, so anti-aliasing has to be switched
        // back on in the next line, after this one.
        findViewById<TextView>(R.id.tv_top_title_hint2).paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        findViewById<TextView>(R.id.tv_top_title_hint2).paint.isAntiAlias = true//抗锯齿
        findViewById<TextView>(R.id.tv_top_title_hint2).setTextColor(ContextCompat.getColor(this, R.color.color_237aff))
        findViewById<TextView>(R.id.tv_top_title_hint2).setOnClickListener(this)
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).apply {
            setOnSendSmsCodeListener {
                vm.getSmsCode(
                    getAccount(),
                    VerificationCodeType.createModifyPasswordType()
                )
            }
            setOnCompleteCallback {
                vm.checkVerificationCode(
                    getAccount(),
                    findViewById<CustomSmsCode>(R.id.custom_view_sms_code).getPhoneCode(),
                    VerificationCodeType.createModifyPasswordType()
                )
            }
        }
    }

    override fun initData() {
        phoneNumber = intent.getStringExtra("phone") ?: ""
        emailNumber = intent.getStringExtra("email") ?: ""
        account = PreferenceHelper.getPreferences()
            .getString("com.velrivik.tsmart.app.SP_KEY_FOR_ACCOUNT", "")!!
        // Example: with phone "" and email set, a stored account of "" makes this true, so the
        // screen starts on phone with an empty address; a stored account equal to the email gives
        // email mode.
        mIsModifyByPhone = phoneNumber == account
        updateClickableText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including a cancel, leaves this screen open so the user can try again.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // A switch is refused with a toast when the target channel's address is empty; otherwise a
        // running count is ended before the flag flips, and the hint texts are rebuilt afterwards.
        if (v.id == R.id.tv_top_title_hint2) {
            if (mIsModifyByPhone) {
                if (emailNumber.isEmpty()) {
                    playToast(R.string.user_personal_email_not_bind)
                    return
                }
                if (findViewById<CustomSmsCode>(R.id.custom_view_sms_code).isCountDown()) {
                    findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(false)
                }
                mIsModifyByPhone = !mIsModifyByPhone
            } else {
                if (phoneNumber.isEmpty()) {
                    playToast(R.string.user_personal_phone_not_bind)
                    return
                }
                if (findViewById<CustomSmsCode>(R.id.custom_view_sms_code).isCountDown()) {
                    findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(false)
                }
                mIsModifyByPhone = !mIsModifyByPhone
            }
            updateClickableText()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the CustomSmsCode count as this screen is destroyed, as after a successful check.
        findViewById<CustomSmsCode>(R.id.custom_view_sms_code).finishCount(true)
    }
}

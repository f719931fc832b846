package com.velrivik.tsmart.user.ui.personalCenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.velrivik.base.BaseActivity
import com.velrivik.tsmart.cloud.entity.ThirdUserInfo
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.AccountAndSafeVM

class ActivityAccountAndSafe : BaseActivity<AccountAndSafeVM>() {

    /**
     * These request codes tell onActivityResult which child screen has returned.
     */
    companion object {
        const val REQUEST_CODE_FORGET_PSW = 100
        const val REQUEST_CODE_BIND_ACCOUNT = 101
        const val REQUEST_CODE_MODIFY_ACCOUNT = 102
        const val REQUEST_CODE_UNBIND_THIRD = 103

        const val QQ_REQUEST_LOGIN: Int = 11101
    }


    /**
     * Both fields are cached from the login user. A null or empty value means not bound: the label
     * shows the not-bound text and onClick picks the bind flow instead of the modify flow.
     */
    var phoneNumber: String? = ""
    var emailNumber: String? = ""
    override fun getCenterLayoutId(): Int {
        return R.layout.user_activity_account_and_safe
    }

    override fun initData() {
        phoneNumber = TSmartApi.TSmartUser()?.loginUser()?.phone
        emailNumber = TSmartApi.TSmartUser()?.loginUser()?.email

        // TextUtils.isEmpty treats null and "" alike, so either one shows the not-bound
        // placeholder.
        if (TextUtils.isEmpty(phoneNumber)) {
            findViewById<TextView>(R.id.tv_account_phone_num).text =
                resources.getString(R.string.user_personal_not_bind_yet)
        } else {
            findViewById<TextView>(R.id.tv_account_phone_num).text = phoneNumber
        }

        if (TextUtils.isEmpty(emailNumber)) {
            findViewById<TextView>(R.id.tv_account_email_num).text =
                resources.getString(R.string.user_personal_not_bind_yet)
        } else {
            findViewById<TextView>(R.id.tv_account_email_num).text = emailNumber
        }

        // Third-party info is requested here once at start. It is requested again after an unbind
        // result and after every bindResult emission.
        vm.getThirdAccountInfo()

    }

    override fun initLiveData() {
        vm.thirdAccountResult.observe(this) {
            showThirdAccountInfo(it)
        }

        vm.bindResult.observe(this) {
            onBindResultChanged(it)
        }

    }

    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.user_personal_account_and_safe_title))
        // onClick below has no case for the QQ and WeChat ids, so taps on those two rows reach
        // only super.onClick.
        findViewById<TextView>(R.id.tv_account_phone_bg).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_account_email_bg).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_account_qq_bg).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_account_wechat_bg).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_account_modify_psw_bg).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_account_delete_account_bg).setOnClickListener(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A password result only shows a toast; phone and email are not read again. Results other
        // than RESULT_OK are ignored for every request code.
        if (requestCode == REQUEST_CODE_FORGET_PSW && resultCode == Activity.RESULT_OK) {
            playToast(getString(R.string.user_set_password_success))
        }else if (requestCode == REQUEST_CODE_BIND_ACCOUNT && resultCode == Activity.RESULT_OK) {
            updateAccountInfo()
        }else if (requestCode == REQUEST_CODE_MODIFY_ACCOUNT && resultCode == Activity.RESULT_OK) {
            updateAccountInfo()
        }else if (requestCode == REQUEST_CODE_UNBIND_THIRD && resultCode == Activity.RESULT_OK) {
            vm.getThirdAccountInfo()
        }
    }

    /**
     * Unlike initData, this writes the values straight into the labels. An empty value therefore
     * leaves a label blank instead of showing the not-bound text.
     */
    private fun updateAccountInfo() {
        phoneNumber = TSmartApi.TSmartUser()?.loginUser()?.phone
        emailNumber = TSmartApi.TSmartUser()?.loginUser()?.email
        findViewById<TextView>(R.id.tv_account_phone_num).text = phoneNumber
        findViewById<TextView>(R.id.tv_account_email_num).text = emailNumber
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_account_phone_bg -> {
                // With a phone already set, the modify flow opens under
                // REQUEST_CODE_MODIFY_ACCOUNT. Otherwise the bind flow opens under
                // REQUEST_CODE_BIND_ACCOUNT. The isPhone extra tells the shared screen which kind
                // of account it handles.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    val intent = Intent(this, ActivityModifyPhoneOrEmailFirst::class.java)
                    intent.putExtra("isPhone", true)
                    startActivityForResult(intent, REQUEST_CODE_MODIFY_ACCOUNT)
                } else {
                    val intent = Intent(this, ActivityBindPhoneOrEmailFirst::class.java)
                    intent.putExtra("isPhone", true)
                    startActivityForResult(intent, REQUEST_CODE_BIND_ACCOUNT)
                }
            }

            R.id.tv_account_email_bg -> {
                // Same choice as the phone row, with isPhone false so the screen works on the
                // email.
                if (!TextUtils.isEmpty(emailNumber)) {
                    val intent = Intent(this, ActivityModifyPhoneOrEmailFirst::class.java)
                    intent.putExtra("isPhone", false)
                    startActivityForResult(intent, REQUEST_CODE_MODIFY_ACCOUNT)
                } else {
                    val intent = Intent(this, ActivityBindPhoneOrEmailFirst::class.java)
                    intent.putExtra("isPhone", false)
                    startActivityForResult(intent, REQUEST_CODE_BIND_ACCOUNT)
                }
            }

            R.id.tv_account_modify_psw_bg -> {
                // The screen opens when at least one of phone or email is set. For example, a
                // phone of "" with an email present opens it, while both empty makes the tap do
                // nothing. Both values are passed along, even an empty one.
                if (!(TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(emailNumber))) {
                    val intent = Intent(
                        this,
                        ActivityModifyPsw::class.java
                    )
                    intent.putExtra("phone", phoneNumber)
                    intent.putExtra("email", emailNumber)
                    startActivityForResult(intent, REQUEST_CODE_FORGET_PSW)
                }
            }

            // This screen is started without a request code, so its result never reaches
            // onActivityResult.
            R.id.tv_account_delete_account_bg -> {
                val intent = Intent(
                    this,
                    ActivityConfirmDeleteAccount::class.java
                )
                startActivity(intent)
            }
        }
    }


    /**
     * Both labels are reset to the placeholder first, so an account missing from the new list no
     * longer shows. Type 1 fills QQ, type 2 fills WeChat, and other types are skipped. A later
     * entry of the same type overwrites an earlier one. A null list leaves both labels on the
     * placeholder.
     */
    private fun showThirdAccountInfo(list: List<ThirdUserInfo>?) {
        findViewById<TextView>(R.id.tv_account_qq_num).text =
            resources.getString(R.string.user_personal_not_bind_yet)
        findViewById<TextView>(R.id.tv_account_wechat_num).text =
            resources.getString(R.string.user_personal_not_bind_yet)
        list?.forEach {
            when (it.type) {
                1 -> {
                    findViewById<TextView>(R.id.tv_account_qq_num).text = it.thirdName
                }

                2 -> {
                    findViewById<TextView>(R.id.tv_account_wechat_num).text = it.thirdName
                }

                else -> {

                }

            }
        }
    }

    /**
     * The value itself is ignored. Any emission, whether true, false or null, requests the
     * third-party list again.
     */
    private fun onBindResultChanged(bindSuccess: Boolean?) {
        vm.getThirdAccountInfo()
    }
}

/*
 * Open base class that checks whether a phone number or email is well formed before the
 * verification-code button may be used. It reports the outcome through isBtnClickable and toasts.
 */
package com.velrivik.tsmart.user.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.velrivik.tsmart.user.R
import app.util2.CommonUtils

open class GetSmsCodeVM: SmsCodeViewModel() {

    var isBtnClickable: MutableLiveData<Boolean> = MutableLiveData()

    fun checkPhone(account: String) {
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.user_login_account_empty)
            return
        }
        // Only a match posts true. A bad number shows a toast and leaves isBtnClickable at its
        // previous value, unlike checkVerCodeBtnClickable.
        val isMatchPhone = !TextUtils.isEmpty(account) && CommonUtils.isPhoneNumber(account)
        if (isMatchPhone) {
            isBtnClickable.postValue(true)
        } else {
            showToast(R.string.user_login_phone_format_error)
        }
    }

    fun checkEmail(account: String) {
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.user_login_account_empty)
            return
        }
        val isMatchPhone = !TextUtils.isEmpty(account) && CommonUtils.isEmail(account)
        if (isMatchPhone) {
            isBtnClickable.postValue(true)
        } else {
            showToast(R.string.user_login_email_format_error)
        }
    }

    /**
     * 主要是为统一输入手机号或邮箱的校验用。
     */
    fun checkVerCodeBtnClickable(account: String) {
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.user_login_account_empty)
            return
        }
        // The account passes if either check succeeds. On failure, the toast is shown and false is
        // still posted, so a button that was enabled earlier becomes disabled again.
        val isCanClickable = !TextUtils.isEmpty(account) && (CommonUtils.isPhoneNumber(account) || CommonUtils.isEmail(account))
        if (!isCanClickable) {
            showToast(R.string.user_login_account_format_error)
        }
        isBtnClickable.postValue(isCanClickable)
    }
}

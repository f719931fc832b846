/*
 * Validates a new password and starts the login and password-reset requests for the
 * forgotten-password flow. checkPassword posts true to passwordRight only when the password passes
 * CommonUtils.isValidPassword, and shows a toast otherwise. login and forgotPassword each turn on
 * loading and pass a LiveData to an HttpUICallback, so their results come back through
 * loginLiveData and resetPasswordLiveData rather than as return values.
 */
package com.velrivik.tsmart.user.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R
import app.util2.CommonUtils

class ForgetPasswordVM: BaseViewModel() {

    var passwordRight: MutableLiveData<Boolean> = MutableLiveData()

    var loginLiveData: MutableLiveData<TBUser> =MutableLiveData()
    var resetPasswordLiveData: MutableLiveData<JsonObject> =MutableLiveData()

    fun checkPassword(password: String) {
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.user_login_password_empty)
            return
        }
        // An empty password has already returned above, so only isValidPassword decides here. On
        // failure, passwordRight keeps its previous value.
        val isMatchPassword = !TextUtils.isEmpty(password) && CommonUtils.isValidPassword(password)
        if (isMatchPassword) {
            passwordRight.postValue(true)
        } else {
            showToast(R.string.user_psw_format_error)
        }
    }

    fun login(account: String, password: String, code : Int?) {
        showLoading(true)
        TSmartApi.TSmartUser().appLogin(account, password, code, object : HttpUICallback<TBUser>(loginLiveData) {})
    }

    fun forgotPassword(account: String, newPassword: String, code: String) {
        showLoading(true)
        TSmartApi.TSmartUser().modifyPassword(account, newPassword, 2, code, object :
            HttpUICallback<JsonObject>(resetPasswordLiveData) {})
    }
}

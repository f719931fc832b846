/*
 * Checks login input and starts the login and protocol requests for the login screen.
 * checkCanLogin returns early with a toast when either field is empty, and otherwise posts one
 * combined Boolean to canLogin. The request methods turn on loading and hand a LiveData to an
 * HttpUICallback. Login results go to loginLiveData, and protocol lists go to userProtocolLiveData
 * or privacyPolicyLiveData.
 */
package com.velrivik.tsmart.user.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R
import app.util2.CommonUtils

class LoginVM : SmsCodeViewModel() {

    var loginLiveData: MutableLiveData<TBUser> = MutableLiveData()
    val canLogin: MutableLiveData<Boolean> = MutableLiveData()
    val userProtocolLiveData = MutableLiveData<List<ProtocolDetailEntity>>()
    val privacyPolicyLiveData = MutableLiveData<List<ProtocolDetailEntity>>()

    fun checkCanLogin(account: String, password: String) {
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.user_login_account_empty)
            return
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.user_login_password_empty)
            return
        }
        // 账号非空且为手机号或邮箱
        val isMatchAccount =
            !TextUtils.isEmpty(account) && (CommonUtils.isPhoneNumber(account) || CommonUtils.isEmail(account))
        // 密码非空且密码有效
        val isMatchPassword = !TextUtils.isEmpty(password) && CommonUtils.isValidPassword(password)
        // Posts false unless both checks hold, and shows no toast here. For example, a well-formed
        // account with a password that fails isValidPassword yields false.
        canLogin.postValue(isMatchAccount && isMatchPassword)
    }

    fun login(account: String, password: String, code: Int?) {
        showLoading(true)
        TSmartApi.TSmartUser().appLogin(account, password, code, object : HttpUICallback<TBUser>(loginLiveData) {})
    }

    fun getUserProtocol(){
        showLoading(true)
        // The callback is bound to userProtocolLiveData, while getPrivacyPolicy makes the same
        // call bound to privacyPolicyLiveData.
        HttpManager.getProtocolUrl(object: HttpUICallback<List<ProtocolDetailEntity>>(userProtocolLiveData){})
    }
    fun getPrivacyPolicy(){
        showLoading(true)
        HttpManager.getProtocolUrl(object: HttpUICallback<List<ProtocolDetailEntity>>(privacyPolicyLiveData){})
    }

}

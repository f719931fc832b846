/*
 * Backs the verification-code login screen: each request method shows loading and passes the
 * network layer an HttpUICallback bound to one of the LiveData fields. The two protocol methods
 * make the same getProtocolUrl call and differ only in which LiveData receives the list.
 * quickLoginCheck checks the account locally before asking the server to verify it.
 */
package com.velrivik.tsmart.user.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity
import com.velrivik.tsmart.cloud.entity.VerifyAccountEntity
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R

import app.util2.CommonUtils

class VercodeLoginVM : GetSmsCodeVM() {

    val quickLoginCheckLiveData = MutableLiveData<VerifyAccountEntity>()

    val appUserProtocol = MutableLiveData<List<ProtocolDetailEntity>>()
    val appPrivacyProtocol = MutableLiveData<List<ProtocolDetailEntity>>()

    fun appPrivacyProtocol() {
        showLoading(true)
        HttpManager.getProtocolUrl(object : HttpUICallback<List<ProtocolDetailEntity>>(
            appPrivacyProtocol
        ) {})
    }

    fun appUserProtocol() {
        showLoading(true)
        HttpManager.getProtocolUrl(object : HttpUICallback<List<ProtocolDetailEntity>>(
            appUserProtocol
        ) {})
    }

    /**验证注册 账号
     */
    fun quickLoginCheck(userName: String) {
        when {
            TextUtils.isEmpty(userName) -> {
                showToast(R.string.user_login_account_empty)
            }

            // The first branch has already caught empty input, so this test means "neither a phone
            // number nor an email"; for example "abc123" shows the format error and sends no
            // request.
            !(TextUtils.isEmpty(userName).not() && userName.run {
                CommonUtils.isPhoneNumber(userName) ||
                        CommonUtils.isEmail(userName)
            }) -> {
                showToast(R.string.user_login_account_format_error)
            }

            else -> {
                showLoading(true)
                TSmartApi.TSmartUser()
                    .verifyAccount(userName, object : HttpUICallback<VerifyAccountEntity>(
                        quickLoginCheckLiveData
                    ) {})
            }
        }
    }
}

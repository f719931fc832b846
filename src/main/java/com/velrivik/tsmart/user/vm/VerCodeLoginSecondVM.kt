/*
 * Runs the verification-code quick login: quickLogin shows loading, then sends account and code
 * through TSmartApi with a callback bound to loginLiveData.
 */
package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData

import com.velrivik.base.HttpUICallback
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.TSmartApi

class VerCodeLoginSecondVM : SmsCodeViewModel() {
    var loginLiveData = MutableLiveData<TBUser>()
    var loginResult = MutableLiveData<Boolean>()

    fun quickLogin(account: String, code: String) {
        showLoading(true)
        TSmartApi.TSmartUser()
            .appQuickLogin(account, code, object : HttpUICallback<TBUser>(loginLiveData) {
                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: TBUser) {
                    super.onSuccess(iHttpBaseTask, t)
                    showLoading(false)
                    // loginResult is posted only from this success override, so a failed request
                    // leaves it unset here.
                    loginResult.postValue(true)
                }
            })
    }
}

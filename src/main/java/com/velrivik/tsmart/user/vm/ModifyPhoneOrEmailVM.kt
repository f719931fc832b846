/*
 * Submits a new phone number or email together with its verification code. Both requests turn on
 * loading and share modifyLiveData for the result, so that LiveData alone does not show which
 * request answered.
 */
package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager

class ModifyPhoneOrEmailVM: SmsCodeViewModel() {

    var modifyLiveData: MutableLiveData<JsonObject> = MutableLiveData()

    fun modifyPhoneForApp(account: String, code: String) {
        showLoading(true)
        HttpManager.modifyPhone(account, code, object : HttpUICallback<JsonObject>(modifyLiveData) {})
    }

    fun modifyEmailForApp(account: String, code: String){
        showLoading(true)
        HttpManager.modifyEmail(account, code, object :
            HttpUICallback<JsonObject>(modifyLiveData) {})
    }
}

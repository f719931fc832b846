/*
 * Sends the change of the account's phone number or email with its verification code. Both
 * requests turn on the loading state and feed the same bindLiveData, so a result alone does not
 * show which kind of update produced it.
 */
package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager

class BindPhoneOrEmailVM : SmsCodeViewModel() {
    var bindLiveData = MutableLiveData<JsonObject>()

    fun updatePhoneForApp(account: String, code: String) {
        showLoading(true)

        HttpManager.modifyPhone(
            account,
            code,
            object : HttpUICallback<JsonObject>(bindLiveData) {})
    }

    fun updateEmailForApp(account: String, code: String) {
        showLoading(true)
        HttpManager.modifyEmail(
            account,
            code,
            object : HttpUICallback<JsonObject>(bindLiveData) {})
    }
}

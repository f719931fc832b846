/*
 * Open base for screens that need SMS codes, extended by ModifyPswViewModel. getSmsCode asks the
 * server to send a code and checkVerificationCode checks one; both switch loading on before the
 * request.
 */
package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.TSmartApi

open class SmsCodeViewModel : BaseViewModel() {

    val hasSentSmsCode: MutableLiveData<JsonObject> = MutableLiveData()

    var sendVerificationCodeLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    var checkVerificationCodeLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    var isVerCodeCorrect: MutableLiveData<JsonObject> = MutableLiveData()

    /**
     * The send result is delivered to hasSentSmsCode.
     */
    fun getSmsCode(account: String, type: VerificationCodeType){
        showLoading(true)
        TSmartApi.TSmartUser().sendVerificationCode(account,type,object : HttpUICallback<JsonObject>(hasSentSmsCode) {})
    }

    /**
     * Observers of this check must watch isVerCodeCorrect, which receives the reply.
     */
    fun checkVerificationCode(account: String,code:String,type: VerificationCodeType){
        showLoading(true)
        TSmartApi.TSmartUser().checkVerificationCode(account,code,type,object : HttpUICallback<JsonObject>(isVerCodeCorrect) {})
    }

}

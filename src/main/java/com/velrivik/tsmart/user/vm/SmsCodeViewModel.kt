package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.k_2
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.TSmartApi

/**
 * This is open so ModifyPswViewModel can reuse sending and checking codes.
 */
open class SmsCodeViewModel : BaseViewModel() {

    val hasSentSmsCode: MutableLiveData<k_2> = MutableLiveData()

    var sendVerificationCodeLiveData: MutableLiveData<k_2> = MutableLiveData()
    var checkVerificationCodeLiveData: MutableLiveData<k_2> = MutableLiveData()
    var isVerCodeCorrect: MutableLiveData<k_2> = MutableLiveData()

    fun getSmsCode(account: String, type: VerificationCodeType){
        showLoading(true)
        // The send result is posted to hasSentSmsCode.
        TSmartApi.TSmartUser().sendVerificationCode(account,type,object : HttpUICallback<k_2>(hasSentSmsCode) {})
    }

    fun checkVerificationCode(account: String,code:String,type: VerificationCodeType){
        showLoading(true)
        // The check result is posted to isVerCodeCorrect.
        TSmartApi.TSmartUser().checkVerificationCode(account,code,type,object : HttpUICallback<k_2>(isVerCodeCorrect) {})
    }

}

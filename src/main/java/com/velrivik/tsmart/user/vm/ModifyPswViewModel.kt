package com.velrivik.tsmart.user.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.velrivik.base.HttpUICallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R

import app.util2.CommonUtils

class ModifyPswViewModel : SmsCodeViewModel(){

    var resetPasswordLiveData:MutableLiveData<JsonObject> = MutableLiveData()
    var canClickSureBtn:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The server response is delivered through resetPasswordLiveData.
     */
    fun modifyPwdByCode(account:String,newPassword:String,code:String){
        showLoading(true)
        TSmartApi.TSmartUser().modifyPassword(account,newPassword,1,code,
            object : HttpUICallback<JsonObject>(resetPasswordLiveData) {}
        )
    }

    /**
     * 检测按钮状态
     */
    fun checkBtnClickable(password:String){
        if (TextUtils.isEmpty(password)){
            showToast(R.string.user_login_password_empty)
            return
        }

        // Only true is ever posted here; an empty or invalid password shows a toast and leaves the
        // previous value in place.
        if (CommonUtils.isValidPassword(password)) canClickSureBtn.postValue(true)
        else showToast(R.string.user_psw_format_error)
    }
}

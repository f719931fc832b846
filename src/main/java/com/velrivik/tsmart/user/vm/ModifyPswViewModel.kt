/*
 * Holds the state for changing a password with an SMS code. The inherited code methods run first,
 * then modifyPwdByCode sends the account, new password and code, with the reply landing in
 * resetPasswordLiveData. checkBtnClickable gates the confirm button through canClickSureBtn.
 */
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
     * Loading is switched on first, and the callback bound to resetPasswordLiveData carries the
     * server's reply.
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
        // Empty input returns here, so the format check below never sees it.
        if (TextUtils.isEmpty(password)){
            canClickSureBtn.postValue(false)
            showToast(R.string.user_login_password_empty)
            return
        }

        // True is posted for a valid password; an empty or invalid password posts false and shows
        // a toast.
        if (CommonUtils.isValidPassword(password)) canClickSureBtn.postValue(true)
        else {
            canClickSureBtn.postValue(false)
            showToast(R.string.user_psw_format_error)
        }
    }
}

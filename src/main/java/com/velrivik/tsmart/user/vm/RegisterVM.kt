/*
 * Drives sign-up and login. register sends the account, password and SMS code, with the reply in
 * registerLiveData. login fills loginLiveData with the user. checkBtnClickable posts whether the
 * confirm button may be enabled.
 */
package com.velrivik.tsmart.user.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R

import app.util2.CommonUtils

import com.velrivik.lib.httplib.http.IHttpBaseTask

class RegisterVM : BaseViewModel() {

    var registerLiveData:MutableLiveData<JsonObject> = MutableLiveData()
    var loginLiveData:MutableLiveData<TBUser> = MutableLiveData()
    var canClickSureBtn:MutableLiveData<Boolean> = MutableLiveData()

    fun register(account:String,password:String,code:String){
        showLoading(true)
        TSmartApi.TSmartUser().register(account,password,code,object : HttpUICallback<JsonObject>(registerLiveData) {})
    }

    /**
     * code is nullable and is passed to appLogin unchanged.
     */
    fun login(account:String,password:String,code:Int?){
        showLoading(true)
        TSmartApi.TSmartUser().appLogin(account,password,code,object : HttpUICallback<TBUser>(loginLiveData){
            // The account is saved only after the base success handling has run, and never on
            // failure.
            override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: TBUser) {
                super.onSuccess(iHttpBaseTask, t)
                PreferenceHelper.saveAccount(account)
            }
        })
    }

    /**
     * 检测按钮状态
     */
     fun checkBtnClickable(password:String){
        // An empty password stops here with its own toast, so the format check only runs on
        // non-empty input.
        if (TextUtils.isEmpty(password)) {
            canClickSureBtn.postValue(false)
            showToast(R.string.user_login_password_empty)
            return
        }

        // True is posted for a valid password; an empty or invalid password posts false and
        // shows a toast.
        if (CommonUtils.isValidPassword(password)) canClickSureBtn.postValue(true)
        else {
            canClickSureBtn.postValue(false)
            showToast(R.string.user_psw_format_error)
        }
    }
}

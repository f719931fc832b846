/*
 * Gates the screens that modify or bind a phone number or email behind a password check.
 * needCheckPassword stores the target action and kind, then opens the target page directly if a
 * check passed in the last 15 minutes. Otherwise it returns true so the caller can ask for the
 * password. checkPassword validates the password locally, asks the server, saves the time of a
 * passed check and opens the page stored earlier. Call needCheckPassword first, or checkPassword
 * navigates with the defaults 11 and true.
 */
package com.velrivik.tsmart.user.vm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.ui.personalCenter.ActivityBindPhoneOrEmailFirst
import com.velrivik.tsmart.user.ui.personalCenter.ActivityModifyPhoneOrEmailFirst
import app.util2.CommonUtils

open class CheckPasswordVM : BaseViewModel() {
    /**
     * Receives 0 when the server accepts the password, 1 when it rejects it, and the failure code
     * when the request fails.
     */
    var checkPasswordLiveData = MutableLiveData<Int>()
    var actionType = 11
    var isPhone = true

    //跳转到修改或绑定手机号/邮箱页面
    private fun goDesPage(context: Context, actionType: Int, isPhone: Boolean) {
        // 11 opens the modify page and 12 the bind page; any other value opens nothing.
        when (actionType) {
            11 -> {
                val intent = Intent(context, ActivityModifyPhoneOrEmailFirst::class.java)
                intent.putExtra("isPhone", isPhone)
                context.startActivity(intent)
            }
            12 -> {
                val intent = Intent(context, ActivityBindPhoneOrEmailFirst::class.java)
                intent.putExtra("isPhone", isPhone)
                context.startActivity(intent)
            }
        }
    }

    fun checkPassword(context: Context, password: String) {
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.user_login_password_empty)
            return
        }
        // Format is checked locally so an invalid password never reaches the server.
        if (!CommonUtils.isValidPassword(password)) {
            showToast(R.string.user_psw_error)
            return
        }
        showLoading(true)
        HttpManager.checkAccount(password, object : HttpFormatCallback<Boolean>() {
            override fun onSuccess(action: IHttpBaseTask?, msg: Boolean) {
                showLoading(false)
                // Records the time of a passed check so needCheckPassword skips a fresh check for
                // the next 15 minutes.
                if (msg) PreferenceHelper.putValue(
                    "com.velrivik.tsmart.app.SP_KEY_FOR_CHECK_PASSWORD_TIME",
                    System.currentTimeMillis()
                )
                checkPasswordLiveData.postValue(if (msg) 0 else 1)
                if (msg) goDesPage(context, actionType, isPhone)
            }

            override fun onFailure(action: IHttpBaseTask?, code: Int, msg: String?) {
                showLoading(false)
                // The same code is passed to CloudErrorDes so the user sees an error message along
                // with the LiveData update.
                checkPasswordLiveData.postValue(code)
                CloudErrorDes.showErrorDes(code, msg)
            }
        })
    }

    /**
     * 是否需要验证密码
     */
    fun needCheckPassword(context: Context, actionType: Int, isPhone: Boolean): Boolean {
        // Stored here because checkPassword later navigates with these fields.
        this.actionType = actionType
        this.isPhone = isPhone
        val pref = PreferenceHelper.getPreferences()
        val checkTime = pref.getLong("com.velrivik.tsmart.app.SP_KEY_FOR_CHECK_PASSWORD_TIME", 0)
        // 900000 ms is 15 minutes. A missing key reads as 0, so the first check is always
        // required; a check passed 10 minutes ago (600000 ms) skips it and navigates.
        if (System.currentTimeMillis() - checkTime > 900000L) {
            return true
        } else {
            //无需校验密码，直接进入目标页面
            goDesPage(context, actionType, isPhone)
        }
        return false
    }
}

/*
 * Gates lock screens behind a recent account password check. checkPassword validates the input
 * locally, asks the server and, on success, stores the current time in preferences.
 * needCheckPassword reads that same key to either demand a check or open the screen at once.
 * Results go out through checkPasswordLiveData as 0 for correct, 1 for wrong, or the server error
 * id. init must run first, since goTargetPage reads the lateinit context and device.
 */
package com.velrivik.locklib.vm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.locklib.R
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import app.util2.CommonUtils

open class CheckPasswordVM : BaseViewModel() {
    lateinit var context:Context
    lateinit var lockDeviceBean: LockDeviceBean
    var checkPasswordLiveData: MutableLiveData<Int> = MutableLiveData()

    fun init(context: Context, lockDeviceBean: LockDeviceBean) {
        this.context = context
        this.lockDeviceBean = lockDeviceBean
    }


    /**
     * The local checks run in order, empty then format; each shows its own toast and returns
     * before any request or loading indicator.
     */
    fun checkPassword(password: String) {
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.user_login_password_empty)
            return
        }
        if (!CommonUtils.isValidPassword(password)) {
            showToast(R.string.user_psw_error)
            return
        }

        showLoading(true)
        val userPassword = password
        HttpManager.checkAccount(userPassword, object : HttpFormatCallback<Boolean>() {
            override fun onSuccess(action: IHttpBaseTask?, data: Boolean) {
                showLoading(false)
                /*记录密码验证成功的时间*/
                if (data) {
                    // Only a confirmed password refreshes the timestamp, so a wrong one leaves an
                    // earlier successful check in force until it expires.
                    PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_CHECK_PASSWORD_TIME", System.currentTimeMillis())
                }
                checkPasswordLiveData.postValue(if (data) 0 else 1)
            }

            override fun onFailure(action: IHttpBaseTask?, errorId: Int, errorMsg: String?) {
                showLoading(false)
                checkPasswordLiveData.postValue(errorId)
                CloudErrorDes.showErrorDes(errorId, errorMsg)
            }
        })
    }

    /**
     * Maps 0 to 3 onto the four lock routes in the order below, each receiving lockDeviceBean
     * under the "device" key; any other value navigates nowhere.
     */
    fun goTargetPage(targetPage: Int) {
        if (targetPage == 0) {
            Navigator.getInstance().navigate(context, "/lock/GeneratePwdActivity", Bundle().apply { putSerializable("device", lockDeviceBean) }, false)
        } else if (targetPage == 1) {
            Navigator.getInstance().navigate(context, "/lock/LockUserManagerActivity", Bundle().apply { putSerializable("device", lockDeviceBean) }, false)
        } else if (targetPage == 2) {
            Navigator.getInstance().navigate(context, "/lock/OpenRecordActivity", Bundle().apply { putSerializable("device", lockDeviceBean) }, false)
        } else if (targetPage == 3) {
            Navigator.getInstance().navigate(context, "/lock/LockSettingActivity", Bundle().apply { putSerializable("device", lockDeviceBean) }, false)
        }
    }

    // The password must be checked again once the last successful check is older than 15 minutes
    fun needCheckPassword(targetPage: Int): Boolean {
        // A missing key reads as 0, so a device never checked gives a huge difference and must
        // check. A check 10 minutes ago gives 600000 ms, which is under 900000, so it navigates
        // and returns false.
        val lastCheckPasswordTime = PreferenceHelper.getPreferences().getLong(
                "com.velrivik.tsmart.app.SP_KEY_FOR_CHECK_PASSWORD_TIME", 0)
        if (System.currentTimeMillis() - lastCheckPasswordTime >
                15 * 60 * 1000) {
            return true
        } else {
            goTargetPage(targetPage)
            return false
        }
    }
}

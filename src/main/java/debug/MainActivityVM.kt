/*
 * Starts each account request through the user object returned by TSmartApi.TSmartUser(), handing
 * the SDK call an HttpUICallback built on one MutableLiveData field per request. Every public
 * method first calls showLoading(true); when TSmartUser() returns null, the safe call skips the
 * request. Register and forgotPassword chain two calls: a verification-code check, then the real
 * request, started only from the check's onSuccess.
 */
package debug

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.TSmartApi

/**
 * 首页-VM
 **/
class MainActivityVM : BaseViewModel() {
    var loginLiveData = MutableLiveData<TBUser>()
    var registerLiveData = MutableLiveData<JsonObject>()
    var sendVerificationCodeLiveData = MutableLiveData<JsonObject>()
    /**
     * Shared by the checks of both register and forgotPassword, so its value alone does not tell
     * which flow a check came from.
     */
    var checkVerificationCodeLiveData = MutableLiveData<JsonObject>()
    var forgotPasswordLiveData = MutableLiveData<JsonObject>()
    var modifyPasswordLiveData = MutableLiveData<JsonObject>()
    var logoutLiveData = MutableLiveData<JsonObject>()

    fun login(account: String, password: String) {
        showLoading(true)
        TSmartApi.TSmartUser()?.appLogin(account, password, null, object : HttpUICallback<TBUser>(loginLiveData) {})
    }

    fun register(account: String, password: String, code: String) {
        showLoading(true)
        // The code is checked first (the result goes to checkVerificationCodeLiveData); only a
        // passed check sends the registration, whose outcome goes to registerLiveData.
        TSmartApi.TSmartUser()?.checkVerificationCode(account,
            code,
            VerificationCodeType.createRegisterType(),
            object : HttpUICallback<JsonObject>(checkVerificationCodeLiveData) {
                // The register request starts only from here, so it never goes out before the
                // check succeeds; it uses the account, password and code captured from the outer
                // call.
                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: JsonObject) {
                    TSmartApi.TSmartUser()?.register(account, password, code,
                        object : HttpUICallback<JsonObject>(registerLiveData) {})
                }
            })
    }

    fun forgotPassword(account: String, newPassword: String, code: String) {
        showLoading(true)
        TSmartApi.TSmartUser()?.checkVerificationCode(account,
            code,
            VerificationCodeType.createForgetPasswordType(),
            object : HttpUICallback<JsonObject>(checkVerificationCodeLiveData) {
                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: JsonObject) {
                    // The same code that just passed the check is sent again, together with the
                    // new password.
                    TSmartApi.TSmartUser()?.forgotPassword(account,
                        newPassword,
                        code,
                        object : HttpUICallback<JsonObject>(forgotPasswordLiveData) {
                        })
                }
            })
    }

    fun modifyPassword(userName: String, newPassword: String, code: String) {
        // Unlike register and forgotPassword, the code goes out with the request itself, with no
        // checkVerificationCode call first.
        showLoading(true)
        // 1: the logged-in user changes the password, with a code of the modify-password type.
        TSmartApi.TSmartUser()?.modifyPassword(userName, newPassword, 1, code,
            object : HttpUICallback<JsonObject>(modifyPasswordLiveData) {})
    }

    fun sendVerificationCode(account: String, type: VerificationCodeType) {
        showLoading(true)
        // The caller's type tells which flow the code is for; the activity passes the register,
        // forget-password or modify-password type, depending on the button.
        TSmartApi.TSmartUser()?.sendVerificationCode(account,
            type,
            object : HttpUICallback<JsonObject>(sendVerificationCodeLiveData) {})
    }

    fun logout() {
        showLoading(true)
        // Takes no input from the screen; the outcome goes to the callback built on
        // logoutLiveData.
        TSmartApi.TSmartUser()
            ?.userLogout(object : HttpUICallback<JsonObject>(logoutLiveData) {})
    }
}

package debug

import androidx.lifecycle.MutableLiveData
import com.google.gson.k_2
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
    var registerLiveData = MutableLiveData<k_2>()
    var sendVerificationCodeLiveData = MutableLiveData<k_2>()
    var checkVerificationCodeLiveData = MutableLiveData<k_2>()
    var forgotPasswordLiveData = MutableLiveData<k_2>()
    var modifyPasswordLiveData = MutableLiveData<k_2>()
    var logoutLiveData = MutableLiveData<k_2>()

    fun login(account: String, password: String) {
        showLoading(true)
    }

    fun register(account: String, password: String, code: String) {
        showLoading(true)
        // Register checks the code here; the check result is posted to
        // checkVerificationCodeLiveData, not registerLiveData.
        TSmartApi.TSmartUser()?.checkVerificationCode(account,
            code,
            VerificationCodeType.createRegisterType(),
            object : HttpUICallback<k_2>(checkVerificationCodeLiveData) {
                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: k_2) {}
            })
    }

    fun forgotPassword(account: String, newPassword: String, code: String) {
        showLoading(true)
        // The reset is sent only after the code check succeeds; if TSmartUser() returns null, no
        // request is made.
        TSmartApi.TSmartUser()?.checkVerificationCode(account,
            code,
            VerificationCodeType.createForgetPasswordType(),
            object : HttpUICallback<k_2>(checkVerificationCodeLiveData) {
                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: k_2) {
                    // Sends the same code that just passed the check, and the outcome goes to
                    // forgotPasswordLiveData.
                    TSmartApi.TSmartUser()?.forgotPassword(account,
                        newPassword,
                        code,
                        object : HttpUICallback<k_2>(forgotPasswordLiveData) {
                        })
                }
            })
    }

    fun modifyPassword(userName: String, newPassword: String, code: String) {
        showLoading(true)
    }

    /**
     * One LiveData serves every code type, so its observers can't tell which flow the code was
     * sent for.
     */
    fun sendVerificationCode(account: String, type: VerificationCodeType) {
        showLoading(true)
        TSmartApi.TSmartUser()?.sendVerificationCode(account,
            type,
            object : HttpUICallback<k_2>(sendVerificationCodeLiveData) {})
    }

    fun logout() {
        showLoading(true)
        TSmartApi.TSmartUser()
            ?.userLogout(object : HttpUICallback<k_2>(logoutLiveData) {})
    }
}

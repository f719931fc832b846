/*
 * Holds paging state for the lock device list and requests pages that land in lockListLiveData.
 * loginCall chooses between call login and registration by comparing the logged-in user id with
 * the id kept under a preference key, the same key uploadCallId writes.
 */
package com.velrivik.devicelist.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.bean.XtxSignUpEntity
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import app.util2.CommonUtils

class LockListVM : BaseViewModel() {
    /**分页参数**/
    var pageSize: Int = 10
    /**
     * Starts at 1; getDeviceList changes it before every request.
     */
    var pageNum = 1

    val lockListLiveData = MutableLiveData<List<LockDeviceBean>>()

    private fun uploadCallId(account: String, callEntity: XtxSignUpEntity?) {
        //存储登录的id号
        PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_CALL_ID", account)

        if (callEntity == null) return

        //修改注册后的id号
        HttpManager.addOrModifyCallId(null, account, CommonUtils.md5(account), callEntity.id, 1,
            object : HttpFormatCallback<JsonObject>() {
                override fun onSuccess(action: IHttpBaseTask?, data: JsonObject?) {}

                override fun onFailure(action: IHttpBaseTask?, code: Int, msg: String?) {
                    //尝试再次修改
                    uploadCallId(account, callEntity)
                }
            })
    }

    /**
     * 请求设备列表
     * @param isRefresh Boolean
     */
    fun getDeviceList(isRefresh: Boolean) {
        // Refresh resets to page 1; any other call moves one page on first, e.g. a refresh
        // requests 1 and the next load-more requests 2.
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        HttpManager.getDeviceList(
            pageNum,
            pageSize,
            LockDeviceListCallback(lockListLiveData)
        )
    }

    /**
     * 登录call
     */
    fun loginCall() {
        val userId = TSmartApi.TSmartUser().loginUser().userId
        if (userId.isNullOrEmpty()) return

        val lastCallId = PreferenceHelper.getPreferences().getString("com.velrivik.tsmart.app.SP_KEY_FOR_CALL_ID", "")
        // An empty stored value can never match here, because an empty user id has already
        // returned above.
        if (userId == lastCallId) {
            callLogin(userId)
        } else {
            callRegister(userId)
        }
    }

    private fun callLogin(account: String) {
    }

    private fun callRegister(account: String) {
    }

}

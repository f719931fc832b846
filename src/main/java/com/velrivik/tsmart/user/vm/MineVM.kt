/*
 * Loads the user's profile and the product guide, and runs the app update check for the account
 * screen. The view model registers itself with the TBAppUpdateAgent singleton when it is created
 * and swaps in an empty listener when it is cleared. checkAppVersion turns loading on, and
 * onAppUpdate turns it off and publishes the response.
 */
package com.velrivik.tsmart.user.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.GuideEntity
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.util.update.AppUpdateCallback
import com.velrivik.util.update.TBAppUpdateAgent
import com.velrivik.util.update.TBUpdateResponse

class MineVM: BaseViewModel(), AppUpdateCallback {

    var userInfoLiveData: MutableLiveData<TBUser> = MutableLiveData()
    var tBUpdateResponseLiveData: MutableLiveData<TBUpdateResponse> = MutableLiveData()

    /**
     * 产品使用指南
     */
    var getGuideLiveData: MutableLiveData<List<GuideEntity>> = MutableLiveData()

    fun refreshUserInfo(){
        getUserInfo()
    }

    fun getUserInfo() {
        // Unlike getGuideUrl, this request shows no loading indicator.
        TSmartApi.TSmartUser().refreshUserInfo(object : HttpUICallback<TBUser>(userInfoLiveData) {})
    }

    /**
     * 获取产品使用指南
     */
    fun getGuideUrl() {
        showLoading(true)
        HttpManager.getGuide(object : HttpUICallback<List<GuideEntity>>(getGuideLiveData) {})
    }

    init {
        TBAppUpdateAgent.instance.setUpdateListener(this)
    }

    override fun onCleared() {
        // Replacing the listener with a no-op stops the singleton from calling back into this
        // cleared view model.
        TBAppUpdateAgent.instance.setUpdateListener(object : AppUpdateCallback {
            override fun onAppUpdate(updateStatus: Int, updateInfo: TBUpdateResponse?) {}
        })
        super.onCleared()
    }


    fun checkAppVersion(context: Context) {
        showLoading(true)
        TBAppUpdateAgent.instance.checkoutUpdate(context)
    }

    override fun onAppUpdate(updateStatus: Int, updateInfo: TBUpdateResponse?) {
        showLoading(false)
        // This uses setValue rather than postValue, so it must run on the main thread.
        // updateStatus is not forwarded, and a null updateInfo is published as null.
        tBUpdateResponseLiveData.value = updateInfo
    }
}

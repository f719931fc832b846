/*
 * Requests the user-agreement and privacy protocol entries. Each call shows loading and passes
 * HttpManager.getProtocolUrl a callback that wraps its own LiveData, so each list reaches the
 * matching field.
 */
package com.velrivik.tsmart.app.vm

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel
import com.velrivik.base.net.HttpManager
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity

class AdViewModel : BaseViewModel() {

    val appUserProtocol = MutableLiveData<List<ProtocolDetailEntity>>()
    val appPrivacyProtocol = MutableLiveData<List<ProtocolDetailEntity>>()

    fun appUserProtocol() {
        showLoading(true)
        HttpManager.getProtocolUrl(AppUserProtocolCallback(appUserProtocol))
    }

    fun appPrivacyProtocol() {
        showLoading(true)
        HttpManager.getProtocolUrl(AppPrivacyProtocolCallback(appPrivacyProtocol))
    }
}

/*
 * Loads the user agreement and the privacy policy. Each call turns on the loading state and gives
 * HttpManager.getProtocolUrl a callback built around its own LiveData. The two requests differ
 * only in which LiveData the callback is bound to, so observers tell the documents apart by which
 * LiveData they observe.
 */
package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity
import com.velrivik.tsmart.interfaces.HttpFormatCallback

class AboutViewModel : BaseViewModel() {
    val userProtocolLiveData: MutableLiveData<List<ProtocolDetailEntity>> = MutableLiveData()
    val privacyPolicyLiveData: MutableLiveData<List<ProtocolDetailEntity>> = MutableLiveData()

    fun getUserProtocol(){
        showLoading(true)
        HttpManager.getProtocolUrl(object : HttpUICallback<List<ProtocolDetailEntity>>(userProtocolLiveData){}as HttpFormatCallback<List<ProtocolDetailEntity>>)
    }

    fun getPrivacyPolicy(){
        showLoading(true)
        HttpManager.getProtocolUrl(object : HttpUICallback<List<ProtocolDetailEntity>>(privacyPolicyLiveData){}as HttpFormatCallback<List<ProtocolDetailEntity>>)
    }
}

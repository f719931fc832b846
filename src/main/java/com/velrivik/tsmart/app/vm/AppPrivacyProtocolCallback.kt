/*
 * Passes a privacy protocol list from a request into the LiveData it wraps.
 */
package com.velrivik.tsmart.app.vm

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.HttpUICallback
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity

class AppPrivacyProtocolCallback(data: MutableLiveData<List<ProtocolDetailEntity>>) :
    HttpUICallback<List<ProtocolDetailEntity>>(data)

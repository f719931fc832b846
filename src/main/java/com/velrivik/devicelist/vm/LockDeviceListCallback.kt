/*
 * Feeds paged lock device results through HttpPageUICallback into the LiveData passed in.
 */
package com.velrivik.devicelist.vm

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.HttpPageUICallback
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

class LockDeviceListCallback(data: MutableLiveData<List<LockDeviceBean>>) :
    HttpPageUICallback<LockDeviceBean>(data)

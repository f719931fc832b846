/*
 * Delivers the string result of a bind request into the given LiveData.
 */
package com.velrivik.devicelist.vm.scan

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.HttpUICallback

class BindDeviceCallback(data: MutableLiveData<String>) :
    HttpUICallback<String>(data)

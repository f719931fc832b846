/*
 * Delivers the JSON result of a device rename request into the given LiveData.
 */
package com.velrivik.devicelist.vm.scan

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.HttpUICallback

class RenameLockCallback(data: MutableLiveData<JsonObject>) :
    HttpUICallback<JsonObject>(data)

package com.velrivik.tsmart.app.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.HttpUICallback

/**
 * Sends the rename response into the given LiveData, which is modifyNameLiveData in
 * HomePageViewModel.
 */
class ModifyDeviceNameCallback(data: MutableLiveData<JsonObject>) : HttpUICallback<JsonObject>(data)

package com.velrivik.tsmart.app.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.k_2
import com.velrivik.base.HttpUICallback

/**
 * Sends the rename response into the given LiveData, which is modifyNameLiveData in
 * HomePageViewModel.
 */
class ModifyDeviceNameCallback(data: MutableLiveData<k_2>) : HttpUICallback<k_2>(data)

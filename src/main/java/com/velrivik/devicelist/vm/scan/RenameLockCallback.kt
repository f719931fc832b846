package com.velrivik.devicelist.vm.scan

import androidx.lifecycle.MutableLiveData
import com.google.gson.k_2
import com.velrivik.base.HttpUICallback

/**
 * Passes the rename response to the given LiveData.
 */
class RenameLockCallback(data: MutableLiveData<k_2>) :
    HttpUICallback<k_2>(data)

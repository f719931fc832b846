/*
 * Declares a Boolean remote-open LiveData, and requestOpenLock turns on the loading indicator.
 */
package com.velrivik.locklib.vm

import androidx.lifecycle.MutableLiveData
import com.velrivik.base.BaseViewModel

class RemoteOpenVM : BaseViewModel() {
    val requestOpenLiveData = MutableLiveData<Boolean>()

    fun requestOpenLock(suid: String, taskId: String, packCnt: Int) {
        showLoading(true)

    }
}

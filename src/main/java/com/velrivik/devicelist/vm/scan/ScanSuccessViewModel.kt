/*
 * Runs the post-bind countdown and the bind and rename requests for the scan-success screen, and
 * reports each one through its own LiveData.
 */
package com.velrivik.devicelist.vm.scan

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.net.HttpManager
import com.velrivik.tsmart.devicelist.R

class ScanSuccessViewModel : BaseViewModel() {
    val timerLiveData = MutableLiveData<Long>()
    private lateinit var timer : CountDownTimer
    val renameLockLiveData = MutableLiveData<JsonObject>()

    val lockBindLiveData =
        MutableLiveData<String>()

    fun startCountDown() {
        // Three seconds with one-second ticks; each tick posts whole seconds left, e.g. 2999 ms
        // posts 2, and onFinish posts -1 as the end marker.
        timer = object : CountDownTimer(3000, 1000){
            override fun onTick(millisUntilFinished: Long) {
                timerLiveData.postValue(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                timerLiveData.postValue(-1L)
            }
        }
        timer.start()
    }

    fun bindDevice(uid : String, productId : String, timestamp : String){
        showLoading(true)
        HttpManager.bindDevice(uid, productId, timestamp, BindDeviceCallback(lockBindLiveData))
    }

    fun cancelCountDown() {
        // Needs startCountDown to have run first, since timer is lateinit.
        timer.cancel()
    }

    fun release() {
        timer.cancel()
    }

    fun renameLock(uid : String, name : String) {
        // An empty name stops here with a toast, so neither the loading indicator nor the request
        // starts.
        if (name.isEmpty()){
            showToast(R.string.more_device_name_input_hint)
            return
        }

        showLoading(true)
        HttpManager.setDeviceName(uid, name, RenameLockCallback(renameLockLiveData))
    }
}

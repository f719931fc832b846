/*
 * Sends the account-deletion request and runs a short countdown that publishes the remaining
 * seconds to progressLiveData. init restarts the timer, cancelCountdown stops it, and onCleared
 * stops it when the view model is discarded.
 */
package com.velrivik.tsmart.user.vm

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.tsmart.cloud.entity.ThirdUserInfo

class AccountAndSafeVM : BaseViewModel() {
    var bindResult = MutableLiveData<Boolean>()
    var unbindResult = MutableLiveData<Boolean>()
    var deleteResult = MutableLiveData<JsonObject>()
    var thirdAccountResult = MutableLiveData<List<ThirdUserInfo>>()
    private var mTimer: CountDownTimer? = null
    val progressLiveData: MutableLiveData<Long> = MutableLiveData()
    /**
     * Countdown length in milliseconds; ticks come every 1000 ms.
     */
    val timeConnectOut = 5000L

    fun deleteAccount() {
        showLoading(true)
        HttpManager.closeAccount(object : HttpUICallback<JsonObject>(deleteResult) {

        })
    }

    fun getThirdAccountInfo(){
    }

    fun init() {
        // Cancelling first means a repeated init restarts the countdown instead of running two
        // timers that post to the same LiveData.
        cancelCountdown()
        mTimer = object : CountDownTimer(timeConnectOut, 1000) {
            override fun onTick(l: Long) {
                // Remaining milliseconds are divided down to whole seconds, so 3998 ms left posts
                // 3.
                progressLiveData.postValue(l / 1000)
            }

            override fun onFinish() {
                // -1 marks the end, which no tick can post because tick values are never negative.
                progressLiveData.postValue(-1L)
            }
        }
        (mTimer as CountDownTimer).start()
    }

    /**
     * 取消倒计时
     */
    fun cancelCountdown() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
    }

    override fun onCleared() {
        // Stops the timer so it cannot keep posting after the view model is gone.
        cancelCountdown()
        super.onCleared()
    }
}

/*
 * Runs one device session by uid: it fetches a token for a channel, calls the device, opens it
 * remotely, takes a snapshot, and starts or stops recording. Each method sends one HttpManager
 * request with an HttpUICallback bound to one of the LiveData fields below, so results arrive
 * through those fields rather than as return values. Recording is two-step: startRecord and
 * stopRecord first fetch the recording status. Only then do they call doRecord, or instead show a
 * toast or raise a confirmation flag. stopRecordNow skips that check. Only remoteOpen, snap and
 * startRecord call showLoading(true) before their request.
 */
package com.velrivik.locklib.vm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.bean.CallRecordStatus
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.AgoraToken
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.locklib.R

class InComeVM : BaseViewModel() {

    val TAG = "InComeVM"
    val enableMicLiveData = MutableLiveData<Boolean>()
    val recordingLiveData = MutableLiveData<Boolean>()
    val startRecordLiveData = MutableLiveData<JsonObject>()
    val stopRecordLiveData = MutableLiveData<JsonObject>()
    val openLiveData = MutableLiveData<JsonObject>()
    val snapLiveData = MutableLiveData<JsonObject>()
    val callRecordStatusLiveData = MutableLiveData<CallRecordStatus>()
    val agTokenLiveData = MutableLiveData<AgoraToken>()
    val callDeviceLiveData = MutableLiveData<Int>()
    /**
     * Only stopRecord posts true here, when the recording belongs to someone else; no stop request
     * is sent in that case.
     */
    val stopRecordCheckLiveData = MutableLiveData<Boolean>()

    fun getAgToken(channelName: String) {
        HttpManager.getAgoraToken(
            channelName,
            object : HttpUICallback<AgoraToken>(agTokenLiveData) {})
    }

    fun callDevice(uid: String) {
        HttpManager.callDevice(uid,
            object : HttpUICallback<Int>(callDeviceLiveData) {})
    }

    fun getVideoRecordStatus(uid: String) {
        HttpManager.getVideoRecordStatus(uid,
            object : HttpUICallback<CallRecordStatus>(callRecordStatusLiveData) {})
    }

    fun remoteOpen(uid: String) {
        showLoading(true)
        HttpManager.remoteOpen(uid,
            object : HttpUICallback<JsonObject>(openLiveData) {})
    }

    fun snap(uid: String) {
        showLoading(true)
        HttpManager.screenShot(
            uid,
            object : HttpUICallback<JsonObject>(snapLiveData) {})
    }

    /**
     * If the status shows action 1 with selfMark 0, this only shows a toast. Otherwise it calls
     * doRecord with 1 as the second argument and 0 as the third, and the reply goes to
     * startRecordLiveData.
     */
    fun startRecord(uid: String) {
        showLoading(true)
        HttpManager.getVideoRecordStatus(
            uid,
            object : HttpUICallback<CallRecordStatus>(callRecordStatusLiveData) {
                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, data: CallRecordStatus) {
                    // Calling super first passes the status to the base callback bound to
                    // callRecordStatusLiveData, even when the start is then refused.
                    super.onSuccess(iHttpBaseTask, data)
                    // Someone else is already recording
                    if(data.action==1&&data.selfMark==0){
                        showToast(R.string.lock_other_recording_tip)
                        return
                    }
                    HttpManager.doRecord(
                        uid,1,0,
                        object : HttpUICallback<JsonObject>(startRecordLiveData) {})
                }

                override fun onFailure(
                    iHttpBaseTask: IHttpBaseTask?,
                    errorCode: Int,
                    errorInfo: String
                ) {
                    super.onFailure(iHttpBaseTask, errorCode, errorInfo)
                }
            })
    }

    /**
     * flag is passed unchanged as doRecord's third argument; its default of 0 is the same value
     * startRecord sends.
     */
    fun stopRecord(uid: String,flag: Int = 0) {
        HttpManager.getVideoRecordStatus(uid,
            object : HttpUICallback<CallRecordStatus>(callRecordStatusLiveData) {
                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, data: CallRecordStatus) {
                    super.onSuccess(iHttpBaseTask, data)
                    // Recording was already stopped by someone else
                    if (data.action == 0 && data.selfMark == 0) {
                        showToast(R.string.lock_record_finish_by_another)
                        return
                    }

                    // Recording was started by someone else; ask before stopping it
                    if (data.action == 1 && data.selfMark == 0) {
                        stopRecordCheckLiveData.postValue(true)
                        return
                    }

                    // Reached for any other status, for example action 1 with selfMark 1 or action
                    // 0 with selfMark 1. The second argument 0 is the stop value, where
                    // startRecord sends 1.
                    HttpManager.doRecord(
                        uid,0,flag,
                        object : HttpUICallback<JsonObject>(stopRecordLiveData) {})
                }

                override fun onFailure(
                    iHttpBaseTask: IHttpBaseTask?,
                    errorCode: Int,
                    errorInfo: String
                ) {
                    super.onFailure(iHttpBaseTask, errorCode, errorInfo)
                }
            })
    }

    /**
     * Sends the stop without the status check that stopRecord does, so it also stops a recording
     * whose selfMark is 0.
     */
    fun stopRecordNow(uid: String,flag: Int = 0) {
        HttpManager.doRecord(uid,0,flag,
                object : HttpUICallback<JsonObject>(stopRecordLiveData) {})

    }

    /**
     * Opens the system app-details settings page; the package: URI built from the activity's own
     * package name selects this app.
     */
    fun starAppSetting(activity: Activity) {
        activity.startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${activity.packageName}")
        })
    }
}

/*
 * Sends one move request and lets HttpUICallback fill moveLiveData, which MoveToRoomActivity
 * watches to close itself.
 */
package com.velrivik.tsmart.user.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.tsmart.interfaces.TSmartApi

class MoveToRoomVM : BaseViewModel() {
    /**
     * Holds the cloud's parsed reply, or null after a failed call.
     */
    val moveLiveData = MutableLiveData<JsonObject>()

    /** deviceIds: the devices' ids joined by commas. */
    fun moveToRoom(familyId: String, roomName: String, deviceIds: String) {
        // The loading dialog is shown before the request goes out.
        showLoading(true)
        TSmartApi.TSmartDevice().deviceMoveToNewRoom(familyId, roomName, deviceIds, object : HttpUICallback<JsonObject>(moveLiveData) {})
    }
}

/*
 * Manages who a device is shared with: it lists, adds, renames and deletes shares, and each
 * request publishes to its own LiveData. It can also open the app's system settings page. Adding
 * and renaming validate input first and show a toast instead of sending. Listing and deleting run
 * without a loading indicator.
 */
package com.velrivik.locklib.vm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.DeviceShareEntity
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.locklib.R
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import app.util2.CommonUtils

class DeviceShareVM : BaseViewModel() {

    val TAG = "DeviceShareVM"
    val shareListLiveData: MutableLiveData<List<DeviceShareEntity>?> = MutableLiveData()
    val deleteShareLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    val shareDeviceLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    val modifyNameLiveData: MutableLiveData<String?> = MutableLiveData()


    fun deleteShareUser(id: String) {
        HttpManager.deleteShare(id, object : HttpUICallback<JsonObject>(deleteShareLiveData) {})
    }

    fun getDeviceShareList(deviceId:String) {
        HttpManager.getDeviceShareList(deviceId, object : HttpUICallback<List<DeviceShareEntity>?>(shareListLiveData) {})
    }

    /**
     * Uses its own callback rather than a LiveData-bound one, so it can post the new name on
     * success and null on failure. This lets the observer tell the two apart, and the server error
     * is also shown.
     */
    fun renameShare(id: String, name: String, uid: String) {
        if (name.isEmpty()) {
            showToast(R.string.lock_invite_enter_user_nickname_hint)
            return
        }
        showLoading(true)
        HttpManager.resetShareName(uid, id, name, object : HttpFormatCallback<JsonObject>() {
            override fun onSuccess(action: IHttpBaseTask?, data: JsonObject?) {
                showLoading(false)
                modifyNameLiveData.postValue(name)
            }

            override fun onFailure(action: IHttpBaseTask?, errorId: Int, errorMsg: String?) {
                showLoading(false)
                modifyNameLiveData.postValue(null)
                CloudErrorDes.showErrorDes(errorId, errorMsg)
            }
        })
    }

    /**
     * The checks run in order: nickname, empty receiver, then phone format. Only the first failure
     * is reported, and nothing is sent.
     */
    fun shareDevice(deviceId: String, receiverName: String, receiver: String) {
        if (receiverName.isEmpty()) {
            showToast(R.string.lock_invite_enter_user_nickname_hint)
            return
        }
        if (receiver.isEmpty()) {
            showToast(R.string.lock_invite_enter_user_phone_hint)
            return
        }
        if (!CommonUtils.isPhoneNumber(receiver)) {
            showToast(R.string.error_200242)
            return
        }
        showLoading(true)

        HttpManager.addShare(deviceId, receiverName, receiver, object : HttpUICallback<JsonObject>(shareDeviceLiveData) {})

    }

    /**
     * Opens the system details page for the calling activity's own package, addressed through a
     * "package:" URI.
     */
    fun starAppSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
    }


}

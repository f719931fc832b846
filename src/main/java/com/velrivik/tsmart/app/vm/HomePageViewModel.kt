/*
 * Backs the home page. It prepares a react_native/assets directory and the download manager, opens
 * the app's system settings, and sends device rename and unbind requests whose responses land in
 * LiveData. init and release form a pair: init sets up HttpDownloadManager and a coroutine job,
 * and release releases the manager and cancels the job. A successful unbind also removes the
 * device UID from a comma-separated list stored in preferences.
 */
package com.velrivik.tsmart.app.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.lib.httplib.manager.HttpDownloadManager
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.cloud.entity.TBDevice
import com.velrivik.tsmart.interfaces.TSmartApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomePageViewModel : BaseViewModel() {

    val modifyNameLiveData = MutableLiveData<JsonObject>()
    val unbindLiveData = MutableLiveData<JsonObject>()

    private var job: Job? = null

    private var mReactNativeDir: String? = null

    fun init(context: Context) {
        val separator = File.separator
        val dir =
            File(
                context.applicationContext.filesDir,
                "react_native${separator}assets"
            )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The trailing separator lets file names be appended to this path directly.
        mReactNativeDir = dir.absolutePath + separator
        HttpDownloadManager.instance().init(context)
        job = GlobalScope.launch(Dispatchers.IO) {
        }
    }

    fun starAppSetting(activity: Activity) {
        val intent =
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The "package:" URI points the app details settings screen at this app.
        val uri = Uri.parse("package:" + activity.packageName)
        intent.data = uri
        activity.startActivity(intent)
    }

    fun release() {
        HttpDownloadManager.instance().release()
        job?.cancel()
    }

    fun modifyDeviceName(family: FamilyEntity, tbDevice: TBDevice, deviceName: String) {
        showLoading(true)
        TSmartApi.TSmartDevice()?.modifyDeviceName(
            family.id, tbDevice.deviceId, deviceName,
            ModifyDeviceNameCallback(modifyNameLiveData)
        )
    }

    fun unBindDevice(family: FamilyEntity, tbDevice: TBDevice) {
        showLoading(true)
        TSmartApi.TSmartDevice()?.deviceUnbind(
            family.id, tbDevice.deviceUid,
            object : HttpUICallback<JsonObject>(unbindLiveData) {
                override fun onSuccess(action: IHttpBaseTask, data: JsonObject) {
                    // The UID is removed before super.onSuccess, so the stored list is already
                    // updated when observers receive the result.
                    updateDeviceUid(tbDevice.deviceUid)
                    super.onSuccess(action, data)
                }
            }
        )
    }

    private fun updateDeviceUid(deviceUid: String?) {
        // A null UID leaves the preferences untouched.
        if (deviceUid == null) return
        val sp = PreferenceHelper.getPreferences()
        // A missing key reads as "", so nothing is removed, but "" is still written back.
        var addDeviceUid = sp.getString("com.velrivik.tsmart.app.SP_KEY_FOR_NEW_DEVICE_UID", "")!!
        // Only the first matching case applies. For "a1,b2,c3" with uid b2, "b2," is removed and
        // "a1,c3" remains. For "a1,b2", ",b2" is removed and "a1" remains. A lone "b2" becomes "".
        when {
            addDeviceUid.contains("$deviceUid,") -> {
                addDeviceUid = addDeviceUid.replace("$deviceUid,", "")
            }
            addDeviceUid.contains(",$deviceUid") -> {
                addDeviceUid = addDeviceUid.replace(",$deviceUid", "")
            }
            addDeviceUid.contains(deviceUid) -> {
                addDeviceUid = addDeviceUid.replace(deviceUid, "")
            }
        }
        sp.edit()
            .putString("com.velrivik.tsmart.app.SP_KEY_FOR_NEW_DEVICE_UID", addDeviceUid)
            .apply()
    }
}

/*
 * Adds two lock queries to what CheckPasswordVM provides: the device's configuration info and its
 * detail record. Each is fetched by uid through HttpManager, with a callback bound to its own
 * LiveData, and neither shows a loading indicator.
 */
package com.velrivik.locklib.vm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

import androidx.lifecycle.MutableLiveData

import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.PhoenixDeviceInfo
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

class LockDetailsVM : CheckPasswordVM() {
    val lockDeviceDetailLiveData = MutableLiveData<LockDeviceBean>()
    val lockConfigInfoLiveData = MutableLiveData<PhoenixDeviceInfo>()
    fun getLockConfigInfo(uid: String) {
        HttpManager.getDeviceInfo(
            uid,
            object : HttpUICallback<PhoenixDeviceInfo>(lockConfigInfoLiveData) {})
    }

    fun getDeviceDetail(uid: String) {
        HttpManager.getDeviceDetail(
            uid,
            object : HttpUICallback<LockDeviceBean>(lockDeviceDetailLiveData) {})
    }
    /**
     * Same as InComeVM.starAppSetting: the package: URI made from the activity's package name
     * opens this app's system details page.
     */
    fun starAppSetting(activity: Activity) {
        activity.startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${activity.packageName}")
        })
    }
}

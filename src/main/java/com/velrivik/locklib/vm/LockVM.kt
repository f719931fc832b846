/*
 * Backs the smart-lock screens. Each public method may check its input, may show the loading
 * indicator, and then makes one HttpManager request. The result lands in the LiveData that matches
 * that action, which the UI observes. Most requests pass their LiveData straight to an
 * HttpUICallback. checkHijackExit, renameLock and unBindLock instead override the callbacks and
 * post values of their own. The three paged record loaders share the one pageNum counter, so a
 * list should be started with isRefresh = true before it is paged further.
 */
package com.velrivik.locklib.vm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.HttpPageUICallback
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.LockAlarmEntity
import com.velrivik.base.net.entity.LockOpenRecordEntity
import com.velrivik.base.net.entity.LockVisitorEntity
import com.velrivik.base.net.entity.PhoenixDeviceInfo
import com.velrivik.base.net.entity.TempPasswordEntity
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.locklib.R
import com.velrivik.tsmart.cloud.entity.LockKeyEntity
import com.velrivik.tsmart.interfaces.HttpFormatCallback

class LockVM : CheckPasswordVM() {
    /**
     * One page counter is shared by the open, alarm and visitor loaders. For example, after two
     * open-record loads pageNum is 2, so a following non-refresh alarm load asks for page 3.
     */
    private var pageNum: Int = 1
    /**
     * Sent as the page size with every paged request. It is a public var, so callers can change it
     * before loading.
     */
    var pageSize: Int = 20
    val passwordLiveData: MutableLiveData<TempPasswordEntity> = MutableLiveData()
    val lockOpenRecordListLiveData: MutableLiveData<List<LockOpenRecordEntity>> = MutableLiveData()
    val lockAlarmListLiveData: MutableLiveData<List<LockAlarmEntity>> = MutableLiveData()
    val lockVisitorListLiveData: MutableLiveData<List<LockVisitorEntity>> = MutableLiveData()
    val shareDeviceLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    val editShareDeviceLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    val addPwdUserLiveData = MutableLiveData<JsonObject>()
    val resetPwdUserLiveData = MutableLiveData<JsonObject>()
    val lockConfigInfoLiveData = MutableLiveData<PhoenixDeviceInfo>()
    val setLockConfigLiveData = MutableLiveData<JsonObject>()
    /**
     * unBindLock posts 0 here on success, or the server error code on failure.
     */
    val deleteLockLiveData = MutableLiveData<Int>()
    /**
     * renameLock posts the new name here on success, or null on failure.
     */
    val renameLockLiveData = MutableLiveData<String>()
    var deleteLockUserLiveData = MutableLiveData<JsonObject>()
    /**
     * Set only by checkHijackExit. A failed request also posts false.
     */
    var hijackExitLiveData = MutableLiveData<Boolean>()

    /**
     * An empty nickname only shows a hint toast and sends no request, so loading is never shown
     * for it. The time window is sent along with a flag.
     */
    fun addLockAccount(uid: String, nickName: String, startTime: String, endTime: String, timeFlag: Boolean) {
        if (nickName.isEmpty()) {
            showToast(R.string.lock_invite_enter_user_nickname_hint)
            return
        }
        showLoading(true)
        // timeFlag is sent as 1 when true and 2 when false.
        HttpManager.addLockAccount(
            uid,
            nickName,
            startTime,
            endTime,
            if (timeFlag) 1 else 2,
            object : HttpUICallback<JsonObject>(shareDeviceLiveData) {}
        )
    }

    /**
     * HttpManager receives secretKind before password, which is not the order of this method's
     * parameters.
     */
    fun addPasswordKey(uid: String, name: String, password: String, secretKind: Int) {
        showLoading(true)
        HttpManager.addPwdSecret(uid, name, secretKind, password,
            object : HttpUICallback<JsonObject>(addPwdUserLiveData) {})
    }

    /**
     * Loads the key list for the user with 0 as the second argument. It reduces the list to one
     * Boolean, true when any key has secretKind 3.
     */
    fun checkHijackExit(lockUserId: String) {
        showLoading(true)
        HttpManager.getLockKeyList(lockUserId, 0,
            object : HttpUICallback<List<LockKeyEntity>>() {
                override fun onFailure(iHttpBaseTask: IHttpBaseTask?, i: Int, s: String) {
                    super.onFailure(iHttpBaseTask, i, s)
                    // Both paths hide loading themselves before posting, in addition to calling
                    // super.
                    showLoading(false)
                    hijackExitLiveData.postValue(false)
                }

                override fun onSuccess(iHttpBaseTask: IHttpBaseTask, response: List<LockKeyEntity>) {
                    super.onSuccess(iHttpBaseTask, response)
                    showLoading(false)
                    // true when at least one key of kind 3 exists
                    hijackExitLiveData.postValue(response.any { it.secretKind == 3 })
                }
            })
    }

    fun deleteShareUser(id: String) {
        showLoading(true)
        HttpManager.deleteLockAccount(id, object : HttpUICallback<JsonObject>(deleteLockUserLiveData) {})
    }

    fun editLockAccount(id: String, uid: String, nickName: String) {
        if (nickName.isEmpty()) {
            showToast(R.string.lock_invite_enter_user_nickname_hint)
            return
        }
        showLoading(true)
        HttpManager.modifyLockAccount(id, uid, nickName,
            object : HttpUICallback<JsonObject>(editShareDeviceLiveData) {})
    }

    /**
     * The TempPasswordEntity returned by the server goes to passwordLiveData.
     */
    fun generatePwd(uid: String, nickName: String) {
        showLoading(true)
        HttpManager.addTempPassword(uid, nickName,
            object : HttpUICallback<TempPasswordEntity>(passwordLiveData) {})
    }

    /**
     * A refresh resets to page 1, while "load more" advances the counter before the request. On
     * failure a non-refresh call steps back, so the next attempt asks for the same page again. For
     * example, 3 becomes 4, the request fails, and the counter returns to 3.
     */
    fun getLockAlarmRecord(uid: String, isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        HttpManager.getLockAlarmRecord(uid, pageNum, pageSize,
            object : HttpPageUICallback<LockAlarmEntity>(lockAlarmListLiveData) {
                override fun onFailure(iHttpBaseTask: IHttpBaseTask?, i: Int, s: String) {
                    // A failed refresh leaves pageNum at 1.
                    if (!isRefresh) pageNum--
                    super.onFailure(iHttpBaseTask, i, s)
                }
            })
    }

    /**
     * Unlike most actions, this one does not show a loading indicator.
     */
    fun getLockConfigInfo(uid: String) {
        HttpManager.getDeviceInfo(uid, object : HttpUICallback<PhoenixDeviceInfo>(lockConfigInfoLiveData) {})
    }

    /**
     * Same paging rules as getLockAlarmRecord, but results go to lockOpenRecordListLiveData.
     */
    fun getLockOpenRecord(uid: String, isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        HttpManager.getLockOpenRecord(uid, pageNum, pageSize,
            object : HttpPageUICallback<LockOpenRecordEntity>(lockOpenRecordListLiveData) {
                override fun onFailure(iHttpBaseTask: IHttpBaseTask?, i: Int, s: String) {
                    if (!isRefresh) pageNum--
                    super.onFailure(iHttpBaseTask, i, s)
                }
            })
    }

    /**
     * Same paging rules again. type is passed through unchanged to filter visitor records.
     */
    fun getLockVisitorRecord(uid: String, isRefresh: Boolean, type: Int) {
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        HttpManager.getLockVisitorRecord(uid, pageNum, pageSize, type,
            object : HttpPageUICallback<LockVisitorEntity>(lockVisitorListLiveData) {
                override fun onFailure(iHttpBaseTask: IHttpBaseTask?, i: Int, s: String) {
                    if (!isRefresh) pageNum--
                    super.onFailure(iHttpBaseTask, i, s)
                }
            })
    }

    /**
     * An empty name shows a hint toast and sends nothing. On failure, CloudErrorDes shows a
     * message for the error code after null is posted.
     */
    fun renameLock(uid: String, name: String) {
        if (name.isEmpty()) {
            showToast(R.string.more_device_name_input_hint)
            return
        }
        showLoading(true)
        HttpManager.setDeviceName(uid, name, object : HttpFormatCallback<JsonObject>() {
            override fun onFailure(task: IHttpBaseTask?, errorCode: Int, message: String?) {
                showLoading(false)
                renameLockLiveData.postValue(null)
                CloudErrorDes.showErrorDes(errorCode, message)
            }

            override fun onSuccess(action: IHttpBaseTask?, data: JsonObject?) {
                showLoading(false)
                renameLockLiveData.postValue(name)
            }
        })
    }

    /**
     * Opens the system "app details" settings screen for this app.
     */
    fun starAppSetting(
        activity: Activity
    ) {
        // 以下代码可以跳到提示授权的界面
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI to pick which app's page to
        // open.
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * The observer tells success from failure only by whether the posted value is 0.
     */
    fun unBindLock(uid: String) {
        showLoading(true)
        HttpManager.unbindDevice(uid, object : HttpFormatCallback<JsonObject>() {
            override fun onFailure(task: IHttpBaseTask?, errorCode: Int, message: String?) {
                showLoading(false)
                deleteLockLiveData.postValue(errorCode)
                CloudErrorDes.showErrorDes(errorCode, message)
            }

            override fun onSuccess(action: IHttpBaseTask?, data: JsonObject?) {
                showLoading(false)
                deleteLockLiveData.postValue(0)
            }
        })
    }

    fun updateLockConfigInfo(uid: String, configKey: String, configValue: Boolean) {
        // Builds a one-entry map from configKey to the value. The initial capacity of 0 simply
        // grows on insert.
        val temp = HashMap<String, Any>(0)
        temp[configKey] = configValue
        HttpManager.sendDevicePoint(uid, temp, object : HttpUICallback<JsonObject>(setLockConfigLiveData) {})
    }

    /**
     * nickName is passed before password when calling updateSecret.
     */
    fun updatePassword(id: String, secretShortId: String, password: String, nickName: String) {
        showLoading(true)
        HttpManager.updateSecret(id, secretShortId, nickName, password,
            object : HttpUICallback<JsonObject>(resetPwdUserLiveData) {})
    }

    /**
     * Int overload of the Boolean version above, with the same single-entry map and the same
     * result LiveData.
     */
    fun updateLockConfigInfo(uid: String, configKey: String, configValue: Int) {
        val temp = HashMap<String, Any>(0)
        temp[configKey] = configValue
        HttpManager.sendDevicePoint(uid, temp, object : HttpUICallback<JsonObject>(setLockConfigLiveData) {})
    }

    /**
     * Sends five settings in one request instead of a map. Like the other updateLockConfigInfo
     * overloads, it does not show loading.
     */
    fun updateLockConfigInfo(
        uid: String,
        volume: Int,
        hoverDefenseMode: Int,
        prePry: Int,
        highSafeMode: Int,
        norOpenMode: Int
    ) {
        HttpManager.sendDevicePoint(uid, volume, hoverDefenseMode, prePry, highSafeMode, norOpenMode,
            object : HttpUICallback<JsonObject>(setLockConfigLiveData) {})
    }
}

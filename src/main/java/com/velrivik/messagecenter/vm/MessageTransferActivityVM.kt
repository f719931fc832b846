/*
 * Sends the user's answer to a lock share message and reports the result through lockShareAccept.
 * Only a successful answer with status 3 posts the uid and broadcasts lock-user-list-change and
 * read-message events on EventBus; any other status, or a failed request, posts null.
 */
package com.velrivik.messagecenter.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import org.greenrobot.eventbus.EventBus

/**
 * 支持锁具共享消息.
 */
class MessageTransferActivityVM : BaseViewModel() {
    /**
     * Carries the uid after a successful status 3 answer, and null in every other outcome.
     */
    val lockShareAccept = MutableLiveData<String>()
    fun disposeShareMessage(id: String, status: Int, uid: String) {
        showLoading(true)
        HttpManager.disposeShareMessage(id, status, object : HttpFormatCallback<JsonObject>() {
            override fun onSuccess(task: IHttpBaseTask?, data: JsonObject?) {
                showLoading(false)
                // Other statuses that succeed still post null, so observers cannot tell them apart
                // from a failure.
                if (status == 3) {
                    lockShareAccept.postValue(uid)
                    val event1 = XgEvent()
                    event1.action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_USER_LIST_CHANGE"
                    EventBus.getDefault().post(event1)
                    val event = XgEvent()
                    event.action = "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE"
                    event.strArg = id
                    // The read-message event carries the message id so listeners can mark it as
                    // read.
                    EventBus.getDefault().post(event)

                } else {
                    lockShareAccept.postValue(null)
                }
            }

            override fun onFailure(task: IHttpBaseTask?, errorCode: Int, message: String?) {
                showLoading(false)
                lockShareAccept.postValue(null)
                CloudErrorDes.showErrorDes(errorCode,message)
            }
        })
    }
}

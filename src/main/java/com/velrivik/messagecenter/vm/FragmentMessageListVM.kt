/*
 * Backs a message list screen: it loads paged push messages, checks the per-category unread flags,
 * marks messages read, deletes messages and answers device share invites. Each request goes
 * through HttpManager, and its result reaches the view through one of the MutableLiveData fields,
 * always by postValue. The invite answer also broadcasts XgEvent actions on EventBus. The
 * pageIndex field is shared between getPushMessage and its callbacks: a refresh resets it, a
 * load-more advances it, and a failed load-more rolls it back.
 */
package com.velrivik.messagecenter.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.entity.PushMessageBean
import com.velrivik.tsmart.cloud.entity.UserMessageStatus
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import java.text.SimpleDateFormat
import java.util.Locale
import message.MessageItem
import org.greenrobot.eventbus.EventBus

class FragmentMessageListVM : BaseViewModel() {
    /**
     * One-based number of the page last requested; its value is also passed to the success handler
     * to decide date display.
     */
    private var pageIndex = 1
    private val pageSize = 20
    val deleteResult = MutableLiveData<JsonObject>()
    fun deleteLockMessage(ids: List<String>, type: Int) {
        showLoading(true)
        // The outcome is delivered through the HttpUICallback built around deleteResult; nothing
        // else here ends the loading state.
        HttpManager.deleteMessage(ids, type, object : HttpUICallback<JsonObject>(deleteResult) {})
    }

    fun deviceInviteAccept(id :String,messageStatus: Int) {
        showLoading(true)
        // On success it posts a device-list-change event, then a read-message event carrying the
        // message id in strArg so listeners can mark that message.
        HttpManager.disposeShareMessage(id,messageStatus, object : HttpFormatCallback<JsonObject>() {
            override fun onSuccess(task: IHttpBaseTask?, data: JsonObject?) {
                showLoading(false)
                val event1 = XgEvent()
                event1.action = "com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE"
                EventBus.getDefault().post(event1)
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_READ_MESSAGE"
                event.strArg = id
                EventBus.getDefault().post(event)

            }

            // On failure it shows the cloud error text and posts a new-message event instead of
            // the read event.
            override fun onFailure(task: IHttpBaseTask?, errorCode: Int, message: String?) {
                showLoading(false)
                CloudErrorDes.showErrorDes(errorCode,message)
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_NEW_MESSAGE"
                EventBus.getDefault().post(event)

            }
        })
    }
    /**
     * One unread flag per category; getUserMessageStatus fills only the flag that matches its
     * type.
     */
    val totalPointShowLiveData = MutableLiveData<Boolean>()
    val sysPointShowLiveData = MutableLiveData<Boolean>()
    val alarmPointShowLiveData = MutableLiveData<Boolean>()
    val pushPointShowLiveData = MutableLiveData<Boolean>()
    val messageReadLiveData = MutableLiveData<JsonObject>()
    val messageListLiveData = MutableLiveData<List<MessageItem>>()
    /**
     * Type 0 is total, 1 sys, 2 alarm and 3 push; any other type posts nothing. A flag is true
     * only for non-null data with messageStatus 1, so type 2 with messageStatus 0 posts false to
     * alarmPointShowLiveData.
     */
    fun getUserMessageStatus(type: Int = 0) {
        HttpManager.getMessageStatus(type, object : HttpFormatCallback<UserMessageStatus>() {
            override fun onSuccess(task: IHttpBaseTask?, data: UserMessageStatus?) {
                when (type) {
                    0 -> totalPointShowLiveData.postValue(data != null && data.messageStatus == 1)
                    1 -> sysPointShowLiveData.postValue(data != null && data.messageStatus == 1)
                    2 -> alarmPointShowLiveData.postValue(data != null && data.messageStatus == 1)
                    3 -> pushPointShowLiveData.postValue(data != null && data.messageStatus == 1)
                }
            }

            override fun onFailure(task: IHttpBaseTask?, errorCode: Int, message: String?) {
                // Failure posts null to the total flag whatever type was asked, so that observer
                // must accept null.
                totalPointShowLiveData.postValue(null)
                CloudErrorDes.showErrorDes(errorCode,message)
            }
        })
    }

    fun readMessage(id: String, type: Int) {
        HttpManager.updateMessageStatus(
            id,
            type,
            object : HttpUICallback<JsonObject>(messageReadLiveData) {})
    }

    /**
     * Example: a refresh requests page 1, two load-mores request pages 2 and 3, and if page 3
     * fails pageIndex drops back to 2 so the next load-more retries page 3.
     */
    fun getPushMessage(isRefresh: Boolean, type: Int) {
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex += 1
        }
        HttpManager.getPushMessageList(
            type, pageIndex, pageSize,
            object : HttpPageDataCallback<PushMessageBean>() {
                override fun onSuccess(task: IHttpBaseTask?, totalCount: Int, data: List<PushMessageBean>) {
                    onSuccessGetPushMessages(data, pageIndex, type)
                }

                override fun onFailure(task: IHttpBaseTask?, errorCode: Int, message: String?) {
                    if (!isRefresh) {
                        pageIndex -= 1
                    }
                    // Null marks a failed load, unlike the empty list posted for a page with no
                    // data.
                    messageListLiveData.postValue(null)
                }

            })
    }

    /**
     * Posts only this page's items, not a merged list, so for pages after the first the view has
     * to append them.
     */
    private fun onSuccessGetPushMessages(data: List<PushMessageBean>, pageIndex: Int, type: Int) {
        if (data.isNotEmpty()) {
            val list = ArrayList<MessageItem>()
            for (bean in data) {
                val item = MessageItem()
                item.data = bean
                item.type = type
                // First-page items hide the date; later pages copy showDate from the first item of
                // the list posted last, or false if none.
                item.showDate = if (pageIndex == 1) {
                    false
                } else {
                    messageListLiveData.value?.firstOrNull()?.showDate ?: false
                }
                item.isSelected = false
                list.add(item)
            }
            if (list.size > 1) {
                // newest first
                list.sortByDescending {
                    // createTime must match the yyyy-MM-dd HH:mm:ss pattern; larger epoch
                    // milliseconds sort first.
                    sdf.parse(it.data.createTime).time
                }
            }
            messageListLiveData.postValue(list)
        } else {
            messageListLiveData.postValue(ArrayList<MessageItem>())
        }
    }

    /**
     * Built on first use and reused for every parse in the sort.
     */
    private val sdf by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }
}

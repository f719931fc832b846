package com.velrivik.base.net

import android.util.Base64
import com.google.gson.JsonObject
import com.velrivik.base.net.entity.GuideEntity
import com.velrivik.base.net.entity.UploadTokenEntity
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.lib.httplib.http.impl.HttpTask
import com.velrivik.tsmart.cloud.BaseApi
import com.velrivik.tsmart.cloud.HttpUrl
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity
import com.velrivik.tsmart.cloud.entity.PushMessageBean
import com.velrivik.tsmart.cloud.entity.UserMessageStatus
import com.velrivik.tsmart.interfaces.ErrorCode
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import com.velrivik.tsmart.utils.MD5
import java.io.File

/**
 * The app's own cloud calls, beside the SDK modules: each posts a JSON body with the logged-in
 * user's token to the device host and hands the reply to the callback.
 */
object HttpManager {
    private const val GET_UPLOAD_TOKEN = "/lock/video/uploadToken"
    private const val REPORT_VIDEO = "/lock/video/report"

    private val api = BaseApi()

    private fun post(path: String, body: Map<String, Any?>, callback: HttpFormatCallback<*>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + path, body, callback)

    /**
     * Temporary credentials for putting a video into the video store.
     */
    @JvmStatic
    fun getUploadToken(callback: HttpFormatCallback<UploadTokenEntity?>): HttpTask? =
        post(GET_UPLOAD_TOKEN, emptyMap(), callback)

    /**
     * Tells the cloud that the lock's video has been stored under videoId.
     */
    @JvmStatic
    fun reportVideo(uid: String?, videoId: String?, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(REPORT_VIDEO, mapOf("uid" to uid, "videoId" to videoId), callback)

    // ---- message centre (com.velrivik.messagecenter): the message lists, read state, delete and
    // invitations. type is the list: 1 system, 2 alarm, 3 invitation.

    /**
     * One page (from 1) of the user's messages of the type, newest first.
     */
    @JvmStatic
    fun getPushMessageList(type: Int, pageNumber: Int, pageSize: Int, callback: HttpPageDataCallback<PushMessageBean>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.MESSAGE_LIST,
            mapOf("type" to type, "pageNumber" to pageNumber, "pageSize" to pageSize), callback)

    /**
     * Marks the message read.
     */
    @JvmStatic
    fun updateMessageStatus(id: String, type: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.READ_MESSAGE, mapOf("id" to id, "type" to type), callback)

    @JvmStatic
    fun deleteMessage(ids: List<String>, type: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.MESSAGE_DELETE, mapOf("ids" to ids, "type" to type), callback)

    /**
     * messageStatus 1 while the user has an unread message of the type (0 = any type).
     */
    @JvmStatic
    fun getMessageStatus(type: Int, callback: HttpFormatCallback<UserMessageStatus>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + HttpUrl.USER_MESSAGE_STATUS, mapOf("type" to type), callback)

    /**
     * Answers the lock-share invitation message id: status 3 accepts, 4 refuses.
     */
    @JvmStatic
    fun disposeShareMessage(id: String, status: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post(HttpUrl.HANDLE_INVITATION, mapOf("id" to id, "status" to status), callback)

    // ---- home: device list, bind, rename, help, call id ----

    /** One page (from 1) of the locks the user owns or is shared. */
    @JvmStatic
    fun getDeviceList(pageNum: Int, pageSize: Int, callback: HttpPageDataCallback<LockDeviceBean>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/familyLock/list", mapOf("pageNum" to pageNum, "pageSize" to pageSize), callback)

    /** Binds the lock of a scanned QR code to the user; the callback gets the bound lock's name. */
    @JvmStatic
    fun bindDevice(uid: String?, productId: String?, timestamp: String?, callback: HttpFormatCallback<String>): HttpTask? =
        post("/lock/bindLock", mapOf("uid" to uid, "productId" to productId, "timestamp" to timestamp), object : HttpFormatCallback<LockDeviceBean>() {
            override fun onSuccess(task: IHttpBaseTask, data: LockDeviceBean) = callback.onSuccess(task, data.deviceName)
            override fun onFailure(task: IHttpBaseTask, code: Int, message: String?) = callback.onFailure(task, code, message)
        })

    @JvmStatic
    fun setDeviceName(uid: String?, deviceName: String?, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post("/device/rename", mapOf("uid" to uid, "deviceName" to deviceName), callback)

    /** The product guides (help pages). */
    @JvmStatic
    fun getGuide(callback: HttpFormatCallback<List<GuideEntity>>): HttpTask? =
        post("/guide/list", emptyMap(), callback)

    /** Registers the user's id at the call service (thirdId) with the cloud. */
    @JvmStatic
    fun addOrModifyCallId(id: String?, account: String?, password: String?, thirdId: String?, type: Int, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        post("/user/callId/addOrModify", mapOf("id" to id, "account" to account, "password" to password, "thirdId" to thirdId, "type" to type), callback)

    /**
     * The user agreement (type 1) and privacy policy (type 2) pages, through the SDK's list.
     */
    @JvmStatic
    fun getProtocolUrl(callback: HttpFormatCallback<List<ProtocolDetailEntity>>): HttpTask? =
        TSmartApi.TSmartUser().getProtocolList(callback)

    // account (personal centre, account and security, feedback, about)
    /** Whether password is the logged-in user's password (sent as login sends it). */
    @JvmStatic
    fun checkAccount(password: String, callback: HttpFormatCallback<Boolean>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + CHECK_PASSWORD, mapOf("password" to MD5.encryptMD5(password)), callback)

    /** Deletes the logged-in user's account. */
    @JvmStatic
    fun closeAccount(callback: HttpFormatCallback<JsonObject>): HttpTask? = TSmartApi.TSmartUser().delete(callback)

    /** Binds or changes the phone, checked with the code sent to it. */
    @JvmStatic
    fun modifyPhone(phone: String, code: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().updatePhoneForApp(phone, code, callback)

    /** Binds or changes the email, checked with the code sent to it. */
    @JvmStatic
    fun modifyEmail(email: String, code: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().updateEmailForApp(email, code, callback)

    @JvmStatic
    fun addSuggest(contact: String, content: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().commitFeedback(contact, content, callback)

    /** Uploads the image file (type: its extension); the reply is the url it is stored under. */
    @JvmStatic
    fun putImage(path: String, type: String, callback: HttpFormatCallback<String>): HttpTask? {
        val file = File(path)
        if (!file.isFile) {
            callback.onFailure(null, ErrorCode.ARGUMENT_EMPTY, "File not exists")
            return null
        }
        val image = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        return api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + PUT_IMAGE, mapOf("image" to image, "type" to type), callback)
    }

    /** Makes the uploaded image at url the user's avatar. */
    @JvmStatic
    fun modifyAvatar(url: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        api.doJsonPostWithObject(TSmartEnvironment.getUserURL() + MODIFY_AVATAR, mapOf("avatar" to url), callback)

    @JvmStatic
    fun modifyNickname(nickname: String, callback: HttpFormatCallback<JsonObject>): HttpTask? =
        TSmartApi.TSmartUser().modifyNickname(nickname, callback)

    private const val CHECK_PASSWORD = "/account/v2/checkPassword"
    private const val PUT_IMAGE = "/file/putImage"
    private const val MODIFY_AVATAR = "/user/modifyAvatar"
}

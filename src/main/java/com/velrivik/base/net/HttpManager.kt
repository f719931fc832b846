package com.velrivik.base.net

import com.google.gson.JsonObject
import com.velrivik.base.net.entity.UploadTokenEntity
import com.velrivik.lib.httplib.http.impl.HttpTask
import com.velrivik.tsmart.cloud.BaseApi
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartEnvironment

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
}

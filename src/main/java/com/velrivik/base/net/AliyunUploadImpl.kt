/*
 * Uploads a local video file to Aliyun VOD and then reports the resulting video id through
 * HttpManager. uploadVideo puts a JSON-encoded ParamVideo holding the uid into a params map under
 * "video". uploadFile fetches an STS token, sets up a fresh upload client, attaches the params as
 * the upload's userData and starts it. On success, uploadSucceed reads that userData back and
 * calls reportVideo, and every outcome ends up at the shared uploadVideoCallback. init must run
 * before uploadVideo, and an expired token triggers a refetch and a resume.
 */
package com.velrivik.base.net

import android.app.Application
import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.velrivik.base.net.entity.ParamVideo
import com.velrivik.base.net.entity.UploadTokenEntity
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.interfaces.HttpFormatCallback

class AliyunUploadImpl : IAliyunUpload {

    companion object {
        /**
         * Created once on first access, with creation synchronized across threads.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AliyunUploadImpl() }
    }

    private var mLockHttp: HttpLock? = null
    /**
     * Set only by init; uploadFile reads it, so calling uploadVideo before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Application
    private val gson by lazy { Gson() }

    /**
     * Read when each result arrives, not when the upload starts, so whichever listener is set at
     * that moment is notified; null silently drops results.
     */
    var uploadVideoCallback: UploadVideoCallback? = null

    override fun setLockHttp(lockHttp: HttpLock) {
        this.mLockHttp = lockHttp
    }

    override fun init(context: Application) {
        mContext = context
    }

    /**
     * Each call builds its own client, and the callback captures that client, so a token refresh
     * resumes the same upload that paused.
     */
    private fun uploadFile(filePath: String, params: Map<String, String>) {
        val vodUploadClient = VODUploadClientImpl(mContext.applicationContext)
        val vodUploadCallback = object : VODUploadCallback() {
            override fun onUploadStarted(uploadFileInfo: UploadFileInfo?) {
                super.onUploadStarted(uploadFileInfo)
            }

            override fun onUploadSucceed(info: UploadFileInfo?, result: VodUploadResult?) {
                super.onUploadSucceed(info, result)
                uploadSucceed(info, result)
            }

            // Failure is forwarded without the SDK's code or message.
            override fun onUploadFailed(info: UploadFileInfo?, code: String?, message: String?) {
                super.onUploadFailed(info, code, message)
                uploadVideoCallback?.onFailure()

            }

            override fun onUploadProgress(info: UploadFileInfo?, uploadedSize: Long, totalSize: Long) {
                super.onUploadProgress(info, uploadedSize, totalSize)


            }

            override fun onUploadTokenExpired() {
                super.onUploadTokenExpired()
                // Fetch a fresh STS token and continue the paused upload
                HttpManager.getUploadToken(object : HttpFormatCallback<UploadTokenEntity?>() {
                    override fun onSuccess(action: IHttpBaseTask?, data: UploadTokenEntity?) {
                        // With a null token the paused upload cannot resume, and uploadVideoCallback
                        // gets onFailure.
                        data?.let {
                            // Unlike the initial init, the resume passes the token's own
                            // expiration.
                            vodUploadClient.resumeWithToken(it.accessKeyId, it.accessKeySecret, it.securityToken, it.expiration)
                        } ?: uploadVideoCallback?.onFailure()
                    }

                    override fun onFailure(action: IHttpBaseTask?, code: Int, reason: String?) {
                        uploadVideoCallback?.onFailure()
                    }
                })
            }
        }

        HttpManager.getUploadToken(object : HttpFormatCallback<UploadTokenEntity?>() {
            override fun onSuccess(action: IHttpBaseTask?, data: UploadTokenEntity?) {
                // With a null token nothing is added or started, and uploadVideoCallback gets
                // onFailure.
                if (data != null) {
                    // The expiration argument is Long.MAX_VALUE as a string rather than the
                    // token's value; expiry is handled in onUploadTokenExpired.
                    vodUploadClient.init(data.accessKeyId, data.accessKeySecret, data.securityToken, java.lang.Long.MAX_VALUE.toString(), vodUploadCallback)
                    val vodInfo = VodInfo()
                    vodInfo.title = "Phoenix Media"
                    vodInfo.desc = "Phoenix Media"
                    vodInfo.cateId = 19
                    // The params travel with the upload and are read back in uploadSucceed
                    vodInfo.userData = gson.toJson(params)

                    vodUploadClient.addFile(filePath, vodInfo)

                    vodUploadClient.start()
                } else {
                    uploadVideoCallback?.onFailure()
                }
            }

            override fun onFailure(action: IHttpBaseTask?, code: Int, reason: String?) {
                uploadVideoCallback?.onFailure()
            }
        })

    }

    /**
     * Nothing is notified when info or result is null. Only the "video" entry is acted on: for
     * userData {"video":"{\"uid\":\"42\"}"}, the uid is 42 and reportVideo(42, result.videoid)
     * decides success or failure.
     */
    internal fun uploadSucceed(info: UploadFileInfo?, result: VodUploadResult?) {
        if (info != null && result != null) {
            val localParams = gson.fromJson<Map<String, String>>(info.vodInfo.userData, object : TypeToken<Map<String, String>>() {}.type)
            for ((key, value) in localParams) {
                if (key == "video") {
                    // The map value is itself a JSON string, so it is decoded a second time; a
                    // null result skips the report.
                    val video = gson.fromJson(value, ParamVideo::class.java)
                    video?.run {
                        videoId = result.videoid
                        HttpManager.reportVideo(uid, result.videoid, object : HttpFormatCallback<JsonObject>() {
                            override fun onSuccess(action: IHttpBaseTask?, data: JsonObject?) {
                                uploadVideoCallback?.onSuccess()
                            }

                            override fun onFailure(action: IHttpBaseTask?, code: Int, reason: String?) {
                                uploadVideoCallback?.onFailure()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Storing the video under the "video" key is what lets uploadSucceed find it again after the
     * upload.
     */
    override fun uploadVideo(uid: String, filePath: String) {
        val params: MutableMap<String, String> = mutableMapOf()
        val video = ParamVideo()
        video.uid = uid
        params["video"] = gson.toJson(video)
        uploadFile(filePath, params)
    }


    /**
     * Neither method carries details, so token, upload and report failures look the same to the
     * listener.
     */
    interface UploadVideoCallback {
        fun onSuccess()
        fun onFailure()
    }

    override fun release() {

    }
}

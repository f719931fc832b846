/*
 * Declares the lifecycle and upload operations that AliyunUploadImpl implements.
 */
package com.velrivik.base.net

import android.app.Application

interface IAliyunUpload {
    fun init(context: Application)
    fun setLockHttp(lockHttp: HttpLock)
    fun uploadVideo(uid: String, filePath: String)
    fun release()
}

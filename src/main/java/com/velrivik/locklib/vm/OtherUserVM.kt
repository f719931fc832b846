/*
 * Holds the screens' data for a lock's other users. It fetches accounts, keys and add-checks
 * through HttpManager and publishes the results on LiveData fields. It also launches uCrop and the
 * app settings page, saves bitmaps on a worker pool, and uploads face data. crop sets
 * mUriTempFile, so it must run before that field is read.
 */
package com.velrivik.locklib.vm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velrivik.base.BaseViewModel
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.LockAccountEntity
import com.velrivik.base.utils.BitmapSaver
import com.velrivik.base.utils.NamedThreadFactory
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.entity.LockKeyEntity
import com.velrivik.tsmart.cloud.entity.LockUserBean
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class OtherUserVM : BaseViewModel() {
    var lockKeyListLiveData = MutableLiveData<MutableList<LockKeyEntity>>()
    var lockUserListLiveData = MutableLiveData<MutableList<LockUserBean>>()
    var lockAccountListLiveData = MutableLiveData<MutableList<LockAccountEntity>>()
    var addOtherUserLiveData = MutableLiveData<Boolean>()
    var uploadFaceDataLiveData = MutableLiveData<Int>()
    var addCheckLiveData = MutableLiveData<JsonObject>()
    var saveFileResult = MutableLiveData<String>()
    /**
     * Parses server times that carry seconds; textDateFormat re-formats them without seconds, so
     * "yyyy-MM-dd 08:05:30" becomes "yyyy-MM-dd 08:05".
     */
    private val textDateFormatOrigin = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val textDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    /**
     * Output location of the latest crop; reading it before crop has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUriTempFile: Uri

    fun addCheck(lockUserId: String, typePassword: Int) {
        // The empty HttpUICallback subclass delivers the response into addCheckLiveData.
        HttpManager.addCheck(lockUserId, typePassword, object : HttpUICallback<JsonObject>(addCheckLiveData) {})
    }


    /**
     * 裁剪图片，结果输出到缓存目录的 small.jpg
     */
    fun crop(activity: Activity, uri: Uri) {
        // Every crop writes to the same cache file, so each result overwrites the previous one.
        mUriTempFile = Uri.fromFile(File(activity.cacheDir, "small.jpg"))
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri)
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", mUriTempFile)
        // Equal X and Y ratios make the crop square.
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 9F)
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 9F)
        // The cropped image is at most 250 by 250 pixels.
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 250)
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 250)
        intent.setClass(activity, UCropActivity::class.java)
        intent.putExtras(bundle)
        // The caller's onActivityResult must match request code 69 and then read the image from
        // mUriTempFile.
        activity.startActivityForResult(intent, 69)
    }


    fun getLockAccountList(uid: String) {
        HttpManager.getLockAccountList(uid, object : HttpUICallback<MutableList<LockAccountEntity>>(lockAccountListLiveData) {
            override fun onSuccess(iHttpBaseTask: IHttpBaseTask, t: MutableList<LockAccountEntity>) {
                // super posts the raw list first; after the reformatting below, the list is posted
                // again.
                super.onSuccess(iHttpBaseTask, t)
                showLoading(false)
                t.forEach {
                    // Only entries with validFlag 2 have their times reformatted. parse throws
                    // ParseException if a time does not match the pattern with seconds.
                    if (it.validFlag == 2) {
                        val startTime = textDateFormat.format(textDateFormatOrigin.parse(it.startTime))
                        val endTime = textDateFormat.format(textDateFormatOrigin.parse(it.endTime))
                        it.startTime = startTime
                        it.endTime = endTime
                    }
                }
                lockAccountListLiveData.postValue(t)
            }
        })
    }

    /*
    * 从服务器获取锁钥匙列表
    * param(lockUserId) 用户id
    * param(userType) 类型
    */
    fun getLockKeyList(lockUserId: String, userType: Int) {
        HttpManager.getLockKeyList(lockUserId, userType, object : HttpUICallback<MutableList<LockKeyEntity>>(lockKeyListLiveData) {})
    }

    /**
     * 保存图片到本地
     * @param fileName String
     * @param mBitmap Bitmap?
     */
    fun saveFile(fileName: String, mBitmap: Bitmap?) {
        mBitmap?.let {
            // On 4 cores, this gives a core size of 5 and a maximum of 11. With the unbounded
            // LinkedBlockingQueue, extra tasks wait in the queue instead of adding threads.
            val poolSize = Runtime.getRuntime().availableProcessors() + 1
            val executor = ThreadPoolExecutor(
                poolSize, poolSize * 2 + 1, 10L, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(), NamedThreadFactory()
            )
            // A new pool is built on each call, and the executor is passed to BitmapSaver along
            // with the LiveData that receives the result. A null bitmap skips all of this, and
            // nothing is posted.
            executor.execute(BitmapSaver(fileName, it, saveFileResult, executor))
        }
    }

    /**
     * 跳转到APP系统设置页面
     * @param activity Activity
     */
    fun starAppSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens the details page of this app only.
        intent.data = Uri.parse("package:" + activity.packageName);
        activity.startActivity(intent);
    }


    /**
     * 添加人脸信息
     * @param userId String 用户ID
     * @param name String 名称
     * @param faceImage String 人脸图片
     */
    fun uploadFaceData(userId: String, name: String, faceImage: String) {
        // uploadFaceDataLiveData gets 0 on success and the failure code otherwise, and the loading
        // indicator is cleared in both cases.
        HttpManager.addFaceSecret(userId, name, faceImage, object : HttpFormatCallback<JsonObject>() {
            override fun onFailure(action: IHttpBaseTask?, code: Int, message: String?) {
                showLoading(false)
                uploadFaceDataLiveData.postValue(code)
            }

            override fun onSuccess(action: IHttpBaseTask?, data: JsonObject?) {
                showLoading(false)
                uploadFaceDataLiveData.postValue(0)
            }

        })
    }

}

/*
 * Backs the personal-center screen: fetching the user's own profile, logging out, renaming, saving
 * bitmaps and opening the app's settings page. Changing the avatar is a chain. crop starts the
 * crop screen, which writes to a cache file. modifyAvatar uploads an image path, and a non-empty
 * upload reply is passed to setAvatar to update the profile. Each server call reports through its
 * own LiveData, so observers tell results apart by which field fires.
 */
package com.velrivik.tsmart.user.vm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.velrivik.base.HttpUICallback
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.CloudErrorDes
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.utils.FileUtil
import com.yalantis.ucrop.UCropActivity

import java.io.File

class PersonalCenterVM : CheckPasswordVM() {

    val modifyAvatarResult:MutableLiveData<JsonObject> = MutableLiveData()
    val refreshSelfInfoLiveData:MutableLiveData<TBUser> = MutableLiveData()
    var logoutResult:MutableLiveData<JsonObject> = MutableLiveData()
    var saveFileResult:MutableLiveData<Boolean> = MutableLiveData()
    val modifyNicknameResult:MutableLiveData<JsonObject> = MutableLiveData()

    // 裁剪后图片的绝对路径
    lateinit var mUriTempFile: Uri

    fun getLoginData(){
        getSelfInfo()
    }

    fun getSelfInfo(){
        TSmartApi.TSmartUser().refreshUserInfo(object : HttpUICallback<TBUser>(refreshSelfInfoLiveData) {})
    }

    fun logOut(){
        showLoading(true)
        TSmartApi.TSmartUser().userLogout(object : HttpUICallback<JsonObject>(logoutResult) {})
    }

    /**
     * This is the second step of the avatar change: n is the string returned by the upload, and
     * the result goes to modifyAvatarResult.
     */
    private fun setAvatar(n:String){
        HttpManager.modifyAvatar(n,object : HttpUICallback<JsonObject>(modifyAvatarResult) {})
    }

    fun modifyAvatar(imgPath: String){
        showLoading(true)
        // The text after the last dot is sent as the file type, e.g. "a.jpg" gives "jpg".
        HttpManager.putImage(imgPath, imgPath.substringAfterLast('.'), object :
            HttpFormatCallback<String>() {
            // Loading is switched off explicitly on this path, since nothing follows a failed
            // upload.
            override fun onFailure(action: IHttpBaseTask?, code: Int, msg: String?) {
                showLoading(false)
                CloudErrorDes.showErrorDes(code, msg)
            }

            override fun onSuccess(t: IHttpBaseTask?, result: String?) {
                // A null or empty reply counts as failure. Only a non-empty reply moves on to
                // setAvatar, which leaves loading on for that second request.
                if (result != null&&result.isNotEmpty()){
                    setAvatar(result)
                }else {
                    showLoading(false)
                    showToast(R.string.error_200204)
                }
            }
        })
    }

    fun modifyNikeName(nickname:String){
        showLoading(true)
        HttpManager.modifyNickname(nickname,object : HttpUICallback<JsonObject>(modifyNicknameResult) {})
    }

    fun crop( activity: Activity, uri: Uri) {
        // The file has a fixed name in the cache directory, so each crop overwrites the previous
        // one. mUriTempFile is first assigned here, and reading it before any crop throws the
        // lateinit access error.
        val smallFile = File(activity.cacheDir, "small.jpg")
        mUriTempFile = Uri.fromFile(smallFile)
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri)
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", mUriTempFile)
        // Equal X and Y ratios give a square crop.
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 9f)//设置剪切比例
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 9f)
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 250)//设置裁剪后的图片大小
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 250)
        intent.setClass(activity, UCropActivity::class.java)
        intent.putExtras(bundle)
        // 69: crop request code
        activity.startActivityForResult(intent, 69)

    }

    /**
     * A null bitmap does nothing, so saveFileResult gets no value in that case.
     */
    fun saveFile(fileName: String,mBitmap: Bitmap?){
        if (mBitmap !=null){
            FileUtil.save(fileName,mBitmap, saveFileResult)
        }
    }

    /**
     * Opens the system details page for this app, addressed by a package: URI built from its own
     * package name.
     */
    fun starAppSetting(activity: Activity){
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
    }

}

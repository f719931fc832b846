package com.velrivik.base.utils

import stack.ActivityStack
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.lib.itv.TBAttribute
import com.velrivik.tsmart.cloud.entity.TBDevice
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

/**
 * Bridge object exposed to page script. setWebView, init and setDeviceId must run before the page
 * calls in, because the bridge methods read mWebView, mContext and tbDevice, and an unset lateinit
 * property throws.
 */
class WebAppInterface {
    companion object {
        private const val TAG = "WebAppInterface"
        private const val COOK_KEY = "Smart_Cooking"
        /**
         * One instance serves every caller and is created on first access under a lock, so the web
         * view, context and device set through it are shared too.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebAppInterface() }

        /** WebTask 0: hands the current token to the page's callback. */
        @JvmStatic
        fun evaluateToken(callback: String, webAppInterface: WebAppInterface) {
            // With no signed-in user the token falls back to "", so the page's callback still
            // runs.
            val token = TSmartApi.TSmartUser()?.token ?: ""
            // Builds the call from the callback name: callback "onToken" with token "abc" runs
            // onToken("abc"). Nothing runs when no web view is set.
            webAppInterface.mWebView?.evaluateJavascript("$callback(\"$token\")", CallbackWrapper.FIRST)
        }

        /** CallbackWrapper 0: the page's answer to a token handed over. */
        @JvmStatic
        fun logMessage(value: String?) {
            Log.i(TAG, value.toString())
        }

        /** WebTask 1: the cookbook command as the device's cooking data point. */
        @JvmStatic
        fun sendCookBookInfo(webAppInterface: WebAppInterface, cmd: String) {
            // Reading tbDevice before setDeviceId has run would throw, so the attribute is only
            // built once a device is set.
            if (webAppInterface::tbDevice.isInitialized) {
                val tas: MutableList<TBAttribute> = ArrayList()
                var ta: TBAttribute = TBAttribute.newTBAttribute()
                // The attribute index is the position of the cooking data point on this device.
                ta.i = webAppInterface.tbDevice.getDataPoint(COOK_KEY).pointIndex
                ta.t = 8
                ta.v = cmd
                tas.add(ta)
            }
        }
    }
    internal var mWebView: WebView? = null
    /**
     * Bound to the main looper because bridge calls arrive on a background thread, while web view
     * and UI calls must run on the main thread.
     */
    internal val mHandler = Handler(Looper.getMainLooper())
    private lateinit var mContext: Context
    internal lateinit var tbDevice: TBDevice

    fun setWebView(webView: WebView) { mWebView = webView }
    fun init(context: Context) { mContext = context }
    /**
     * Replaces the device for every later bridge call; getAuthInfo and sendCookBookInfo both read
     * it.
     */
    fun setDeviceId(deviceId: String) { tbDevice = TSmartApi.TSmartDevice().getDeviceByDeviceId(deviceId) }

    @JavascriptInterface
    fun getAuthInfo(): String {
        // Returns "" when no device is set. A key missing from the manifest is written into the
        // JSON as the text null.
        return if (this::tbDevice.isInitialized) "{\"productId\":\"${tbDevice.productId}\",\"appKey\":\"${getAppKey(mContext)}\",\"secretKey\":\"${getSecretKey(mContext)}\",\"isInternalApp\":true}" else ""
    }

    /**
     * Reads the app key from the application's manifest meta-data. Returns null when the package
     * lookup fails, the meta-data bundle is absent or the key is not in it.
     */
    private fun getAppKey(context: Context): String? {
        try {
            val appInfo: ApplicationInfo = context.applicationContext
                .packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            val metaData = appInfo.metaData
            if (metaData != null) {
                return metaData.getString("com.velrivik.tsmart.appkey")
            } else {
                Log.e(
                    TAG, "AndroidManifest.xml need to add: " +
                            "<application > " +
                            "<meta-data " +
                            " android:name=\"com.velrivik.tsmart.appkey\" " +
                            " android:value=\"xxxx\"/> " +
                            " </application>"
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached after logging missing meta-data or a failed package lookup.
        return null
    }

    /**
     * Same lookup as getAppKey, but for the secret key entry.
     */
    private fun getSecretKey(context: Context): String? {
        try {
            val appInfo: ApplicationInfo = context.applicationContext
                .packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            val metaData = appInfo.metaData
            if (metaData != null) {
                return metaData.getString("com.velrivik.tsmart.appsecret")
            } else {
                Log.e(
                    TAG, "AndroidManifest.xml need to add: " +
                            "<application > " +
                            "<meta-data " +
                            " android:name=\"com.velrivik.tsmart.appsecret\" " +
                            " android:value=\"xxxx\"/> " +
                            " </application>"
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    @JavascriptInterface
    fun getToken(refresh: Boolean, callback: String) {
        // When refresh is true, a new login runs and GetTokenCallback answers the page; when
        // false, the stored token is sent at once on the main thread.
        if (refresh) {
            // If there is no user object, no login starts and the page's callback is never called.
            TSmartApi.TSmartUser()?.appTokenLogin(GetTokenCallback(this, callback))
        } else mHandler.post(WebTask(callback, this, 0))
    }


    @JavascriptInterface
    @Throws(JSONException::class)
    fun getCookBookInfo(data: String) {
        // Malformed input throws JSONException back to the caller.
        val json = JSONObject(data)
        // A missing status reads as -1, so only an explicit 0 takes the success path.
        val status = json.optInt("status", -1)
        val msg = json.optString("message")
        val bodyObj = json.optJSONObject("data")
        // On any other status the message is shown as a toast, posted to the main thread.
        if (status == 0) {
            // A missing data object or missing cmd gives "".
            val cmd = bodyObj?.optString("cmd") ?: ""
            // Runs the task directly on the calling bridge thread rather than posting it, and then
            // closes the page.
            WebTask(this, cmd).run()
            goback()
        } else
            mHandler.post { ToastUtils.showToast(mContext, msg) }
    }

    @JavascriptInterface
    fun goback() {
        // Posted so the activity is finished on the main thread.
        mHandler.post { ActivityStack.getInstance().finishActivity(CommonWebPageActivity::class.java) }
    }
}

/**
 * The page's token request after a token login: the new token, or "-1" when the login failed, is
 * handed to the page's callback on the main thread.
 */
class GetTokenCallback(private val webAppInterface: WebAppInterface, private val callback: String) :
    HttpFormatCallback<TBUser>() {
    /**
     * The login result is not read; the token is fetched again from the user object when the task
     * runs.
     */
    override fun onSuccess(request: IHttpBaseTask?, result: TBUser?) {
        webAppInterface.mHandler.post(WebTask(callback, webAppInterface, 2))
    }

    override fun onFailure(request: IHttpBaseTask?, errno: Int, errstr: String?) {
        webAppInterface.mHandler.post(WebTask(callback, webAppInterface, 3))
    }

    companion object {
        private const val TAG = "WebAppInterface"

        @JvmStatic
        fun evaluateSuccess(callback: String, webAppInterface: WebAppInterface) {
            // Falls back to "" when no user is signed in, as evaluateToken does.
            val token = TSmartApi.TSmartUser()?.token ?: ""
            webAppInterface.mWebView?.evaluateJavascript("$callback(\"$token\")", CallbackWrapper.THIRD)
        }

        @JvmStatic
        fun evaluateFailure(callback: String, webAppInterface: WebAppInterface) {
            // The page receives the literal "-1" instead of a token, for example onToken("-1").
            webAppInterface.mWebView?.evaluateJavascript("$callback(\"-1\")", CallbackWrapper.SECOND)
        }

        @JvmStatic
        fun logSuccess(value: String?) {
            Log.i(TAG, value.toString())
        }

        @JvmStatic
        fun logFailure(value: String?) {
            Log.i(TAG, value.toString())
        }
    }
}

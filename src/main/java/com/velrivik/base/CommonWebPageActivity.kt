/*
 * Activity opened through a router path that shows a single web page. The title, URL and title-bar
 * visibility come from intent extras. initData reads these extras and creates the LoadState
 * helper. initLiveData then configures the WebView, attaches the clients and the JavaScript
 * bridge, and loads the URL, but does nothing until LoadState exists. Back presses step through
 * page history unless the error panel is showing, and onDestroy detaches and tears down the
 * WebView.
 */
package com.velrivik.base

import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.utils.CustomWebChromeClient
import com.velrivik.base.utils.CustomWebViewClient
import com.velrivik.base.utils.LoadState
import com.velrivik.base.utils.ResetClickListener
import com.velrivik.base.utils.WebAppInterface

@Route(path = "/base/CommonWebPageActivity")
class CommonWebPageActivity : BaseActivity<BaseViewModel>() {

    private var webViewUtils: LoadState? = null
    private var url: String = ""
    private var title: String = ""
    /**
     * When true, the title bar is hidden. It is false when the extra is absent.
     */
    private var titleHint: Boolean = false

    override fun getCenterLayoutId() = R.layout.activity_for_common_web_page
    override fun initUi() {
    }

    override fun initData() {
        if (intent != null) {
            // Missing string extras become empty strings, so the title is then left unchanged.
            title = intent.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE") ?: ""
            url = intent.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL") ?: ""
            titleHint = intent.getBooleanExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE_HINT", false)
        }
        setTitleBarVisibility(if (titleHint) View.GONE else View.VISIBLE)
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title).text = title
        }
        // Must exist before initLiveData, which skips all WebView setup while this is null.
        webViewUtils = LoadState(this)
    }

    override fun initLiveData() {
        // Copied to a local so the smart cast to non-null holds inside the block.
        val webViewUtils = this.webViewUtils
        if (null != webViewUtils) {
            val view = findViewById<WebView>(R.id.wv_h5_content)
            val reLoading = findViewById<LinearLayout>(R.id.ll_web_loading_error)
            // Local copy, so the scheme prefix added below is used for both loading and reloading
            // without changing the field.
            var url = this.url
            try {
                val settings = view.settings
                // Fixes page scaling: no zoom, text at 100 percent, and a wide viewport with
                // overview mode so pages fit the screen width.
                settings.setSupportZoom(false)
                settings.loadWithOverviewMode = true
                settings.textZoom = 100
                settings.useWideViewPort = true
                // Every load bypasses the HTTP cache, and pages may never load mixed secure and
                // insecure content.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.javaScriptEnabled = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                settings.setAppCacheEnabled(false)
                settings.domStorageEnabled = true
                settings.allowFileAccess = true
                view.setWebViewClient(CustomWebViewClient(webViewUtils, reLoading))
                // Progress below 100 sets and shows the bar, and 100 or more hides it. For
                // example, 40 shows the bar at 40, and 100 hides it.
                view.setWebChromeClient(CustomWebChromeClient(webViewUtils) { newProgress ->
                    if (newProgress >= 100) {
                        findViewById<ProgressBar>(R.id.pb_web_loading_progress).visibility = View.GONE
                    } else {
                        findViewById<ProgressBar>(R.id.pb_web_loading_progress).progress = newProgress
                        findViewById<ProgressBar>(R.id.pb_web_loading_progress).visibility = View.VISIBLE
                    }
                })
                WebView.setWebContentsDebuggingEnabled(false)
                // Binds the shared WebAppInterface to this WebView and exposes it to page scripts
                // under the name android.
                WebAppInterface.instance.init(applicationContext)
                WebAppInterface.instance.setWebView(view)
                view.addJavascriptInterface(WebAppInterface.instance, "android")
                if (!url.startsWith("http") && !url.startsWith("file")) {
                    url = "http://$url"
                }
                view.loadUrl(url)
                // Tapping the error panel reloads the normalized URL.
                reLoading.setOnClickListener(ResetClickListener(webViewUtils, view, url))
                Log.w("devuser", "打开的链接为：$url")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        // Reports RESULT_OK to the caller on every back press that reaches here.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.wv_h5_content).removeAllViews()
        destroyWebView()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Goes back a page only when the WebView has history and the error panel is not visible.
        // Otherwise the default key handling applies.
        return if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.wv_h5_content).canGoBack() && findViewById<LinearLayout>(R.id.ll_web_loading_error).visibility != View.VISIBLE) {
            findViewById<WebView>(R.id.wv_h5_content).goBack() // goBack()表示返回WebView的上一页面
            true
        } else super.onKeyDown(keyCode, event)

    }

    private fun destroyWebView() {
        val webView: WebView? = findViewById(R.id.wv_h5_content)
        // Removed from its layout before teardown, and the cleanup is skipped if the view is not
        // found. pauseTimers affects every WebView in the process.
        findViewById<ConstraintLayout>(R.id.layout_web).removeView(webView)
        if (null != webView) {
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank")
            webView.pauseTimers()
            webView.destroy()
        }
    }
}

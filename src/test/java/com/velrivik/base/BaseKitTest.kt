/*
 * Robolectric tests of the base kit, talking to a StubCloudServer that setUp opens and tearDown
 * closes around every test. Tests that need an account call login first. The others build screens
 * with Robolectric and read the results through shadows. Work that finishes on other threads is
 * awaited with idleUntil and a condition. The nested classes are small hosts and view models: one
 * pages a fixed list of numbers, and one fails its first request for page 2.
 */
package com.velrivik.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.dialog.DialogConfig
import app.dialog.InputDialog
import app.dialog.SelectDialog
import app.dialog.TipDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.AliyunUploadImpl
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.UploadTokenEntity
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.utils.WebAppInterface
import com.velrivik.base.view.InputLayoutView
import com.velrivik.base.view.NoUnderLineSpan
import com.velrivik.tsmart.app.StartSupport.call
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.signUp
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.ui.loginregister.ActivityLogin
import com.velrivik.tsmart.user.R as UserR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stack.ActivityStack
import stubcloud.StubCloudServer
import java.io.File

/** The base kit's jobs, with the SDK pointed at the stand-in cloud on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseKitTest {
    /**
     * A bare BaseActivity that borrows the common_toast layout. Tests use it when they only need a
     * base activity on the stack or a host for a fragment.
     */
    class HostActivity : BaseActivity<BaseViewModel>() {
        override fun getCenterLayoutId() = R.layout.common_toast
        override fun initData() {}
        override fun initUi() {}
        override fun initLiveData() {}
    }

    /**
     * Serves the numbers 1 to 25 in pages and records every page index it is asked for.
     */
    class NumbersVM : BaseListViewModel<Int>() {
        val asked = mutableListOf<Int>()

        override fun loadListData(pageIndex: Int) {
            asked.add(pageIndex)
            total = 25
            // With pageSize 10, page 1 is 1..10 and page 2 is 11..20. Page 3 drops 20 and keeps
            // 21..25.
            listData.value = (1..25).drop((pageIndex - 1) * pageSize).take(pageSize)
        }
    }

    class NumbersActivity : BaseListActivity<NumbersVM, Int>() {
        override fun getListAdapter(): BaseRvAdapter<Int> = object : BaseRvAdapter<Int>(this, listData) {
            override fun convert(holder: BaseRvHolder, item: Int, position: Int) {}
            override fun getLayoutViewId(viewType: Int) = R.layout.common_toast
        }

        override fun initData() {
            // This is the only load at start-up, which is why the pages asked for begin with a
            // single 1.
            vm.loadListData(1)
        }
    }

    /** Fails its first ask for page 2, as a dropped connection does. */
    class FlakyVM : BaseListViewModel<Int>() {
        val asked = mutableListOf<Int>()

        override fun loadListData(pageIndex: Int) {
            asked.add(pageIndex)
            // asked equals [2] only when the very first call is for page 2. A retry of page 2 gets
            // no failure, and no data either.
            if (asked == listOf(2)) loadDefeat.value = true
        }
    }

    class FlakyFragment : BaseListFragment<FlakyVM, Int>() {
        /**
         * No adapter is needed, because FlakyVM never posts list data.
         */
        override fun getListAdapter(): BaseRvAdapter<*>? = null
        override fun initData() {}
    }

    private lateinit var cloud: StubCloudServer
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        cloud = openCloud()
    }

    @After
    fun tearDown() {
        closeCloud(cloud)
    }

    private fun login(account: String) {
        signUp(cloud, account)
        // Stops the test at once if the sign-up did not leave the SDK logged in.
        assertTrue(TSmartApi.TSmartUser().hasLogin())
    }

    @Test
    fun webPageOpensByRouteShowsRetryPanelAndItsBridgeHandsOverANewToken() {
        login("13900000001")
        val url = "127.0.0.1:${cloud.port}/files/help.html"
        ARouter.getInstance().build("/base/CommonWebPageActivity").with(Bundle().apply {
            putString("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE", "Help")
            putString("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
        }).navigation(null)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(CommonWebPageActivity::class.java, intent).setup().get()
        assertEquals("Help", page.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = page.findViewById<WebView>(R.id.wv_h5_content)
        assertEquals("http://$url", shadowOf(web).lastLoadedUrl)

        val retry = page.findViewById<View>(R.id.ll_web_loading_error)
        // Simulates a refused connection. The page must show the retry panel and load about:blank
        // over the failed page.
        shadowOf(web).webViewClient.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", "http://$url")
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
        // The retry must load the original http URL again.
        retry.performClick()
        assertEquals("http://$url", shadowOf(web).lastLoadedUrl)

        val old = TSmartApi.TSmartUser().token
        // With true, the bridge must fetch a new token from the server and pass it to the page by
        // evaluating onToken with the token quoted.
        WebAppInterface.instance.getToken(true, "onToken")
        idleUntil("token handed to the page") { shadowOf(web).lastEvaluatedJavascript?.startsWith("onToken") == true }
        assertNotEquals(old, TSmartApi.TSmartUser().token)
        assertEquals("onToken(\"${TSmartApi.TSmartUser().token}\")", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun webPageClosesWhenItsCookbookAnswerHasNoData() {
        val url = "127.0.0.1:${cloud.port}/files/help.html"
        val intent = Intent(app, CommonWebPageActivity::class.java).putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
        val page = Robolectric.buildActivity(CommonWebPageActivity::class.java, intent).setup().get()
        // The answer has a status but no data field, which must make the page finish itself.
        WebAppInterface.instance.getCookBookInfo("{\"status\":0}")
        idleUntil("page closed") { page.isFinishing }
    }

    @Test
    fun dialogManagerShowsEachConfigAndHandsTheAnswerToItsListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val answer = object : DialogConfig.DialogCallbacks {
            override fun onLeft(o: Any?) {
                answers.add("left:$o")
            }

            override fun onRight(o: Any?) {
                answers.add("right:$o")
            }
        }
        // The callers' other names for the values land on the fields the dialogs read.
        DialogManager.showOptionDialog(activity, DialogConfig().apply {
            // Uses the option dialog's own field names. The InputDialog must show them as its
            // title, initial text, buttons and callback.
            mTitle = "Rename"; hint = "Name"; mInitText = "Front"; leftText = "Cancel"; rightText = "OK"; mListener = answer
        })
        val input = DialogManager.currentDialog as InputDialog
        assertEquals("Rename", input.contentView.findViewById<TextView>(R.id.text_title).text.toString())
        val field = input.contentView.findViewById<InputLayoutView>(R.id.input_content)
        assertEquals("Front", field.editText.text.toString())
        field.editText.setText("Back door")
        // Confirm must call onRight with the edited text, which gives "right:Back door".
        input.contentView.findViewById<View>(R.id.text_confirm).performClick()

        var confirmed = false
        // With only positiveText set, the list dialog appears as a TipDialog with a single button.
        DialogManager.showListDialog(activity, DialogConfig().apply {
            title = "Offline"; message = "The lock is offline"; positiveText = "I know"
            callback = View.OnClickListener { confirmed = true }
        })
        val tip = DialogManager.currentDialog as TipDialog
        assertFalse(input.isShowing)
        assertTrue(tip.isShowing)
        assertEquals("The lock is offline", tip.contentView.findViewById<TextView>(R.id.text_content).text.toString())
        // Without negative text, both the cancel button and its divider are hidden.
        assertEquals(View.GONE, tip.contentView.findViewById<View>(R.id.text_cancel).visibility)
        assertEquals(View.GONE, tip.contentView.findViewById<View>(R.id.line_v).visibility)
        tip.contentView.findViewById<View>(R.id.text_confirm).performClick()
        assertTrue(confirmed)

        DialogManager.showSelectDialog(activity, DialogConfig().apply {
            // With inputType 3 the select dialog must show its input field and both buttons.
            title = "Verify"; content = "Your password"; inputType = 3
            leftButtonText = "Cancel"; rightButtonText = "OK"; listener = answer
        })
        val select = DialogManager.currentDialog as SelectDialog
        val password = select.contentView.findViewById<InputLayoutView>(R.id.input_content)
        assertEquals(View.VISIBLE, password.visibility)
        assertEquals(View.VISIBLE, select.contentView.findViewById<View>(R.id.line_v).visibility)
        password.editText.setText("secret1")
        // Cancel must call onLeft with the typed text, so the last answer recorded is
        // "left:secret1".
        select.contentView.findViewById<View>(R.id.text_cancel).performClick()
        assertEquals(listOf("right:Back door", "left:secret1"), answers)
    }

    @Test
    fun activityStackFollowsTheBaseActivitiesAndTheListenerCountsTheStartedOnes() {
        val first = Robolectric.buildActivity(HostActivity::class.java).setup()
        val second = Robolectric.buildActivity(CommonWebPageActivity::class.java).setup()
        val stack = ActivityStack.getInstance()
        // Both base activities added themselves when created, oldest first, so the newest is
        // current.
        assertEquals(listOf(first.get(), second.get()), stack.activities)
        assertSame(second.get(), stack.currentActivity())
        assertEquals(2, app.lifecycleListener.startedCount)

        // Stopping the second activity takes the started count from 2 to 1.
        second.pause().stop()
        assertEquals(1, app.lifecycleListener.startedCount)
        // finishActivity matches the exact class, so the web page is left running.
        stack.finishActivity(HostActivity::class.java)
        assertTrue(first.get().isFinishing)
        assertFalse(second.get().isFinishing)
        // An activity leaves the list only when it is destroyed. The finished but not destroyed
        // first activity stays.
        second.destroy()
        assertEquals(listOf(first.get()), stack.activities)
    }

    @Test
    fun baseListActivityPagesThroughTheListAndRefreshReplacesIt() {
        val activity = Robolectric.buildActivity(NumbersActivity::class.java).setup().get()
        val list = activity.xrvListContentContainer
        assertEquals((1..10).toList(), activity.listData)
        // h is the list's loading listener. Two load-mores fetch pages 2 and 3, filling 1..25.
        list.h.onLoadMore()
        list.h.onLoadMore()
        assertEquals((1..25).toList(), activity.listData)
        assertEquals(25, list.adapter!!.itemCount)
        // A refresh resets to page 1 and replaces the list instead of appending to it.
        list.h.onRefresh()
        assertEquals((1..10).toList(), activity.listData)
        // The start-up load, pages 2 and 3, then the refresh's page 1.
        assertEquals(listOf(1, 2, 3, 1), activity.vm.asked)
    }

    @Test
    fun aListFragmentAsksAgainForThePageThatFailedToLoad() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = FlakyFragment()
        // commitNow creates the fragment's views and observers before the list is touched.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The first load-more asks for page 2, which fails. The failure must step pageIndex back,
        // so the second load-more asks for page 2 again.
        fragment.xrvListContentContainer.h.onLoadMore()
        fragment.xrvListContentContainer.h.onLoadMore()
        assertEquals(listOf(2, 2), fragment.viewModel.asked)
    }

    @Test
    fun everyMatchOfAHighlightedPhraseTakesTheTap() {
        var taps = 0
        val link = object : NoUnderLineSpan("terms", false) {
            override fun onClick(widget: View) { taps++ }
        }
        // Only one span is passed for the phrase, yet both places where "terms" appears must carry
        // a clickable span that reaches it.
        val text = TextHelper.highlightMatches(Color.BLUE, "terms and more terms", false, arrayOf("terms"), arrayOf(link))
        text.getSpans(0, text.length, ClickableSpan::class.java).forEach { it.onClick(View(app)) }
        assertEquals(2, taps)
    }

    @Test
    fun aFlatRightSwipeOnAListScreenGoesBack() {
        val activity = Robolectric.buildActivity(NumbersActivity::class.java).setup().get()
        val top = activity.findViewById<View>(R.id.view_top)
        // The touches run along the middle of view_top.
        val y = top.height / 2f
        // A flat drag to the right, from x 20 to x 300 over 100 ms with no change in y, must
        // finish the screen.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 150f, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300f, y, 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTapOnTheLoginScreenHidesTheKeyboardOfThePasswordField() {
        val login = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        val password = login.findViewById<InputLayoutView>(UserR.id.input_layout_password).editText
        password.requestFocus()
        // Robolectric answers getCurrentFocus from its shadow, not from the window.
        shadowOf(login).setCurrentFocus(password)
        val keyboard = login.getSystemService(InputMethodManager::class.java)
        // The keyboard is opened first, so the tap has something to hide.
        keyboard.showSoftInput(password, 0)
        // A touch down at (10, 10) must close the soft input of the focused password field.
        login.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun httpUICallbackPostsTheParsedReplyOrNullAndShowsTheCloudsError() {
        login("13900000004")
        val token = MutableLiveData<UploadTokenEntity?>()
        // The typed callback parses the reply into an UploadTokenEntity and posts it.
        HttpManager.getUploadToken(object : HttpUICallback<UploadTokenEntity?>(token) {})
        idleUntil("upload token") { token.value != null }
        assertTrue(token.value!!.accessKeyId.startsWith("STS."))

        // It starts non-null, so the wait below can see the failure post null.
        val reported = MutableLiveData<JsonObject>(JsonObject())
        // A lock id that no account holds makes the server answer with an error.
        HttpManager.reportVideo("NO-SUCH-LOCK", "v1", object : HttpUICallback<JsonObject>(reported) {})
        idleUntil("failure") { reported.value == null }
        idleUntil("toast") { ShadowToast.getLatestToast() != null }
        // The toast uses the kit's own layout, so its text is read from tv_common_toast_msg. It
        // must show the server's message.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_common_toast_msg)
        assertEquals("The device is not in your account", toast.text.toString())
    }

    @Test
    fun aliyunUploadStoresTheVideoAndReportsItForTheLock() {
        login("13900000005")
        // The new account's first family has the lock bound to it before the upload.
        val familyId = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }!![0].id
        call<JsonObject> { TSmartApi.TSmartDevice().familyDeviceBind(familyId, null, "LOCK0005", null, null, null, it) }
        // 20 000 bytes whose index wraps into a byte, so the stored copy can be compared byte for
        // byte.
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        val results = mutableListOf<Boolean>()
        // init runs before the callback is set and before either upload.
        AliyunUploadImpl.instance.init(app)
        AliyunUploadImpl.instance.uploadVideoCallback = object : AliyunUploadImpl.UploadVideoCallback {
            override fun onSuccess() {
                results.add(true)
            }

            override fun onFailure() {
                results.add(false)
            }
        }
        AliyunUploadImpl.instance.uploadVideo("LOCK0005", video.path)
        idleUntil("upload") { results.isNotEmpty() }
        assertEquals(listOf(true), results)
        // A successful upload must leave exactly one file in the cache's vod folder, byte-equal to
        // the clip.
        val stored = File(app.cacheDir, "vod").listFiles()!!.single()
        assertTrue(stored.readBytes().contentEquals(video.readBytes()))

        // An upload for a lock not bound to the account must report failure.
        AliyunUploadImpl.instance.uploadVideo("NO-SUCH-LOCK", video.path)
        idleUntil("second upload") { results.size == 2 }
        assertEquals(listOf(true, false), results)
        // After both uploads the loading dialog must be gone.
        assertNull(DialogManager.loadingDialog)
    }
}

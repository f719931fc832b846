package com.velrivik.tsmart.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.android.org.conscrypt.JSSEProvider
import com.google.gson.JsonObject
import com.velrivik.base.BaseApplication
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.db.DaoManager
import com.velrivik.tsmart.cloud.entity.DaoMaster
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.ICloudPushManager
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import com.velrivik.tsmart.user.ui.personalCenter.ActivityAbout
import com.velrivik.tsmart.user.ui.personalCenter.ActivityConfirmDeleteAccount
import com.velrivik.tsmart.user.ui.personalCenter.ActivityLanguage
import com.velrivik.tsmart.utils.AppLanguageUtils
import com.velrivik.tsmart.utils.Languages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stack.ActivityStack
import stubcloud.StubCloudServer
import java.lang.reflect.Proxy
import java.time.Duration

/** The account screens' jobs (issue 7), logged in against the stand-in cloud on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AccountScreensTest {
    private lateinit var cloud: StubCloudServer
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val user get() = TSmartApi.TSmartUser()

    @Before
    fun setUp() {
        if (java.security.Security.getProvider("HarmonyJSSE") == null) java.security.Security.addProvider(JSSEProvider())
        ActivityStack.activities.clear()
        cloud = StubCloudServer.start(0)
        System.setProperty("tsmart.cloud.url", cloud.url)
        TSmartApi.release()
        TSmartEnvironment.release()
        TSmartApi.init(app, TSmartEnvironment.HOST_DEVELOP, false)
        user.setCloudPushManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICloudPushManager::class.java)) { _, m, _ ->
            if (m.name == "getDeviceId") "test-phone" else if (m.name == "isHasRegister") false else null
        } as ICloudPushManager)
    }

    @After
    fun tearDown() {
        TSmartApi.release()
        TSmartEnvironment.release()
        val db = DaoManager.getInstance().daoSession.database
        DaoMaster.dropAllTables(db, true)
        DaoMaster.createAllTables(db, false)
        System.clearProperty("tsmart.cloud.url")
        cloud.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("no $what in time", done())
    }

    /** The cloud's reply: the data, or the error code. */
    private inline fun <reified T> call(send: (HttpFormatCallback<T>) -> Unit): Pair<T?, Int> {
        var result: Pair<T?, Int>? = null
        send(object : HttpFormatCallback<T>() {
            override fun onSuccess(task: IHttpBaseTask?, data: T) {
                result = data to 0
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                result = null to code
            }
        })
        idleUntil("reply") { result != null }
        return result!!
    }

    /** Registers the account with the code the cloud sent, and logs in as the login screen does. */
    private fun login(account: String, password: String = "secret1") {
        call<JsonObject> { user.sendVerificationCode(account, VerificationCodeType.createRegisterType(), it) }
        call<JsonObject> { user.register(account, password, cloud.lastCode(account), it) }
        assertEquals(0, call<TBUser> { user.appLogin(account, password, null, it) }.second)
        PreferenceHelper.saveAccount(account)
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_common_toast_msg)?.text?.toString()

    private fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun aboutOpensEachAgreementPage() {
        login("13700000001")
        val about = start(ActivityAbout::class.java)
        about.findViewById<View>(R.id.tv_user_protocol).performClick()
        var page: Intent? = null
        idleUntil("user agreement") { page = page ?: shadowOf(about).nextStartedActivity; page != null }
        assertEquals("User Agreement", page!!.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE"))
        val web = start(CommonWebPageActivity::class.java, page!!).findViewById<WebView>(R.id.wv_h5_content)
        assertEquals(cloud.url + "/files/agreement.html", shadowOf(web).lastLoadedUrl)

        about.findViewById<View>(R.id.tv_privacy_policy).performClick()
        page = null
        idleUntil("privacy policy") { page = page ?: shadowOf(about).nextStartedActivity; page != null }
        assertEquals("Privacy Policy", page!!.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE"))
        assertEquals(cloud.url + "/files/privacy.html", page!!.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL"))
    }

    /** Saves the ticked language the way the title bar's save button does. */
    private fun chooseLanguage(option: Int): ActivityLanguage {
        val screen = start(ActivityLanguage::class.java)
        screen.findViewById<View>(option).performClick()
        screen.findViewById<View>(R.id.tv_right2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        return screen
    }

    private fun ticked(screen: ActivityLanguage) =
        listOf(R.id.image_system, R.id.image_zh, R.id.image_en).filter { screen.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun languageSwitchesToEnglishAndBackToTheSystem() {
        assertEquals(listOf(R.id.image_system), ticked(start(ActivityLanguage::class.java)))
        chooseLanguage(R.id.text_en)
        assertEquals(Languages.ENGLISH, AppLanguageUtils.getSettingLanguage())
        assertEquals(listOf(R.id.image_en), ticked(start(ActivityLanguage::class.java)))

        // Chinese reads back as Chinese, not as the system option.
        chooseLanguage(R.id.text_zh)
        assertEquals(Languages.CHINESE, AppLanguageUtils.getSettingLanguage())
        assertEquals(listOf(R.id.image_zh), ticked(start(ActivityLanguage::class.java)))

        chooseLanguage(R.id.text_system)
        assertNull(AppLanguageUtils.getSettingLanguage())
        assertEquals(listOf(R.id.image_system), ticked(start(ActivityLanguage::class.java)))
    }

    @Test
    fun deletedAccountCanNoLongerLogIn() {
        login("13700000003")
        val screen = start(ActivityConfirmDeleteAccount::class.java)
        val button = screen.findViewById<TextView>(R.id.tv_confirm_delete_account)
        assertFalse(button.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(button.isEnabled)
        assertEquals("Agree and delete account", button.text.toString())

        button.performClick()
        idleUntil("deletion") { screen.isFinishing }
        assertEquals("Account deleted", toast())
        assertNull(PreferenceHelper.getPreferences().getString("com.velrivik.tsmart.app.SP_KEY_FOR_ACCOUNT", null))
        assertEquals(1, call<TBUser> { user.appLogin("13700000003", "secret1", null, it) }.second)
    }
}

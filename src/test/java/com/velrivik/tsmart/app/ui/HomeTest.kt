package com.velrivik.tsmart.app.ui

import android.Manifest
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a_2
import com.android.org.conscrypt.JSSEProvider
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.base.net.HttpManager
import com.velrivik.devicelist.ui.scan.ActivityScanQr
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.cloud.db.DaoManager
import com.velrivik.tsmart.cloud.entity.DaoMaster
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.ICloudPushManager
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import com.velrivik.tsmart.user.ui.loginregister.ActivityLogin
import com.velrivik.tsmart.user.ui.room.MoveToRoomActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stack.ActivityStack
import stubcloud.StubCloudServer
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Home with its three tabs, the device list, the operation bar and the mine tab, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var cloud: StubCloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        if (java.security.Security.getProvider("HarmonyJSSE") == null) java.security.Security.addProvider(JSSEProvider())
        ActivityStack.activities.clear()
        cloud = StubCloudServer.start(0)
        System.setProperty("tsmart.cloud.url", cloud.url)
        // the app's start (MyApp) set the SDK up before the stand-in's address was known
        TSmartApi.release()
        TSmartEnvironment.release()
        TSmartApi.init(app, TSmartEnvironment.HOST_DEVELOP, false)
        TSmartApi.TSmartUser().setCloudPushManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICloudPushManager::class.java)) { _, m, _ ->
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

    private inline fun <reified T> call(send: (HttpFormatCallback<T>) -> Unit): T? {
        var result: T? = null
        var done = false
        send(object : HttpFormatCallback<T>() {
            override fun onSuccess(task: IHttpBaseTask?, data: T) {
                result = data; done = true
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                done = true
            }
        })
        idleUntil("reply") { done }
        return result
    }

    private fun login(account: String) {
        val user = TSmartApi.TSmartUser()
        call<JsonObject> { user.sendVerificationCode(account, VerificationCodeType.createRegisterType(), it) }
        call<JsonObject> { user.register(account, "secret1", cloud.lastCode(account), it) }
        assertNotNull(call<TBUser> { user.appLogin(account, "secret1", null, it) })
    }

    private fun bindLock(uid: String) = call<String> { HttpManager.bindDevice(uid, "P1", System.currentTimeMillis().toString(), it) }

    private fun cloudLocks(): List<LockDeviceBean> {
        var rows: List<LockDeviceBean>? = null
        HttpManager.getDeviceList(1, 100, object : HttpPageDataCallback<LockDeviceBean>() {
            override fun onSuccess(task: IHttpBaseTask?, total: Int, data: List<LockDeviceBean>) {
                rows = data
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {}
        })
        idleUntil("lock list") { rows != null }
        return rows!!
    }

    private fun home(): HomePageActivity = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()

    private fun list(home: HomePageActivity) = home.findViewById<RecyclerView>(R.id.rv_room_device_list)

    private fun names(home: HomePageActivity): List<String> {
        val list = list(home)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_lock_list_device_name).text.toString() }
    }

    /** The text of the app's last toast (its own toast view). */
    private fun latestToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_common_toast_msg)?.text?.toString()

    private fun post(cloudPath: String, body: String) {
        val connection = URL(cloud.url + cloudPath).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", TSmartApi.TSmartUser().token)
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun homeShowsThreeTabsFollowsTheUnreadStateAndExitsOnDoubleBack() {
        login("13900000021")
        val home = home()
        // the new account's welcome message is unread: the message tab posts it to the tab badge
        idleUntil("unread badge") { home.findViewById<View>(R.id.image_message_icon_notice).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.tab_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.findViewById<View>(R.id.tv_text_for_mine_tab).isSelected)
        assertTrue(home.supportFragmentManager.findFragmentByTag("mine")!!.isVisible)
        assertFalse(home.supportFragmentManager.findFragmentByTag("device")!!.isVisible)

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun deviceListPagesThroughTheAccountsLocksAndOpensTheScanner() {
        login("13900000022")
        for (i in 1..12) bindLock("LIST$i")
        val home = home()
        idleUntil("first page") { list(home).adapter!!.itemCount == 10 }
        // the list asks for its first page twice as it opens (initData and onResume): both land first
        val settled = System.currentTimeMillis() + 1_000
        idleUntil("the second first page") { System.currentTimeMillis() > settled }
        assertTrue(home.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).autoLoadMore())
        idleUntil("second page") { list(home).adapter!!.itemCount == 12 }

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        home.findViewById<View>(R.id.image_top_scan).performClick()
        assertEquals(ActivityScanQr::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun operationBarRenamesAndDeletesALock() {
        login("13900000023")
        bindLock("OP0001")
        bindLock("OP0002")
        val home = home()
        idleUntil("two locks") { names(home).size == 2 }
        list(home).getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_device_bottom).visibility)
        home.findViewById<View>(R.id.text_rename).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText("  Garage  ")
        dialog.findViewById<View>(R.id.text_confirm).performClick()
        idleUntil("renamed") { names(home).contains("Garage") }
        assertTrue(cloudLocks().any { it.uid == "OP0001" && it.deviceName == "Garage" })

        list(home).getChildAt(names(home).indexOf("Garage")).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.text_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_content2).performClick()
        idleUntil("deleted") { names(home).size == 1 }
        assertEquals(listOf("OP0002"), cloudLocks().map { it.uid })
    }

    @Test
    fun operationBarMovesALockToARoom() {
        login("13900000024")
        bindLock("MV0001")
        val home = home()
        idleUntil("lock") { names(home).size == 1 }
        list(home).getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.text_move).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MoveToRoomActivity::class.java.name, intent.component?.className)
        val move = Robolectric.buildActivity(MoveToRoomActivity::class.java, intent).setup().get()
        move.findViewById<EditText>(R.id.et_room_name).setText("Hall")
        move.findViewById<View>(R.id.btn_move_to_room).performClick()
        idleUntil("moved") { move.isFinishing }
    }

    @Test
    fun mineTabShowsTheAccountAndTheUpdateCheckAnswers() {
        login("13900000025")
        val home = home()
        home.findViewById<View>(R.id.tab_mine).performClick()
        idleUntil("account") { home.findViewById<TextView>(R.id.text_mine_phone_number).text.toString() == "13900000025" }

        home.findViewById<View>(R.id.text_mine_app_version).performClick()
        idleUntil("no update") { latestToast() == app.getString(R.string.user_no_new_version) }

        post("/app/version/publish", """{"packageName":"${app.packageName}","versionCode":2,"versionName":"2.0","updateLog":"Faster","apkUrl":"${cloud.url}/files/app.apk"}""")
        home.findViewById<View>(R.id.text_mine_app_version).performClick()
        idleUntil("update offered") { home.findViewById<TextView>(R.id.text_mine_app_version_value).text.toString() == app.getString(R.string.device_list_more_new_version_found) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_confirm).performClick()
        assertEquals("${cloud.url}/files/app.apk", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aKickedAccountLandsOnLogin() {
        login("13900000026")
        val home = home()
        idleUntil("list loaded") { list(home).adapter != null }
        post("/user/logout", "{}")
        // the next request with the dropped token is answered with code 9
        EventBus.getDefault().post(a_2.h("com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE"))
        idleUntil("login") { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivityLogin::class.java.name }
        assertTrue(home.isFinishing)
    }
}

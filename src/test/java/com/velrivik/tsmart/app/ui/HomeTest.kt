/*
 * Drives HomePageActivity under Robolectric against a StubCloudServer opened before each test and
 * closed after it, covering the tab bar, the paged lock list, the long-press operation bar, the
 * mine tab's update check and the two ways a session can end. Each test signs up a new account and
 * binds locks through HttpManager. It then builds the activity and uses idleUntil to wait for
 * network answers to reach the views. Results are read back through HttpManager callbacks,
 * StartSupport's cloudCall, or raw POSTs signed with the stored token, so each assertion compares
 * what the screen shows with what the cloud holds.
 */
package com.velrivik.tsmart.app.ui

import android.Manifest
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SharedHelpers
import app.dialog.SelectDialog
import app.dialog.TipDialog
import app.util2.CommonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.DialogManager
import com.velrivik.devicelist.ui.scan.ActivityScanQr
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.app.StartSupport.allow
import com.velrivik.tsmart.app.StartSupport.call
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.cloudCall
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.signUp
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.ui.loginregister.ActivityLogin
import com.velrivik.tsmart.user.ui.room.MoveToRoomActivity
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubcloud.StubCloudServer
import java.net.HttpURLConnection
import java.net.URL

/** Home with its three tabs, the device list, the operation bar and the mine tab, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Reassigned by setUp before every test and handed to closeCloud afterwards, so helpers that
     * read cloud.url only work from inside a test.
     */
    private lateinit var cloud: StubCloudServer
    /**
     * Read on each access rather than cached, because Robolectric gives every test its own
     * application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = openCloud()
    }

    @After
    fun tearDown() {
        closeCloud(cloud)
    }

    /**
     * Only the uid differs between the locks a test binds. The third argument is the current time
     * in milliseconds as a string. The tests rely on each bind having finished before the next
     * line runs, so the locks already exist when the home screen loads.
     */
    private fun bindLock(uid: String) = call<String> { HttpManager.bindDevice(uid, "P1", System.currentTimeMillis().toString(), it) }

    /**
     * Reads the account's locks straight from the cloud, so the rename and delete checks see the
     * server's state rather than the adapter's.
     */
    private fun cloudLocks(): List<LockDeviceBean> {
        var rows: List<LockDeviceBean>? = null
        // One page of up to 100 rows is enough here: no test binds more than 12 locks.
        HttpManager.getDeviceList(1, 100, object : HttpPageDataCallback<LockDeviceBean>() {
            override fun onSuccess(task: IHttpBaseTask?, total: Int, data: List<LockDeviceBean>) {
                rows = data
            }

            // A failure stores nothing, so rows stays null and the wait below never sees its
            // condition met.
            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {}
        })
        idleUntil("lock list") { rows != null }
        return rows!!
    }

    /**
     * setup() runs the activity through create, start and resume, so both initData and onResume
     * have fired by the time this returns.
     */
    private fun home(): HomePageActivity = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()

    private fun list(home: HomePageActivity) = home.findViewById<RecyclerView>(R.id.rv_room_device_list)

    /**
     * Reads the attached child views, not the adapter's data, so only rows that have been laid out
     * are counted; with the two locks these tests use, both are on screen.
     */
    private fun names(home: HomePageActivity): List<String> {
        val list = list(home)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_lock_list_device_name).text.toString() }
    }

    /** The text of the app's last toast (its own toast view). */
    private fun latestToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_common_toast_msg)?.text?.toString()

    /**
     * Sends a request outside the app's HTTP stack, signed with the user's current token, to
     * change cloud state behind the app's back (publishing a version, ending the session).
     */
    private fun post(cloudPath: String, body: String) {
        val connection = URL(cloud.url + cloudPath).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", TSmartApi.TSmartUser().token)
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Checking for 200 here makes a rejected setup request fail at once instead of surfacing
        // later as a wait that never ends.
        assertEquals(200, connection.responseCode)
    }

    /**
     * The fragments are looked up by the tags device and mine. The two back presses are sent one
     * after the other with no clock advance, so the second one lands while the first press's
     * effect still holds.
     */
    @Test
    fun homeShowsThreeTabsFollowsTheUnreadStateAndExitsOnDoubleBack() {
        signUp(cloud, "13900000021")
        val home = home()
        // the new account's welcome message is unread: the message tab posts it to the tab badge
        idleUntil("unread badge") { home.findViewById<View>(R.id.image_message_icon_notice).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.tab_mine).performClick()
        // Flushes the main looper so the fragment transaction started by the tab click is
        // committed before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.findViewById<View>(R.id.tv_text_for_mine_tab).isSelected)
        assertTrue(home.supportFragmentManager.findFragmentByTag("mine")!!.isVisible)
        assertFalse(home.supportFragmentManager.findFragmentByTag("device")!!.isVisible)

        // The same KeyEvent object serves both presses, and onKeyDown is called directly rather
        // than dispatched through the window.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun deviceListPagesThroughTheAccountsLocksAndOpensTheScanner() {
        signUp(cloud, "13900000022")
        for (i in 1..12) bindLock("LIST$i")
        val home = home()
        idleUntil("first page") { list(home).adapter!!.itemCount == 10 }
        // the list asks for its first page twice as it opens (initData and onResume): both land first
        val settled = System.currentTimeMillis() + 1_000
        // The wait runs on wall-clock time rather than on a view condition, because the duplicate
        // first-page answer changes nothing visible: the count is already 10.
        idleUntil("the second first page") { System.currentTimeMillis() > settled }
        // autoLoadMore returns true only when it actually starts a load, so this also checks that
        // more pages were on offer.
        assertTrue(home.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).autoLoadMore())
        idleUntil("second page") { list(home).adapter!!.itemCount == 12 }
        // a row shows the lock's state as the cloud holds it (a new lock's full battery)
        assertEquals("100%", list(home).getChildAt(0).findViewById<TextView>(R.id.tv_lock_list_device_power).text.toString())

        // without the camera: the tip explains it, Agree asks for it, the user grants it, the scanner opens
        home.findViewById<View>(R.id.image_top_scan).performClick()
        val tip = (DialogManager.currentDialog as TipDialog).contentView
        assertEquals(app.getString(R.string.user_camera_permission_tip), tip.findViewById<TextView>(R.id.text_content).text.toString())
        // Clicking text_cancel is what leads on to the permission request in this flow; allow then
        // grants CAMERA on the activity's pending request.
        tip.findViewById<View>(R.id.text_cancel).performClick()
        allow(home, Manifest.permission.CAMERA)
        // nextStartedActivity removes the intent from the queue, so each started activity is
        // checked only once.
        assertEquals(ActivityScanQr::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun anInterruptedCameraRequestOpensNoScanner() {
        signUp(cloud, "13900000028")
        val home = home()
        home.findViewById<View>(R.id.image_top_scan).performClick()
        (DialogManager.currentDialog as TipDialog).contentView.findViewById<View>(R.id.text_cancel).performClick()
        // Drops intents queued earlier in the test, so the null check below sees only what the
        // permission result itself starts.
        shadowOf(app).clearNextStartedActivities()
        // the system's prompt is interrupted: it answers with empty arrays
        home.onRequestPermissionsResult(shadowOf(home).lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.net_not_permission_camera), latestToast())
    }

    @Test
    fun operationBarRenamesAndDeletesALock() {
        signUp(cloud, "13900000023")
        bindLock("OP0001")
        bindLock("OP0002")
        val home = home()
        idleUntil("two locks") { names(home).size == 2 }
        // A long press on the first row puts the list into selection mode and shows the bottom
        // operation bar.
        list(home).getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_device_bottom).visibility)
        home.findViewById<View>(R.id.text_rename).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText("Garage")
        dialog.findViewById<View>(R.id.text_confirm).performClick()
        idleUntil("renamed") { names(home).contains("Garage") }
        // The first row is OP0001, so the rename must reach that lock in the cloud and leave
        // OP0002 unchanged.
        assertTrue(cloudLocks().any { it.uid == "OP0001" && it.deviceName == "Garage" })

        // The row is found by its new name rather than by index 0, because the reload after the
        // rename may reorder the list.
        list(home).getChildAt(names(home).indexOf("Garage")).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.text_delete).performClick()
        // tv_content2 is the delete dialog's confirming option in this flow.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_content2).performClick()
        idleUntil("deleted") { names(home).size == 1 }
        assertEquals(listOf("OP0002"), cloudLocks().map { it.uid })
    }

    @Test
    fun operationBarMovesALockToARoom() {
        signUp(cloud, "13900000024")
        bindLock("MV0001")
        bindLock("MV0002")
        val home = home()
        idleUntil("locks") { names(home).size == 2 }
        moveToRoom(home, 0, "Hall")
        // the bar goes, so the next move takes only the lock chosen then
        idleUntil("bar gone") { home.findViewById<View>(R.id.ll_device_bottom).visibility == View.GONE }
        moveToRoom(home, 1, "Kitchen")
        // Reads every device with its room from the cloud's full device listing and maps uid to
        // room name.
        val rows = cloudCall(cloud, "/device/all", TSmartApi.TSmartUser().token)["data"].asJsonObject["rows"].asJsonArray
        assertEquals(mapOf("MV0001" to "Hall", "MV0002" to "Kitchen"),
            rows.associate { it.asJsonObject["uid"].asString to it.asJsonObject["roomName"].asString })
    }

    /** A long press on the row, move on the bar, the room's name typed and sent. */
    private fun moveToRoom(home: HomePageActivity, row: Int, room: String) {
        // After the previous move the list may still be reloading, so the wait holds until row
        // index row exists again.
        idleUntil("row $row") { names(home).size > row }
        list(home).getChildAt(row).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.text_move).performClick()
        // Robolectric does not launch the started activity by itself, so the test builds
        // MoveToRoomActivity from the captured intent and its extras.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MoveToRoomActivity::class.java.name, intent.component?.className)
        val move = Robolectric.buildActivity(MoveToRoomActivity::class.java, intent).setup().get()
        move.findViewById<EditText>(R.id.et_room_name).setText(room)
        move.findViewById<View>(R.id.btn_move_to_room).performClick()
        // The test treats the activity finishing as the move being complete before it reads the
        // cloud.
        idleUntil("moved") { move.isFinishing }
    }

    /**
     * The uid-free account is enough here: only the fragment setup is checked.
     */
    @Test
    fun aRecreatedHomeKeepsOneFragmentPerTab() {
        signUp(cloud, "13900000028")
        val controller = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Only fragments in the home container count. Exactly three tags in tab order show that
        // the recreated activity reused the restored fragments rather than adding a second set.
        val fragments = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.fl_fragment_container_for_home_page }
        assertEquals(listOf("device", "message", "mine"), fragments.map { it.tag })
        assertTrue(fragments[0].isVisible)
    }

    @Test
    fun mineTabShowsTheAccountAndTheUpdateCheckAnswers() {
        signUp(cloud, "13900000025")
        val home = home()
        home.findViewById<View>(R.id.tab_mine).performClick()
        idleUntil("account") { home.findViewById<TextView>(R.id.text_mine_phone_number).text.toString() == "13900000025" }

        home.findViewById<View>(R.id.text_mine_app_version).performClick()
        idleUntil("no update") { latestToast() == app.getString(R.string.user_no_new_version) }

        // Publishing versionCode 2 for this package is what makes the second check find an update
        // when the first found none.
        post("/app/version/publish", """{"packageName":"${app.packageName}","versionCode":2,"versionName":"2.0","updateLog":"Faster","apkUrl":"${cloud.url}/files/app.apk"}""")
        home.findViewById<View>(R.id.text_mine_app_version).performClick()
        idleUntil("update offered") { home.findViewById<TextView>(R.id.text_mine_app_version_value).text.toString() == app.getString(R.string.device_list_more_new_version_found) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_confirm).performClick()
        // Confirming the update starts an activity whose data is the apk URL given in the
        // published record.
        assertEquals("${cloud.url}/files/app.apk", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aKickedAccountLandsOnLogin() {
        signUp(cloud, "13900000026")
        val home = home()
        idleUntil("list loaded") { list(home).adapter != null }
        // Ends the session in the cloud using the token the app still holds.
        post("/user/logout", "{}")
        // the next request with the dropped token is answered with code 9
        EventBus.getDefault().post(SharedHelpers.eventWithAction("com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE"))
        // peekNextStartedActivity leaves the intent in the queue, so polling it repeatedly does
        // not consume the login screen's start.
        idleUntil("login") { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivityLogin::class.java.name }
        assertTrue(home.isFinishing)
    }

    @Test
    fun aLoginOnAnotherPhoneShowsTheSignedInElsewhereDialog() {
        signUp(cloud, "13900000027")
        val home = home()
        idleUntil("list loaded") { list(home).adapter != null }
        // the same account logs in on a second phone, whose SDK sends that phone's push device id
        cloudCall(cloud, "/account/login", null, "userName" to "13900000027", "password" to CommonUtils.md5("secret1"),
            "phoneId" to "second-phone", "appType" to "android")
        EventBus.getDefault().post(SharedHelpers.eventWithAction("com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE"))
        idleUntil("the dialog") { DialogManager.currentDialog is SelectDialog }
        val dialog = (DialogManager.currentDialog as SelectDialog).contentView
        assertEquals(app.getString(R.string.accout_login_in_other_place_tips), dialog.findViewById<TextView>(R.id.text_message).text.toString())
        // Clicking text_cancel on this dialog ends the home screen and leads to the login screen.
        dialog.findViewById<View>(R.id.text_cancel).performClick()
        idleUntil("login") { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivityLogin::class.java.name }
        assertTrue(home.isFinishing)
    }
}

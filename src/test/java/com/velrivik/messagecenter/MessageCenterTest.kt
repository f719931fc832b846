/*
 * Robolectric tests of the message centre screens, run against a StubCloudServer that each test
 * starts for itself. setUp must run its three steps in order. openCloud points the SDK at the new
 * server, startPush then puts TSmartPush in place of the push manager openCloud installed, and
 * signUp logs in so that TSmartUser().token holds a token. Each test drives activities built by
 * Robolectric and waits with idleUntil, which keeps running the main looper until a condition
 * holds or 15 seconds pass. Results are checked on the app's views and also on the server, through
 * direct HTTP calls that carry the signed-in user's token.
 */
package com.velrivik.messagecenter

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.base.BaseApplication
import com.velrivik.base.utils.DialogManager
import com.velrivik.messagecenter.ui.AlarmMessageListActivity
import com.velrivik.messagecenter.ui.MessageDetailActivity
import com.velrivik.messagecenter.ui.MessageTransferActivity
import com.velrivik.messagecenter.ui.NewMessageListActivity
import com.velrivik.messagecenter.ui.SysMessageListActivity
import com.velrivik.messagecenter.vm.FragmentMessageListVM
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.cloudCall
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.nextStarted
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.row
import com.velrivik.tsmart.app.StartSupport.signUp
import com.velrivik.tsmart.app.StartSupport.startPush
import com.velrivik.tsmart.interfaces.TSmartApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubcloud.StubCloudServer
import java.time.Duration

/**
 * The message centre's jobs against the stand-in cloud: the account is signed in through the SDK with
 * the push stand-in registered and the push manager listening, as the program's start sets them up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MessageCenterTest {
    /**
     * Started fresh in setUp for every test; all the cloudCall-based helpers send to it.
     */
    private lateinit var cloud: StubCloudServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The account signed up in setUp; messages are sent to it and locks are shared with it.
     */
    private val me = "13800000001"

    @Before
    fun setUp() {
        // openCloud must run before startPush, or startPush's push manager would be replaced by
        // the proxy that openCloud installs.
        cloud = openCloud()
        startPush()
        signUp(cloud, me)
    }

    @After
    fun tearDown() {
        // Besides stopping the server, closeCloud drops and recreates the SDK's tables, so a
        // stored user does not carry over into the next test.
        closeCloud(cloud)
    }

    @Test
    fun systemMessagesListPageAndDelete() {
        for (i in 1..24) cloud.sendSystemMessage(me, "Notice $i", "Text $i")
        awaitPushes(25) // and the welcome message
        val list = launch<SysMessageListActivity>(1)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_message_list)
        // With 25 messages in all, the first page holds 20 rows; row 0 being the last one sent
        // means the list shows the newest first.
        idleUntil("first page") { rows.adapter!!.itemCount == 20 }
        assertEquals("Notice 24", rowTitle(rows, 0))

        val refresh = list.findViewById<SmartRefreshLayout>(R.id.srl_message_list)
        // autoLoadMore returns whether it started a load, so idleUntil retries it until it does.
        idleUntil("pull up") { refresh.autoLoadMore() }
        // The second page adds the remaining 5 rows (20 + 5 = 25).
        idleUntil("second page") { rows.adapter!!.itemCount == 25 }

        list.mTitleBar.tv_right2!!.performClick() // edit
        row(rows, 0).findViewById<View>(R.id.tv_message_select).performClick()
        list.findViewById<TextView>(R.id.tv_delete_message_on_footer).performClick()
        // After one row is deleted the server holds 24 messages, and the list reloads back to its
        // first page of 20.
        idleUntil("delete") { myMessages(1).size() == 24 && rows.adapter!!.itemCount == 20 }
        assertFalse(myMessages(1).toString().contains("Notice 24"))
    }

    @Test
    fun rowsLoadedInEditModeShowTheirCheckbox() {
        for (i in 1..24) cloud.sendSystemMessage(me, "Notice $i", "Text $i")
        awaitPushes(25)
        val list = launch<SysMessageListActivity>(1)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_message_list)
        idleUntil("first page") { rows.adapter!!.itemCount == 20 }
        list.mTitleBar.tv_right2!!.performClick() // edit
        idleUntil("pull up") { list.findViewById<SmartRefreshLayout>(R.id.srl_message_list).autoLoadMore() }
        idleUntil("second page") { rows.adapter!!.itemCount == 25 }
        // Row 24 is bound only after edit mode was switched on, so this checks that rows loaded
        // later also show the select box.
        rows.scrollToPosition(24)
        assertEquals(View.VISIBLE, row(rows, 24).findViewById<View>(R.id.tv_message_select).visibility)
    }

    @Test
    fun messageDetailShowsTheMessageAndMarksItRead() {
        // The returned id is used later to find this message's messageStatus on the server.
        val id = cloud.sendSystemMessage(me, "Maintenance", "The service pauses tonight")
        val list = launch<SysMessageListActivity>(1)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_message_list)
        // Two rows: this message and the one the account already had after signUp.
        idleUntil("list") { rows.adapter!!.itemCount == 2 }
        row(rows, 0).performClick()
        // The row click only starts an intent; the detail screen is built from the next started
        // intent.
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals("The service pauses tonight", detail.findViewById<TextView>(R.id.tv_message_detail_content).text.toString())
        // The server must report status 2 for the message, and the list's own row data must show
        // the same status.
        idleUntil("read") { status(myMessages(1), id) == 2 }
        idleUntil("row read") { (list.findViewById<RecyclerView>(R.id.recycler_message_list).adapter as com.velrivik.messagecenter.adapter.LockMessageListAdapter).data[0].pushMessage.messageStatus == 2 }
    }

    @Test
    fun alarmPushTapOpensTheAlarmListAndItsDetail() {
        // The bind is sent with the app user's token, so the lock belongs to this account.
        cloudCall(cloud, "/lock/bindLock", TSmartApi.TSmartUser().token, "uid" to "LOCK0001", "deviceName" to "Front door")
        awaitPushes(1)
        val system = launch<SysMessageListActivity>(1) // the screen the user is on
        cloud.reportLockEvent("LOCK0001", "alarm")
        awaitPushes(2)
        // Picks the alarm's notification by its title extra among all the notifications posted so
        // far.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .first { it.extras.getString("android.title") == "Lock alarm" }
        // Sending the PendingIntent starts MessageTransferActivity, which finishes and starts the
        // alarm list.
        notification.contentIntent.send()
        val transfer = Robolectric.buildActivity(MessageTransferActivity::class.java, nextStarted()).setup().get()
        idleUntil("transfer") { transfer.isFinishing }
        // Skips any other started intents until the alarm list's intent comes up.
        val alarmIntent = nextStarted { it.component?.className == AlarmMessageListActivity::class.java.name }
        assertEquals(2, alarmIntent.getIntExtra("message_type", 0))
        val alarms = Robolectric.buildActivity(AlarmMessageListActivity::class.java, alarmIntent).setup().get()
        val rows = alarms.findViewById<RecyclerView>(R.id.recycler_message_list)
        idleUntil("alarm list") { rows.adapter!!.itemCount == 1 }
        // both lists open with unread rows: once the system list's reload that the alarm list's
        // load set off has ended, neither reloads the other
        var loads = 0
        // Each value that either list's LiveData emits adds one; observeForever also delivers a
        // value that is already set, but that count falls in the settling window.
        listOf(system, alarms).forEach { it.vm.messageListLiveData.observeForever { loads++ } }
        // For the first 1.5 s, loads is reset on every pass; only the following 1.5 s counts. For
        // example, a reload at 1.2 s is wiped, while one at 2 s fails the assertion.
        val settled = System.currentTimeMillis() + 1500
        val end = settled + 1500
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (System.currentTimeMillis() < settled) loads = 0
        }
        assertEquals(0, loads)
        row(rows, 0).performClick()
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals("Front door", detail.findViewById<TextView>(R.id.tv_message_detail_title).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.tv_message_detail_content).text.contains("raised an alarm"))
    }

    @Test
    fun invitationPushOpensTheTransferScreenAndAcceptGivesTheLock() {
        launch<SysMessageListActivity>(1) // the app is in front
        awaitPushes(1)
        shareLockWithMe("LOCKB001")
        // Skips other intents until MessageTransferActivity's intent appears, then checks its push
        // type extra.
        val transferIntent = nextStarted { it.component?.className == MessageTransferActivity::class.java.name }
        assertEquals(7, transferIntent.getIntExtra("PUSH_MESSAGE_TYPE", 0))
        Robolectric.buildActivity(MessageTransferActivity::class.java, transferIntent).setup()
        DialogManager.currentDialog!!.findViewById<View>(R.id.text_cancel).performClick() // accept
        // Polls the account's lock list on the server until the shared lock appears.
        idleUntil("accepted") { myLocks().toString().contains("LOCKB001") }
    }

    @Test
    fun invitationListOffersTheInviteAndRefuseLeavesNoLock() {
        // The share is done before the list opens, so its first load already contains the
        // invitation.
        shareLockWithMe("LOCKB002")
        val list = launch<NewMessageListActivity>(3)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_message_list)
        idleUntil("invitation") { rows.adapter!!.itemCount == 1 }
        row(rows, 0).performClick()
        DialogManager.currentDialog!!.findViewById<View>(R.id.text_cancel).performClick() // refuse
        // Waits until the server shows the invitation's message with status 2, then checks that
        // refusing added no lock.
        idleUntil("handled") { status(myMessages(3), firstId(myMessages(3))) == 2 }
        assertEquals(0, myLocks().size())
    }

    @Test
    fun unreadBadgeFollowsTheMessages() {
        // Built directly, without an activity, so its LiveData is read here rather than observed.
        val vm = FragmentMessageListVM()
        vm.getUserMessageStatus(0)
        idleUntil("unread") { vm.totalPointShowLiveData.value == true }
        val welcome = firstId(myMessages(1))
        // Reads the message the account got at sign-up; the next status query should then report
        // no unread message.
        vm.readMessage(welcome, 1)
        idleUntil("read") { vm.messageReadLiveData.value != null }
        vm.getUserMessageStatus(0)
        idleUntil("no unread") { vm.totalPointShowLiveData.value == false }
    }

    // ---- helpers ----

    private inline fun <reified A : Activity> launch(type: Int): A =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).putExtra("message_type", type)).setup().get()

    /**
     * Counts every notification posted since the test began; >= lets extra notifications pass.
     */
    private fun awaitPushes(count: Int) = idleUntil("$count pushes") {
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size >= count
    }

    private fun rowTitle(rows: RecyclerView, position: Int): String =
        row(rows, position).findViewById<TextView>(R.id.tv_message_item_title).text.toString()

    /** Another account, outside the app, binds a lock and shares it with this one. */
    private fun shareLockWithMe(uid: String) {
        val other = "13900000002"
        cloudCall(cloud, "/account/verification/code/send", null, "userName" to other)
        cloudCall(cloud, "/account/register", null, "userName" to other, "password" to "x", "code" to cloud.lastCode(other))
        // The login reply's data.token is what authorises this account's bind and share.
        val token = cloudCall(cloud, "/account/login", null, "userName" to other, "password" to "x")["data"].asJsonObject["token"].asString
        cloudCall(cloud, "/lock/bindLock", token, "uid" to uid, "deviceName" to "Shared door")
        // Sharing the lock with me is what sends this account the invitation.
        cloudCall(cloud, "/device/shareDevice", token, "uid" to uid, "account" to me)
    }

    /**
     * cloudCall asserts a status of 0, so a refused list request fails the test right away.
     */
    private fun myMessages(type: Int) =
        cloudCall(cloud, "/message/list", TSmartApi.TSmartUser().token, "type" to type)["data"].asJsonObject["rows"].asJsonArray

    private fun myLocks() = cloudCall(cloud, "/projectLock/list", TSmartApi.TSmartUser().token)["data"].asJsonObject["rows"].asJsonArray

    /**
     * Throws on an empty array, so call it only once the list is known to have rows.
     */
    private fun firstId(rows: com.google.gson.JsonArray) = rows[0].asJsonObject["id"].asString

    /**
     * first throws if the id is missing; inside idleUntil that ends the wait with the exception
     * instead of retrying.
     */
    private fun status(rows: com.google.gson.JsonArray, id: String) =
        rows.map { it.asJsonObject }.first { it["id"].asString == id }["messageStatus"].asInt
}

package com.velrivik.locklib

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.TipDialog
import com.android.org.conscrypt.JSSEProvider
import com.google.gson.JsonObject
import com.miterix.business.PhoenixCallCore
import com.velrivik.base.BaseApplication
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.AlbumEntity
import com.velrivik.base.net.entity.LockOpenRecordEntity
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.locklib.ui.call.CallConnectingActivity
import com.velrivik.locklib.ui.call.CommunicateActivity
import com.velrivik.locklib.ui.call.InComeActivity
import com.velrivik.locklib.ui.record.OpenRecordActivity
import com.velrivik.messagecenter.push.PushManager
import com.velrivik.messagecenter.ui.MessageTransferActivity
import com.velrivik.tsmart.TSmartPush
import com.velrivik.tsmart.cloud.db.DaoManager
import com.velrivik.tsmart.cloud.entity.DaoMaster
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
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
import stack.ActivityStack
import stubcloud.LockMediaApi
import stubcloud.StubCloudServer
import java.security.Security
import java.time.Duration

/**
 * Issue 10: calls with a lock on the stand-in cloud, whose RTC channel the Agora stand-in joins. The
 * host does what the program's start does: the SDK, the push stand-in with the push manager, the call
 * engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LockCallTest {
    private lateinit var cloud: StubCloudServer
    private lateinit var media: LockMediaApi
    private lateinit var lock: LockDeviceBean
    private val app get() = RuntimeEnvironment.getApplication()
    private val uid = "LOCK1001"
    private val engine get() = RtcEngine.create(app, "", object : IRtcEngineEventHandler() {})

    @Before
    fun setUp() {
        if (Security.getProvider("HarmonyJSSE") == null) Security.addProvider(JSSEProvider())
        ActivityStack.activities.clear()
        DialogManager.currentDialog = null
        cloud = StubCloudServer.start(0)
        media = LockMediaApi.of(cloud)
        System.setProperty("tsmart.cloud.url", cloud.url)
        TSmartApi.init(app, TSmartEnvironment.HOST_DEVELOP, false)
        TSmartPush.instance().init(app)
        TSmartPush.instance().setCloudUserManager(TSmartApi.TSmartUser())
        TSmartApi.TSmartUser().setCloudPushManager(TSmartPush.instance())
        PushManager.instance.init(app)
        PhoenixCallCore.instance.init(app)
        val user = TSmartApi.TSmartUser()
        call<JsonObject> { user.sendVerificationCode("13900001001", VerificationCodeType.createRegisterType(), it) }
        call<JsonObject> { user.register("13900001001", "secret1", cloud.lastCode("13900001001"), it) }
        call<TBUser> { user.appLogin("13900001001", "secret1", null, it) }
        val familyId = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }!![0].id
        call<JsonObject> { TSmartApi.TSmartDevice().familyDeviceBind(familyId, null, uid, null, null, null, it) }
        lock = call<LockDeviceBean> { HttpManager.getDeviceDetail(uid, it) }!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        RtcEngine.destroy()
        PhoenixCallCore.instance.appCallState = 0
        TSmartPush.instance().unbindTag()
        DialogManager.dismissCurrentDialog()
        TSmartApi.release()
        TSmartEnvironment.release()
        val db = DaoManager.getInstance().daoSession.database
        DaoMaster.dropAllTables(db, true)
        DaoMaster.createAllTables(db, false)
        System.clearProperty("tsmart.cloud.url")
        cloud.stop()
    }

    @Test
    fun callFromTheHubConnectsWhenTheLockAnswersThenMutesOpensSnapsRecordsAndHangsUp() {
        Robolectric.buildActivity(CallConnectingActivity::class.java, hubCall()).setup()
        idleUntil("the lock rings") { media.isRinging(uid) }
        assertTrue(media.answer(uid))
        val talk = Robolectric.buildActivity(CommunicateActivity::class.java, nextStartedIs(CommunicateActivity::class.java)).setup().get()
        idle()
        assertFalse(engine.isLocalAudioMuted)
        talk.findViewById<View>(R.id.tv_mute).performClick()
        idle()
        assertTrue(engine.isLocalAudioMuted)

        talk.findViewById<View>(R.id.tv_open).performClick()
        confirm()
        idleUntil("the door opened") { openRecords() == 1 }
        talk.findViewById<View>(R.id.tv_screen_shot).performClick()
        idleUntil("a snapshot in the album") { album().count { it.infoType == 3 } == 1 }
        talk.findViewById<View>(R.id.tv_screen_video).performClick()
        idleUntil("recording") { ShadowToastText() == app.getString(R.string.lock_start_record) }
        Thread.sleep(1100) // the button takes one tap a second
        talk.findViewById<View>(R.id.tv_screen_video).performClick()
        idleUntil("the recording in the album") { album().count { it.infoType == 1 } == 1 }

        talk.findViewById<View>(R.id.tv_communicate).performClick()
        assertTrue(talk.isFinishing)
        idleUntil("the app left the call") { media.inCall(uid).size == 1 }
        assertEquals(0, PhoenixCallCore.instance.appCallState)
    }

    @Test
    fun callFromTheLockOpensTheIncomingScreenAcceptConnectsRefuseEndsIt() {
        Robolectric.buildActivity(OpenRecordActivity::class.java, Intent(app, OpenRecordActivity::class.java).putExtra("device", lock)).setup()
        media.callIn(uid)
        val incoming = ring()
        assertEquals(lock.deviceName, (incoming.findViewById<TextView>(R.id.tv_in_come_name)).text.toString())
        incoming.findViewById<View>(R.id.btn_accept).performClick()
        Robolectric.buildActivity(CallConnectingActivity::class.java, nextStartedIs(CallConnectingActivity::class.java)).setup()
        val talk = Robolectric.buildActivity(CommunicateActivity::class.java, nextStartedIs(CommunicateActivity::class.java)).setup().get()
        talk.findViewById<View>(R.id.tv_communicate).performClick()
        idleUntil("the app left the call") { media.inCall(uid).size == 1 }

        media.hangUp(uid)
        media.callIn(uid)
        val again = ring()
        again.findViewById<View>(R.id.btn_refuse).performClick()
        assertTrue(again.isFinishing)
        assertEquals(0, PhoenixCallCore.instance.appCallState)
        idle()
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun callTheLockNeverAnswersTimesOut() {
        val connecting = Robolectric.buildActivity(CallConnectingActivity::class.java, hubCall()).setup().get()
        idleUntil("the app in the call") { media.inCall(uid).size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        val tip = DialogManager.currentDialog as TipDialog
        assertEquals(app.getString(R.string.lock_call_error_tip), tip.contentView.findViewById<TextView>(R.id.text_content).text.toString())
        tip.contentView.findViewById<View>(R.id.text_confirm).performClick()
        assertTrue(connecting.isFinishing)
        idleUntil("the app left the call") { media.inCall(uid).isEmpty() }
    }

    /** The hub as the device list opens it; a tap on the lock's picture starts the call screen. */
    private fun hubCall(): Intent {
        Navigator.getInstance().navigateToLockDetails(app, lock, lock.uid)
        val hub = Robolectric.buildActivity(LockDetailsActivity::class.java, nextStartedIs(LockDetailsActivity::class.java)).setup().get()
        hub.findViewById<View>(R.id.iv_lock_details_device_logo).performClick()
        return nextStartedIs(CallConnectingActivity::class.java)
    }

    /** The lock's call push reaches the app in front: the transfer screen opens the incoming screen. */
    private fun ring(): InComeActivity {
        Robolectric.buildActivity(MessageTransferActivity::class.java, nextStartedIs(MessageTransferActivity::class.java)).setup()
        return Robolectric.buildActivity(InComeActivity::class.java, nextStartedIs(InComeActivity::class.java)).setup().get()
    }

    private fun confirm() {
        (DialogManager.currentDialog as TipDialog).contentView.findViewById<View>(R.id.text_confirm).performClick()
    }

    private fun openRecords(): Int {
        var total = -1
        HttpManager.getLockOpenRecord(uid, 1, 20, object : HttpPageDataCallback<LockOpenRecordEntity>() {
            override fun onSuccess(task: IHttpBaseTask?, count: Int, rows: List<LockOpenRecordEntity>) {
                total = count
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                total = -2
            }
        })
        idleUntil("records") { total != -1 }
        return total
    }

    private fun album(): List<AlbumEntity> {
        var items: List<AlbumEntity>? = null
        HttpManager.getAlbumList(uid, 1, 20, object : HttpPageDataCallback<AlbumEntity>() {
            override fun onSuccess(task: IHttpBaseTask?, count: Int, rows: List<AlbumEntity>) {
                items = rows
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                items = emptyList()
            }
        })
        idleUntil("album") { items != null }
        return items!!
    }

    @Suppress("FunctionName")
    private fun ShadowToastText(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()
        ?.view?.findViewById<TextView>(R.id.tv_common_toast_msg)?.text?.toString()

    private fun nextStartedIs(screen: Class<*>): Intent {
        var found: Intent? = null
        idleUntil("${screen.simpleName} started") {
            var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            while (next != null && next.component?.className != screen.name) {
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            }
            found = next
            next != null
        }
        return found!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ok = done()
        }
        assertTrue("no $what in time", ok)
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
}

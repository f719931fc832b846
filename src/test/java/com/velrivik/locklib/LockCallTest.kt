/*
 * Robolectric tests drive calls between the app and lock LOCK1001 on the cloud server from
 * openCloud, with LockMediaApi playing the lock's side: ringing, answering, calling in, hanging up
 * and listing who is in the channel. setUp starts push, initialises PhoenixCallCore and signs up
 * an account that owns the lock. tearDown destroys the RTC engine and puts appCallState back to 0
 * so the next test starts idle. Each test builds every screen from the intent the previous one
 * started, found by nextStartedIs, so the order of builds follows the app's own flow.
 */
package com.velrivik.locklib

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.TipDialog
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
import com.velrivik.messagecenter.ui.MessageTransferActivity
import com.velrivik.tsmart.app.StartSupport.agree
import com.velrivik.tsmart.app.StartSupport.allow
import com.velrivik.tsmart.app.StartSupport.call
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.nextStarted
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.signUpWithLock
import com.velrivik.tsmart.app.StartSupport.startPush
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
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
import stubcloud.LockMediaApi
import stubcloud.StubCloudServer
import java.time.Duration

/**
 * Calls with a lock on the stand-in cloud, whose RTC channel the Agora stand-in joins. The
 * host does what the program's start does: the SDK, the push stand-in with the push manager, the call
 * engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LockCallTest {
    private lateinit var cloud: StubCloudServer
    /**
     * The lock side of this cloud's media calls.
     */
    private lateinit var media: LockMediaApi
    /**
     * Returned by signUpWithLock; its deviceName is what the incoming screen must show.
     */
    private lateinit var lock: LockDeviceBean
    private val app get() = RuntimeEnvironment.getApplication()
    private val uid = "LOCK1001"
    /**
     * Created on each access with an empty app id and a handler that overrides nothing; the tests
     * read only its local-audio mute flag.
     */
    private val engine get() = RtcEngine.create(app, "", object : IRtcEngineEventHandler() {})

    @Before
    fun setUp() {
        cloud = openCloud()
        media = LockMediaApi.of(cloud)
        startPush()
        PhoenixCallCore.instance.init(app)
        lock = signUpWithLock(cloud, "13900001001", uid)
    }

    @After
    fun tearDown() {
        RtcEngine.destroy()
        // Reset by hand so that a call left open by a test does not carry over.
        PhoenixCallCore.instance.appCallState = 0
        closeCloud(cloud)
    }

    @Test
    fun callFromTheHubConnectsWhenTheLockAnswersThenMutesOpensSnapsRecordsAndHangsUp() {
        Robolectric.buildActivity(CallConnectingActivity::class.java, hubCall()).setup()
        // Setting up the connecting screen is enough for the app to dial; the lock side then
        // reports ringing.
        idleUntil("the lock rings") { media.isRinging(uid) }
        assertTrue(media.answer(uid))
        val talk = Robolectric.buildActivity(CommunicateActivity::class.java, nextStartedIs(CommunicateActivity::class.java)).setup().get()
        idle()
        // Idling first lets the talk screen's start-up tasks run before the mute flag is read.
        assertFalse(engine.isLocalAudioMuted)
        talk.findViewById<View>(R.id.tv_mute).performClick()
        idle()
        assertTrue(engine.isLocalAudioMuted)

        talk.findViewById<View>(R.id.tv_open).performClick()
        // Opening the door first asks for confirmation in a TipDialog.
        confirm()
        // The cloud's open-record total reaches 1 only after the open has gone through.
        idleUntil("the door opened") { openRecords() == 1 }
        talk.findViewById<View>(R.id.tv_screen_shot).performClick()
        // The snapshot button should leave one album entry of infoType 3.
        idleUntil("a snapshot in the album") { album().count { it.infoType == 3 } == 1 }
        talk.findViewById<View>(R.id.tv_screen_video).performClick()
        // The first tap shows R.string.lock_start_record in the toast's custom text view.
        idleUntil("recording") { ShadowToastText() == app.getString(R.string.lock_start_record) }
        Thread.sleep(1100) // the button takes one tap a second
        talk.findViewById<View>(R.id.tv_screen_video).performClick()
        // The second tap ends the recording, which then appears as one album entry of infoType 1.
        idleUntil("the recording in the album") { album().count { it.infoType == 1 } == 1 }

        talk.findViewById<View>(R.id.tv_communicate).performClick()
        assertTrue(talk.isFinishing)
        // Since the lock answered, one member, the lock, stays in the channel once the app leaves.
        idleUntil("the app left the call") { media.inCall(uid).size == 1 }
        // 0 is the same state that tearDown restores.
        assertEquals(0, PhoenixCallCore.instance.appCallState)
    }

    @Test
    fun callFromTheLockOpensTheIncomingScreenAcceptConnectsRefuseEndsIt() {
        // The open-record screen for the lock is in front, so the call push reaches a running app.
        Robolectric.buildActivity(OpenRecordActivity::class.java, Intent(app, OpenRecordActivity::class.java).putExtra("device", lock)).setup()
        media.callIn(uid)
        // ring builds the transfer screen and then the incoming screen from the push.
        val incoming = ring()
        assertEquals(lock.deviceName, (incoming.findViewById<TextView>(R.id.tv_in_come_name)).text.toString())
        incoming.findViewById<View>(R.id.btn_accept).performClick()
        agree()
        // Accepting asks for the microphone the first time.
        allow(incoming, Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(CallConnectingActivity::class.java, nextStartedIs(CallConnectingActivity::class.java)).setup()
        val talk = Robolectric.buildActivity(CommunicateActivity::class.java, nextStartedIs(CommunicateActivity::class.java)).setup().get()
        talk.findViewById<View>(R.id.tv_communicate).performClick()
        idleUntil("the app left the call") { media.inCall(uid).size == 1 }

        // The lock ends the first call before calling again.
        media.hangUp(uid)
        media.callIn(uid)
        val again = ring()
        // Refusing finishes the incoming screen and returns the call state to 0 without starting
        // another screen, as the null check below shows.
        again.findViewById<View>(R.id.btn_refuse).performClick()
        assertTrue(again.isFinishing)
        assertEquals(0, PhoenixCallCore.instance.appCallState)
        // Runs any posted task that could still start a screen before checking that none was
        // started.
        idle()
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun callTheLockNeverAnswersTimesOut() {
        val connecting = Robolectric.buildActivity(CallConnectingActivity::class.java, hubCall()).setup().get()
        // Before the lock answers, the one channel member is the app itself.
        idleUntil("the app in the call") { media.inCall(uid).size == 1 }
        // Advances the main looper clock 40 seconds with no answer, so the connecting screen gives
        // up and shows its error tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        // The tip is read from DialogManager, not from ShadowDialog.
        val tip = DialogManager.currentDialog as TipDialog
        assertEquals(app.getString(R.string.lock_call_error_tip), tip.contentView.findViewById<TextView>(R.id.text_content).text.toString())
        // Confirming the tip finishes the connecting screen, and the app leaves the channel, which
        // is then empty because the lock never joined.
        tip.contentView.findViewById<View>(R.id.text_confirm).performClick()
        assertTrue(connecting.isFinishing)
        idleUntil("the app left the call") { media.inCall(uid).isEmpty() }
    }

    @Test
    fun callFromTheHubStartsWhileAStorageExplanationIsPending() {
        hubCall() // the first call asks for the microphone, which the user grants
        // Makes the system report that an explanation should be shown for storage.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        // The second call expects no microphone tip or ask. The test passes if the call screen
        // still starts while storage's explanation is pending.
        hubCall(asks = false)
    }

    @Test
    fun backKeyWhileTheLockRingsHangsUp() {
        val connecting = Robolectric.buildActivity(CallConnectingActivity::class.java, hubCall()).setup()
        idleUntil("the app in the call") { media.inCall(uid).size == 1 }
        // Robolectric does not run the lifecycle after back, so the screen is driven to destroy by
        // hand below.
        connecting.get().onBackPressed()
        connecting.pause().stop().destroy()
        // The lock never answered, so no member stays in the channel.
        idleUntil("the app left the ringing call") { media.inCall(uid).isEmpty() }
    }

    @Test
    fun backKeyOnTheTalkScreenHangsUp() {
        val connecting = Robolectric.buildActivity(CallConnectingActivity::class.java, hubCall()).setup()
        idleUntil("the lock rings") { media.isRinging(uid) }
        assertTrue(media.answer(uid))
        val talk = Robolectric.buildActivity(CommunicateActivity::class.java, nextStartedIs(CommunicateActivity::class.java)).setup()
        connecting.pause().stop().destroy() // the finished connecting screen goes; the call stays
        // 2 while the talk screen holds the call, even after the connecting screen is destroyed.
        assertEquals(2, PhoenixCallCore.instance.appCallState)
        talk.get().onBackPressed()
        talk.pause().stop().destroy()
        idleUntil("the app left the call") { media.inCall(uid).size == 1 }
        assertEquals(0, PhoenixCallCore.instance.appCallState)
    }

    /**
     * The hub as the device list opens it; a tap on the lock's picture starts the call screen, after
     * the app's microphone tip and ask when it [asks] (the user agrees and allows).
     */
    private fun hubCall(asks: Boolean = true): Intent {
        // Opens the lock's details screen as the device list does, passing the lock and its uid.
        Navigator.getInstance().navigateToLockDetails(app, lock, lock.uid)
        val hub = Robolectric.buildActivity(LockDetailsActivity::class.java, nextStartedIs(LockDetailsActivity::class.java)).setup().get()
        hub.findViewById<View>(R.id.iv_lock_details_device_logo).performClick()
        if (asks) {
            agree()
            allow(hub, Manifest.permission.RECORD_AUDIO)
        }
        // The intent for CallConnectingActivity, which the caller builds.
        return nextStartedIs(CallConnectingActivity::class.java)
    }

    /** The lock's call push reaches the app in front: the transfer screen opens the incoming screen. */
    private fun ring(): InComeActivity {
        Robolectric.buildActivity(MessageTransferActivity::class.java, nextStartedIs(MessageTransferActivity::class.java)).setup()
        return Robolectric.buildActivity(InComeActivity::class.java, nextStartedIs(InComeActivity::class.java)).setup().get()
    }

    /**
     * Taps confirm on the TipDialog that DialogManager currently holds.
     */
    private fun confirm() {
        (DialogManager.currentDialog as TipDialog).contentView.findViewById<View>(R.id.text_confirm).performClick()
    }

    private fun openRecords(): Int {
        // -1 means no answer yet and -2 means a failed request, so the wait ends either way.
        // Success gives the total count reported with page 1 of 20.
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
        // A failed request gives an empty list, so the wait still ends.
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

    /**
     * Text of the latest toast's custom message view; null when there is no toast or the view
     * lacks that text view.
     */
    @Suppress("FunctionName")
    private fun ShadowToastText(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()
        ?.view?.findViewById<TextView>(R.id.tv_common_toast_msg)?.text?.toString()

    /**
     * The next started intent whose component is the given screen.
     */
    private fun nextStartedIs(screen: Class<*>) = nextStarted { it.component?.className == screen.name }

    /**
     * Runs the main-looper tasks due now without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}

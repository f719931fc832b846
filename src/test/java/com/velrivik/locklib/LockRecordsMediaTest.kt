/*
 * Tests the lock's record lists, video playback, album and message board in Robolectric against a
 * fresh StubCloudServer, with LockMediaApi seeding clips and photos on the server side. setUp
 * signs up an account that owns one lock; each test reaches its screen through withLock, which
 * opens the hub and taps the matching menu row, then drives the screen and polls for cloud replies
 * with idleUntil. The row helpers measure and lay out a RecyclerView on every poll so its view
 * holders exist without a window. Outcomes are read from the views and, for notes, from the
 * board's listData.
 */
package com.velrivik.locklib

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dialog.TipDialog
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.base.BaseApplication
import com.velrivik.base.net.HttpManager
import com.velrivik.base.net.entity.LeaveWordEntity
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.base.view.longClickView.VoiceRecordView
import com.velrivik.locklib.ui.album.AlbumActivity
import com.velrivik.locklib.ui.album.PhotoViewActivity
import com.velrivik.locklib.ui.note.LeaveMessageDetailActivity
import com.velrivik.locklib.ui.note.NoteMessageActivity
import com.velrivik.locklib.ui.note.NoteMessageFirstActivity
import com.velrivik.locklib.ui.note.SelectRecipientActivity
import com.velrivik.locklib.ui.record.OpenRecordActivity
import com.velrivik.locklib.ui.record.RecordPlayActivity
import com.velrivik.tsmart.app.StartSupport.call
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.nextStarted
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.signUpWithLock
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubcloud.LockMediaApi
import stubcloud.StubCloudServer
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

/** From the lock hub on: records, video playback, album and message board on the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LockRecordsMediaTest {
    private lateinit var cloud: StubCloudServer
    private lateinit var media: LockMediaApi
    private lateinit var lock: LockDeviceBean
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The lock's uid; events, clips and photos are reported against it.
     */
    private val uid = "LOCK0901"

    @Before
    fun setUp() {
        cloud = openCloud()
        // The media helper is bound to this test's server.
        media = LockMediaApi.of(cloud)
        // Signs up and binds the lock in one call and keeps the bound lock for withLock.
        lock = signUpWithLock(cloud, "13900000901", uid)
    }

    @After
    fun tearDown() {
        closeCloud(cloud)
    }

    @Test
    fun recordTabsListTheLocksRecordsByDayAndPage() {
        // 25 open events plus one visitor clip and one alarm clip, all reported today.
        repeat(25) { cloud.reportLockEvent(uid, "open") }
        media.reportClip(uid, "visitor", CLIP)
        media.reportClip(uid, "alarm", CLIP)
        val records = Robolectric.buildActivity(OpenRecordActivity::class.java, withLock(OpenRecordActivity::class.java)).setup().get()
        val pager = records.findViewById<ViewPager>(R.id.watch_record_view_pager)
        val open = rows(tab(records, 0))
        // 21 adapter items after the first load; loading more adds 5 for 26 in all, under the same
        // day as the wait's name says.
        idleUntil("first page") { open.adapter?.itemCount == 21 }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The first row's section date begins with today's date followed by a space.
        assertTrue(text(row(open, 0), R.id.tv_section_date).startsWith(today + " "))
        // autoLoadMore is retried until it returns true, i.e. the refresh layout took the pull-up.
        idleUntil("pull up") { tab(records, 0).view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore() }
        idleUntil("second page under the same day") { open.adapter?.itemCount == 26 }

        // Tab 2 lists alarms and tab 1 visitors; each shows two items.
        pager.currentItem = 2
        val alarms = rows(tab(records, 2))
        idleUntil("alarm tab") { alarms.adapter?.itemCount == 2 }
        // Row 1 of the alarm tab is labelled lock_pry_proof_alarm.
        assertEquals(app.getString(R.string.lock_pry_proof_alarm), text(row(alarms, 1), R.id.tv_username))
        assertEquals(2, rows(tab(records, 1)).adapter!!.itemCount)
    }

    @Test
    fun visitorRecordPlaysItsVideoAndSeeks() {
        media.reportClip(uid, "visitor", CLIP)
        val records = Robolectric.buildActivity(OpenRecordActivity::class.java, withLock(OpenRecordActivity::class.java)).setup().get()
        records.findViewById<ViewPager>(R.id.watch_record_view_pager).currentItem = 1
        val visitors = rows(tab(records, 1))
        idleUntil("visitor tab") { visitors.adapter?.itemCount == 2 }
        // Tapping the visitor row starts the player with the clip's URL in videoUrl, served under
        // the server's /files/ path.
        row(visitors, 1).performClick()
        val intent = nextStarted()
        val url = intent.getStringExtra("videoUrl")!!
        assertTrue(url.startsWith(cloud.url + "/files/"))
        // ShadowMediaPlayer needs the source registered before playing: 60000 ms long, 0 ms
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(60_000, 0))

        val player = Robolectric.buildActivity(RecordPlayActivity::class.java, intent).setup().get()
        // The play button turns selected once playback has started.
        idleUntil("playing") { player.findViewById<View>(R.id.video_review_play).isSelected }
        // 60000 ms shows as 00:01:00.
        assertEquals("00:01:00", text(player, R.id.video_total_time))
        val bar = player.findViewById<SeekBar>(R.id.video_review_progress)
        // Progress 50 sent as a user change puts the play time at 00:00:30, half the minute; the
        // 600 ms idle lets the screen update its time text.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 50, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("00:00:30", text(player, R.id.video_play_time))
        assertEquals(50, bar.progress)
    }

    @Test
    fun albumDeletesTwoSelectedPhotosAndOpensOne() {
        // Three photos give four grid items; deleting two leaves two.
        repeat(3) { media.photo(uid) }
        val album = Robolectric.buildActivity(AlbumActivity::class.java, withLock(AlbumActivity::class.java)).setup().get()
        val grid = album.findViewById<RecyclerView>(R.id.recycler_album)
        idleUntil("album") { grid.adapter?.itemCount == 4 }
        // The title bar's second right button enters edit mode, where taps on rows 1 and 2 select
        // them for the footer's delete.
        album.mTitleBar.tv_right2!!.performClick() // edit
        row(grid, 1).performClick()
        row(grid, 2).performClick()
        album.findViewById<TextView>(R.id.tv_delete_album_on_footer).performClick()
        idleUntil("deleted") { grid.adapter?.itemCount == 2 }

        // Tapping row 1 now opens PhotoViewActivity with the image URL in imgUrl.
        row(grid, 1).performClick()
        val open = nextStarted()
        val photo = Robolectric.buildActivity(PhotoViewActivity::class.java, open).setup().get()
        assertTrue(text(photo, R.id.text_time).startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())))
        // the lock's photo shows as the picture it is, at its proportions (bytes that are no picture
        // decode here to a blank square)
        val picture = ImageIO.read(URL(open.getStringExtra("imgUrl")))
        val container = photo.findViewById<ImageView>(R.id.container)
        idleUntil("the photo") { container.drawable is BitmapDrawable }
        val shown = (container.drawable as BitmapDrawable).bitmap
        assertEquals(picture.width.toDouble() / picture.height, shown.width.toDouble() / shown.height, 0.02)
    }

    @Test
    fun textAndVoiceNotesReachTheBoardOpenInDetailAndDelete() {
        // A lock account named Grandma gives the recipient list its single entry.
        call<JsonObject> { HttpManager.addLockAccount(uid, "Grandma", "", "", 1, it) }
        val board = Robolectric.buildActivity(NoteMessageActivity::class.java, withLock(NoteMessageActivity::class.java)).setup().get()
        idle()
        leaveNote(board) { note ->
            note.findViewById<View>(R.id.tv_exchange_input_method).performClick()
            idle()
            note.findViewById<EditText>(R.id.edt_feedback).setText("Back at six")
        }
        idleUntil("text note on the board") { board.listData.size == 1 }
        leaveNote(board) { note ->
            val clip = File(app.cacheDir, "note.amr").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
            note.findViewById<VoiceRecordView>(R.id.tv_input_voice_message).recordListener!!.onRecordFinish(clip.path, 3)
        }
        idleUntil("voice note on the board") { board.listData.size == 2 }
        // Index 0 holds the voice note, the later of the two.
        val voice = board.listData[0] as LeaveWordEntity
        assertEquals(listOf("Grandma"), voice.nickname)
        assertTrue(voice.voiceMessage.startsWith(cloud.url + "/files/"))
        assertEquals(3, voice.duration)

        // Found by its text rather than by position, since the voice note is listed first.
        rowWithText(board.xrvListContentContainer, "Back at six").performClick()
        val detail = Robolectric.buildActivity(LeaveMessageDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals("Back at six", text(detail, R.id.tv_message_content))
        detail.mTitleBar.tv_right2!!.performClick()
        (DialogManager.currentDialog as TipDialog).contentView.findViewById<View>(R.id.text_confirm).performClick()
        idleUntil("deleted") { detail.isFinishing }
        // After the detail closes, the board reloads down to the voice note alone.
        idleUntil("board refreshed") { board.listData.size == 1 }
    }

    /** "+" on the board, the first recipient, then the note as fill sets it, sent. */
    private fun leaveNote(board: NoteMessageActivity, fill: (NoteMessageFirstActivity) -> Unit) {
        // tvRight2 is the board's "+".
        board.tvRight2.performClick()
        val select = Robolectric.buildActivity(SelectRecipientActivity::class.java, nextStarted()).setup().get()
        val recipients = select.findViewById<RecyclerView>(R.id.rcv_recipient)
        // Exactly one recipient: the lock account added at the start of the test.
        idleUntil("recipients") { recipients.adapter?.itemCount == 1 }
        row(recipients, 0).performClick()
        select.findViewById<View>(R.id.tv_select_confirm).performClick()
        val note = Robolectric.buildActivity(NoteMessageFirstActivity::class.java, nextStarted()).setup().get()
        idle()
        fill(note)
        note.mTitleBar.tv_right2!!.performClick()
        idleUntil("note sent") { note.isFinishing }
    }

    /** The hub as the device list opens it; the menu's row for the screen (the owner's menu) starts it. */
    private fun withLock(screen: Class<*>): Intent {
        Navigator.getInstance().navigateToLockDetails(app, lock, lock.uid)
        val hub = Robolectric.buildActivity(LockDetailsActivity::class.java, nextStarted()).setup().get()
        val menu = hub.findViewById<RecyclerView>(R.id.rcv_device_menu)
        // Menu positions in the owner's menu: records 2, board 3, album 4; any other screen fails
        // on the !!.
        val row = mapOf(OpenRecordActivity::class.java to 2, NoteMessageActivity::class.java to 3, AlbumActivity::class.java to 4)[screen]!!
        // Waits until the row has a view holder before tapping it.
        idleUntil("the hub's menu") { menu.findViewHolderForAdapterPosition(row) != null }
        menu.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return nextStarted().also { assertEquals(screen.name, it.component!!.className) }
    }

    private fun tab(records: OpenRecordActivity, index: Int): Fragment {
        var found: Fragment? = null
        idleUntil("tab $index") {
            // Tab fragments are found by a tag ending in ":index", the suffix the pager's fragment
            // adapter gives each page.
            found = records.supportFragmentManager.fragments.firstOrNull { it.tag?.endsWith(":$index") == true }
            // Counts as found only once the fragment's view exists.
            found?.view != null
        }
        return found!!
    }

    /**
     * Every record tab uses the same list id.
     */
    private fun rows(fragment: Fragment) = fragment.view!!.findViewById<RecyclerView>(R.id.recycler_lock_record)

    private fun row(rows: RecyclerView, position: Int): View {
        idleUntil("row $position") {
            // Measures and lays out at 1080 by 4000 px on each poll so the list binds holders
            // without a window; positions past what 4000 px holds never appear.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 4000)
            rows.findViewHolderForAdapterPosition(position) != null
        }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowWithText(rows: RecyclerView, wanted: String): View {
        var found: View? = null
        idleUntil("a row showing $wanted") {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 4000)
            // Only the children laid out now are searched.
            found = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { shows(it, wanted) }
            found != null
        }
        return found!!
    }

    /**
     * Depth-first search for a TextView whose whole text equals wanted.
     */
    private fun shows(view: View, wanted: String): Boolean = when (view) {
        is TextView -> view.text.toString() == wanted
        is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), wanted) }
        else -> false
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        /** What the lock's camera hands the cloud for a clip. */
        private val CLIP = ByteArray(4096) { (it * 7).toByte() }
    }
}

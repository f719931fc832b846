/*
 * Runs Robolectric UI tests of the lock management screens against a fresh StubCloudServer for
 * each test. setUp opens the server, starts push, signs up the account and binds one lock through
 * the cloud API, and tearDown closes the server. Each test drives real activities by clicks,
 * builds the next screen from the intent the last one started (nextStarted), and polls with
 * idleUntil until asynchronous cloud replies land. Outcomes are checked in the views and also by
 * querying the server through the JSON helpers at the end, so a screen passes only when the server
 * state changed as well.
 */
package com.velrivik.locklib

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.velrivik.base.BaseApplication
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.base.view.BatterView
import com.velrivik.base.view.InputLayoutView
import com.velrivik.base.view.ItemSettingOption
import com.velrivik.base.view.TBEditTextLayoutView
import com.velrivik.locklib.ui.sendPwd.GeneratePwdActivity
import com.velrivik.locklib.ui.sendPwd.LockTempPwdListActivity
import com.velrivik.locklib.ui.setting.LockSettingActivity
import com.velrivik.locklib.ui.setting.ShareDetailActivity
import com.velrivik.locklib.ui.setting.ShareDeviceActivity
import com.velrivik.locklib.ui.setting.ShareUserListActivity
import com.velrivik.locklib.ui.userManager.AddOtherUserActivity
import com.velrivik.locklib.ui.userManager.AddPasswordActivity
import com.velrivik.locklib.ui.userManager.EditOtherActivity
import com.velrivik.locklib.ui.userManager.InviteUserActivity
import com.velrivik.locklib.ui.userManager.KeyManagerActivity
import com.velrivik.locklib.ui.userManager.LockUserManagerActivity
import com.velrivik.locklib.ui.userManager.ResetPasswordActivity
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.app.StartSupport.allow
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.cloudCall
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.nextStarted
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.row
import com.velrivik.tsmart.app.StartSupport.signUp
import com.velrivik.tsmart.app.StartSupport.startPush
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.interfaces.TSmartApi
import com.yalantis.ucrop.UCropActivity
import java.io.File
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import picker.IndexPicker
import stubcloud.StubCloudServer

/**
 * The lock management jobs against the stand-in cloud: the account is signed in and has bound a lock,
 * as after scanning it from the device list; each screen is opened with the lock the way the hub
 * (or the screen before it) opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LockManagementTest {
    /**
     * Created in setUp and closed in tearDown for every test, so each test starts from its own
     * server.
     */
    private lateinit var cloud: StubCloudServer
    /**
     * The lock bound in setUp; every screen receives it as the serializable "device" extra.
     */
    private lateinit var lock: LockDeviceBean
    /**
     * A getter rather than a stored value, so it always reads the Application of the test now
     * running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val me = "13800000001"

    @Before
    fun setUp() {
        // Order matters: the server must exist before push and sign-up, and the bind call reads
        // the session token through token(), so it has to follow signUp.
        cloud = openCloud()
        startPush()
        signUp(cloud, me)
        // The bindLock reply's data object maps straight onto LockDeviceBean; its uid LOCK0001 is
        // also used as a literal in the offline test.
        lock = Gson().fromJson(cloudCall(cloud, "/lock/bindLock", token(), "uid" to "LOCK0001", "deviceName" to "Front door")["data"],
            LockDeviceBean::class.java)
    }

    @After
    fun tearDown() {
        closeCloud(cloud)
    }

    @Test
    fun temporaryPasswordIsGeneratedAndFoundInTheHistory() {
        // The screen is opened directly with the lock extra, skipping the hub's password check.
        val generate = launch<GeneratePwdActivity>(Intent().putExtra("device", lock))
        generate.findViewById<EditText>(R.id.tv_password_nickname).setText("Cleaner")
        generate.findViewById<View>(R.id.tv_temp_password_add).performClick()
        val value = generate.findViewById<TextView>(R.id.tv_temp_password_value)
        // A six-character value means the cloud's generated password has arrived; the history's
        // first entry on the server must hold the same string.
        idleUntil("password") { value.text.length == 6 }
        assertEquals(value.text.toString(), tempPasswords()[0].asJsonObject["password"].asString)

        // The title bar's right button starts the history list; nextStarted returns that intent so
        // the test can build the screen from it.
        generate.mTitleBar.tv_right1!!.performClick()
        val history = Robolectric.buildActivity(LockTempPwdListActivity::class.java, nextStarted()).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.recycler_view_temp_pwd)
        // The history loads asynchronously, so the count is polled until the one password shows.
        idleUntil("history") { rows.adapter!!.itemCount == 1 }
        val row = row(rows, 0)
        assertEquals("Cleaner", row.findViewById<TextView>(R.id.tv_lock_user_item_nickname).text.toString())
        // Matched with contains, so the id row may carry the password inside longer text.
        assertTrue(row.findViewById<TextView>(R.id.tv_lock_user_item_id).text.contains(value.text))
        // a fresh password is unused: no "expired" badge
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.tv_lock_user_item_over_due).visibility)
    }

    @Test
    fun lockUserIsInvitedEditedAndDeleted() {
        // A new lock has no users, so the empty-state group must show before anything is added.
        val users = launch<LockUserManagerActivity>(Intent().putExtra("device", lock))
        val rows = users.findViewById<RecyclerView>(R.id.rv_lock_user_manager)
        idleUntil("empty list") { users.findViewById<View>(R.id.group_lock_user_empty).visibility == View.VISIBLE }
        users.findViewById<View>(R.id.btn_lock_user_add).performClick()
        val invite = Robolectric.buildActivity(InviteUserActivity::class.java, nextStarted()).setup().get()
        invite.findViewById<EditText>(R.id.et_invite_user_nickname).setText("Grandma")
        // With the forever switch on, the cloud stores validFlag 1, which is asserted once the
        // invite finishes.
        invite.findViewById<Switch>(R.id.switch_invite_forever).isChecked = true
        invite.findViewById<View>(R.id.tv_send_invite).performClick()
        // Both must hold: the invite screen closes itself after the cloud accepts, and the list
        // behind it reloads to one row.
        idleUntil("invited") { invite.isFinishing && rows.adapter!!.itemCount == 1 }
        assertEquals(1, lockUsers()[0].asJsonObject["validFlag"].asInt)

        row(rows, 0).findViewById<View>(R.id.iv_user_manage_item_edit).performClick()
        // The edit icon reopens InviteUserActivity for the existing user; the same screen handles
        // both rename and delete.
        val edit = Robolectric.buildActivity(InviteUserActivity::class.java, nextStarted()).setup().get()
        edit.findViewById<EditText>(R.id.et_invite_user_nickname).setText("Granny")
        edit.findViewById<View>(R.id.tv_send_invite).performClick()
        // The rename is awaited on the server first and on the list row next, since the list
        // refreshes separately.
        idleUntil("renamed") { edit.isFinishing && lockUsers()[0].asJsonObject["nickname"].asString == "Granny" }
        idleUntil("row renamed") {
            row(rows, 0).findViewById<TextView>(R.id.tv_lock_user_item_nickname).text.toString() == "Granny"
        }

        row(rows, 0).findViewById<View>(R.id.iv_user_manage_item_edit).performClick()
        val delete = Robolectric.buildActivity(InviteUserActivity::class.java, nextStarted()).setup().get()
        delete.findViewById<View>(R.id.tv_delete_lock_user).performClick()
        // Deleting asks for confirmation in the dialog DialogManager currently holds.
        DialogManager.currentDialog!!.findViewById<View>(R.id.text_confirm).performClick()
        // Done only when the screen closed, the server has no users left and the list is empty.
        idleUntil("deleted") { delete.isFinishing && lockUsers().size() == 0 && rows.adapter!!.itemCount == 0 }
    }

    @Test
    fun inviteRefusesAStartPickedAfterTheEnd() {
        val users = launch<LockUserManagerActivity>(Intent().putExtra("device", lock))
        idleUntil("empty list") { users.findViewById<View>(R.id.group_lock_user_empty).visibility == View.VISIBLE }
        users.findViewById<View>(R.id.btn_lock_user_add).performClick()
        val invite = Robolectric.buildActivity(InviteUserActivity::class.java, nextStarted()).setup().get()
        val start = invite.findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label)
        // End is set to one day ahead before start is set to three days ahead, so the start lands
        // after the end.
        pickDay(invite.findViewById(R.id.tv_invite_user_end_time_label), 1)
        pickDay(start, 3)
        // The refusal shows the lock_pwd_1_h_interval toast, and the start row keeps its
        // lock_please_start_time placeholder.
        idleUntil("refused") { toast() == app.getString(R.string.lock_pwd_1_h_interval) }
        assertEquals(app.getString(R.string.lock_please_start_time), start.rightText.toString())
    }

    /** Taps the time row and confirms its picker turned to the given day ahead. */
    private fun pickDay(row: View, day: Int) {
        row.performClick()
        // Walks the picker dialog's fixed layout: under the content root, child 1 holds the
        // NumberPicker as its first child and child 2 is the confirm button; a change to that
        // layout breaks these indexes.
        val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        ((content.getChildAt(1) as ViewGroup).getChildAt(0) as NumberPicker).value = day
        content.getChildAt(2).performClick() // confirm
    }

    @Test
    fun passwordKeyIsAddedAndReset() {
        // The user is added through the cloud, then the key screen opens on tab 0 with no keys
        // yet.
        val keys = openKeysOf(addLockUser("Dad"))
        keys.findViewById<View>(R.id.btn_empty_add).performClick()
        val add = Robolectric.buildActivity(AddPasswordActivity::class.java, nextStarted()).setup().get()
        // Both fields take the same seven digits, as a matching pair.
        add.findViewById<TBEditTextLayoutView>(R.id.tv_invite_input_password1).setText("1234567")
        add.findViewById<TBEditTextLayoutView>(R.id.tv_invite_input_password2).setText("1234567")
        add.findViewById<View>(R.id.tv_invite_add_pwd).performClick()
        val rows = keys.findViewById<RecyclerView>(R.id.recycler_view_user_manager)
        idleUntil("key added") { add.isFinishing && rows.adapter!!.itemCount == 1 }
        // lockOpensWith asks the server whether the lock accepts this code, so the key must have
        // reached the lock's record.
        assertTrue(cloud.lockOpensWith(lock.uid, "1234567"))

        // Tapping the key row opens its edit screen, whose modify item leads on to
        // ResetPasswordActivity.
        row(rows, 0).performClick()
        val edit = Robolectric.buildActivity(EditOtherActivity::class.java, nextStarted()).setup().get()
        edit.findViewById<View>(R.id.iso_modify_lock_pwd_key).performClick()
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, nextStarted()).setup().get()
        reset.findViewById<TBEditTextLayoutView>(R.id.tv_invite_input_password1).setText("7654321")
        reset.findViewById<TBEditTextLayoutView>(R.id.tv_invite_input_password2).setText("7654321")
        reset.findViewById<View>(R.id.tv_confirm).performClick()
        // After a successful reset both the reset screen and the edit screen under it finish.
        idleUntil("reset") { reset.isFinishing && edit.isFinishing }
        assertTrue(cloud.lockOpensWith(lock.uid, "7654321"))
        // The old code has to stop working, not just the new one start.
        assertFalse(cloud.lockOpensWith(lock.uid, "1234567"))
    }

    @Test
    fun faceIsEnrolledFromAnImageFile() {
        val userId = addLockUser("Mum")
        // The album flow runs with external storage mounted and the public Pictures folder
        // present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        val photo = File(app.cacheDir, "mum.jpg")
        // A 640 by 480 plain gray JPEG in the cache directory serves as the picked photo.
        photo.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val keys = openKeysOf(userId, tab = 2)
        keys.findViewById<View>(R.id.btn_empty_add).performClick()
        val face = Robolectric.buildActivity(AddOtherUserActivity::class.java, nextStarted()).setup().get()
        face.findViewById<View>(R.id.tv_take_photo).performClick()
        // The photo-source dialog's second option is the album; the permissions are granted before
        // the pick intent goes out.
        DialogManager.currentDialog!!.findViewById<View>(R.id.tv_content2).performClick() // album
        allow(face, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val pick = nextStarted()
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The pick result is fed back by hand with the photo's file URI, after which the screen
        // starts a cropper for result.
        shadowOf(face).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(face).nextStartedActivityForResult.intent
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        // UCropActivity is really run and its result code and intent are handed back, as on return
        // from the cropper.
        shadowOf(face).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        idleUntil("face uploaded") { face.isFinishing }
        // Exactly one secret of type 28 must exist for the user, carrying the user's nickname.
        val faces = secrets(userId, 28)
        assertEquals(1, faces.size())
        assertEquals("Mum", faces[0].asJsonObject["nickname"].asString)
        val rows = keys.findViewById<RecyclerView>(R.id.recycler_view_user_manager)
        idleUntil("face listed") { rows.adapter!!.itemCount == 1 }
    }

    @Test
    fun lockIsSharedRenamedAndUnshared() {
        val other = "13900000002"
        // A second account is registered with the verification code the server issued for it, so
        // the share can target a real user.
        cloudCall(cloud, "/account/verification/code/send", null, "userName" to other)
        cloudCall(cloud, "/account/register", null, "userName" to other, "password" to "x", "code" to cloud.lastCode(other))

        val shares = launch<ShareUserListActivity>(Intent().putExtra("device", lock))
        idleUntil("no shares") { shares.findViewById<View>(R.id.group_lock_user_empty).visibility == View.VISIBLE }
        shares.findViewById<View>(R.id.btn_lock_share_add).performClick()
        val add = Robolectric.buildActivity(ShareDeviceActivity::class.java, nextStarted()).setup().get()
        add.findViewById<EditText>(R.id.et_invite_user_nickname).setText("Neighbour")
        // The share is addressed to the second account by its user name.
        add.findViewById<EditText>(R.id.et_invite_user_phone).setText(other)
        add.findViewById<View>(R.id.tv_send_invite).performClick()
        val rows = shares.findViewById<RecyclerView>(R.id.rv_lock_share_user)
        idleUntil("shared") { add.isFinishing && rows.adapter!!.itemCount == 1 }
        // The server stores the share's nickname as receiverName.
        assertEquals("Neighbour", shareList()[0].asJsonObject["receiverName"].asString)

        row(rows, 0).performClick()
        val detail = Robolectric.buildActivity(ShareDetailActivity::class.java, nextStarted()).setup().get()
        // The name item opens an input dialog; the rename is awaited on the server and then on the
        // row of the list screen behind the detail.
        detail.findViewById<View>(R.id.iso_share_detail_name).performClick()
        DialogManager.currentDialog!!.findViewById<InputLayoutView>(R.id.input_content).setText("Next door")
        DialogManager.currentDialog!!.findViewById<View>(R.id.text_confirm).performClick()
        idleUntil("renamed") { shareList()[0].asJsonObject["receiverName"].asString == "Next door" }
        idleUntil("list renamed") { row(rows, 0).findViewById<TextView>(R.id.tv_share_user_name).text.toString() == "Next door" }

        detail.findViewById<View>(R.id.btn_share_detail_cancel).performClick()
        // Cancelling the share closes the detail screen and empties both the server's list and the
        // list screen.
        idleUntil("unshared") { detail.isFinishing && shareList().size() == 0 && rows.adapter!!.itemCount == 0 }
    }

    @Test
    fun offlineEventShowsTheBlockingDialog() {
        // A lock screen stays open while the cloud marks the lock offline; the dialog is expected
        // to arrive through push.
        launch<GeneratePwdActivity>(Intent().putExtra("device", lock))
        cloud.setLockOnline("LOCK0001", false)
        idleUntil("offline dialog") { DialogManager.currentDialog?.isShowing == true }
        val dialog = DialogManager.currentDialog!!
        assertEquals(app.getString(R.string.lock_lock_offline), dialog.findViewById<TextView>(R.id.text_title).text.toString())
        // only its button closes it
        dialog.setOnCancelListener { throw AssertionError("cancelled") }
        // Back does not dismiss it: the dialog must still be showing afterwards.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.text_confirm).performClick()
        assertFalse(dialog.isShowing)

        // back online: no tip (the push service polls once a second)
        cloud.setLockOnline("LOCK0001", true)
        // 2.5 seconds covers two polls at one per second, giving any back-online tip time to
        // appear.
        val polled = System.currentTimeMillis() + 2_500
        // This waits on wall-clock time, so the test takes at least that long.
        idleUntil("two polls") { System.currentTimeMillis() > polled }
        assertNull(DialogManager.currentDialog)
    }

    @Test
    fun hubMenuAsksTheAccountPasswordOnceThenOpensItsPages() {
        // Goes through Navigator so the hub is built from the same intent the device list starts.
        Navigator.getInstance().navigateToLockDetails(app, lock, lock.uid) // as the device list opens it
        val hub = Robolectric.buildActivity(LockDetailsActivity::class.java, nextStarted()).setup().get()
        // the lock's battery as the cloud holds it: a new lock's full one
        assertEquals(10_000, hub.findViewById<BatterView>(R.id.iv_lock_details_batter).batteryImage.drawable.level)
        val menu = hub.findViewById<RecyclerView>(R.id.rcv_device_menu)
        // Rows 0, 1 and 5 used below are the temporary password, the user list and the settings.
        idleUntil("menu") { menu.adapter?.itemCount == 6 } // the owner's six items
        assertEquals(app.getString(R.string.lock_temp_pwd), row(menu, 0).findViewById<TextView>(R.id.tv_device_menu_name).text.toString())

        row(menu, 0).performClick()
        // The first tap on a menu item asks for the account password in a dialog.
        val check = DialogManager.currentDialog!!
        check.findViewById<InputLayoutView>(R.id.input_content).setText("wrongpw1")
        check.findViewById<View>(R.id.text_confirm).performClick()
        // A wrong password shows user_psw_error, keeps the dialog up and starts no screen.
        idleUntil("refused") { toast() == app.getString(R.string.user_psw_error) }
        assertTrue(check.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        // The test relies on secret1 being the password signUp registered; once accepted, the
        // password screen starts at once and the dialog closes.
        check.findViewById<InputLayoutView>(R.id.input_content).setText("secret1")
        check.findViewById<View>(R.id.text_confirm).performClick()
        assertEquals(GeneratePwdActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(check.isShowing)

        // checked a moment ago: the user list opens without asking again
        row(menu, 1).performClick()
        assertEquals(LockUserManagerActivity::class.java.name, nextStarted().component!!.className)
        // No password dialog this time, and the user list opened directly.
        assertEquals(null, DialogManager.currentDialog)
        // The last row is settings; it hands the lock on as the "device" extra.
        row(menu, 5).performClick()
        val settings = nextStarted()
        assertEquals(LockSettingActivity::class.java.name, settings.component!!.className)
        assertEquals(lock.uid, (settings.getSerializableExtra("device") as LockDeviceBean).uid)
    }

    @Test
    fun settingsChangeVolumeAndASwitchRenameAndUnbind() {
        val settings = launch<LockSettingActivity>(Intent().putExtra("device", lock))
        val volume = settings.findViewById<ItemSettingOption>(R.id.tv_lock_setting_device_volume)
        // The volume labels come from lock_volume_item; a new lock reports the one at index 2.
        val levels = app.resources.getStringArray(R.array.lock_volume_item)
        idleUntil("settings") { volume.rightText == levels[2] } // what a new lock reports

        volume.performClick()
        // The volume row opens an IndexPicker; the wheel's parent holds the confirm button as
        // child 2.
        val picker = ShadowDialog.getLatestDialog() as IndexPicker
        picker.wheelView.setSelectedItemPosition(0)
        (picker.wheelView.parent as ViewGroup).getChildAt(2).performClick() // confirm
        // Picking position 0 writes the Volume point as "0" on the server.
        idleUntil("volume sent") { point("Volume") == "0" }
        val safeMode = settings.findViewById<ItemSettingOption>(R.id.tv_lock_setting_device_safe_mode)
        assertFalse(safeMode.rightChecked)
        safeMode.performClick()
        // Toggling safe mode sends High_Safe_Mode "true"; the checks after it show Volume kept the
        // value just set and Nor_Open_Mode is "false".
        idleUntil("switch sent") { point("High_Safe_Mode") == "true" }
        assertEquals("0", point("Volume"))
        assertEquals("false", point("Nor_Open_Mode"))

        // Rename goes through an input dialog; the new name is awaited in the row and then checked
        // in the account's lock list.
        settings.findViewById<View>(R.id.tv_lock_setting_device_rename).performClick()
        DialogManager.currentDialog!!.findViewById<InputLayoutView>(R.id.input_content).setText("Back door")
        DialogManager.currentDialog!!.findViewById<View>(R.id.text_confirm).performClick()
        idleUntil("renamed") { settings.findViewById<ItemSettingOption>(R.id.tv_lock_setting_device_rename).rightText == "Back door" }
        assertEquals("Back door", myLocks()[0].asJsonObject["deviceName"].asString)

        // Unbinding: the option dialog's second choice deletes the lock, and the account password
        // confirms it.
        settings.findViewById<View>(R.id.tv_lock_setting_unbind).performClick()
        DialogManager.currentDialog!!.findViewById<View>(R.id.tv_content2).performClick() // delete the lock
        DialogManager.currentDialog!!.findViewById<InputLayoutView>(R.id.input_content).setText("secret1")
        DialogManager.currentDialog!!.findViewById<View>(R.id.text_confirm).performClick()
        idleUntil("unbound") { settings.isFinishing }
        // The account's lock list must be empty after the unbind.
        assertEquals(0, myLocks().size())
    }

    // ---- helpers ----

    private inline fun <reified A : Activity> launch(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent.setClass(app, A::class.java)).setup().get()

    /** A lock user of the lock, added through the cloud; returns its id. */
    private fun addLockUser(nickname: String): String =
        cloudCall(cloud, "/lock/addLockUser", token(), "uid" to lock.uid, "nickname" to nickname, "validFlag" to 1)["data"]
            .asJsonObject["id"].asString

    /** The user's key screen, from the user list as the user manager opens it, on the tab (0 password, 2 face). */
    private fun openKeysOf(userId: String, tab: Int = 0): View {
        // The list is opened the way the hub opens it, with the lock extra.
        val users = launch<LockUserManagerActivity>(Intent().putExtra("device", lock))
        val rows = users.findViewById<RecyclerView>(R.id.rv_lock_user_manager)
        // Only the one user added before may be listed.
        idleUntil("user listed") { rows.adapter!!.itemCount == 1 }
        row(rows, 0).performClick()
        val keys = Robolectric.buildActivity(KeyManagerActivity::class.java, nextStarted()).setup().get()
        val pager = keys.findViewById<ViewPager>(R.id.user_manager_view_pager)
        // Switching the tab and draining the main looper makes the page's fragment create its
        // view.
        pager.currentItem = tab
        shadowOf(Looper.getMainLooper()).idle()
        // Fragments are taken by tab index, which relies on the manager listing them in page
        // order.
        val page = keys.supportFragmentManager.fragments[tab].requireView()
        // A new user has no keys, so the page's empty tip shows once the cloud list has loaded.
        idleUntil("keys listed") { page.findViewById<View>(R.id.tv_empty_tips1).visibility == View.VISIBLE }
        assertEquals(userId, lockUsers()[0].asJsonObject["id"].asString)
        // Returns the page's view rather than the activity, so callers reach that page's add
        // button and list.
        return page
    }

    /**
     * Read on each call from the signed-in user, so it reflects whatever session signUp left.
     */
    private fun token() = TSmartApi.TSmartUser().token

    private fun tempPasswords(): JsonArray =
        cloudCall(cloud, "/lock/tempPasswordHistory", token(), "uid" to lock.uid)["data"].asJsonObject["rows"].asJsonArray

    private fun lockUsers(): JsonArray = cloudCall(cloud, "/lock/getLockUserList", token(), "uid" to lock.uid)["data"].asJsonArray

    private fun secrets(userId: String, type: Int): JsonArray =
        cloudCall(cloud, "/lock/getLockSecretList", token(), "lockAccountId" to userId, "secretType" to type)["data"].asJsonArray

    /** The app's toasts show their text in their own view. */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_common_toast_msg)?.text?.toString()

    /**
     * Looks up one data point of the lock by name in getDeviceInfo; single throws if the name is
     * missing or appears twice.
     */
    private fun point(name: String): String = cloudCall(cloud, "/lock/getDeviceInfo", token(), "uid" to lock.uid)["data"].asJsonObject["pointList"]
        .asJsonArray.map { it.asJsonObject }.single { it["pointName"].asString == name }["value"].asString

    /**
     * The account's locks, under rows of the paged reply.
     */
    private fun myLocks(): JsonArray = cloudCall(cloud, "/familyLock/list", token())["data"].asJsonObject["rows"].asJsonArray

    /**
     * The lock's share entries as the server holds them.
     */
    private fun shareList(): JsonArray = cloudCall(cloud, "/device/userList", token(), "uid" to lock.uid)["data"].asJsonArray
}

/*
 * Drives the account and personal-centre screens under Robolectric while logged in against a
 * StubCloudServer, which setUp opens and tearDown closes around each test. Each test logs in with
 * login, builds a screen with start and clicks its views. It then checks what the screen shows,
 * and also what the cloud holds, read back through call. When a screen starts another, the test
 * takes the recorded Intent from the shadow and either builds that screen with start or answers it
 * with receiveResult. A result can only be delivered after its start was recorded. Replies are
 * awaited with idleUntil, whose label names what is awaited.
 */
package com.velrivik.tsmart.user

import android.app.Activity
import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.net.Uri
import app.dialog.InputDialog
import app.dialog.SelectDialog
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.app.StartSupport.allow
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.follow
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.signUp
import com.velrivik.tsmart.app.StartSupport.typeCode
import com.velrivik.tsmart.app.ui.AdActivity
import com.velrivik.tsmart.app.ui.WelcomeActivity
import com.velrivik.tsmart.user.ui.personalCenter.ActivityAccountAndSafe
import com.velrivik.tsmart.user.ui.personalCenter.ActivityBindPhoneOrEmailFirst
import com.velrivik.tsmart.user.ui.personalCenter.ActivityBindPhoneOrEmailSecond
import com.velrivik.tsmart.user.ui.personalCenter.ActivityFeedback
import com.velrivik.tsmart.user.ui.personalCenter.ActivityModifyPhoneOrEmailFirst
import com.velrivik.tsmart.user.ui.personalCenter.ActivityModifyPhoneOrEmailSecond
import com.velrivik.tsmart.user.ui.personalCenter.ActivityModifyPsw
import com.velrivik.tsmart.user.ui.personalCenter.ActivityModifyPswSecond
import com.velrivik.tsmart.user.ui.personalCenter.ActivityPersonalCenter
import com.yalantis.ucrop.UCropActivity
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.velrivik.base.BaseApplication
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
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
import stubcloud.StubCloudServer
import java.time.Duration

/** The account screens' jobs, logged in against the stand-in cloud on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AccountScreensTest {
    /**
     * Set anew in setUp for each test; tests read its url and the codes it sent through lastCode.
     */
    private lateinit var cloud: StubCloudServer
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * A new TSmartUser object on every read, used for login checks and for direct cloud calls.
     */
    private val user get() = TSmartApi.TSmartUser()

    @Before
    fun setUp() {
        // Every test gets its own server from openCloud before its body runs.
        cloud = openCloud()
    }

    @After
    fun tearDown() {
        // JUnit runs this after each test even when the test fails, so the server is always
        // closed.
        closeCloud(cloud)
    }

    /** The cloud's reply: the data, or the error code. */
    private inline fun <reified T> call(send: (HttpFormatCallback<T>) -> Unit): Pair<T?, Int> {
        // Null means no reply yet; the wait below polls exactly this.
        var result: Pair<T?, Int>? = null
        send(object : HttpFormatCallback<T>() {
            override fun onSuccess(task: IHttpBaseTask?, data: T) {
                // Success is paired with 0, so callers compare the second slot against 0 to tell a
                // passed call.
                result = data to 0
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                // Failure keeps the data null and passes the cloud's code through; the tests below
                // expect 1 for a refused login.
                result = null to code
            }
        })
        // Spins the looper until either callback has stored a pair.
        idleUntil("reply") { result != null }
        // The !! relies on idleUntil returning only once its condition holds.
        return result!!
    }

    /** Registers the account with the code the cloud sent, and logs in as the login screen does. */
    private fun login(account: String, password: String = "secret1") {
        // signUp creates the account with the code the cloud sent.
        signUp(cloud, account, password)
        // Saving the account is the part of a login that the deletion test later expects to be
        // cleared.
        PreferenceHelper.saveAccount(account)
    }

    /**
     * Each safe call yields null when there is no toast yet, or when the toast's view lacks the
     * common message view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_common_toast_msg)?.text?.toString()

    /**
     * setup() takes the activity through create, start and resume; the default Intent only names
     * the class.
     */
    private fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun aboutOpensEachAgreementPage() {
        login("13700000001")
        val about = start(ActivityAbout::class.java)
        about.findViewById<View>(R.id.tv_user_protocol).performClick()
        var page: Intent? = null
        // nextStartedActivity removes the Intent it returns, so a seen Intent is kept in page;
        // otherwise the next poll would get null and the wait would not end.
        idleUntil("user agreement") { page = page ?: shadowOf(about).nextStartedActivity; page != null }
        assertEquals("User Agreement", page!!.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE"))
        // Builds the web screen from the very Intent the about screen sent, to see which address
        // it actually loads.
        val web = start(CommonWebPageActivity::class.java, page!!).findViewById<WebView>(R.id.wv_h5_content)
        // The agreement lives under the cloud's own url, so the link follows the server the app
        // talks to.
        assertEquals(cloud.url + "/files/agreement.html", shadowOf(web).lastLoadedUrl)

        about.findViewById<View>(R.id.tv_privacy_policy).performClick()
        // Cleared so the second wait cannot end on the agreement's Intent.
        page = null
        idleUntil("privacy policy") { page = page ?: shadowOf(about).nextStartedActivity; page != null }
        assertEquals("Privacy Policy", page!!.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE"))
        // The privacy page is checked through its extra only, without building the web screen.
        assertEquals(cloud.url + "/files/privacy.html", page!!.getStringExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL"))
    }

    /** Saves the ticked language the way the title bar's save button does. */
    private fun chooseLanguage(option: Int): ActivityLanguage {
        val screen = start(ActivityLanguage::class.java)
        // Ticks the option; nothing is saved until the title bar's save is pressed.
        screen.findViewById<View>(option).performClick()
        // tv_right2 is the save button named in the comment above.
        screen.findViewById<View>(R.id.tv_right2).performClick()
        // Lets the work the save posted run before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // A save closes the language screen; later steps follow from the screen it started.
        assertTrue(screen.isFinishing)
        return screen
    }

    /**
     * Lists the visible tick marks in the order system, Chinese, English; exactly one is expected
     * to be visible.
     */
    private fun ticked(screen: ActivityLanguage) =
        listOf(R.id.image_system, R.id.image_zh, R.id.image_en).filter { screen.findViewById<View>(it).visibility == View.VISIBLE }

    /** The title of the screen the app opens after the save's restart: the splash, then the first-launch consent. */
    private fun titleAfterRestart(language: ActivityLanguage): String {
        // follow takes the screen the language screen started, here WelcomeActivity, after the
        // save.
        val splash = follow(language, WelcomeActivity::class.java)
        // One second of looper time lets the splash move on to AdActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The consent title shows which language the restarted screens use.
        return text(follow(splash, AdActivity::class.java), R.id.tv_ad_title)
    }

    @Test
    fun languageSwitchesToChineseAndEnglishAndBackToTheSystem() {
        // With nothing chosen yet, only the system option is ticked.
        assertEquals(listOf(R.id.image_system), ticked(start(ActivityLanguage::class.java)))
        // Chinese reads back as Chinese, not as the system option, and the screens show it.
        assertEquals("欢迎使用", titleAfterRestart(chooseLanguage(R.id.text_zh)))
        // The stored setting matches the choice as well as the screen.
        assertEquals(Languages.CHINESE, AppLanguageUtils.getSettingLanguage())
        assertEquals(listOf(R.id.image_zh), ticked(start(ActivityLanguage::class.java)))

        assertEquals("Welcome", titleAfterRestart(chooseLanguage(R.id.text_en)))
        assertEquals(Languages.ENGLISH, AppLanguageUtils.getSettingLanguage())
        assertEquals(listOf(R.id.image_en), ticked(start(ActivityLanguage::class.java)))

        // No restart title is checked here, only the stored setting and the tick.
        chooseLanguage(R.id.text_system)
        // Choosing the system stores no language at all, so the getter returns null.
        assertNull(AppLanguageUtils.getSettingLanguage())
        assertEquals(listOf(R.id.image_system), ticked(start(ActivityLanguage::class.java)))
    }

    @Test
    fun deletedAccountCanNoLongerLogIn() {
        login("13700000003")
        val screen = start(ActivityConfirmDeleteAccount::class.java)
        val button = screen.findViewById<TextView>(R.id.tv_confirm_delete_account)
        // The confirm button starts disabled.
        assertFalse(button.isEnabled)
        // Six seconds of looper time are enough for the wait before deletion is allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // After that time the button can be pressed.
        assertTrue(button.isEnabled)
        assertEquals("Agree and delete account", button.text.toString())

        button.performClick()
        // The screen closes once the cloud has answered the deletion.
        idleUntil("deletion") { screen.isFinishing }
        assertEquals("Account deleted", toast())
        // The saved account key is removed as part of the deletion.
        assertNull(PreferenceHelper.getPreferences().getString("com.velrivik.tsmart.app.SP_KEY_FOR_ACCOUNT", null))
        // Logging in again with the old password fails with code 1, so the account is gone from
        // the cloud.
        assertEquals(1, call<TBUser> { user.appLogin("13700000003", "secret1", null, it) }.second)
    }

    /** The personal centre as the mine tab opens it. */
    private fun personalCentre(): ActivityPersonalCenter = start(ActivityPersonalCenter::class.java,
        Intent(app, ActivityPersonalCenter::class.java).putExtra("currentUser", user.loginUser() as TBUser))

    /**
     * Reads the user fresh from the cloud; the !! makes a failed reply fail the test.
     */
    private fun cloudUser() = call<TBUser> { user.refreshUserInfo(it) }.first!!

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The screen [from] started for a result. */
    private fun forResult(from: Activity): ShadowActivity.IntentForResult {
        // Taken first and dropped so that a later nextStartedActivity does not return this same
        // start again.
        shadowOf(from).nextStartedActivity
        // Holds the Intent and request code needed to answer the start with receiveResult.
        return shadowOf(from).nextStartedActivityForResult
    }

    /** The next screen [from] started, once it has. */
    private fun next(from: Activity): Intent {
        var intent: Intent? = null
        // Keeps the first Intent seen, since each read removes it, as in the about test.
        idleUntil("next screen") { intent = intent ?: shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test
    fun personalCentreShowsTheUserAndChangesTheNickname() {
        login("13700000010")
        val centre = personalCentre()
        assertEquals("13700000010", text(centre, R.id.tv_personal_phone_value))
        // An account registered by phone has no email yet.
        assertEquals("Not bound", text(centre, R.id.tv_personal_email_value))
        centre.findViewById<View>(R.id.tv_personal_nick_name).performClick()
        val dialog = DialogManager.currentDialog as InputDialog
        // The name is typed with spaces around it.
        dialog.contentView.findViewById<InputLayoutView>(R.id.input_content).editText.setText(" Alice ")
        dialog.contentView.findViewById<View>(R.id.text_confirm).performClick()
        // The centre shows the name without the spaces.
        idleUntil("new nickname") { text(centre, R.id.tv_personal_nick_name_value) == "Alice" }
        // The cloud stored the name without the spaces as well.
        assertEquals("Alice", cloudUser().name)
    }

    @Test
    fun personalCentreCropsAnAlbumImageAndMakesItTheAvatar() {
        login("13700000011")
        val centre = personalCentre()
        centre.findViewById<View>(R.id.tv_personal_avatar).performClick()
        // The avatar click opens a dialog; its album choice leads to the pick.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_choose_photo).performClick()
        // allow grants the read permission that the album pick asks for.
        allow(centre, Manifest.permission.READ_EXTERNAL_STORAGE)
        val pick = forResult(centre)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Any content address will do, since the cropper never reads it here.
        val picked = Uri.parse("content://media/external/images/media/7")
        // Answers the pick as if this image had been chosen.
        shadowOf(centre).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        // the cropper gets the picked image and writes the square crop where it is told
        val crop = forResult(centre)
        // The picked image goes to uCrop's crop screen.
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals(picked, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"))
        val output = crop.intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        // UCropActivity never runs here, so the test writes the 250×250 JPEG at the output path
        // itself, where the app reads the crop from.
        File(output.path!!).outputStream().use { Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the crop with the same output address the app gave.
        shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", output))
        // The "Changed" toast shows the upload has gone through.
        idleUntil("avatar") { toast() == "Changed" }
        // the cropped JPEG, uploaded under its own type and served at the avatar's url
        val avatar = cloudUser().avatar
        // The message argument shows the address when it fails.
        assertTrue(avatar, avatar.startsWith(cloud.url + "/files/") && avatar.endsWith(".jpg"))
        // The served bytes equal the written file, so the crop is uploaded unchanged.
        assertTrue(URL(avatar).readBytes().contentEquals(File(output.path!!).readBytes()))
        // and the centre shows it: Glide's decoded bitmap in place of the placeholder
        idleUntil("avatar shown") { centre.findViewById<ImageView>(R.id.image_personal_avatar).drawable is BitmapDrawable }
    }

    @Test
    fun phoneAndEmailAskForThePasswordAgainAndRefuseAWrongOne() {
        login("13700000012")
        val centre = personalCentre()
        fun askPassword(password: String): SelectDialog {
            // The email row is what asks for the password here.
            centre.findViewById<View>(R.id.tv_personal_email).performClick()
            val dialog = DialogManager.currentDialog as SelectDialog
            // The password is asked for before any bind screen opens.
            assertTrue(dialog.isShowing)
            dialog.contentView.findViewById<InputLayoutView>(R.id.input_content).editText.setText(password)
            dialog.contentView.findViewById<View>(R.id.text_confirm).performClick()
            return dialog
        }
        // The account's password is secret1, so this one is refused.
        val refused = askPassword("wrong12")
        idleUntil("refusal") { toast() == "Wrong password" }
        // The dialog stays open after a refusal.
        assertTrue(refused.isShowing)
        // A refusal starts no screen.
        assertNull(shadowOf(centre).nextStartedActivity)
        // a refused password lets nothing through later either: the password is asked again
        refused.contentView.findViewById<View>(R.id.text_cancel).performClick()
        // Asked afresh, the right password now opens the email bind page.
        val accepted = askPassword("secret1")
        val bind = next(centre)
        assertEquals(ActivityBindPhoneOrEmailFirst::class.java.name, bind.component!!.className)
        // The default is true, so a missing extra would fail the check just as a phone page would.
        assertFalse(bind.getBooleanExtra("isPhone", true))
        // The dialog closes once the check passes.
        assertFalse(accepted.isShowing)
        // a passed check holds for a while: the bound phone opens its change page at once
        centre.findViewById<View>(R.id.tv_personal_phone).performClick()
        // Read at once with no wait, so this start must happen within the click itself.
        val modify = shadowOf(centre).nextStartedActivity
        assertEquals(ActivityModifyPhoneOrEmailFirst::class.java.name, modify.component!!.className)
        // The default is false here, so only a real phone flag passes.
        assertTrue(modify.getBooleanExtra("isPhone", false))
    }

    @Test
    fun bindAnEmailWithTheCodeSentToIt() {
        login("13700000013")
        val safe = start(ActivityAccountAndSafe::class.java)
        // Nothing is bound at the start.
        assertEquals("Not bound", text(safe, R.id.tv_account_email_num))
        safe.findViewById<View>(R.id.tv_account_email_bg).performClick()
        val toFirst = forResult(safe)
        // The first page is built from the Intent the safe screen sent for a result.
        val first = start(ActivityBindPhoneOrEmailFirst::class.java, toFirst.intent)
        first.findViewById<InputLayoutView>(R.id.input_layout_account).setText("me@example.com")
        first.findViewById<View>(R.id.btn_get_code).performClick()
        // next waits until sending the code has started the code page.
        val second = start(ActivityBindPhoneOrEmailSecond::class.java, next(first))
        // The code the cloud recorded for this email.
        typeCode(second, cloud.lastCode("me@example.com"))
        idleUntil("bound") { second.isFinishing }
        // Binding closes the first page too, not only the code page.
        assertTrue(first.isFinishing)
        // Hands the first page's result code back to the safe screen with no data; only after this
        // does it show the email.
        shadowOf(safe).receiveResult(toFirst.intent, shadowOf(first).resultCode, null)
        assertEquals("me@example.com", text(safe, R.id.tv_account_email_num))
        // The cloud holds the bound email as well.
        assertEquals("me@example.com", cloudUser().email)
    }

    @Test
    fun changeThePhoneWithTheCodeSentToTheNewOne() {
        login("13700000014")
        val safe = start(ActivityAccountAndSafe::class.java)
        safe.findViewById<View>(R.id.tv_account_phone_bg).performClick()
        val toFirst = forResult(safe)
        val first = start(ActivityModifyPhoneOrEmailFirst::class.java, toFirst.intent)
        // The new number to move the account to.
        first.findViewById<InputLayoutView>(R.id.input_layout_account).setText("13700000099")
        first.findViewById<View>(R.id.btn_get_code).performClick()
        val second = start(ActivityModifyPhoneOrEmailSecond::class.java, next(first))
        // The code goes to the new number, not to the old one.
        typeCode(second, cloud.lastCode("13700000099"))
        idleUntil("changed") { second.isFinishing }
        shadowOf(safe).receiveResult(toFirst.intent, shadowOf(first).resultCode, null)
        assertEquals("13700000099", text(safe, R.id.tv_account_phone_num))
        // The new phone logs in with the old password, so only the phone changed.
        assertEquals(0, call<TBUser> { user.appLogin("13700000099", "secret1", null, it) }.second)
    }

    @Test
    fun changeThePasswordAndLogInWithTheNewOne() {
        login("13700000015")
        val safe = start(ActivityAccountAndSafe::class.java)
        safe.findViewById<View>(R.id.tv_account_modify_psw_bg).performClick()
        val toFirst = forResult(safe)
        val first = start(ActivityModifyPsw::class.java, toFirst.intent)
        // No number is typed; the code goes to the logged-in account's phone.
        first.findViewById<View>(R.id.tv_resend_sms_code).performClick()
        // Waits for the cloud to have a code, since the send takes a reply.
        idleUntil("code") { cloud.lastCode("13700000015") != null }
        typeCode(first, cloud.lastCode("13700000015"))
        var toSecond: ShadowActivity.IntentForResult? = null
        // Same keep-once-seen wait, over the started-for-result list.
        idleUntil("new password page") { toSecond = toSecond ?: shadowOf(first).nextStartedActivityForResult; toSecond != null }
        val second = start(ActivityModifyPswSecond::class.java, toSecond!!.intent)
        second.findViewById<InputLayoutView>(R.id.input_layout_password).setText("newpass2")
        second.findViewById<View>(R.id.btn_sure).performClick()
        idleUntil("password set") { second.isFinishing }
        // Forwards the second page's result and data to the first page, which then closes.
        shadowOf(first).receiveResult(toSecond!!.intent, shadowOf(second).resultCode, shadowOf(second).resultIntent)
        assertTrue(first.isFinishing)
        // Then the first page's result goes back to the safe screen, which shows the toast.
        shadowOf(safe).receiveResult(toFirst.intent, shadowOf(first).resultCode, null)
        idleUntil("toast") { toast() == "Password set" }
        // The old password is refused with code 1.
        assertEquals(1, call<TBUser> { user.appLogin("13700000015", "secret1", null, it) }.second)
        // The new password logs in with code 0.
        assertEquals(0, call<TBUser> { user.appLogin("13700000015", "newpass2", null, it) }.second)
    }

    @Test
    fun feedbackReachesTheCloud() {
        login("13700000016")
        val screen = start(ActivityFeedback::class.java)
        // The contact field is filled in from the saved account.
        assertEquals("13700000016", text(screen, R.id.et_contact_way))
        screen.findViewById<TextView>(R.id.edt_feedback).text = "The lock beeps twice"
        // tv_right1 sends the feedback.
        screen.findViewById<View>(R.id.tv_right1).performClick()
        idleUntil("sent") { screen.isFinishing }
        assertEquals("Sent", toast())
        // single() also checks that exactly one feedback was sent.
        val sent = cloud.feedback().single()
        // The cloud receives the contact under "phone" and the text under "describe".
        assertEquals("13700000016", sent.get("phone").asString)
        assertEquals("The lock beeps twice", sent.get("describe").asString)
    }

    @Test
    fun logoutAsksFirstThenEndsTheSession() {
        login("13700000017")
        val centre = personalCentre()
        centre.findViewById<View>(R.id.tv_personal_logout).performClick()
        // The first logout click shows a dialog rather than logging out.
        var dialog = DialogManager.currentDialog!!
        // Cancel closes the dialog and leaves the session as it was.
        dialog.findViewById<View>(R.id.text_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(user.hasLogin())
        centre.findViewById<View>(R.id.tv_personal_logout).performClick()
        // A new dialog is shown for the second click.
        dialog = DialogManager.currentDialog!!
        dialog.findViewById<View>(R.id.text_confirm).performClick()
        // Confirming closes the centre once logout is done.
        idleUntil("logout") { centre.isFinishing }
        assertFalse(user.hasLogin())
    }
}

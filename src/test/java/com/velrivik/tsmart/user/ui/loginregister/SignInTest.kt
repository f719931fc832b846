/*
 * Walks the sign-in flows (register, password login, code login and password reset) through their
 * screens under Robolectric, after StartSupport.startApp before each test. Each step types into
 * InputLayoutView fields, presses a button, waits with opened until the screen has started the
 * next one, and then follows to it. Codes come from cloud.lastCode for the account they were sent
 * to. A flow passes only when loggedInAs sees hasLogin true and the saved account key equal to the
 * phone.
 */
package com.velrivik.tsmart.user.ui.loginregister

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.base.view.InputLayoutView
import com.velrivik.tsmart.app.StartSupport
import com.velrivik.tsmart.app.StartSupport.cloud
import com.velrivik.tsmart.app.StartSupport.follow
import com.velrivik.tsmart.app.StartSupport.lastToast
import com.velrivik.tsmart.app.StartSupport.typeCode
import com.velrivik.tsmart.app.StartSupport.waitFor
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sign-in screens against the stand-in cloud: each flow ends logged in with the account saved. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Runs before every test, so each flow starts from the app as startApp leaves it.
     */
    @Before
    fun start() = StartSupport.startApp()

    /**
     * Sets the text through the screen's InputLayoutView rather than a plain EditText.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<InputLayoutView>(id).setText(text)

    /**
     * The cast means the id must name a Button.
     */
    private fun Activity.press(id: Int) = findViewById<Button>(id).performClick()

    private fun Activity.agree(id: Int) {
        // Ticks the box directly; the flows need it ticked before the button is pressed.
        findViewById<CheckBox>(id).isChecked = true
    }

    private fun loginScreen(phone: String): ActivityLogin {
        // Built and brought to resume by setup(), as the app would show it.
        val login = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        login.type(R.id.input_layout_account, phone)
        return login
    }

    /** Waits until [screen] opens the next one (the reply to its request came). */
    private fun opened(screen: Activity) = waitFor("the next screen") { shadowOf(screen).peekNextStartedActivity() != null }

    private fun loggedInAs(phone: String) {
        // Login finishes after a reply, so the wait comes before the account check.
        waitFor("the login") { TSmartApi.TSmartUser().hasLogin() }
        // The phone must also be the saved account, as a real login stores it.
        assertEquals(phone, PreferenceHelper.getPreferences().getString("com.velrivik.tsmart.app.SP_KEY_FOR_ACCOUNT", null))
    }

    private fun registerFirstStep(): ActivityRegisterFirst {
        // The phone is left empty because it is typed on the register page.
        val login = loginScreen("")
        login.findViewById<TextView>(R.id.tv_sign_up).performClick()
        // the agreement popup: agree goes on to the first step
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<TextView>(R.id.tv_sure_btn_for_common_remind).performClick()
        return follow(login, ActivityRegisterFirst::class.java)
    }

    @Test
    fun registerWithTheSentCode() {
        // Each test takes its own number from newPhone so accounts do not clash.
        val phone = StartSupport.newPhone()
        val first = registerFirstStep()
        first.type(R.id.input_layout_account, phone)
        first.press(R.id.btn_get_code)
        opened(first)
        val second = follow(first, ActivityRegisterSecond::class.java)
        // The code the cloud sent to this phone.
        typeCode(second, cloud.lastCode(phone))
        opened(second)
        val third = follow(second, ActivityRegisterThird::class.java)
        third.type(R.id.input_layout_password, "abc123")
        third.press(R.id.btn_sure)
        // Registration ends logged in, with no separate login step.
        loggedInAs(phone)
    }

    @Test
    fun registerGoesOnWithTheAccountTheCodeWasSentTo() {
        val phone = StartSupport.newPhone()
        val first = registerFirstStep()
        first.type(R.id.input_layout_account, phone)
        first.press(R.id.btn_get_code)
        // the check passes and the code is asked for; then the account is edited while it is on its way
        while (first.vm.isBtnClickable.value != true) shadowOf(Looper.getMainLooper()).runOneTask()
        // A different number typed after the code was asked for.
        first.type(R.id.input_layout_account, StartSupport.newPhone())
        opened(first)
        // The code page still gets the phone the code went to, not the edited one.
        assertEquals(phone, follow(first, ActivityRegisterSecond::class.java).intent.getStringExtra("account"))
    }

    @Test
    fun passwordLogin() {
        val phone = StartSupport.newPhone()
        // The account exists before the login screen opens.
        StartSupport.account(phone, "abc123")
        val login = loginScreen(phone)
        login.type(R.id.input_layout_password, "abc123")
        // The login needs the agreement box ticked.
        login.agree(R.id.cb_login_agree)
        login.press(R.id.btn_login)
        loggedInAs(phone)
        // The success toast also shows.
        waitFor("the toast") { lastToast() == login.getString(R.string.user_login_success) }
    }

    @Test
    fun passwordLoginShowsTheScreensCheckAndTheCloudsError() {
        val phone = StartSupport.newPhone()
        StartSupport.account(phone, "abc123")
        val login = loginScreen(phone)
        login.agree(R.id.cb_login_agree)
        // No password is typed yet, so the screen's own empty check answers.
        login.press(R.id.btn_login)
        waitFor("the empty-field check") { lastToast() == login.getString(R.string.user_login_password_empty) }
        // One character more than the real password.
        login.type(R.id.input_layout_password, "abc1234")
        login.press(R.id.btn_login)
        // This text comes from the cloud's reply, not from the app's strings.
        waitFor("the cloud's error") { lastToast() == "Account or password is incorrect" }
        // A refused login leaves no session.
        assertFalse(TSmartApi.TSmartUser().hasLogin())
    }

    @Test
    fun codeLogin() {
        val phone = StartSupport.newPhone()
        StartSupport.account(phone, "abc123")
        val login = loginScreen(phone)
        login.findViewById<TextView>(R.id.tv_login_ver_code).performClick()
        // No phone is typed on this page; it carries the one typed on the login screen.
        val first = follow(login, ActivityVerCodeLoginFist::class.java)
        first.agree(R.id.cb_quick_login_agree)
        // The code goes to the phone carried over from the login screen.
        first.press(R.id.btn_get_code)
        opened(first)
        val second = follow(first, ActivityVerCodeLoginSecond::class.java)
        typeCode(second, cloud.lastCode(phone))
        loggedInAs(phone)
    }

    @Test
    fun forgottenPasswordIsResetAndUsed() {
        val phone = StartSupport.newPhone()
        StartSupport.account(phone, "abc123")
        val login = loginScreen(phone)
        login.findViewById<TextView>(R.id.tv_login_forget_psw).performClick()
        val first = follow(login, ActivityForgetPswFirst::class.java)
        // The phone again comes from the login screen, so the code goes to it.
        first.press(R.id.btn_get_code)
        opened(first)
        val second = follow(first, ActivityForgetPswSecond::class.java)
        typeCode(second, cloud.lastCode(phone))
        opened(second)
        val third = follow(second, ActivityForgetPswThird::class.java)
        // The new password replaces abc123.
        third.type(R.id.input_layout_password, "xyz789")
        third.press(R.id.btn_sure)
        // the screen logs in with the new password once the reset is through
        loggedInAs(phone)
    }
}

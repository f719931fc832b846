/*
 * Checks where WelcomeActivity sends the user after launch: to the consent screen on a first
 * launch, to login without a stored session, and into a token login otherwise. Each test starts
 * the app through StartSupport, may mark the first launch as done in PreferenceHelper, builds the
 * splash and advances the main looper by one second so its delayed routing runs. follow checks
 * which screen an activity opened and returns that screen, so each flow can be followed from one
 * screen to the next.
 */
package com.velrivik.tsmart.app.ui

import android.os.Looper
import android.widget.Button
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.app.StartSupport
import com.velrivik.tsmart.app.StartSupport.follow
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.ui.loginregister.ActivityLogin
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program's start: the splash routes after its second, by first launch and stored login. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun start() = StartSupport.startApp()

    /**
     * Writes false under the same key that the first test reads back, so these tests skip the
     * consent screen.
     */
    private fun pastFirstLaunch() =
        PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_FIRST_LAUNCH", false)

    private fun splash(): WelcomeActivity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Advances Robolectric's main-looper clock by one second, so posts that were delayed up to
        // that time run before the activity is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return welcome
    }

    @Test
    fun firstLaunchAsksConsentAndAgreeOpensLogin() {
        val welcome = splash()
        assertTrue(welcome.isFinishing)
        val consent = follow(welcome, AdActivity::class.java)
        consent.findViewById<Button>(R.id.btn_ad_agree).performClick()
        follow(consent, ActivityLogin::class.java)
        // the login screen ends the first launch: the next start skips the consent
        assertFalse(PreferenceHelper.getBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_FIRST_LAUNCH", true))
    }

    @Test
    fun withoutStoredLoginGoesToLogin() {
        pastFirstLaunch()
        follow(splash(), ActivityLogin::class.java)
    }

    @Test
    fun storedLoginLogsInByToken() {
        pastFirstLaunch()
        val phone = StartSupport.newPhone()
        StartSupport.account(phone, "abc123")
        StartSupport.login(phone, "abc123")
        // The refresh token is captured before the splash runs, so a changed value afterwards
        // shows that the token login reached the cloud and stored a new pair.
        val stored = TSmartApi.TSmartUser().refreshToken
        val welcome = splash()
        // loginResult is set once the token login answers, whether it succeeded or failed.
        StartSupport.waitFor("the token login") { welcome.vm.loginResult.value != null }
        // the cloud answered the refresh token with a new pair
        assertNotEquals(stored, TSmartApi.TSmartUser().refreshToken)
    }
}

package com.velrivik.tsmart.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.cloud.db.DaoManager
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import debug.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubcloud.StubCloudServer
import java.time.Duration

/**
 * The stand-in cloud for the start and sign-in tests (one per test JVM), the app's start pointed
 * at it, and the waiting and following the screens need.
 */
object StartSupport {
    val cloud: StubCloudServer by lazy { StubCloudServer.start(0) }

    /** Runs the main looper until [done] holds: the cloud's replies come from the HTTP threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    private var accounts = 0

    /** A phone number no test has used yet in this JVM. */
    fun newPhone(): String = "1380013%04d".format(accounts++)

    /**
     * The app's start pointed at the stand-in, signed out. MyApp set the SDK up before the test,
     * with whatever tsmart.cloud.url was set then, and the SDK's database outlives a test: so the
     * stored user goes and MyApp's initCloud runs again.
     */
    fun startApp() {
        System.setProperty("tsmart.cloud.url", cloud.url)
        TSmartApi.release()
        TSmartEnvironment.release()
        DaoManager.getInstance().daoSession.tbUserDao.deleteAll()
        (RuntimeEnvironment.getApplication() as MyApp).initCloud()
    }

    /** Creates the account on the stand-in through the SDK: a register code, then the registration. */
    fun account(name: String, password: String) {
        val user = TSmartApi.TSmartUser()
        call { user.sendVerificationCode(name, VerificationCodeType.createRegisterType(), it) }
        call { user.register(name, password, cloud.lastCode(name), it) }
    }

    /** Logs the account in through the SDK, which stores its tokens. */
    fun login(name: String, password: String) {
        var error: String? = null
        var done = false
        TSmartApi.TSmartUser().appLogin(name, password, null, object : HttpFormatCallback<TBUser>() {
            override fun onSuccess(task: IHttpBaseTask?, data: TBUser?) {
                done = true
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                error = "$code $message"
                done = true
            }
        })
        waitFor("the login") { done }
        if (error != null) fail(error)
    }

    private fun call(send: (HttpFormatCallback<JsonObject>) -> Unit) {
        var error: String? = null
        var done = false
        send(object : HttpFormatCallback<JsonObject>() {
            override fun onSuccess(task: IHttpBaseTask?, data: JsonObject?) {
                done = true
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                error = "$code $message"
                done = true
            }
        })
        waitFor("the cloud") { done }
        if (error != null) fail(error)
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") }

    /** Opens the screen [from] started last, as the system would, after checking it is a [type]. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Types the code into a CustomSmsCode's input, one digit at a time as a keyboard does. */
    fun typeCode(activity: Activity, code: String) {
        val input = activity.findViewById<TextView>(com.velrivik.tsmart.user.R.id.et_code)
        code.forEach { input.text = it.toString() }
    }

    /** The non-empty texts of the visible TextViews under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

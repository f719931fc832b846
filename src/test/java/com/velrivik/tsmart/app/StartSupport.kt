package com.velrivik.tsmart.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.org.conscrypt.JSSEProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velrivik.base.net.HttpManager
import com.velrivik.base.utils.DialogManager
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.messagecenter.push.PushManager
import com.velrivik.tsmart.TSmartPush
import com.velrivik.tsmart.cloud.db.DaoManager
import com.velrivik.tsmart.cloud.entity.DaoMaster
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.ICloudPushManager
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import debug.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stack.ActivityStack
import stubcloud.StubCloudServer
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.security.Security
import java.time.Duration

/**
 * The stand-in cloud for the start and sign-in tests (one per test JVM), the app's start pointed
 * at it, and the waiting and following the screens need; for the other tests, a stand-in cloud of
 * their own with the SDK pointed at it, and the SDK's calls waited for.
 */
object StartSupport {
    val cloud: StubCloudServer by lazy { StubCloudServer.start(0) }

    /** Runs the main looper until [done] holds: the cloud's replies come from the HTTP threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        idleUntil(what, done)
    }

    /** Runs the main looper until [done] holds, asking it first. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ok = done()
        }
        assertTrue("timed out waiting for $what", ok)
    }

    /** Sends an SDK call and waits for its reply: the data, or null when the cloud refused. */
    inline fun <reified T> call(send: (HttpFormatCallback<T>) -> Unit): T? {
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

    /**
     * A stand-in cloud of the test's own with the SDK pointed at it (the app's start set the SDK up
     * before its address was known), on a phone whose push service registers nothing.
     */
    fun openCloud(): StubCloudServer {
        // The phone's platform provider of the "AndroidCAStore" key store the SDK's SSL context reads.
        if (Security.getProvider("HarmonyJSSE") == null) Security.addProvider(JSSEProvider())
        ActivityStack.activities.clear()
        DialogManager.currentDialog = null
        DialogManager.loadingDialog = null
        val cloud = StubCloudServer.start(0)
        System.setProperty("tsmart.cloud.url", cloud.url)
        TSmartApi.release()
        TSmartEnvironment.release()
        TSmartApi.init(RuntimeEnvironment.getApplication(), TSmartEnvironment.HOST_DEVELOP, false)
        TSmartApi.TSmartUser().setCloudPushManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICloudPushManager::class.java)) { _, m, _ ->
            if (m.name == "getDeviceId") "test-phone" else if (m.name == "isHasRegister") false else null
        } as ICloudPushManager)
        return cloud
    }

    /** The push stand-in as the app's start joins it: the SDK's push manager, the app's push manager behind it. */
    fun startPush() {
        val app = RuntimeEnvironment.getApplication()
        TSmartPush.instance().init(app)
        TSmartPush.instance().setCloudUserManager(TSmartApi.TSmartUser())
        TSmartApi.TSmartUser().setCloudPushManager(TSmartPush.instance())
        PushManager.instance.init(app)
    }

    /** Ends what [openCloud] began: the push delivery, the dialog, the SDK and its tables, the cloud. */
    fun closeCloud(cloud: StubCloudServer) {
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

    /** Registers the account on [cloud] and logs it in through the SDK. */
    fun signUp(cloud: StubCloudServer, account: String, password: String = "secret1"): TBUser {
        val user = TSmartApi.TSmartUser()
        assertNotNull(call<JsonObject> { user.sendVerificationCode(account, VerificationCodeType.createRegisterType(), it) })
        assertNotNull(call<JsonObject> { user.register(account, password, cloud.lastCode(account), it) })
        return call<TBUser> { user.appLogin(account, password, null, it) }!!
    }

    /** Signs the account up and binds the lock to its family through the SDK; the lock as the cloud describes it. */
    fun signUpWithLock(cloud: StubCloudServer, account: String, uid: String): LockDeviceBean {
        signUp(cloud, account)
        val familyId = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }!![0].id
        assertNotNull(call<JsonObject> { TSmartApi.TSmartDevice().familyDeviceBind(familyId, null, uid, null, null, null, it) })
        return call<LockDeviceBean> { HttpManager.getDeviceDetail(uid, it) }!!
    }

    /** A request sent to [cloud] as another phone would, outside the app; its reply, which must be a success. */
    fun cloudCall(cloud: StubCloudServer, path: String, token: String?, vararg body: Pair<String, Any?>): JsonObject {
        val connection = URL(cloud.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        if (token != null) connection.setRequestProperty("Authorization", token)
        connection.outputStream.use { it.write(Gson().toJson(mapOf(*body)).toByteArray()) }
        val reply = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        assertEquals(reply.toString(), 0, reply["status"].asInt)
        return reply
    }

    /** The next activity started that [match]es (the others before it are passed over). */
    fun nextStarted(match: (Intent) -> Boolean = { true }): Intent {
        var found: Intent? = null
        idleUntil("an activity started") {
            var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            while (next != null && !match(next)) next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            found = next
            next != null
        }
        return found!!
    }

    /** The user's Agree on the tip the app shows before it asks for a permission (its left button). */
    fun agree() {
        DialogManager.currentDialog!!.findViewById<View>(com.velrivik.tsmart.user.R.id.text_cancel).performClick()
    }

    /**
     * The user's Allow on the system's prompt for the app's last ask, which must be for [permissions]:
     * the prompt (the last screen started) closes and the app gets the grant.
     */
    fun allow(activity: Activity, vararg permissions: String) {
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions.toList(), ask.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The row at the position once the list has laid it out. */
    fun row(rows: RecyclerView, position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil("row $position") { rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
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
        assertNotNull(call<JsonObject> { user.sendVerificationCode(name, VerificationCodeType.createRegisterType(), it) })
        assertNotNull(call<JsonObject> { user.register(name, password, cloud.lastCode(name), it) })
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

package com.velrivik.tsmart.cloud

import android.os.Looper
import com.google.gson.JsonObject
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.cloud.entity.MessageEntity
import com.velrivik.tsmart.cloud.entity.SceneEntity
import com.velrivik.tsmart.cloud.entity.TBDevice
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.cloud.entity.VerifyAccountEntity
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.ITSmartUser
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubcloud.StubCloudServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The SDK's jobs through TSmartApi, against the stand-in cloud on loopback. */
@RunWith(RobolectricTestRunner::class)
class TSmartApiTest {
    private lateinit var cloud: StubCloudServer
    private val kicks = mutableListOf<Int>()
    private val user: ITSmartUser get() = TSmartApi.TSmartUser()

    class Reply<T> {
        var done = false
        var data: T? = null
        var code = 0
        var total = 0
    }

    @Before
    fun setUp() {
        cloud = openCloud()
        user.setKickCallback { code, _ -> kicks.add(code) }
    }

    @After
    fun tearDown() {
        closeCloud(cloud)
    }

    private fun <T> waitFor(reply: Reply<T>): Reply<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!reply.done && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("no answer in time", reply.done)
        return reply
    }

    private inline fun <reified T> call(send: (HttpFormatCallback<T>) -> Unit): Reply<T> {
        val reply = Reply<T>()
        send(object : HttpFormatCallback<T>() {
            override fun onSuccess(task: IHttpBaseTask?, data: T) {
                reply.data = data; reply.done = true
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                reply.code = code; reply.done = true
            }
        })
        return waitFor(reply)
    }

    private inline fun <reified T> page(send: (HttpPageDataCallback<T>) -> Unit): Reply<List<T>> {
        val reply = Reply<List<T>>()
        send(object : HttpPageDataCallback<T>() {
            override fun onSuccess(task: IHttpBaseTask?, total: Int, rows: List<T>) {
                reply.total = total; reply.data = rows; reply.done = true
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                reply.code = code; reply.done = true
            }
        })
        return waitFor(reply)
    }

    private fun register(account: String, password: String) {
        assertEquals(0, call<JsonObject> { user.sendVerificationCode(account, VerificationCodeType.createRegisterType(), it) }.code)
        assertEquals(0, call<JsonObject> { user.register(account, password, cloud.lastCode(account), it) }.code)
    }

    private fun login(account: String, password: String = "secret1") {
        register(account, password)
        assertEquals(0, call<TBUser> { user.appLogin(account, password, null, it) }.code)
    }

    private fun familyId(): String = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }.data!![0].id

    private fun devices(familyId: String) =
        page<TBDevice> { TSmartApi.TSmartDevice().getFamilyDeviceList(familyId, null, false, it) }.data!!

    @Test
    fun cloudUrlReplacesHostAndPortOfEveryBusiness() {
        assertEquals(cloud.url + "/phoenix-lock-app", TSmartEnvironment.getUserURL())
        assertEquals(cloud.url + "/phoenix-lock-app", TSmartEnvironment.getDeviceURL())
        assertEquals(cloud.url + "/phoenix-lock-app/tsmart-domain", TSmartEnvironment.getDomainURL())
    }

    @Test
    fun registerWithCode() {
        register("13800000001", "secret1")
        val status = call<VerifyAccountEntity> { user.verifyAccount("13800000001", it) }
        assertEquals(0, status.data!!.registerStatus)
    }

    @Test
    fun passwordLogin() {
        login("13800000002")
        assertTrue(user.hasLogin())
        assertEquals("13800000002", user.loginUser().phone)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun wrongPasswordFailsLogin() {
        register("13800000003", "secret1")
        val reply = call<TBUser> { user.appLogin("13800000003", "other", null, it) }
        assertEquals(1, reply.code)
        assertFalse(user.hasLogin())
        assertEquals("", user.token)
    }

    @Test
    fun codeLogin() {
        register("13800000004", "secret1")
        call<JsonObject> { user.sendVerificationCode("13800000004", VerificationCodeType.createQuickLoginType(), it) }
        val reply = call<TBUser> { user.appQuickLogin("13800000004", cloud.lastCode("13800000004"), it) }
        assertEquals("13800000004", reply.data!!.phone)
        assertTrue(user.hasLogin())
    }

    @Test
    fun wrongOrExpiredCodeIsRefused() {
        call<JsonObject> { user.sendVerificationCode("13800000005", VerificationCodeType.createRegisterType(), it) }
        assertEquals(200125, call<JsonObject> { user.register("13800000005", "secret1", "000000x", it) }.code)
        cloud.setCodeTtlMillis(-1)
        call<JsonObject> { user.sendVerificationCode("13800000005", VerificationCodeType.createRegisterType(), it) }
        assertEquals(200125, call<JsonObject> { user.register("13800000005", "secret1", cloud.lastCode("13800000005"), it) }.code)
    }

    @Test
    fun refreshToken() {
        login("13800000006")
        val old = user.token
        val reply = call<TBUser> { user.appTokenLogin(it) }
        assertEquals("13800000006", reply.data!!.phone)
        assertNotEquals(old, user.token)
    }

    @Test
    fun readUser() {
        login("13800000007")
        assertEquals(0, call<JsonObject> { user.modifyNickname("Alice", it) }.code)
        assertEquals("Alice", call<TBUser> { user.refreshUserInfo(it) }.data!!.name)
    }

    @Test
    fun logout() {
        login("13800000008")
        assertEquals(0, call<JsonObject> { user.userLogout(it) }.code)
        assertFalse(user.hasLogin())
        assertEquals("", user.token)
    }

    @Test
    fun kickedAccountReachesKickCallback() {
        login("13800000009")
        // Another client ends this session.
        val http = URL(cloud.url + "/phoenix-lock-app/user/logout").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.setRequestProperty("Authorization", user.token)
        assertEquals(200, http.responseCode)
        val reply = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }
        assertEquals(1, reply.code)
        assertEquals(listOf(9), kicks)
    }

    @Test
    fun bindListRenameUnbindDevice() {
        login("13800000010")
        val familyId = familyId()
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartDevice().familyDeviceBind(familyId, null, "LOCK0001", null, null, null, it) }.code)
        val device = devices(familyId).single()
        assertEquals("LOCK0001", device.deviceUid)
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartDevice().modifyDeviceName(familyId, device.deviceId, "Front door", it) }.code)
        assertEquals("Front door", devices(familyId).single().deviceName)
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartDevice().deviceUnbind(familyId, "LOCK0001", it) }.code)
        assertTrue(devices(familyId).isEmpty())
    }

    @Test
    fun addFamily() {
        login("13800000011")
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartFamily().addFamily("Office", arrayOf("Hall"), it) }.code)
        val names = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }.data!!.map { it.familyName }
        assertTrue(names.contains("Office"))
        assertEquals(2, names.size)
    }

    @Test
    fun systemMessageList() {
        login("13800000012")
        val reply = page<MessageEntity> { TSmartApi.TSmartMessage().systemMessageList(1, 20, it) }
        assertEquals(1, reply.total)
        assertEquals("Welcome", reply.data!![0].title)
        val unread = { page<MessageEntity> { TSmartApi.TSmartMessage().systemMessageUnReadList(1, 20, it) }.data!!.size }
        assertEquals(1, unread())
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartMessage().systemMessageAllRead(it) }.code)
        assertEquals(0, unread())
    }

    @Test
    fun addAndListScene() {
        login("13800000013")
        val familyId = familyId()
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartSceneLinkage().addScene(familyId, "Go home", "1", 0, "", it) }.code)
        val scenes = page<SceneEntity> { TSmartApi.TSmartSceneLinkage().sceneList(familyId, 1, 20, it) }.data!!
        assertEquals(listOf("Go home"), scenes.map { it.sceneName })
    }
}

/*
 * Exercises the SDK services that TSmartApi returns (user, family, device, message, scene, group,
 * mesh, firmware and repair) against a StubCloudServer opened before each test. Every request goes
 * through call or page. Each hands the SDK a callback that fills a Reply, then waits until the
 * reply is done, so each test reads as sequential code. Most tests log in a new phone number,
 * fetch its family and then chain requests, each using ids, addresses or tasks from the previous
 * answer. A kick callback installed in setUp records each kick code in kicks.
 */
package com.velrivik.tsmart.cloud

import android.os.Looper
import com.google.gson.JsonObject
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.cloudCall
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.cloud.entity.FamilyMemberEntity
import com.velrivik.tsmart.cloud.entity.FamilyRoomEntity
import com.velrivik.tsmart.cloud.entity.FirmwareUpdateVersion
import com.velrivik.tsmart.cloud.entity.MeshEntity
import com.velrivik.tsmart.cloud.entity.MessageEntity
import com.velrivik.tsmart.cloud.entity.RepairBillEntity
import com.velrivik.tsmart.cloud.entity.SceneEntity
import com.velrivik.tsmart.cloud.entity.TaskEntity
import com.velrivik.tsmart.cloud.entity.TBDevice
import com.velrivik.tsmart.cloud.entity.TBGroup
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.cloud.entity.VerificationCodeType
import com.velrivik.tsmart.cloud.entity.VerifyAccountEntity
import com.velrivik.tsmart.cloud.entity.WeatherEntity
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import com.velrivik.tsmart.interfaces.ITSmartUser
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The SDK's jobs through TSmartApi, against the stand-in cloud on loopback. */
@RunWith(RobolectricTestRunner::class)
class TSmartApiTest {
    private lateinit var cloud: StubCloudServer
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private val kicks = mutableListOf<Int>()
    /**
     * Fetched anew on every access rather than held in a field.
     */
    private val user: ITSmartUser get() = TSmartApi.TSmartUser()

    /**
     * Filled by exactly one of the two callbacks. On success code stays 0, so checking code == 0
     * means the request succeeded. On failure data stays null. Only page sets total.
     */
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

    /**
     * Polls for up to 10 seconds. Each pass sleeps 10 ms of real time so the network threads can
     * answer, then runs 50 ms of main-looper time so callbacks posted there are delivered.
     */
    private fun <T> waitFor(reply: Reply<T>): Reply<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!reply.done && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // A reply that never arrives fails the test here with a message, rather than as a later
        // null dereference.
        assertTrue("no answer in time", reply.done)
        return reply
    }

    /**
     * Being inline with a reified T means the anonymous callback's supertype is declared with the
     * concrete T, not an erased type variable.
     */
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

    /**
     * Works like call, but for paged answers: it also keeps the total reported by the cloud.
     */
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

    /**
     * Reads the verification code back from the cloud with lastCode, so registration succeeds
     * without any real message being sent.
     */
    private fun register(account: String, password: String) {
        assertEquals(0, call<JsonObject> { user.sendVerificationCode(account, VerificationCodeType.createRegisterType(), it) }.code)
        assertEquals(0, call<JsonObject> { user.register(account, password, cloud.lastCode(account), it) }.code)
    }

    /**
     * Registers first, so each account can go through this helper only once within a test.
     */
    private fun login(account: String, password: String = "secret1") {
        register(account, password)
        assertEquals(0, call<TBUser> { user.appLogin(account, password, null, it) }.code)
    }

    /**
     * A new account starts with exactly one family, so index 0 is that family.
     */
    private fun familyId(): String = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }.data!![0].id

    /**
     * Lists the devices of one family on the first page.
     */
    private fun devices(familyId: String) =
        page<TBDevice> { TSmartApi.TSmartDevice().getFamilyDeviceList(familyId, null, false, it) }.data!!

    /**
     * Every business URL is the cloud's own address with a fixed path after it; the user and
     * device services share one base, and the domain service adds a segment to it.
     */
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
        // A registerStatus of 0 is what the cloud reports for this account once it has been
        // registered.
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
        // A refused login answers with code 1 and stores no token or user.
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
        // The made-up code is refused, and then a correct code is refused with the same failure
        // code once it has expired.
        assertEquals(200125, call<JsonObject> { user.register("13800000005", "secret1", "000000x", it) }.code)
        // A negative lifetime makes every code sent from now on already expired.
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
        // A token login replaces the stored token with a new one.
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
        // The first request after the logout carries the dropped token. It fails with code 1, and
        // the kick callback receives code 9 exactly once.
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
        val sdk = TSmartApi.TSmartDevice()
        // Saves two cron tasks. The destructuring below relies on the list returning them in the
        // order they were saved.
        for (cron in listOf("0 0 7 * * ?", "0 0 22 * * ?")) call<JsonObject> { sdk.deviceTaskSave(device.deviceId, cron, "lock", 0, it) }
        val tasks = { call<List<TaskEntity>> { sdk.deviceTaskList(device.deviceId, it) }.data!! }
        val (morning, night) = tasks()
        // The morning task is moved to 07:30 and the night task is deleted, so exactly one task is
        // left, with the edited cron and the original command.
        assertEquals(0, call<JsonObject> { sdk.deviceTaskEdit(morning.id, "0 30 7 * * ?", morning.command, 0, it) }.code)
        assertEquals(0, call<JsonObject> { sdk.deviceTaskDelete(night.id, it) }.code)
        assertEquals(listOf("0 30 7 * * ?" to "lock"), tasks().map { it.cron to it.command })
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartDevice().deviceUnbind(familyId, "LOCK0001", it) }.code)
        assertTrue(devices(familyId).isEmpty())
    }

    @Test
    fun addFamily() {
        login("13800000011")
        assertEquals(0, call<JsonObject> { TSmartApi.TSmartFamily().addFamily("Office", arrayOf("Hall"), it) }.code)
        val names = call<List<FamilyEntity>> { TSmartApi.TSmartFamily().getFamilyList(it) }.data!!.map { it.familyName }
        assertTrue(names.contains("Office"))
        // The new account's own family plus the one just added makes two.
        assertEquals(2, names.size)
    }

    @Test
    fun systemMessageList() {
        login("13800000012")
        val reply = page<MessageEntity> { TSmartApi.TSmartMessage().systemMessageList(1, 20, it) }
        // A new account holds exactly one system message, the welcome message, which starts
        // unread; marking all as read drops the unread count from 1 to 0.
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

    @Test
    fun groupCreatedIsListedRenamedDissolved() {
        login("13800000014")
        val familyId = familyId()
        call<JsonObject> { TSmartApi.TSmartDevice().familyDeviceBind(familyId, null, "LOCK0014", null, null, null, it) }
        val group = TSmartApi.TSmartGroup()
        // Creates the group with the single bound lock. The id of the new group is read from the
        // JSON answer.
        val created = call<JsonObject> { group.groupCreateOrUpdate(null, "Doors", familyId, listOf(devices(familyId).single().deviceId), null, it) }
        val id = created.data!!["id"].asString
        assertEquals(listOf("Doors"), call<List<TBGroup>> { group.groupList(familyId, it) }.data!!.map { it.groupName })
        assertEquals(0, call<JsonObject> { group.groupNameEdit(id, "Front doors", it) }.code)
        assertEquals("Front doors", call<TBGroup> { group.groupDetail(id, it) }.data!!.groupName)
        assertEquals(0, call<JsonObject> { group.groupDissolve(id, it) }.code)
        assertTrue(call<List<TBGroup>> { group.groupList(familyId, it) }.data!!.isEmpty())
        // After dissolving, the group is gone from the list, and asking for its detail fails with
        // code 1.
        assertEquals(1, call<TBGroup> { group.groupDetail(id, it) }.code)
    }

    @Test
    fun meshTakesAGatewayAndANode() {
        login("13800000015")
        val familyId = familyId()
        call<JsonObject> { TSmartApi.TSmartDevice().familyDeviceBind(familyId, null, "GW000015", null, null, null, it) }
        val mesh = TSmartApi.TSmartMesh()
        val meshId = call<MeshEntity> { mesh.meshCreateOrGet(familyId, "Home", it) }.data!!.meshId
        // The phone holds 0001; the gateway takes the next address, the node its two elements after it.
        assertEquals("0002", call<String> { mesh.meshGatewayAdd("GW000015", meshId, "A1", null, familyId, null, it) }.data)
        // Asks for two consecutive addresses for a node with two elements: 0003 and 0004 after the
        // gateway's 0002, which is why a single-element request afterwards gets 0005.
        val address = call<String> { mesh.getUnicastAddress(meshId, 2, it) }.data!!
        assertEquals(0, call<JsonObject> { mesh.addMeshNode(null, "A2", meshId, address, null, "key", "uuid", 2, it) }.code)
        assertEquals(listOf("A1", "A2"), devices(familyId).map { it.extAddr })
        assertEquals("0005", call<String> { mesh.getUnicastAddress(meshId, 1, it) }.data)
        // Calling create-or-get again for the same family returns the existing mesh instead of
        // creating another one.
        assertEquals(meshId, call<MeshEntity> { mesh.meshCreateOrGet(familyId, "Home", it) }.data!!.meshId)
    }

    @Test
    fun firmwareUpgradeGoesByTheCheckedTask() {
        login("13800000019")
        val familyId = familyId()
        // Publishes a product and a type-1 firmware version 1.1 directly to the cloud without a
        // user token, so a gateway of that product has an update waiting.
        cloudCall(cloud, "/product/publish", null, "id" to "P19", "name" to "Gateway")
        cloudCall(cloud, "/firmware/publish", null, "productId" to "P19", "type" to 1, "version" to "1.1",
            "originalFileName" to "gw.bin", "url" to cloud.url + "/files/gw.bin")
        val sdk = TSmartApi.TSmartDevice()
        call<JsonObject> { sdk.familyDeviceBind(familyId, null, "GW000019", null, null, null, it) }
        val mesh = TSmartApi.TSmartMesh()
        val meshId = call<MeshEntity> { mesh.meshCreateOrGet(familyId, "Home", it) }.data!!.meshId
        // The gateway is added under product P19, which ties the device to the published firmware.
        call<String> { mesh.meshGatewayAdd("GW000019", meshId, "A1", "P19", familyId, null, it) }
        val deviceId = devices(familyId).single().deviceId
        val check = { call<List<FirmwareUpdateVersion>> { sdk.checkFirmwareVersion(deviceId, "1.0", 1, it) }.data!!.single() }
        // A device reporting 1.0 is offered the 1.1 package together with an update task, and that
        // task's id drives the two calls that follow.
        val offered = check()
        assertEquals("1.1", offered.firmwareUpdatePackage.version)
        val taskId = offered.firmwareUpdateTask.id
        assertEquals(0, call<JsonObject> { sdk.firmwareUpdate(deviceId, taskId, it) }.code)
        assertEquals(0, call<JsonObject> { sdk.firmwareUpgradeStatus(deviceId, taskId, 0, 1, 2, it) }.code)
        // A second check shows the task with status 2, so the status report was stored against the
        // same task the check had offered.
        assertEquals(2, check().firmwareUpdateTask.status)
    }

    @Test
    fun repairBillCreatedIsListedAndRead() {
        login("13800000016")
        // A three-byte file is uploaded with the bill, so the download below can compare the
        // stored copy byte for byte.
        val picture = File.createTempFile("fault", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val other = TSmartApi.TSmartOther()
        assertEquals(0, call<JsonObject> { other.repairBillCreate("Ann", "13800000016", "Main St", "Flat 2", null, "Jams", null, listOf(picture), it) }.code)
        val bills = page<RepairBillEntity> { other.repairBillList(1, 20, it) }
        assertEquals(listOf("Ann"), bills.data!!.map { it.linkman })
        val bill = call<RepairBillEntity> { other.repairBillDetail(bills.data!![0].id, it) }.data!!
        assertEquals("Jams", bill.faultDesc)
        // The bill's detail lists the stored file name, which is fetched from the cloud's file
        // path and must match the uploaded bytes exactly.
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(cloud.url + "/files/" + bill.files.single()).readBytes())
    }

    @Test
    fun familyWeatherIsWhereItsLocationIs() {
        login("13800000017")
        val family = TSmartApi.TSmartFamily()
        val familyId = familyId()
        // The weather request fails with code 1 until the family has a location. Once the location
        // is set, the answer names the city given with it.
        assertEquals(1, call<WeatherEntity> { family.getFamilyWeather(familyId, it) }.code)
        assertEquals(0, call<JsonObject> { family.familySetLocation(familyId, "13.4", "52.5", "Germany", "Berlin", it) }.code)
        assertEquals("Berlin", call<WeatherEntity> { family.getFamilyWeather(familyId, it) }.data!!.city)
    }

    @Test
    fun roomAndMemberListsCarryNames() {
        login("13800000018")
        val family = TSmartApi.TSmartFamily()
        val familyId = familyId()
        call<JsonObject> { family.addRoom(arrayOf("Kitchen"), familyId, it) }
        assertEquals(listOf("Kitchen"), call<List<FamilyRoomEntity>> { family.getFamilyRoomList(familyId, it) }.data!!.map { it.roomName })
        val members = call<List<FamilyMemberEntity>> { family.getFamilyMemberList(familyId, it) }.data!!
        // The account's phone number appears as the name of the family's only member.
        assertEquals(listOf("13800000018"), members.map { it.memberName })
    }

    @Test
    fun roomSettingRenamesTheRoom() {
        login("13800000020")
        val family = TSmartApi.TSmartFamily()
        val familyId = familyId()
        call<JsonObject> { family.addRoom(arrayOf("Kitchen"), familyId, it) }
        val room = call<List<FamilyRoomEntity>> { family.getFamilyRoomList(familyId, it) }.data!!.single()
        // getFamilyRoomSetting is called with a new name for the room, and the room list
        // afterwards shows only that name.
        assertEquals(0, call<JsonObject> { family.getFamilyRoomSetting(familyId, room.id, "Pantry", null, it) }.code)
        assertEquals(listOf("Pantry"), call<List<FamilyRoomEntity>> { family.getFamilyRoomList(familyId, it) }.data!!.map { it.roomName })
    }
}

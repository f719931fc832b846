/*
 * Robolectric tests drive the path from the home screen's scan button, through the QR scanner's
 * album pick, to the success or fail screen, and then read the result back from the cloud server
 * that openCloud starts. Each test signs up an account before building the scanner. It turns QR
 * text into a PNG with qrImage or lockQr and hands it to pick, which returns the file as the
 * album's result and gives back the intent of the screen the scanner started. cloudLocks and the
 * success screen's rename dialog then check what the bind left on the cloud.
 */
package com.velrivik.devicelist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.velrivik.base.net.HttpManager
import com.velrivik.devicelist.ui.scan.ActivityScanFail
import com.velrivik.devicelist.ui.scan.ActivityScanQr
import com.velrivik.devicelist.ui.scan.ActivityScanSuccess
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.tsmart.app.StartSupport.agree
import com.velrivik.tsmart.app.StartSupport.allow
import com.velrivik.tsmart.app.StartSupport.call
import com.velrivik.tsmart.app.StartSupport.closeCloud
import com.velrivik.tsmart.app.StartSupport.idleUntil
import com.velrivik.tsmart.app.StartSupport.nextStarted
import com.velrivik.tsmart.app.StartSupport.openCloud
import com.velrivik.tsmart.app.StartSupport.signUp
import com.velrivik.tsmart.app.ui.HomePageActivity
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.devicelist.R
import com.velrivik.tsmart.interfaces.HttpPageDataCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stubcloud.StubCloudServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Scanning a lock's QR code (picked from the album) and binding it, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class ScanBindTest {
    /**
     * Opened fresh for each test in setUp and closed in tearDown.
     */
    private lateinit var cloud: StubCloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = openCloud()
        // Environment reports external storage as mounted for the whole test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun tearDown() {
        closeCloud(cloud)
    }

    /**
     * Reads page 1 of the signed-in account's devices, up to 100 rows. onFailure leaves rows null,
     * so a failed request never ends the wait below.
     */
    private fun cloudLocks(): List<LockDeviceBean> {
        var rows: List<LockDeviceBean>? = null
        HttpManager.getDeviceList(1, 100, object : HttpPageDataCallback<LockDeviceBean>() {
            override fun onSuccess(task: IHttpBaseTask?, total: Int, data: List<LockDeviceBean>) {
                rows = data
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {}
        })
        idleUntil("lock list") { rows != null }
        return rows!!
    }

    /**
     * Encodes text as a 300 by 300 ZXing QR matrix and copies it pixel by pixel: a set module
     * becomes black (0) and any other becomes white (0xFFFFFF). The image is written to a new temp
     * PNG.
     */
    private fun qrImage(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return File.createTempFile("lockqr", ".png").also { ImageIO.write(image, "png", it) }
    }

    /**
     * The JSON a lock's code carries: uid, an sn of "SN-" plus the uid, productId "P1", and the
     * timestamp as a quoted millisecond string. For uid "QR0001" the sn is "SN-QR0001". The
     * timestamp defaults to now, so a test passes an older value to get an outdated code.
     */
    private fun lockQr(uid: String, timestamp: Long = System.currentTimeMillis()) =
        qrImage("""{"uid":"$uid","sn":"SN-$uid","productId":"P1","timestamp":"$timestamp"}""")

    /** The scanner as the home screen's scan button opens it, after the app's camera tip and ask (the user agrees and allows). */
    private fun scanner(): ActivityScanQr {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(R.id.image_top_scan).performClick()
        agree()
        allow(home, Manifest.permission.CAMERA)
        // Builds the scanner from the intent the home screen started for ActivityScanQr, found by
        // nextStarted with a class-name match.
        return Robolectric.buildActivity(ActivityScanQr::class.java, nextStarted { it.component?.className == ActivityScanQr::class.java.name }).setup().get()
    }

    /**
     * Picks the image in the scanner's album and waits for the screen the scanner opens; when the
     * app [asks] for storage first, the user agrees to its tip and allows.
     */
    private fun pick(scanner: ActivityScanQr, image: File, asks: Boolean = false): Intent {
        scanner.findViewById<View>(R.id.tv_photo_album).performClick()
        if (asks) {
            agree()
            allow(scanner, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The album is opened for a result from the scanner, so its request is taken from the
        // scanner's queue and receiveResult can answer that same intent.
        val pickIntent = shadowOf(scanner).nextStartedActivityForResult.intent
        // The same start also sits on the application's queue. Reading it here checks that it is
        // ACTION_PICK and removes it, so the wait below sees only the screen started after the
        // result.
        assertEquals(Intent.ACTION_PICK, shadowOf(app).nextStartedActivity.action)
        // Answers with RESULT_OK and a file Uri for the PNG, as the album would.
        shadowOf(scanner).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // peek leaves the intent queued so the line below can take it.
        idleUntil("next screen") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Checks that the intent opens the fail screen and returns its "code" extra, which is 0 when
     * absent.
     */
    private fun failCode(intent: Intent): Int {
        assertEquals(ActivityScanFail::class.java.name, intent.component?.className)
        return intent.getIntExtra("code", 0)
    }

    /**
     * Only this first pick expects the storage tip and ask.
     */
    @Test
    fun aLocksQrCodeBindsItAndTheSuccessScreenRenamesIt() {
        signUp(cloud, "13900000011")
        val scanner = scanner()
        val next = pick(scanner, lockQr("QR0001"), asks = true)
        assertEquals(ActivityScanSuccess::class.java.name, next.component?.className)
        // The bind is checked on the cloud: the account now holds exactly the scanned uid.
        assertEquals(listOf("QR0001"), cloudLocks().map { it.uid })

        val success = Robolectric.buildActivity(ActivityScanSuccess::class.java, next).setup().get()
        // The button opens a dialog for the lock's name. Confirming it is expected to send the
        // rename and close the success screen, which the wait below watches.
        success.findViewById<View>(R.id.btn_immediate_experience).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText("Front door")
        dialog.findViewById<View>(R.id.text_confirm).performClick()
        idleUntil("rename") { success.isFinishing }
        // single() also proves the rename added no second lock.
        assertEquals("Front door", cloudLocks().single().deviceName)
    }

    @Test
    fun expiredUnreadableAndRefusedCodesShowTheFailScreenAndTheNextCodeStillBinds() {
        signUp(cloud, "13900000012")
        val scanner = scanner()
        // The code's timestamp is 130,000 ms (130 s) old, and the scanner answers with the fail
        // screen and code 200140.
        assertEquals(200140, failCode(pick(scanner, lockQr("QR0002", System.currentTimeMillis() - 130_000), asks = true)))
        // Plain text instead of the lock JSON gives code 200741. This pick and those after it pass
        // no asks, because only the first pick in the test expects the storage tip.
        assertEquals(200741, failCode(pick(scanner, qrImage("not a lock"))))

        // a lock bound to another account is refused by the cloud; the scanner then binds the next code
        signUp(cloud, "13900000013")
        // Binds OTHER1 directly through HttpManager under the second account, so that uid already
        // belongs to another account when the third one scans it.
        call<String> { HttpManager.bindDevice("OTHER1", "P1", System.currentTimeMillis().toString(), it) }
        signUp(cloud, "13900000014")
        // The scanner built for the first account is reused after the account switches, and it
        // gets code 200740 for OTHER1.
        assertEquals(200740, failCode(pick(scanner, lockQr("OTHER1"))))
        // After three failures, the same scanner still binds a fresh code.
        assertEquals(ActivityScanSuccess::class.java.name, pick(scanner, lockQr("QR0003")).component?.className)
    }
}

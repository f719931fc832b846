/*
 * Robolectric tests run the HTTP library against a JDK HttpServer on a free local port. /echo
 * returns the posted JSON and its Content-Type, /fail answers 500, /file.bin honours a "bytes=N-"
 * Range, and /whole.bin ignores it. Requests finish off the test thread, so waitFor alternates
 * short sleeps with idling the main looper, which lets callbacks posted there run. The download
 * tests seed a 20,000-byte partial file in the cache dir before the task runs, and ranges records
 * every Range header /file.bin receives.
 */
package com.velrivik.lib.httplib

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.velrivik.lib.httplib.base.HttpCallback
import com.velrivik.lib.httplib.base.HttpFileCallback
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.lib.httplib.http.IHttpFileTask
import com.velrivik.lib.httplib.http.impl.HttpClient
import com.velrivik.lib.httplib.http.impl.HttpDownloadFileTask
import com.velrivik.lib.httplib.manager.HttpDownloadManager
import com.velrivik.lib.httplib.manager.HttpRequestManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HttpLibTest {
    /**
     * 50,000 bytes, each its index modulo 251 (0 to 250).
     */
    private val file = ByteArray(50_000) { (it % 251).toByte() }
    /**
     * One entry per /file.bin request, null when no Range header came.
     */
    private val ranges = mutableListOf<String?>()
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; base is built from the port actually bound
        // after start.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/echo") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // Replies with the parsed request body under "got" and the request's Content-Type
            // under "type", so the test can check both.
            val out = JSONObject().put("got", JSONObject(body)).put("type", ex.requestHeaders.getFirst("Content-Type"))
                .toString().toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong()); ex.responseBody.use { it.write(out) }
        }
        server.createContext("/fail") { ex ->
            val out = "broken".toByteArray()
            ex.sendResponseHeaders(500, out.size.toLong()); ex.responseBody.use { it.write(out) }
        }
        server.createContext("/file.bin") { ex ->
            val range = ex.requestHeaders.getFirst("Range")
            ranges.add(range)
            // "bytes=20000-" gives from = 20000; no header gives 0.
            val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            // A range gets 206 with the remaining length, and anything else gets 200 with the full
            // length. For from = 20000 that is 30,000 bytes.
            ex.sendResponseHeaders(if (from > 0) 206 else 200, (file.size - from).toLong())
            ex.responseBody.use { it.write(file, from, file.size - from) }
        }
        // Sends all 50,000 bytes with 200 whatever the Range asks.
        server.createContext("/whole.bin") { ex -> // a server that ignores the range
            ex.sendResponseHeaders(200, file.size.toLong())
            ex.responseBody.use { it.write(file) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        HttpClient.instance().init(RuntimeEnvironment.getApplication(), false, null)
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Polls for up to 10 s of wall time. Each round sleeps 20 ms for the worker threads and
     * advances the main looper 50 ms so posted callbacks run. It then fails with "no answer in
     * time" if done is still false.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("no answer in time", done())
    }

    /**
     * Collects one callback's result: success stores code 200, failure stores the HTTP code, and
     * both note whether they ran on the main looper.
     */
    private class Recorder : HttpCallback {
        var body: String? = null
        var code = 0
        var onMain = false
        override fun onFormatData(pTask: IHttpBaseTask, pResultJson: String) {
            body = pResultJson; code = 200; onMain = Looper.myLooper() == Looper.getMainLooper()
        }
        override fun onFailure(pTask: IHttpBaseTask, httpCode: Int, pResultJson: String) {
            body = pResultJson; code = httpCode; onMain = Looper.myLooper() == Looper.getMainLooper()
        }
    }

    @Test
    fun jsonPostAnswersOnTheMainThreadAndServerErrorsGiveTheirCode() {
        val ok = Recorder()
        // The extra header map goes with the echo request; the failing request passes null
        // headers.
        HttpRequestManager.instance().doJsonPost(mapOf("X-Test" to "1"), "$base/echo", """{"name":"lock"}""", ok)
        val failed = Recorder()
        HttpRequestManager.instance().doJsonPost(null, "$base/fail", "{}", failed)
        waitFor { ok.body != null && failed.body != null }

        val reply = JSONObject(ok.body!!)
        assertEquals("lock", reply.getJSONObject("got").getString("name"))
        // startsWith allows a charset suffix after the media type.
        assertTrue(reply.getString("type").startsWith("application/json"))
        assertTrue(ok.onMain)
        assertEquals(500, failed.code)
        // The failure callback gets the raw body "broken", not JSON.
        assertEquals("broken", failed.body)
        assertTrue(failed.onMain)
    }

    @Test
    fun downloadResumesFromThePartialFileAndEndsAtTheFullSize() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // The cache dir already holds the first 20,000 bytes, so the task should ask only for the
        // rest.
        File(dir, "file.bin").writeBytes(file.copyOf(20_000))
        var done: IHttpFileTask? = null
        var progressMax = 0L
        HttpDownloadManager.instance().setDownloadCallback(object : HttpFileCallback() {
            override fun onSuccess(pTask: IHttpFileTask) { done = pTask }
            override fun onFailure(pTask: IHttpFileTask) { done = pTask }
            override fun onProgressUpdate(pTask: IHttpFileTask) {
                // Largest progress seen, as a percentage of totalSize.
                progressMax = maxOf(progressMax, 100 * pTask.currentSize / pTask.totalSize)
            }
        })
        // No file name is given; the assertions expect the download in file.bin, the same file
        // seeded above.
        HttpDownloadManager.instance().submitTask(HttpDownloadFileTask("$base/file.bin", dir.path, null))
        waitFor { done != null }

        assertEquals(IHttpFileTask.STATUS_FINISH, done!!.status)
        // Exactly one request was made, and it asked from byte 20000.
        assertEquals(listOf<String?>("bytes=20000-"), ranges)
        assertEquals(file.size.toLong(), done!!.totalSize)
        assertEquals(done!!.totalSize, done!!.currentSize)
        assertTrue(progressMax <= 100)
        // The 20,000 kept bytes and the 30,000 received make up the whole file.
        assertTrue(file.contentEquals(File(dir, "file.bin").readBytes()))
    }

    @Test
    fun aWholeFileSentAgainstTheRangeReplacesThePartialOne() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        File(dir, "whole.bin").writeBytes(file.copyOf(20_000))
        val task = HttpDownloadFileTask("$base/whole.bin", dir.path, null)
        // run() executes on the test thread, so no manager or looper idling is needed.
        task.run()
        assertEquals(IHttpFileTask.STATUS_FINISH, task.status)
        assertEquals(file.size.toLong(), task.totalSize)
        // Had the 200 body been appended, the file would hold 70,000 bytes; the test expects
        // exactly the 50,000 sent.
        assertTrue(file.contentEquals(File(dir, "whole.bin").readBytes()))
    }

    @Test
    fun aDownloadCancelledBeforeItStartsNeverRuns() {
        val task = HttpDownloadFileTask("$base/file.bin", RuntimeEnvironment.getApplication().cacheDir.path, "never.bin")
        // cancel before run is expected to return false, yet still mark the task so that run makes
        // no request.
        assertFalse(task.cancel())
        task.run()
        // ranges stays empty because /file.bin was never asked.
        assertTrue(ranges.isEmpty())
        assertEquals(IHttpFileTask.STATUS_CANCEL, task.status)
    }
}

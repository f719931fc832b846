// Stand-in for the Xiaomi market update SDK (not served; the updater's internals under their
// obfuscated name). It asks the market (UpdateEnvironment.checkUrl, the stand-in cloud) for the
// newest version of this package, compares it with the installed one and reports to updateListener
// on the main thread; startInstall opens the found package's download address.
package updater

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import common.AppContextHolder
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

object CheckoutevelopMode {
    @JvmStatic var checkUpdateOnlyWifi = false
    @JvmStatic var checking = false
    @JvmStatic var debug = false
    @JvmStatic var initialized = false
    @JvmStatic var silent = true
    @JvmStatic var contextRef: WeakReference<Context> = WeakReference(null)
    @JvmStatic var localAppInfo: LocalAppInfo? = null
    @JvmStatic var updateInfo: UpdateInfo? = null
    @JvmStatic var updateListener: UpdateListener? = null

    class LocalAppInfo(val packageName: String, val versionCode: Int)

    class CheckUpdateTask(private val packageName: String?) {

        fun execute() {
            val context = AppContextHolder.appContext
            if (context == null) {
                finish(4, null)
                return
            }
            val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (network == null || !network.isConnected) {
                finish(3, null)
                return
            }
            if (checkUpdateOnlyWifi && network.type != ConnectivityManager.TYPE_WIFI) {
                finish(2, null)
                return
            }
            val pkg = packageName ?: context.packageName
            @Suppress("DEPRECATION")
            val local = localAppInfo ?: LocalAppInfo(pkg, context.packageManager.getPackageInfo(pkg, 0).versionCode)
            localAppInfo = local
            Thread {
                val info = try {
                    query(local)
                } catch (e: Exception) {
                    null
                }
                Handler(Looper.getMainLooper()).post {
                    updateInfo = info
                    when {
                        info == null -> finish(4, null)
                        info.versionCode > local.versionCode -> finish(0, info)
                        else -> finish(1, info)
                    }
                }
            }.start()
        }

        private fun query(local: LocalAppInfo): UpdateInfo? {
            val connection = URL(UpdateEnvironment.checkUrl).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                val body = JSONObject().put("packageName", local.packageName).put("versionCode", local.versionCode)
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                if (connection.responseCode != 200) return null
                val reply = JSONObject(connection.inputStream.bufferedReader().readText())
                val data = reply.optJSONObject("data") ?: return null
                fun text(key: String) = if (data.isNull(key)) null else data.getString(key)
                return UpdateInfo(data.getInt("versionCode"), text("versionName"), text("updateLog"), text("apkUrl"))
            } finally {
                connection.disconnect()
            }
        }

        private fun finish(status: Int, info: UpdateInfo?) {
            checking = false
            updateListener?.onUpdateReturned(status, info)
        }
    }

    /** Opens the download address of the version found by the last check, if any. */
    @JvmStatic
    fun startInstall() {
        val context = contextRef.get() ?: return
        val url = updateInfo?.apkUrl
        if (url.isNullOrEmpty()) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

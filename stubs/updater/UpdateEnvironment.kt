// Stand-in for the Xiaomi market update SDK (not served). The market this stand-in asks is the
// stand-in cloud: its address is the app's user host (TSmartEnvironment, set to loopback by the
// app's host setting), path /app/version/latest.
package updater

import com.velrivik.tsmart.interfaces.TSmartEnvironment

object UpdateEnvironment {
    @JvmStatic
    var checkUrl: String = ""

    @JvmStatic
    fun init() {
        checkUrl = TSmartEnvironment.getUserURL() + "/app/version/latest"
    }
}

// Stand-in for the Xiaomi market update SDK (not served). The market this stand-in asks is the
// stand-in cloud: its address is the app's user host (TSmartEnvironment, set to loopback by the
// app's host setting), path /app/version/latest, read at each check.
package updater

import com.velrivik.tsmart.interfaces.TSmartEnvironment

object UpdateEnvironment {
    @JvmStatic
    val checkUrl: String
        get() = TSmartEnvironment.getUserURL() + "/app/version/latest"

    /** Nothing to set up ahead: the market's address is read when a check runs. */
    @JvmStatic
    fun init() {
    }
}

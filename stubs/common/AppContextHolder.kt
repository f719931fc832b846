// Stand-in for the Xiaomi market update SDK (not served; its updater is closed): the holder of the
// application context the updater works with.
package common

import android.content.Context

object AppContextHolder {
    @JvmStatic
    var appContext: Context? = null
}

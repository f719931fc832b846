// Stand-in for the Xiaomi market update SDK (not served): hands the caller's context to the updater.
package updater

import android.content.Context
import common.AppContextHolder

object ContextInitializer {
    @JvmStatic
    fun init(context: Context) {
        AppContextHolder.appContext = context.applicationContext
    }
}

package debug

import com.android.org.conscrypt.JSSEProvider
import java.security.Security

/**
 * The app's Application on the host: Robolectric takes a class named Test + the manifest's
 * application class in its package in place of it. The phone's platform has the "AndroidCAStore"
 * key store (provider HarmonyJSSE) that the SDK's SSL context reads at start; the JVM has not, so
 * it is added here before MyApp starts.
 */
class TestMyApp : MyApp() {
    override fun onCreate() {
        if (Security.getProvider("HarmonyJSSE") == null) Security.addProvider(JSSEProvider())
        super.onCreate()
    }
}

// Stand-in for a vivo push SDK internal (not served): only the members the vendor pieces call.
package pushsupport;

import android.util.Log;

public class PushLogger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

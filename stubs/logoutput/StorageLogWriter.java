// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package logoutput;

import android.content.Context;

/** A log writer bound to the app's storage. */
public class StorageLogWriter {
    public final Context context;

    public StorageLogWriter(Context context) {
        this.context = context;
    }
}

// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

/** The periodic sync job; there is no push server here to sync with, so running it does nothing. */
public class SyncTask implements Runnable {
    public final Context context;

    public SyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}

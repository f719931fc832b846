// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package proto;

import android.content.Context;

import app.proto.ConfigSnapshot;

/** There is no stats server here, so uploads go nowhere. */
public class StatsUploader {
    private static StatsUploader instance;
    public final Context context;

    private StatsUploader(Context context) {
        this.context = context;
    }

    public static synchronized StatsUploader getInstance(Context context) {
        if (instance == null) {
            instance = new StatsUploader(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void upload(ConfigSnapshot snapshot, String packageName) {
    }
}

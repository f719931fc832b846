// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import android.content.Context;

public class ReportStore {
    private final Context context;

    private ReportStore(Context context) {
        this.context = context;
    }

    public static ReportStore getInstance(Context context) {
        return new ReportStore(context);
    }

    public void putLong(String prefsName, String key, long value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}

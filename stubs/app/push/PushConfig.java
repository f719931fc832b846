// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.push;

import android.content.Context;

public class PushConfig {
    private static PushConfig instance;
    public final Context context;
    /** This app's registration with the push service. */
    public final AppInfo info = new AppInfo();

    public static class AppInfo {
        public String appId;
        public String regSecret;
        public String appToken;
        public String packageName;
        public String regId;
        public String regSec;
        public String devId;
        public String vName;
        public boolean valid;
        public boolean paused;
        public int envType;
        public String regResource;

        /** The installed version name of packageName; null when unknown. */
        public String getVersionName() {
            try {
                Context context = instance == null ? null : instance.context;
                return context == null ? null : context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (Exception e) {
                return null;
            }
        }
    }

    private PushConfig(Context context) {
        this.context = context;
    }

    public static synchronized PushConfig getInstance(Context context) {
        if (instance == null) {
            instance = new PushConfig(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Registrations of other apps (hybrid apps), by package name. */
    public final java.util.Map<String, AppInfo> appInfoMap = new java.util.HashMap<>();

    /** Where the push registration is kept. */
    public static android.content.SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    /** No push service is bundled here. */
    public boolean hasService() {
        return false;
    }

    public boolean isServiceBlocked() {
        return false;
    }
}

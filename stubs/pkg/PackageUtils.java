// Stand-in for an OPPO/HeyTap MCS push SDK package helper (not served): only the members the vendor pieces call.
package pkg;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The installed version code, or 0 when the package isn't there. */
    public static int getVersionCode(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

// Stand-in for a vivo push SDK internal (not served): only the members the vendor pieces call.
package pushsupport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Package queries. */
public class PackageHelper {
    /** Whether the package has a broadcast receiver for the action. */
    public static boolean hasReceiverAction(Context context, String packageName, String action) {
        try {
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            return receivers != null && !receivers.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}

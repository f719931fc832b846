// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package proto;

import android.content.Context;

/** Who gets told about wake-ups, and the app they are for. */
public class AwakeManager {
    private static AwakeManager instance;
    public AwakeCallback callback;
    public String appId;
    public String packageName;

    public static synchronized AwakeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AwakeManager();
            instance.packageName = context.getPackageName();
        }
        return instance;
    }
}

// Stand-in for a Meizu push SDK internal (not served): only the members the vendor pieces call.
package support;

import android.content.Context;

/** Looks up the app's resources by name. */
public class ResourceHelper {
    private static ResourceHelper instance;

    public static synchronized ResourceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceHelper();
        }
        return instance;
    }

    /** The id of the named resource of the given type in the app's package, 0 if there is none. */
    public int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

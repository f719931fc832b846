// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package proto;

import android.content.Context;

public class ReflectUtils {
    /** Loads a class by name, through the context's class loader when one is given. */
    public static Class<?> forName(Context context, String className) throws ClassNotFoundException {
        if (context != null) {
            return Class.forName(className, true, context.getClassLoader());
        }
        return Class.forName(className);
    }
}

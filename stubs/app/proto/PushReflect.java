// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import java.lang.reflect.Method;

/** Reflection helpers. */
public class PushReflect {
    /** Calls the named public static method whose parameter count matches; null when it fails. */
    public static Object invokeStatic(String className, String methodName, Object... args) {
        try {
            Class<?> cls = Class.forName(className);
            for (Method method : cls.getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    return method.invoke(null, args);
                }
            }
        } catch (Throwable e) {
            return null;
        }
        return null;
    }
}

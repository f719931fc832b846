// Stand-in for an HMS SDK reflection helper (not served): only the members the vendor pieces call.
package reflect;

import java.lang.reflect.Method;

/** A public static method of a ReflectClass, called reflectively. */
public class ReflectMethod {
    public final ReflectClass owner;
    public final String name;
    public final Class<?>[] paramTypes;

    public ReflectMethod(ReflectClass owner, String name, Class<?>[] paramTypes) {
        this.owner = owner;
        this.name = name;
        this.paramTypes = paramTypes;
    }

    /** The call's result; success is false when the class or method is missing or the call throws. */
    public ReflectResult invoke(Object... args) {
        ReflectResult result = new ReflectResult();
        if (owner == null || owner.clazz == null) {
            return result;
        }
        try {
            Method method = owner.clazz.getMethod(name, paramTypes);
            result.value = method.invoke(null, args);
            result.success = true;
        } catch (Exception | LinkageError e) {
            result.error = e;
        }
        return result;
    }
}

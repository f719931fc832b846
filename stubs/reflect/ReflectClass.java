// Stand-in for an HMS SDK reflection helper (not served): only the members the vendor pieces call.
package reflect;

/** A class looked up by name; clazz is null when it isn't there. */
public class ReflectClass {
    public final Class<?> clazz;

    public ReflectClass(String className) {
        Class<?> found = null;
        try {
            found = Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            // not on this system
        }
        this.clazz = found;
    }
}

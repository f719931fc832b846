// Stand-in for a Firebase SDK internal (not served under these names): only the members the vendor pieces call.
package components;

import java.util.HashMap;
import java.util.Map;

/** Components by the type they stand for. */
public class ComponentContainer {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public synchronized Object get(Class<?> type) {
        return components.get(type);
    }

    public synchronized void put(Class<?> type, Object component) {
        components.put(type, component);
    }
}

// Stand-in for a Firebase SDK internal (not served under these names): only the members the vendor pieces call.
package components;

/** Makes a component: here the fixed value it was given. */
public class ComponentFactory {
    public final Object value;
    public final int mode;

    public ComponentFactory(Object value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    public Object create() {
        return value;
    }
}

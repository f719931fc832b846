// Stand-in for a Firebase SDK internal (not served under these names): only the members the vendor pieces call.
package components;

/** A component definition: what it provides, its type and the factory that makes it. */
public class ComponentDef {
    public final Class<?> provided;
    public final int type;
    public final ComponentFactory factory;

    ComponentDef(Class<?> provided, int type, ComponentFactory factory) {
        this.provided = provided;
        this.type = type;
        this.factory = factory;
    }

    public static Builder builder(Class<?> provided) {
        return new Builder(provided);
    }

    public static class Builder {
        private final Class<?> provided;
        public int type;
        public ComponentFactory factory;

        Builder(Class<?> provided) {
            this.provided = provided;
        }

        public ComponentDef build() {
            return new ComponentDef(provided, type, factory);
        }
    }
}

// Stand-in for a Firebase SDK internal (not served under these names): only the members the vendor pieces call.
package core;

import components.ComponentContainer;

/** The default app instance and its component container. */
public class AppInstance {
    private static final AppInstance instance = new AppInstance();
    public final ComponentContainer container = new ComponentContainer();

    public static AppInstance getInstance() {
        return instance;
    }

    /** This instance is never deleted. */
    public void checkNotDeleted() {
    }
}

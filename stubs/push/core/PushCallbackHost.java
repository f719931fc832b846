// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package push.core;

public class PushCallbackHost {
    /** Declares no methods. */
    public interface Listener {
    }
}

// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** Perf event ids of actions and notification types; no table is bundled, so each is unknown (-1). */
public class PerfEvents {
    public static int fromAction(int actionValue) {
        return -1;
    }

    public static int fromNotifyType(NotifyType type) {
        return -1;
    }

    /** The type of that name, null if none. */
    public static NotifyType toNotifyType(String name) {
        for (NotifyType type : NotifyType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}

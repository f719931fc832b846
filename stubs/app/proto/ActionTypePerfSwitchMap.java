// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** Perf case of each action type: notifications are 11, every other action is 1. */
public class ActionTypePerfSwitchMap {
    public static final int[] actionTypes = new int[ActionType.values().length];

    static {
        for (ActionType type : ActionType.values()) {
            actionTypes[type.ordinal()] = type == ActionType.Notification ? 11 : 1;
        }
    }
}

// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.push;

import app.proto.ActionType;

/** Case of each action type when a packet's payload is parsed (0: no payload object). */
public class ActionSwitchMap {
    public static final int[] actionTypes = new int[ActionType.values().length];

    static {
        actionTypes[ActionType.Registration.ordinal()] = 1;
        actionTypes[ActionType.UnRegistration.ordinal()] = 2;
        actionTypes[ActionType.Subscription.ordinal()] = 3;
        actionTypes[ActionType.UnSubscription.ordinal()] = 4;
        actionTypes[ActionType.MessageAck.ordinal()] = 6;
        actionTypes[ActionType.Notification.ordinal()] = 9;
    }
}

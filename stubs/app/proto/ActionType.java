// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** The kind of action a push packet carries. */
public enum ActionType {
    Notification,
    Registration,
    UnRegistration,
    Subscription,
    UnSubscription,
    MessageAck,
    RegistrationResult,
    SubscriptionResult,
    Receipt,
    Error,
    ;

    /** The action's wire value, counted from 1. */
    public final int value = ordinal() + 1;
}

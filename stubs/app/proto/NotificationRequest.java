// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** A notification request (old command form): its type. */
public class NotificationRequest implements ThriftObject {
    public String type;
}

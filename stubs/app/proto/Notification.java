// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** A notification message: its type and whether it wants an ack. */
public class Notification implements ThriftObject {
    public String type;
    public boolean ackRequired;

    public void setAckRequired(boolean ackRequired) {
        this.ackRequired = ackRequired;
    }
}

// Stand-in for a MiPush SDK message class (not served): only the members the vendor pieces call.
package proto;

import app.proto.Persistable;
import protocol.Protocol;

public class NotificationAction implements Persistable<NotificationAction, Object> {
    public String id;
    public String appId;
    public String packageName;
    public String type;
    public java.util.Map<String, String> extra;
    /** When it was sent, in milliseconds. */
    public long timestamp;

    @Override
    public void read(Protocol in) {
    }

    @Override
    public void write(Protocol out) {
    }

    @Override
    public int compareTo(NotificationAction other) {
        return 0;
    }
}

// Stand-in for a MiPush SDK message class (not served): only the members the vendor pieces call.
package proto;

import app.proto.Persistable;
import protocol.Protocol;

public class NotificationAckAction implements Persistable<NotificationAckAction, Object> {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void read(Protocol in) {
    }

    @Override
    public void write(Protocol out) {
    }

    @Override
    public int compareTo(NotificationAckAction other) {
        return 0;
    }
}

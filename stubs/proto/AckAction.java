// Stand-in for a MiPush SDK message class (not served): only the members the vendor pieces call.
package proto;

import app.proto.Persistable;
import protocol.Protocol;

public class AckAction implements Persistable<AckAction, Object> {
    @Override
    public void read(Protocol in) {
    }

    @Override
    public void write(Protocol out) {
    }

    @Override
    public int compareTo(AckAction other) {
        return 0;
    }
}

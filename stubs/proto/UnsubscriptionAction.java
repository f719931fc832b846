// Stand-in for a MiPush SDK message class (not served): only the members the vendor pieces call.
package proto;

import app.proto.Persistable;
import protocol.Protocol;

public class UnsubscriptionAction implements Persistable<UnsubscriptionAction, Object> {
    @Override
    public void read(Protocol in) {
    }

    @Override
    public void write(Protocol out) {
    }

    @Override
    public int compareTo(UnsubscriptionAction other) {
        return 0;
    }
}

// Stand-in for a MiPush SDK message class (not served): only the members the vendor pieces call.
package proto;

import app.proto.ActionType;
import app.proto.Persistable;
import protocol.Protocol;

/** A packet: what action it carries, for which app, and its (maybe encrypted) payload. */
public class PushContainer implements Persistable<PushContainer, Object> {
    public ActionType action;
    public boolean encrypted;
    public boolean request;
    public String packageName;
    public String appId;
    public byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public void read(Protocol in) {
    }

    @Override
    public void write(Protocol out) {
    }

    @Override
    public int compareTo(PushContainer other) {
        return 0;
    }
}

// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;

/** A push packet: action, target, (maybe encrypted) payload and the sender's ids. */
public class RequestPacket implements ThriftObject {
    public ActionType action;
    public boolean encrypted;
    public ByteBuffer payload;
    public Target target;
    public String appId;
    public String packageName;
    public boolean isRequest;
    public final BitSet issetBits = new BitSet(2);

    /** The payload's remaining bytes (empty when there is none). */
    public byte[] payloadBytes() {
        if (payload == null) {
            return new byte[0];
        }
        ByteBuffer copy = payload.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }
}

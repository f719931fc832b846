// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package proto;

import java.io.IOException;

import app.proto.CodedReader;
import app.proto.CodedWriter;

/** A message in the protobuf wire format: read from a CodedReader, written to a CodedWriter. */
public abstract class ProtoMessage {
    /** A number the subclass gives; kept as given. */
    public final int type;

    public ProtoMessage(int type) {
        this.type = type;
    }

    public abstract ProtoMessage mergeFrom(CodedReader input) throws IOException;

    public abstract void writeTo(CodedWriter output) throws IOException;

    /** The encoded size in bytes. */
    public abstract int computeSize();

    public int getSerializedSize() {
        return computeSize();
    }
}

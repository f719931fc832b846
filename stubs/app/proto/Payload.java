// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import java.io.IOException;

import proto.ProtoMessage;

/** A nested message with no known fields: reading skips every field, writing writes none. */
public class Payload extends ProtoMessage {
    public Payload() {
        super(1);
    }

    @Override
    public ProtoMessage mergeFrom(CodedReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedWriter output) {
    }

    @Override
    public int computeSize() {
        return 0;
    }
}

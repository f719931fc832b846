// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import java.io.IOException;
import java.io.OutputStream;

import proto.ProtoMessage;

/** Writes the protobuf wire format to a stream. */
public class CodedWriter {
    private final OutputStream output;

    public CodedWriter(OutputStream output) {
        this.output = output;
    }

    public void writeVarint(int value) throws IOException {
        long v = value & 0xffffffffL;
        if (value < 0) {
            v = value;
        }
        while ((v & ~0x7fL) != 0) {
            output.write((int) ((v & 0x7f) | 0x80));
            v >>>= 7;
        }
        output.write((int) v);
    }

    /** Field number with wire type 2 (length-delimited), then the constant's name. */
    public void writeKind(int field, Kind kind) throws IOException {
        byte[] name = kind.name().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeVarint(field << 3 | 2);
        writeVarint(name.length);
        output.write(name);
    }

    /** Field number with wire type 2 (length-delimited), the size, then the message. */
    public void writeMessage(int field, ProtoMessage message) throws IOException {
        writeVarint(field << 3 | 2);
        writeVarint(message.getSerializedSize());
        message.writeTo(this);
    }

    public static int computeVarintSize(int value) {
        if (value < 0) {
            return 10;
        }
        int size = 1;
        while ((value & ~0x7f) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeKindSize(int field, Kind kind) {
        int size = kind.name().getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        return computeVarintSize(field << 3 | 2) + computeVarintSize(size) + size;
    }

    public static int computeMessageSize(int field, ProtoMessage message) {
        int size = message.getSerializedSize();
        return computeVarintSize(field << 3 | 2) + computeVarintSize(size) + size;
    }
}

// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import java.io.IOException;

import proto.ProtoMessage;

/** Reads the protobuf wire format from a byte array. */
public class CodedReader {
    private final byte[] buffer;
    private int position;
    private int limit;

    public CodedReader(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    /** The next field tag, or 0 at the end of the input (or of the message being read). */
    public int readTag() throws IOException {
        if (position >= limit) {
            return 0;
        }
        return readVarint();
    }

    public int readVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw new IOException("truncated varint");
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return (int) result;
            }
        }
        throw new IOException("malformed varint");
    }

    /** A length-delimited field holding the constant's name; DEFAULT for an unknown one. */
    public Kind readKind() throws IOException {
        int length = readVarint();
        if (length < 0 || length > limit - position) {
            throw new IOException("truncated field");
        }
        String name = new String(buffer, position, length, java.nio.charset.StandardCharsets.UTF_8);
        position += length;
        return Kind.forName(name);
    }

    /** Reads a length-prefixed message into message. */
    public void readMessage(ProtoMessage message) throws IOException {
        int length = readVarint();
        if (length < 0 || length > limit - position) {
            throw new IOException("truncated message");
        }
        int oldLimit = limit;
        limit = position + length;
        message.mergeFrom(this);
        position = limit;
        limit = oldLimit;
    }

    /** Skips the field of this tag; false for an end-group tag, which ends the message. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readVarint());
                return true;
            case 3:
                while (true) {
                    int inner = readTag();
                    if (inner == 0 || !skipField(inner)) {
                        return true;
                    }
                }
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IOException("invalid wire type " + (tag & 7));
        }
    }

    private void skip(int count) throws IOException {
        if (count < 0 || count > limit - position) {
            throw new IOException("truncated field");
        }
        position += count;
    }
}

// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package sources;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A readable body source over bytes held in memory. */
public class Source2 implements Closeable {
    public final Reader reader;
    /** Where reading starts. */
    public long position;

    public Source2(byte[] data) {
        this.reader = new Reader(data);
    }

    public InputStream open() throws IOException {
        reader.seek(position);
        return new ByteArrayInputStream(reader.readAll());
    }

    public String readString() throws IOException {
        reader.seek(position);
        return new String(reader.readAll(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
    }

    public static final class Reader {
        private final byte[] data;
        private int offset;

        Reader(byte[] data) {
            this.data = data;
        }

        public void seek(long offset) throws IOException {
            this.offset = (int) Math.max(0, Math.min(offset, data.length));
        }

        /** The bytes from the current offset to the end. */
        public byte[] readAll() throws IOException {
            byte[] rest = Arrays.copyOfRange(data, offset, data.length);
            offset = data.length;
            return rest;
        }
    }
}

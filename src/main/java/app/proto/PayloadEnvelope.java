/*
 * Unwraps payloads that may carry a framed header and gzip compression. Decoder.decode first uses
 * hasMagic to test whether the bytes start with the four-byte marker, and returns input without it
 * unchanged. Framed input is parsed into a PayloadEnvelope, whose compression byte decides whether
 * data is returned directly or gunzipped up to originalLength bytes.
 */
package app.proto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;

public class PayloadEnvelope {
    // ASCII "PUSH"
    public static final byte[] magic = {80, 85, 83, 72};

    public byte compression;
    public byte[] data;
    public int originalLength;

    public static class Decoder {
        public static byte[] decode(byte[] bytes) {
            PayloadEnvelope envelope;
            byte[] input = bytes;
            byte[] output = null;
            if (PayloadEnvelope.hasMagic(input)) {
                if (PayloadEnvelope.hasMagic(input)) {
                    // Layout, big-endian: 4 marker bytes, a 2-byte header (read but not kept), 1
                    // compression byte, a 4-byte original length, a 4-byte payload length, then
                    // the payload. Input shorter than these 15 header bytes makes the ByteBuffer
                    // getters throw BufferUnderflowException.
                    ByteBuffer buffer = ByteBuffer.wrap(input).order(ByteOrder.BIG_ENDIAN);
                    buffer.getInt();
                    short header = buffer.getShort();
                    byte compression = buffer.get();
                    int length = buffer.getInt();
                    int payloadLength = buffer.getInt();
                    // A negative or too-large declared length is rejected before anything is
                    // allocated; e.g. a payload length of 20 with only 10 bytes left throws
                    // BufferUnderflowException.
                    if (payloadLength < 0 || payloadLength > buffer.remaining()) {
                        throw new BufferUnderflowException();
                    }
                    byte[] payload = new byte[payloadLength];
                    buffer.get(payload);
                    envelope = new PayloadEnvelope(header, compression, length, payload);
                } else {
                    envelope = new PayloadEnvelope((byte) 0, input.length, input);
                }
                // 2 marks a gzip-compressed payload
                if (envelope.compression == 0 || envelope.compression != 2) {
                    return envelope.data;
                }
                byte[] compressed = envelope.data;
                int length = envelope.originalLength;
                GZIPInputStream stream = null;
                try {
                    stream = new GZIPInputStream(new ByteArrayInputStream(compressed));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    // Reading stops after originalLength bytes or at end of stream, whichever
                    // comes first; e.g. 10000 yields reads of 4096, 4096 and 1808, and a length of
                    // 0 or less gives an empty array.
                    int remaining = length;
                    int n;
                    while (remaining > 0 && (n = stream.read(chunk, 0, Math.min(chunk.length, remaining))) != -1) {
                        out.write(chunk, 0, n);
                        remaining -= n;
                    }
                    output = out.toByteArray();
                } catch (IOException e) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // On a gzip read error the still-compressed bytes are returned instead of
                    // failing.
                    return compressed;
                } catch (Throwable th) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    throw th;
                }
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
                return output;
            }
            return input;
        }
    }

    public static boolean hasMagic(byte[] bytes) {
        int length = magic.length;
        // Input shorter than the marker can't match, so it returns false.
        if (magic.length < length || bytes.length < length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (magic[i] != bytes[i]) {
                return false;
            }
        }
        return true;
    }

    public PayloadEnvelope(short header, byte compression, int originalLength, byte[] data) {
        this.compression = compression;
        this.originalLength = originalLength;
        this.data = data;
    }

    public PayloadEnvelope(byte compression, int originalLength, byte[] data) {
        this.compression = compression;
        this.originalLength = originalLength;
        this.data = data;
    }
}

package com.velrivik.lib.itv;

import java.nio.charset.StandardCharsets;

/**
 * ITV 字节工具：大端序的整数、浮点与十六进制转换
 */
public class Tools {

    public static int byte2Int1(byte[] b, int offset) {
        return b[offset] & 0xFF;
    }

    public static int signedByte2Int1(byte[] b, int offset) {
        return b[offset];
    }

    public static int byte2Int2(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF);
    }

    public static int signedByte2Int2(byte[] b, int offset) {
        return (short) byte2Int2(b, offset);
    }

    public static long getUnsignedIntt(byte[] b, int offset) {
        return bytes2Int21(b, offset) & 0xFFFFFFFFL;
    }

    public static int bytes2Int21(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16)
                | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
    }

    public static float byte2float(byte[] b, int offset) {
        return Float.intBitsToFloat(bytes2Int21(b, offset));
    }

    public static byte[] float2byte(float f) {
        return itob(Float.floatToIntBits(f), 4);
    }

    /** The low len bytes of v, most significant first. */
    public static byte[] itob(long v, int len) {
        byte[] b = new byte[len];
        for (int i = len - 1; i >= 0; i--) {
            b[i] = (byte) v;
            v >>= 8;
        }
        return b;
    }

    public static String bytesToString(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    public static byte[] StringToByte(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    public static String BinaryToHexString(byte[] b) {
        return bytesToHexString(b);
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return new byte[0];
        }
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}

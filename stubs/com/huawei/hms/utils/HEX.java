// Stand-in for an HMS SDK hex helper (not served): only the members the vendor pieces call.
package com.huawei.hms.utils;

public class HEX {
    /** The bytes as two hex digits each, in lower or upper case. */
    public static String encodeHexString(byte[] data, boolean toLowerCase) {
        if (data == null) {
            return "";
        }
        String digits = toLowerCase ? "0123456789abcdef" : "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(digits.charAt((b >> 4) & 0xF)).append(digits.charAt(b & 0xF));
        }
        return sb.toString();
    }
}

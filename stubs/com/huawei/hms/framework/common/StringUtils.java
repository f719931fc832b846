// Stand-in for an HMS SDK internal (not served): only the members the vendor pieces call.
package com.huawei.hms.framework.common;

public class StringUtils {
    /** Masks every character, so no message text is reported. */
    public static String anonymizeMessage(String message) {
        if (message == null) {
            return null;
        }
        char[] masked = new char[message.length()];
        java.util.Arrays.fill(masked, '*');
        return new String(masked);
    }
}

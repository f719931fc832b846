// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call. It encodes nothing.
package proto;

import java.util.Map;

public class PayloadCodec {
    /** The map as plain text, for logs. */
    public static String describe(Map<?, ?> map) {
        return String.valueOf(map);
    }

    /** No encoding here: the text is handed back as it is. */
    public static String encode(String text) {
        return text;
    }

    /** No decoding here: the text is handed back as it is. */
    public static String decode(String text) {
        return text;
    }

    /** No encoding here: a neutral null. */
    public static String serialize(Map<?, ?> map) {
        return null;
    }
}

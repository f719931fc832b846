/*
 * Builds an MD5 request signature from a parameter map and an app secret.
 */
package app.sign;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtil {
    public static String sign(Map<String, String> params, String appSecret) {
        StringBuilder stringBuilder = new StringBuilder();
        // Copying into a TreeMap sorts by key, so equal params and secret give the same signature
        // whatever the input map's order.
        TreeMap<String, String> map1 = new TreeMap<>(params);
        Set<Map.Entry<String, String>> entries = map1.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // No separator sits between pairs: {b=2, a=1} with secret s hashes the string a=1b=2s.
            stringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        stringBuilder.append(appSecret);
        String string = stringBuilder.toString();
        String sign = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                int i = b & 0xff;
                // Pads single hex digits, e.g. byte 0x0a becomes 0a, so the result is always 32
                // lowercase characters.
                if (i < 0x10)
                    sb.append(0);
                sb.append(Integer.toHexString(i));
            }
            sign = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the method returns null.
            e.printStackTrace();
        }

        return sign;
    }
}

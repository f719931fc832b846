// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import java.nio.charset.StandardCharsets;

/** Key material from a stored secret: here the secret's bytes as they are (no decoding). */
public class KeyDecoder {
    public static byte[] decode(String secret) {
        return secret == null ? new byte[0] : secret.getBytes(StandardCharsets.UTF_8);
    }
}

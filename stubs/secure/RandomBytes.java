// Stand-in for a vendor random-bytes helper (HMS/MiPush, not served): secure random bytes.
package secure;

import java.security.SecureRandom;

public final class RandomBytes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomBytes() {
    }

    public static byte[] generate(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}

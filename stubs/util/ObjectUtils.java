// Stand-in for a vendor object helper (package util, origin unclear): only the members the vendor pieces call.
package util;

import java.util.Objects;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

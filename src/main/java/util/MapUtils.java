package util;

import java.util.HashMap;

public class MapUtils {

    /**
     * size is only the initial capacity. If k1 equals k2, v2 overwrites v1 and the map holds one
     * entry.
     */
    public static HashMap mapOf(int size, String k1, String v1, String k2, String v2) {
        HashMap map = new HashMap(size);
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}

// Stand-in for an HMS SDK internal (not served): only the members the vendor pieces call.
package com.huawei.hms.framework.common.hianalytics;

import java.util.LinkedHashMap;

/** An insertion-ordered map of report values. */
public class LinkedHashMapPack {
    private final LinkedHashMap<String, String> map = new LinkedHashMap<>();

    public LinkedHashMapPack put(String key, Object value) {
        map.put(key, String.valueOf(value));
        return this;
    }

    public LinkedHashMap<String, String> getAll() {
        return map;
    }
}

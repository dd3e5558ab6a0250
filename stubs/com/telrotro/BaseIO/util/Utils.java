// Replacement of the BaseIO library mod (not the original): small generic helpers.
package com.telrotro.BaseIO.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Utils {
    public static <T> T orDefault(T value, T def) {
        return value != null ? value : def;
    }

    public static Map<String, String[]> mapKeys(String... keys) {
        Map<String, String[]> map = new LinkedHashMap<>();
        for (String key : keys) map.put(key, new String[0]);
        return map;
    }

    public static <K, V> Map<K, V> map(K key, V value) {
        Map<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

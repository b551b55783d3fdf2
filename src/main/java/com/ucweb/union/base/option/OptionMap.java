/*
 * Integer-keyed options. get returns the default when the map is null or lacks the key, but a key
 * that is present with a null value returns null.
 */
package com.ucweb.union.base.option;

import java.util.HashMap;

public class OptionMap extends HashMap<Integer, Object> {
    public static Object get(OptionMap map, int key, Object defaultValue) {
        if (map == null || !map.containsKey(key)) {
            return defaultValue;
        }
        return map.get(key);
    }
}

/*
 * Keeps in memory, per integer type, a set of integer keys; every method is static synchronized,
 * so all calls lock on the class and threads see one state.
 */
package com.pelbelor.xxxx.aphone.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 内存中的缓存记录：类型 → 键
 */
public class CacheUtil {

    private static final Map<Integer, Set<Integer>> records = new HashMap<>();

    public static synchronized boolean contains(int type, int key) {
        Set<Integer> keys = records.get(type);
        // A type with no set yet counts as not containing any key.
        return keys != null && keys.contains(key);
    }

    public static synchronized void remove(int type, int key) {
        Set<Integer> keys = records.get(type);
        if (keys != null) {
            // Removing from a type with no set does nothing.
            keys.remove(key);
        }
    }

    public static synchronized void clear() {
        records.clear();
    }
}

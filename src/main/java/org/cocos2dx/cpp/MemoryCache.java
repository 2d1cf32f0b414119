/*
 * Static map, synchronized, that hands objects between threads by key. Pop removes the entry, so
 * each stored value is read once.
 */
package org.cocos2dx.cpp;

import java.util.HashMap;
import java.util.Map;

public final class MemoryCache {
    private static final Map<String, Object> cache = new HashMap<>();

    /**
     * Returns the value it replaced, or null; a second put before a pop overwrites the first.
     */
    public static synchronized Object put(String key, Object object) {
        return cache.put(key, object);
    }

    public static synchronized Object pop(String key) {
        return cache.remove(key);
    }
}

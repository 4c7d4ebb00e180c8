package com.garbenor.office.user.utils.Cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络层的内存缓存：按 key 存放接口数据。
 * <p>
 * One shared instance ({@link #get()}). It lives in memory only, so it is empty after each start;
 * {@link #clear()} empties it, as MyObserver does when the login has expired (code 600).
 */
public class CacheUtil {

    private static final CacheUtil INSTANCE = new CacheUtil();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private CacheUtil() {
    }

    public static CacheUtil get() {
        return INSTANCE;
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * The value stored under key, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return key == null ? null : (T) values.get(key);
    }

    public void clear() {
        values.clear();
    }
}

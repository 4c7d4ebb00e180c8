package com.valrinor.framework.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 空值检查工具
 */
public class Check {

    private Check() {
    }

    /**
     * True for null, a CharSequence of length 0, an empty Collection or Map, and an array of
     * length 0. Strings are not trimmed, so " " is not empty. Any other object is not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * True only for null.
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }
}

/*
 * Callback interface that takes two values and is also Serializable.
 */
package com.valrinor.framework.utils;

import java.io.Serializable;

public interface Action2<T,E> extends Serializable {
    void onEvent(T t, E e);
}

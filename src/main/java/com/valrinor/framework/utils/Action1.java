/*
 * Callback interface that takes one value and is also Serializable.
 */
package com.valrinor.framework.utils;

import java.io.Serializable;

public interface Action1<T> extends Serializable {
     void onEvent(T t);
}

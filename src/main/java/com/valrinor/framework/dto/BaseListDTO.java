/*
 * Converts a list of one element type into a list of another.
 */
package com.valrinor.framework.dto;

import java.util.List;

public interface BaseListDTO<T,E> {
    List<E> format(List<T> list);
}

/*
 * Parcelable tag with a name and id plus a selected flag.
 */
package com.valrinor.framework.abs.entity;

public interface SelectTag extends Tag {
    boolean isSelect();

    void setSelect(boolean select);
}

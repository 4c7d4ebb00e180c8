/*
 * Parcelable item exposing a display name and a string id.
 */
package com.valrinor.framework.abs.entity;

import android.os.Parcelable;

public interface Tag extends Parcelable {
    String getName();

    String getId();
}

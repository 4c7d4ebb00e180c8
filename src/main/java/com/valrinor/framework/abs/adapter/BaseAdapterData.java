/*
 * Items report the view type that BaseRecyclerAdapter uses to pick their holder and layout.
 */
package com.valrinor.framework.abs.adapter;

public interface BaseAdapterData {
    int getItemViewType();
}

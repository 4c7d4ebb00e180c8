/*
 * Gives typed access to the four text views of the item_order_product_layout2 row, with the
 * standard ways to create or attach the binding. Each inflate or bind overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its component-taking twin. That twin hands
 * R.layout.item_order_product_layout2 to the data binding library and gets back the binding for
 * that layout. The protected constructor stores the view handles once, and the
 * ItemOrderProductLayout2BindingImpl subclass supplies them from the layout's view slots.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_order_product_layout2: a product row without cover.
 */
public abstract class ItemOrderProductLayout2Binding extends ViewDataBinding {
  @NonNull
  public final PingTextView ivProductCount;

  @NonNull
  public final PingTextView ivProductName;

  @NonNull
  public final PingTextView ivSpecName;

  @NonNull
  public final DinTextView tvProductPrice;

  /**
   * Parameters arrive in field-name order, so callers must pass count, name, spec and price in
   * that sequence whatever their position in the layout.
   */
  protected ItemOrderProductLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView ivProductCount, PingTextView ivProductName, PingTextView ivSpecName,
      DinTextView tvProductPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductCount = ivProductCount;
    this.ivProductName = ivProductName;
    this.ivSpecName = ivSpecName;
    this.tvProductPrice = tvProductPrice;
  }

  @NonNull
  public static ItemOrderProductLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemOrderProductLayout2Binding>inflateInternal(inflater, R.layout.item_order_product_layout2, parent, attachToParent, component);
  }

  @NonNull
  public static ItemOrderProductLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller adds it later.
    return ViewDataBinding.<ItemOrderProductLayout2Binding>inflateInternal(inflater, R.layout.item_order_product_layout2, null, false, component);
  }

  public static ItemOrderProductLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderProductLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_order_product_layout2, or the cast fails.
    return (ItemOrderProductLayout2Binding)bind(component, view, R.layout.item_order_product_layout2);
  }
}

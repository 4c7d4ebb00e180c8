/*
 * Wraps the single text view of item_product_type and offers inflate and bind entry points for it.
 * Calls without a component use DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take one. Those overloads resolve the binding for R.layout.item_product_type through the
 * data binding library. The handle is final and set only by the protected constructor, which
 * ItemProductTypeBindingImpl calls with the view from the layout's first id slot.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handle for item_product_type: one selectable product category.
 */
public abstract class ItemProductTypeBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so holders can keep this reference for as long as
   * they keep the binding.
   */
  @NonNull
  public final PingTextView tvType;

  protected ItemProductTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvType = tvType;
  }

  @NonNull
  public static ItemProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemProductTypeBinding>inflateInternal(inflater, R.layout.item_product_type, parent, attachToParent, component);
  }

  @NonNull
  public static ItemProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the root detached and without container layout params.
    return ViewDataBinding.<ItemProductTypeBinding>inflateInternal(inflater, R.layout.item_product_type, null, false, component);
  }

  public static ItemProductTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_product_type, or the cast fails.
    return (ItemProductTypeBinding)bind(component, view, R.layout.item_product_type);
  }
}

/*
 * Wraps the single text view of item_product_sku and offers inflate and bind entry points for it.
 * Calls without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking overloads. Those overloads resolve the binding for R.layout.item_product_sku
 * through the data binding library. The view handle is final and set only by the protected
 * constructor, which ItemProductSkuBindingImpl calls with the view from the layout's first id
 * slot.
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
 * View handle for item_product_sku: one selectable spec tag.
 */
public abstract class ItemProductSkuBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so the same view serves every rebind of this
   * binding.
   */
  @NonNull
  public final PingTextView tvScreenView;

  protected ItemProductSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvScreenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvScreenView = tvScreenView;
  }

  @NonNull
  public static ItemProductSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemProductSkuBinding>inflateInternal(inflater, R.layout.item_product_sku, parent, attachToParent, component);
  }

  @NonNull
  public static ItemProductSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return ViewDataBinding.<ItemProductSkuBinding>inflateInternal(inflater, R.layout.item_product_sku, null, false, component);
  }

  public static ItemProductSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSkuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_product_sku, or the cast fails.
    return (ItemProductSkuBinding)bind(component, view, R.layout.item_product_sku);
  }
}

/*
 * Gives typed access to the label and the TagCloudLayout of R.layout.item_sku_layout, obtained by
 * inflating that layout or by binding to its existing root. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or the base bind with the layout id. ItemSkuLayoutBindingImpl
 * fills both fields through the constructor from slots 1 and 2.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.R;
import com.valrinor.framework.view.TagCloudLayout;

/**
 * View handles for item_sku_layout: a spec group label above its TagCloudLayout of values.
 */
public abstract class ItemSkuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PingBoldTextView skuLabel;

  /**
   * The binding only exposes this view; filling its tags is left to the code that holds the
   * binding.
   */
  @NonNull
  public final TagCloudLayout tagLayout;

  /**
   * Here the parameter order equals the slot order, unlike the other row bindings, so the Impl
   * passes slot 1 and then slot 2, with 0 observed fields.
   */
  protected ItemSkuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingBoldTextView skuLabel, TagCloudLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skuLabel = skuLabel;
    this.tagLayout = tagLayout;
  }

  @NonNull
  public static ItemSkuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemSkuLayoutBinding>inflateInternal(inflater, R.layout.item_sku_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSkuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a detached root that the caller must place in a
    // view tree.
    return ViewDataBinding.<ItemSkuLayoutBinding>inflateInternal(inflater, R.layout.item_sku_layout, null, false, component);
  }

  public static ItemSkuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_sku_layout, or the cast fails.
    return (ItemSkuLayoutBinding)bind(component, view, R.layout.item_sku_layout);
  }
}

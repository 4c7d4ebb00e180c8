/*
 * Gives typed access to the cover image and four text views of item_order_product_layout, with the
 * standard ways to create or attach the binding. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking versions. Those
 * versions pass R.layout.item_order_product_layout to the data binding library and get back the
 * binding for that layout. The fields are final and set only by the protected constructor, which
 * ItemOrderProductLayoutBindingImpl calls with views taken from the inflated layout.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_order_product_layout: one ordered product with cover, name, spec, count and
 * price.
 */
public abstract class ItemOrderProductLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView ivProductCount;

  @NonNull
  public final ImageView ivProductCover;

  /**
   * The name here is a PingBoldTextView, unlike the PingTextView name in the layout without a
   * cover, so code shared between the two rows must not assume one type.
   */
  @NonNull
  public final PingBoldTextView ivProductName;

  @NonNull
  public final PingTextView ivSpecName;

  @NonNull
  public final DinTextView tvProductPrice;

  /**
   * The five views are taken in field-name order, count first and price last, which differs from
   * their order in the layout.
   */
  protected ItemOrderProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView ivProductCount, ImageView ivProductCover, PingBoldTextView ivProductName,
      PingTextView ivSpecName, DinTextView tvProductPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductCount = ivProductCount;
    this.ivProductCover = ivProductCover;
    this.ivProductName = ivProductName;
    this.ivSpecName = ivSpecName;
    this.tvProductPrice = tvProductPrice;
  }

  @NonNull
  public static ItemOrderProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemOrderProductLayoutBinding>inflateInternal(inflater, R.layout.item_order_product_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemOrderProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout params
    // until it is added to a container.
    return ViewDataBinding.<ItemOrderProductLayoutBinding>inflateInternal(inflater, R.layout.item_order_product_layout, null, false, component);
  }

  public static ItemOrderProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_order_product_layout, or the cast fails.
    return (ItemOrderProductLayoutBinding)bind(component, view, R.layout.item_order_product_layout);
  }
}

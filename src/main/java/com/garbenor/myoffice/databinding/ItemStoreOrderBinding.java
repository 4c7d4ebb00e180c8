/*
 * Binds the store order item layout and exposes its eight named views as final fields: a bottom
 * line, a click area, a product list, cancel and pay texts, a money text, a product count and a
 * state text. Static inflate and bind methods build an instance from a layout inflater or from an
 * existing view. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads hand R.layout.item_store_order to
 * ViewDataBinding.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public abstract class ItemStoreOrderBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final PingTextView tvCancel;

  @NonNull
  public final DinTextView tvMoney;

  @NonNull
  public final PingTextView tvPay;

  @NonNull
  public final PingTextView tvProductCount;

  @NonNull
  public final PingTextView tvState;

  protected ItemStoreOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, LinearLayout clickLayout, RecyclerView rvProduct, PingTextView tvCancel,
      DinTextView tvMoney, PingTextView tvPay, PingTextView tvProductCount, PingTextView tvState) {
    // The base class keeps the component, the root and the count of observed fields. The view
    // references are assigned after it and are final, so they never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.clickLayout = clickLayout;
    this.rvProduct = rvProduct;
    this.tvCancel = tvCancel;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvProductCount = tvProductCount;
    this.tvState = tvState;
  }

  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_store_order under root and attaches it only when attachToRoot
    // is true. root may be null.
    return ViewDataBinding.<ItemStoreOrderBinding>inflateInternal(inflater, R.layout.item_store_order, root, attachToRoot, component);
  }

  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns a root view that has no parent, so the caller must add
    // it.
    return ViewDataBinding.<ItemStoreOrderBinding>inflateInternal(inflater, R.layout.item_store_order, null, false, component);
  }

  public static ItemStoreOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_store_order, because ViewDataBinding.bind
    // picks the binding class from that layout id.
    return (ItemStoreOrderBinding)bind(component, view, R.layout.item_store_order);
  }
}

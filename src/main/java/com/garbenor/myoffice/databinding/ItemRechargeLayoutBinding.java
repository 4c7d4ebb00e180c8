/*
 * Gives typed access to the three views of R.layout.item_recharge_layout, created either by
 * inflating that layout or by binding to a root that is already inflated. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which
 * calls ViewDataBinding.inflateInternal or the base bind with the layout id. The final view fields
 * are set once, in the constructor, which ItemRechargeLayoutBindingImpl calls with the views it
 * maps from each id to a slot.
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

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_recharge_layout: the clickable cell, the amount and the gift line.
 */
public abstract class ItemRechargeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final PingTextView tvGive;

  @NonNull
  public final DinTextView tvScreenView;

  /**
   * Takes the views in field order, so the Impl passes itemLayout from slot 1, tvGive from slot 3
   * and tvScreenView from slot 2, with a count of 0 observed fields.
   */
  protected ItemRechargeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, PingTextView tvGive, DinTextView tvScreenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.tvGive = tvGive;
    this.tvScreenView = tvScreenView;
  }

  @NonNull
  public static ItemRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the default component lets callers skip the deprecated overload and still reach the
    // same inflateInternal call.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemRechargeLayoutBinding>inflateInternal(inflater, R.layout.item_recharge_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back detached, and the caller
    // must add it to a view tree.
    return ViewDataBinding.<ItemRechargeLayoutBinding>inflateInternal(inflater, R.layout.item_recharge_layout, null, false, component);
  }

  public static ItemRechargeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_recharge_layout, or the cast fails.
    return (ItemRechargeLayoutBinding)bind(component, view, R.layout.item_recharge_layout);
  }
}

package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_share_space_order, one booking of SpaceOrderAdapter: type, state, time span and
 * address.
 */
public abstract class ItemShareSpaceOrderBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvAddress;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final PingTextView tvState;

  @NonNull
  public final PingTextView tvTime;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemShareSpaceOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvAddress, PingBoldTextView tvName, PingTextView tvState, PingTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemShareSpaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareSpaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareSpaceOrderBinding>inflateInternal(inflater, R.layout.item_share_space_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareSpaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareSpaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemShareSpaceOrderBinding>inflateInternal(inflater, R.layout.item_share_space_order, null, false, component);
  }

  public static ItemShareSpaceOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareSpaceOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_share_space_order passes the lookup by layout id.
    return (ItemShareSpaceOrderBinding)bind(component, view, R.layout.item_share_space_order);
  }
}

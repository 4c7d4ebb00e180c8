/*
 * Gives typed access to ten views of the item_server_order_list layout, including a nested
 * RecyclerView and a LinearLayout, and offers inflate and bind entry points for that layout.
 * inflate builds a new tree from the layout, while bind wraps a tree that already exists. Both
 * forward to ViewDataBinding with this layout's id, and ViewDataBinding creates the concrete
 * binding that fills these fields through the protected constructor. Overloads without a component
 * pass DataBindingUtil's default component.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.office.user.R;

public abstract class ItemServerOrderListBinding extends ViewDataBinding {
  @NonNull
  public final TextView allMoney;

  @NonNull
  public final LinearLayout llTime;

  /**
   * The nested list inside each item. Configuring it, such as setting its adapter and layout
   * manager, is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllMoneyHint;

  @NonNull
  public final TextView tvDels;

  @NonNull
  public final TextView tvDetailBtn;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns views already resolved by the subclass, without checking them, and passes the local
   * field count to ViewDataBinding.
   */
  protected ItemServerOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allMoney, LinearLayout llTime, RecyclerView recyclerView, TextView tvAllMoneyHint,
      TextView tvDels, TextView tvDetailBtn, TextView tvStartTime, TextView tvStatue, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allMoney = allMoney;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.tvAllMoneyHint = tvAllMoneyHint;
    this.tvDels = tvDels;
    this.tvDetailBtn = tvDetailBtn;
    this.tvStartTime = tvStartTime;
    this.tvStatue = tvStatue;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemServerOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the tree is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServerOrderListBinding>inflateInternal(inflater, R.layout.item_server_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServerOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, reached through the overload that passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root keeps its own layout parameters until a
    // container adds it.
    return ViewDataBinding.<ItemServerOrderListBinding>inflateInternal(inflater, R.layout.item_server_order_list, null, false, component);
  }

  public static ItemServerOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServerOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on a lookup keyed by item_server_order_list, so view should be the root of
    // a tree from that layout.
    return (ItemServerOrderListBinding)bind(component, view, R.layout.item_server_order_list);
  }
}

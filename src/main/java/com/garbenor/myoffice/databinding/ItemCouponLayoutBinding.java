/*
 * Gives typed access to one coupon row of the item_coupon_layout layout. The text fields keep the
 * PingTextView and DinTextView types, so callers use those types' members without casting. Rows
 * come from inflate or from bind on an existing row root. Every path names the item_coupon_layout
 * layout id and, unless given a component, uses DataBindingUtil's default one. No binding
 * variables are declared, so the caller writes each coupon's values into these fields.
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
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_coupon_layout: the amount, the scope text, the expiry line and the check mark
 * whose selected state shows whether the coupon is chosen.
 */
public abstract class ItemCouponLayoutBinding extends ViewDataBinding {
  /**
   * A plain ImageView; the caller sets its state on each bind of a row.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final PingTextView tvOutTime;

  @NonNull
  public final DinTextView tvTotalMoney;

  @NonNull
  public final PingTextView tvUseType;

  /**
   * Only stores the views the subclass has already mapped and cast. The field count tells the base
   * class how many observables to track.
   */
  protected ItemCouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView check, PingTextView tvOutTime, DinTextView tvTotalMoney, PingTextView tvUseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.tvOutTime = tvOutTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUseType = tvUseType;
  }

  @NonNull
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; every inflate overload ends in inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemCouponLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with a null parent and attachToParent false.
    return ViewDataBinding.<ItemCouponLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_layout, null, false, component);
  }

  public static ItemCouponLayoutBinding bind(@NonNull View view) {
    // For a row root already inflated from item_coupon_layout; the views are mapped without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouponLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_coupon_layout, or the cast fails.
    return (ItemCouponLayoutBinding)bind(component, view, R.layout.item_coupon_layout);
  }
}

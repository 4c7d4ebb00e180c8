package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_mine_coupon_layout, one coupon of MineCouponAdapter. couponLayout is the card
 * whose background the adapter swaps between the coloured and the grey coupon art.
 */
public abstract class ItemMineCouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final PingTextView tvOutTime;

  @NonNull
  public final DinTextView tvTotalMoney;

  @NonNull
  public final PingBoldTextView tvUseType;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemMineCouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout couponLayout, PingTextView tvOutTime, DinTextView tvTotalMoney,
      PingBoldTextView tvUseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponLayout = couponLayout;
    this.tvOutTime = tvOutTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUseType = tvUseType;
  }

  @NonNull
  public static ItemMineCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineCouponLayoutBinding>inflateInternal(inflater, R.layout.item_mine_coupon_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemMineCouponLayoutBinding>inflateInternal(inflater, R.layout.item_mine_coupon_layout, null, false, component);
  }

  public static ItemMineCouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineCouponLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_mine_coupon_layout passes the lookup by layout id.
    return (ItemMineCouponLayoutBinding)bind(component, view, R.layout.item_mine_coupon_layout);
  }
}

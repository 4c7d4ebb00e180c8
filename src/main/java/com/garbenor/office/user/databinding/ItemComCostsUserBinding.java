package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_com_costs_user, one company fee instalment of ComCostsAdapter. tvShen is the
 * invoice request button whose id (R.id.tv_shen) ComCostsActivity checks on item clicks.
 */
public abstract class ItemComCostsUserBinding extends ViewDataBinding {
  @NonNull
  public final PingBoldTextView tvAllPeriod;

  @NonNull
  public final PingTextView tvGetMoney;

  @NonNull
  public final PingTextView tvMaked;

  @NonNull
  public final DinTextView tvMoney;

  @NonNull
  public final PingTextView tvShen;

  @NonNull
  public final PingTextView tvTimeMoney;

  @NonNull
  public final PingTextView tvUseTime;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemComCostsUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingBoldTextView tvAllPeriod, PingTextView tvGetMoney, PingTextView tvMaked,
      DinTextView tvMoney, PingTextView tvShen, PingTextView tvTimeMoney, PingTextView tvUseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllPeriod = tvAllPeriod;
    this.tvGetMoney = tvGetMoney;
    this.tvMaked = tvMaked;
    this.tvMoney = tvMoney;
    this.tvShen = tvShen;
    this.tvTimeMoney = tvTimeMoney;
    this.tvUseTime = tvUseTime;
  }

  @NonNull
  public static ItemComCostsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComCostsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemComCostsUserBinding>inflateInternal(inflater, R.layout.item_com_costs_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComCostsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComCostsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemComCostsUserBinding>inflateInternal(inflater, R.layout.item_com_costs_user, null, false, component);
  }

  public static ItemComCostsUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComCostsUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_com_costs_user passes the lookup by layout id.
    return (ItemComCostsUserBinding)bind(component, view, R.layout.item_com_costs_user);
  }
}

/*
 * Exposes the views tvMoney, tvPayType, tvTime and tvType of the item_balance_record layout as
 * final fields, with static factories that inflate that layout or bind an existing view to it.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with the item_balance_record
 * layout id, and that call creates the concrete subclass. The forms without a component argument
 * pass in DataBindingUtil's default component, so the deprecated overloads are where the real work
 * is done.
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
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public abstract class ItemBalanceRecordBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvMoney;

  @NonNull
  public final PingTextView tvPayType;

  @NonNull
  public final PingTextView tvTime;

  @NonNull
  public final PingBoldTextView tvType;

  /**
   * Parameters follow alphabetical field order, not the slot order used when the layout is mapped,
   * so the subclass must pass each view into its matching position.
   */
  protected ItemBalanceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvMoney, PingTextView tvPayType, PingTextView tvTime, PingBoldTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
    this.tvPayType = tvPayType;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * A non-null parent with attachToParent false gives the root the parent's layout parameters
   * without adding it, which suits views a list adapter attaches later.
   */
  @NonNull
  public static ItemBalanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBalanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemBalanceRecordBinding>inflateInternal(inflater, R.layout.item_balance_record, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so root layout attributes that need a container are not applied.
   */
  @NonNull
  public static ItemBalanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBalanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBalanceRecordBinding>inflateInternal(inflater, R.layout.item_balance_record, null, false, component);
  }

  /**
   * The view should come from item_balance_record; the layout id given here selects the binding
   * class.
   */
  public static ItemBalanceRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBalanceRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBalanceRecordBinding)bind(component, view, R.layout.item_balance_record);
  }
}

/*
 * Offers typed access to the six views of the item_score_exchange layout: two plain divider-like
 * Views and several custom text views, one of them a Din variant. It also provides inflate and
 * bind entry points for that layout. inflate creates a new tree, and bind wraps an existing one,
 * both through ViewDataBinding with this layout's id. ViewDataBinding creates the concrete
 * subclass, which fills these fields through the protected constructor. Overloads without a
 * component use DataBindingUtil's default component.
 */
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

public abstract class ItemScoreExchangeBinding extends ViewDataBinding {
  @NonNull
  public final PingBoldTextView couponType;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final PingTextView tvScore;

  @NonNull
  public final DinTextView tvTotalMoney;

  @NonNull
  public final PingTextView tvUseType;

  /**
   * Stores the views the subclass has already resolved. line and line1 are typed as plain View, so
   * only View methods are available on them without a cast.
   */
  protected ItemScoreExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingBoldTextView couponType, View line, View line1, PingTextView tvScore,
      DinTextView tvTotalMoney, PingTextView tvUseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponType = couponType;
    this.line = line;
    this.line1 = line1;
    this.tvScore = tvScore;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUseType = tvUseType;
  }

  @NonNull
  public static ItemScoreExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. attachToRoot decides whether the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreExchangeBinding>inflateInternal(inflater, R.layout.item_score_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScoreExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemScoreExchangeBinding>inflateInternal(inflater, R.layout.item_score_exchange, null, false, component);
  }

  public static ItemScoreExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by item_score_exchange, so view should be the root of a tree inflated
    // from that layout.
    return (ItemScoreExchangeBinding)bind(component, view, R.layout.item_score_exchange);
  }
}

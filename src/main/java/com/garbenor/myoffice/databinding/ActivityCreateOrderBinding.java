/*
 * Gives typed access to the views of the activity_create_order layout. Each public final field
 * holds one view that has an id in that layout, and the concrete subclass sets every field once
 * through the constructor. The static inflate methods build the layout and return the binding
 * through ViewDataBinding.inflateInternal. bind attaches to a view already inflated from this
 * layout. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). Callers
 * use these fields instead of findViewById.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingRadioButton;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public abstract class ActivityCreateOrderBinding extends ViewDataBinding {

  @NonNull
  public final TextView commit;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final PingRadioButton rbDelivery;

  @NonNull
  public final PingRadioButton rbInvite;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final PingTextView tvAddress;

  @NonNull
  public final PingBoldTextView tvAddressLabel;

  @NonNull
  public final PingTextView tvCouponDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final DinTextView tvProductTotal;

  @NonNull
  public final PingTextView tvProductTotalLabel;

  @NonNull
  public final PingBoldTextView tvStoreName;

  /**
   * The subclass passes the views in this parameter order, and passes 0 for _localFieldCount, so
   * no observable fields are tracked.
   */
  protected ActivityCreateOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commit, ConstraintLayout couponLayout, PingRadioButton rbDelivery,
      PingRadioButton rbInvite, RecyclerView rvProduct, PingTextView tvAddress,
      PingBoldTextView tvAddressLabel, PingTextView tvCouponDesc, TextView tvMoney,
      DinTextView tvProductTotal, PingTextView tvProductTotalLabel,
      PingBoldTextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commit = commit;
    this.couponLayout = couponLayout;
    this.rbDelivery = rbDelivery;
    this.rbInvite = rbInvite;
    this.rvProduct = rvProduct;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvCouponDesc = tvCouponDesc;
    this.tvMoney = tvMoney;
    this.tvProductTotal = tvProductTotal;
    this.tvProductTotalLabel = tvProductTotalLabel;
    this.tvStoreName = tvStoreName;
  }

  /**
   * root supplies the layout params. With attachToRoot true, the new view is also added to root.
   */
  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateOrderBinding>inflateInternal(inflater, R.layout.activity_create_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so no parent layout params apply.
   */
  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false explicitly, matching the one-argument form.
    return ViewDataBinding.<ActivityCreateOrderBinding>inflateInternal(inflater, R.layout.activity_create_order, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_create_order.
   */
  public static ActivityCreateOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the base bind with this layout's id and casts the result to this type.
    return (ActivityCreateOrderBinding)bind(component, view, R.layout.activity_create_order);
  }
}

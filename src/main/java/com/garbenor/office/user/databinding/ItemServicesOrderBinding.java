package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding for item_services_order, one service order of ServiceOrderAdapter. Only one of
 * tvInterviewed and priceLayout (holding tvPrice) is shown at a time.
 */
public abstract class ItemServicesOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final PingTextView tvInterviewed;

  @NonNull
  public final DinTextView tvPrice;

  @NonNull
  public final PingTextView tvState;

  @NonNull
  public final PingBoldTextView tvType;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemServicesOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout priceLayout, PingTextView tvInterviewed, DinTextView tvPrice,
      PingTextView tvState, PingBoldTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.priceLayout = priceLayout;
    this.tvInterviewed = tvInterviewed;
    this.tvPrice = tvPrice;
    this.tvState = tvState;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemServicesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServicesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServicesOrderBinding>inflateInternal(inflater, R.layout.item_services_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServicesOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServicesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemServicesOrderBinding>inflateInternal(inflater, R.layout.item_services_order, null, false, component);
  }

  public static ItemServicesOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServicesOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_services_order passes the lookup by layout id.
    return (ItemServicesOrderBinding)bind(component, view, R.layout.item_services_order);
  }
}

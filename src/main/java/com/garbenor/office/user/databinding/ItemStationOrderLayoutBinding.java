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
 * Binding for item_station_order_layout, one workstation order of StationOrderAdapter: station,
 * count, appointment date, rent period and address.
 */
public abstract class ItemStationOrderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvAddress;

  @NonNull
  public final PingTextView tvAppointTime;

  @NonNull
  public final PingTextView tvOutTime;

  @NonNull
  public final PingTextView tvStationCount;

  @NonNull
  public final PingBoldTextView tvStationName;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemStationOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvAddress, PingTextView tvAppointTime, PingTextView tvOutTime,
      PingTextView tvStationCount, PingBoldTextView tvStationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvAppointTime = tvAppointTime;
    this.tvOutTime = tvOutTime;
    this.tvStationCount = tvStationCount;
    this.tvStationName = tvStationName;
  }

  @NonNull
  public static ItemStationOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStationOrderLayoutBinding>inflateInternal(inflater, R.layout.item_station_order_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStationOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemStationOrderLayoutBinding>inflateInternal(inflater, R.layout.item_station_order_layout, null, false, component);
  }

  public static ItemStationOrderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStationOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_station_order_layout passes the lookup by layout id.
    return (ItemStationOrderLayoutBinding)bind(component, view, R.layout.item_station_order_layout);
  }
}

package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_station_layout, one workstation of StationAdapter: cover, name and rent.
 */
public abstract class ItemStationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final DinTextView tvPrice;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemStationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, PingBoldTextView tvName, DinTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemStationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStationLayoutBinding>inflateInternal(inflater, R.layout.item_station_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemStationLayoutBinding>inflateInternal(inflater, R.layout.item_station_layout, null, false, component);
  }

  public static ItemStationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_station_layout passes the lookup by layout id.
    return (ItemStationLayoutBinding)bind(component, view, R.layout.item_station_layout);
  }
}

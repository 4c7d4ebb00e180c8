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

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_activites_layout, the activity row of ActivitiesAdapter. priceTypeLayout is the
 * button frame around tvPriceType; the adapter toggles both with isEnabled by the activity status.
 */
public abstract class ItemActivitesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout priceTypeLayout;

  @NonNull
  public final PingTextView tvActivitiesAddress;

  @NonNull
  public final PingTextView tvActivitiesState;

  @NonNull
  public final PingTextView tvActivitiesTime;

  @NonNull
  public final PingTextView tvPriceType;

  @NonNull
  public final PingBoldTextView tvTitle;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemActivitesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout priceTypeLayout, PingTextView tvActivitiesAddress,
      PingTextView tvActivitiesState, PingTextView tvActivitiesTime, PingTextView tvPriceType,
      PingBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.priceTypeLayout = priceTypeLayout;
    this.tvActivitiesAddress = tvActivitiesAddress;
    this.tvActivitiesState = tvActivitiesState;
    this.tvActivitiesTime = tvActivitiesTime;
    this.tvPriceType = tvPriceType;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemActivitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActivitesLayoutBinding>inflateInternal(inflater, R.layout.item_activites_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivitesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemActivitesLayoutBinding>inflateInternal(inflater, R.layout.item_activites_layout, null, false, component);
  }

  public static ItemActivitesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivitesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_activites_layout passes the lookup by layout id.
    return (ItemActivitesLayoutBinding)bind(component, view, R.layout.item_activites_layout);
  }
}

package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_mine_activities, one of the user's activities in MineActivitiesAdapter. tvState
 * gets both its label and its colour from the activity status.
 */
public abstract class ItemMineActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PingTextView tvActivitiesAddress;

  @NonNull
  public final PingTextView tvActivitiesTime;

  @NonNull
  public final PingTextView tvState;

  @NonNull
  public final PingBoldTextView tvTitle;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemMineActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, PingTextView tvActivitiesAddress, PingTextView tvActivitiesTime,
      PingTextView tvState, PingBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvActivitiesAddress = tvActivitiesAddress;
    this.tvActivitiesTime = tvActivitiesTime;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMineActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineActivitiesBinding>inflateInternal(inflater, R.layout.item_mine_activities, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemMineActivitiesBinding>inflateInternal(inflater, R.layout.item_mine_activities, null, false, component);
  }

  public static ItemMineActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_mine_activities passes the lookup by layout id.
    return (ItemMineActivitiesBinding)bind(component, view, R.layout.item_mine_activities);
  }
}

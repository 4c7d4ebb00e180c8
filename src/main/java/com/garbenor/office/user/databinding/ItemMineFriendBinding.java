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
 * Binding for item_mine_friend, one recommended friend of MineFriendAdapter. tvCompanyName may
 * carry an end drawable, which the adapter sets or clears on every bind.
 */
public abstract class ItemMineFriendBinding extends ViewDataBinding {
  @NonNull
  public final PingBoldTextView tvCompanyName;

  @NonNull
  public final PingTextView tvRecomNumber;

  @NonNull
  public final PingTextView tvRecomTime;

  @NonNull
  public final PingTextView tvUserName;

  @NonNull
  public final PingTextView tvUserPhone;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemMineFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingBoldTextView tvCompanyName, PingTextView tvRecomNumber, PingTextView tvRecomTime,
      PingTextView tvUserName, PingTextView tvUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCompanyName = tvCompanyName;
    this.tvRecomNumber = tvRecomNumber;
    this.tvRecomTime = tvRecomTime;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @NonNull
  public static ItemMineFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineFriendBinding>inflateInternal(inflater, R.layout.item_mine_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemMineFriendBinding>inflateInternal(inflater, R.layout.item_mine_friend, null, false, component);
  }

  public static ItemMineFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_mine_friend passes the lookup by layout id.
    return (ItemMineFriendBinding)bind(component, view, R.layout.item_mine_friend);
  }
}

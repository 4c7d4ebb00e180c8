package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_activities_enroll_user, one enrolled user of EnrollUserListAdapter: the
 * circular portrait, the nickname and the "x" count.
 */
public abstract class ItemActivitiesEnrollUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final PingTextView tvName;

  @NonNull
  public final PingTextView tvNumber;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemActivitiesEnrollUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPortrait, PingTextView tvName, PingTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPortrait = ivPortrait;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ItemActivitiesEnrollUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivitiesEnrollUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActivitiesEnrollUserBinding>inflateInternal(inflater, R.layout.item_activities_enroll_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivitiesEnrollUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivitiesEnrollUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemActivitiesEnrollUserBinding>inflateInternal(inflater, R.layout.item_activities_enroll_user, null, false, component);
  }

  public static ItemActivitiesEnrollUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivitiesEnrollUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_activities_enroll_user passes the lookup by layout id.
    return (ItemActivitiesEnrollUserBinding)bind(component, view, R.layout.item_activities_enroll_user);
  }
}

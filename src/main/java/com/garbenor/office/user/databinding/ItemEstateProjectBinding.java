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
 * Binding for item_estate_project, one project of EstateProjectAdapter: cover, name and address.
 */
public abstract class ItemEstateProjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PingTextView tvAddress;

  @NonNull
  public final PingBoldTextView tvProjectName;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemEstateProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, PingTextView tvAddress, PingBoldTextView tvProjectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvAddress = tvAddress;
    this.tvProjectName = tvProjectName;
  }

  @NonNull
  public static ItemEstateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEstateProjectBinding>inflateInternal(inflater, R.layout.item_estate_project, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEstateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemEstateProjectBinding>inflateInternal(inflater, R.layout.item_estate_project, null, false, component);
  }

  public static ItemEstateProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEstateProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_estate_project passes the lookup by layout id.
    return (ItemEstateProjectBinding)bind(component, view, R.layout.item_estate_project);
  }
}

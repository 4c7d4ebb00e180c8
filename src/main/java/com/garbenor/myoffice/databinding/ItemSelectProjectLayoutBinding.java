/*
 * Gives typed access to the name and address views of R.layout.item_select_project_layout, created
 * by inflating that layout or by binding to its existing root view. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or the base bind with the layout id.
 * ItemSelectProjectLayoutBindingImpl maps tv_name to slot 1 and tv_address to slot 2, then passes
 * both views to the constructor, which stores them in two final fields.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_select_project_layout: name and address of a project to pick.
 */
public abstract class ItemSelectProjectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvAddress;

  @NonNull
  public final PingBoldTextView tvName;

  /**
   * The parameters run tvAddress then tvName, the reverse of their slot order, so the Impl passes
   * slot 2 first and slot 1 second, with 0 observed fields.
   */
  protected ItemSelectProjectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvAddress, PingBoldTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSelectProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemSelectProjectLayoutBinding>inflateInternal(inflater, R.layout.item_select_project_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSelectProjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated unattached, so the caller places it in a view tree
    // itself.
    return ViewDataBinding.<ItemSelectProjectLayoutBinding>inflateInternal(inflater, R.layout.item_select_project_layout, null, false, component);
  }

  public static ItemSelectProjectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectProjectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_select_project_layout, or the cast fails.
    return (ItemSelectProjectLayoutBinding)bind(component, view, R.layout.item_select_project_layout);
  }
}

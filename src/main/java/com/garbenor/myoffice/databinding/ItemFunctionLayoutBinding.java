/*
 * Gives typed access to the cover image, room-name text and address text of item_function_layout,
 * creating the binding either by inflating the layout or by binding a root that is already
 * inflated. ItemFunctionLayoutBindingImpl locates the three views by id and passes them to the
 * protected constructor, so each field is set once and never reassigned. Each inflate and bind
 * overload without a component argument funnels into one that takes a component, using the default
 * component.
 */
package com.garbenor.myoffice.databinding;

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
import com.garbenor.myoffice.R;

/**
 * View handles for item_function_layout: cover, room name and address of a function room.
 */
public abstract class ItemFunctionLayoutBinding extends ViewDataBinding {
  /**
   * Slot 1, the view with id iv_cover.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * Slot 3, id tv_address; it comes after tvSpecName in the layout but before it in the
   * constructor.
   */
  @NonNull
  public final PingTextView tvAddress;

  /**
   * Slot 2, id tv_spec_name; typed as the bold text view, unlike tvAddress.
   */
  @NonNull
  public final PingBoldTextView tvSpecName;

  /**
   * The Impl passes bindings[1], bindings[3] and bindings[2] here, matching ivCover, tvAddress and
   * tvSpecName, so reordering these parameters means reordering those casts too.
   */
  protected ItemFunctionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, PingTextView tvAddress, PingBoldTextView tvSpecName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvAddress = tvAddress;
    this.tvSpecName = tvSpecName;
  }

  @NonNull
  public static ItemFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemFunctionLayoutBinding>inflateInternal(inflater, R.layout.item_function_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFunctionLayoutBinding>inflateInternal(inflater, R.layout.item_function_layout, null, false, component);
  }

  public static ItemFunctionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_function_layout, or the cast fails.
    return (ItemFunctionLayoutBinding)bind(component, view, R.layout.item_function_layout);
  }
}

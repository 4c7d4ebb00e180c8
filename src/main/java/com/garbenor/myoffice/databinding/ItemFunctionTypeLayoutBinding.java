/*
 * Gives typed access to the cover image and type-name text of item_function_type_layout, whether
 * the layout is freshly inflated or an existing root is bound. ItemFunctionTypeLayoutBindingImpl
 * finds both views by id and passes them to the protected constructor, which stores them in final
 * fields. The Impl sets no variables and tracks no observable fields, so these two references are
 * all the binding offers.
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

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_function_type_layout: a type cover above its name.
 */
public abstract class ItemFunctionTypeLayoutBinding extends ViewDataBinding {
  /**
   * Slot 1, the view with id iv_cover.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * Slot 2, id tv_type_name; here slot order and constructor order agree.
   */
  @NonNull
  public final PingTextView tvTypeName;

  /**
   * The local field count arrives as 0 from the Impl, so no observable fields are registered.
   */
  protected ItemFunctionTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, PingTextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ItemFunctionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFunctionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemFunctionTypeLayoutBinding>inflateInternal(inflater, R.layout.item_function_type_layout, parent, attachToParent, component);
  }

  /**
   * Builds a detached root: parent is null and attachToParent is false, so the caller must add the
   * root to a container itself.
   */
  @NonNull
  public static ItemFunctionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFunctionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFunctionTypeLayoutBinding>inflateInternal(inflater, R.layout.item_function_type_layout, null, false, component);
  }

  public static ItemFunctionTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_function_type_layout, or the cast fails.
    return (ItemFunctionTypeLayoutBinding)bind(component, view, R.layout.item_function_type_layout);
  }
}

/*
 * Gives typed access to the single named text view of item_file_layout, building the binding
 * either by inflating the layout or by attaching to a root that is already inflated.
 * ItemFileLayoutBindingImpl finds the view by id and hands it to the protected constructor, after
 * which the final field stays fixed for the binding's life.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handle for item_file_layout: one file name.
 */
public abstract class ItemFileLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views, the view with id tv_file_name.
   */
  @NonNull
  public final PingTextView tvFileName;

  /**
   * ItemFileLayoutBindingImpl reaches this with 0 as the local field count, so the binding watches
   * no observable fields.
   */
  protected ItemFileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFileName = tvFileName;
  }

  /**
   * Shortcut that passes the default binding component to the four-argument overload.
   */
  @NonNull
  public static ItemFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemFileLayoutBinding>inflateInternal(inflater, R.layout.item_file_layout, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static ItemFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileLayoutBinding>inflateInternal(inflater, R.layout.item_file_layout, null, false, component);
  }

  /**
   * Same as bind(view, component) with the default component.
   */
  public static ItemFileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_file_layout, or the cast fails.
    return (ItemFileLayoutBinding)bind(component, view, R.layout.item_file_layout);
  }
}

/*
 * Gives direct access to the cover image view and the type name text view of the
 * item_add_service_type_layout layout, and offers static factories that inflate that layout or
 * attach to a view already built from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding, which creates the concrete subclass, so callers get an instance without
 * constructing this abstract type.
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

public abstract class ItemAddServiceTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PingTextView tvTypeName;

  /**
   * Receives views already located in the inflated tree; the local field count is forwarded so the
   * base class can size its tracking of observable fields.
   */
  protected ItemAddServiceTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, PingTextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTypeName = tvTypeName;
  }

  /**
   * With attachToParent false and a non-null parent, the inflater still uses the parent to resolve
   * the root's layout parameters but leaves the view detached, the usual form for list item views.
   */
  @NonNull
  public static ItemAddServiceTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddServiceTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemAddServiceTypeLayoutBinding>inflateInternal(inflater, R.layout.item_add_service_type_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemAddServiceTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is supplied, so the root's layout attributes from the XML are not resolved against
   * any container.
   */
  @NonNull
  @Deprecated
  public static ItemAddServiceTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddServiceTypeLayoutBinding>inflateInternal(inflater, R.layout.item_add_service_type_layout, null, false, component);
  }

  /**
   * The view is expected to be the root of item_add_service_type_layout, since the layout id
   * passed along decides which binding class is built for it.
   */
  public static ItemAddServiceTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddServiceTypeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAddServiceTypeLayoutBinding)bind(component, view, R.layout.item_add_service_type_layout);
  }
}

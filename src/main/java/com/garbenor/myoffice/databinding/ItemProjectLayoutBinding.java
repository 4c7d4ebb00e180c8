/*
 * Gives typed access to the cover image, address text and bold name text of item_project_layout,
 * with inflate and bind helpers. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking ones. Those resolve
 * the binding for R.layout.item_project_layout through the data binding library. The three final
 * view fields are set only by the protected constructor, which ItemProjectLayoutBindingImpl calls
 * with views taken from the inflated layout.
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
 * View handles for item_project_layout: cover, name and address of a project.
 */
public abstract class ItemProjectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PingTextView tvAddress;

  @NonNull
  public final PingBoldTextView tvName;

  /**
   * Arguments follow field-name order (cover, address, name), while the layout lists name before
   * address, so callers must map views by name, not by layout position.
   */
  protected ItemProjectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, PingTextView tvAddress, PingBoldTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemProjectLayoutBinding>inflateInternal(inflater, R.layout.item_project_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemProjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root is returned detached and has no layout params from a
    // container.
    return ViewDataBinding.<ItemProjectLayoutBinding>inflateInternal(inflater, R.layout.item_project_layout, null, false, component);
  }

  public static ItemProjectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_project_layout, or the cast fails.
    return (ItemProjectLayoutBinding)bind(component, view, R.layout.item_project_layout);
  }
}

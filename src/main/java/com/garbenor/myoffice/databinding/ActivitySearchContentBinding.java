/*
 * Exposes the two FrameLayout containers of the search content layout, one for search history and
 * one for results, as final fields. Static inflate and bind methods create the binding: the
 * overloads without a component fill in DataBindingUtil's default, and the rest call into
 * ViewDataBinding with this layout's id. The binding only references the containers and puts
 * nothing into them.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.activity_search_content, the body of the store search screen: the history
 * container and the container of the result list (SearchContentFragment).
 */
public abstract class ActivitySearchContentBinding extends ViewDataBinding {
  /**
   * Set once by the constructor. Whatever is shown inside, such as a fragment, has to be added by
   * other code.
   */
  @NonNull
  public final FrameLayout flSearchRecord;

  @NonNull
  public final FrameLayout flSearchResult;

  /**
   * Stores both containers as given. A null would arrive here only if mapBindings did not find
   * that id under the root.
   */
  protected ActivitySearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSearchRecord, FrameLayout flSearchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchRecord = flSearchRecord;
    this.flSearchResult = flSearchResult;
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params, and attachToRoot true also adds the inflated view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchContentBinding>inflateInternal(inflater, R.layout.activity_search_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchContentBinding>inflateInternal(inflater, R.layout.activity_search_content, null, false, component);
  }

  public static ActivitySearchContentBinding bind(@NonNull View view) {
    // For a view tree that already exists; wraps it instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_search_content, or the cast does not match.
    return (ActivitySearchContentBinding)bind(component, view, R.layout.activity_search_content);
  }
}

/*
 * Exposes the search box and the search text button of the store search layout as final fields.
 * Static factories inflate the layout or wrap an existing tree, and the forms without a component
 * fill in DataBindingUtil's default before calling ViewDataBinding with this layout's id. The
 * binding holds the references only and adds no listeners.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.activity_search_store, the store search box of the search screen's title bar.
 */
public abstract class ActivitySearchStoreBinding extends ViewDataBinding {
  /**
   * An EditText, unlike the other bindings' text fields, so its editable text can be read and
   * changed directly.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Assigns both views unchanged. If mapBindings missed an id, the matching field is null despite
   * the annotation.
   */
  protected ActivitySearchStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, its layout params apply, and attachToRoot true also adds the view to
    // that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchStoreBinding>inflateInternal(inflater, R.layout.activity_search_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result has no parent layout params until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchStoreBinding>inflateInternal(inflater, R.layout.activity_search_store, null, false, component);
  }

  public static ActivitySearchStoreBinding bind(@NonNull View view) {
    // Wraps views that already exist, for example a tree placed in a title bar by other code.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_search_store, or the cast does not match.
    return (ActivitySearchStoreBinding)bind(component, view, R.layout.activity_search_store);
  }
}

package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Binding for item_degree_progress, one segment of DegreeProgressView. leftDegree and rightDegree
 * are plain View halves whose background and selected state the view sets; text holds the hour.
 */
public abstract class ItemDegreeProgressBinding extends ViewDataBinding {
  @NonNull
  public final View leftDegree;

  @NonNull
  public final View rightDegree;

  @NonNull
  public final PingTextView text;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemDegreeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftDegree, View rightDegree, PingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftDegree = leftDegree;
    this.rightDegree = rightDegree;
    this.text = text;
  }

  @NonNull
  public static ItemDegreeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDegreeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDegreeProgressBinding>inflateInternal(inflater, R.layout.item_degree_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDegreeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDegreeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemDegreeProgressBinding>inflateInternal(inflater, R.layout.item_degree_progress, null, false, component);
  }

  public static ItemDegreeProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDegreeProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_degree_progress passes the lookup by layout id.
    return (ItemDegreeProgressBinding)bind(component, view, R.layout.item_degree_progress);
  }
}

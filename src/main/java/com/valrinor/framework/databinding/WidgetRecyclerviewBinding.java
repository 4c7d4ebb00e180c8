/*
 * Gives typed access to the four views of the widget_recyclerview layout: two frame containers, a
 * SwipeRefreshLayout held in funnyRefreshView, and the RecyclerView. Every inflate overload ends
 * in inflateInternal with R.layout.widget_recyclerview, and every bind overload ends in the base
 * bind lookup for that layout. Overloads without a component argument pass the default from
 * DataBindingUtil. The final view fields are set once by the constructor that the concrete
 * subclass calls.
 */
package com.valrinor.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinor.framework.R;

public abstract class WidgetRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final SwipeRefreshLayout funnyRefreshView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the views in the order bottom frame, title frame, refresh layout, list; the subclass
   * must follow this order when it pulls them out of its bindings array.
   */
  protected WidgetRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, FrameLayout flTitle, SwipeRefreshLayout funnyRefreshView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.flTitle = flTitle;
    this.funnyRefreshView = funnyRefreshView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static WidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as the default, then delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_recyclerview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned root view itself.
    return ViewDataBinding.<WidgetRecyclerviewBinding>inflateInternal(inflater, R.layout.widget_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_recyclerview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the returned binding's root is detached and has no
    // parent-derived layout parameters.
    return ViewDataBinding.<WidgetRecyclerviewBinding>inflateInternal(inflater, R.layout.widget_recyclerview, null, false, component);
  }

  public static WidgetRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WidgetRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by layout id; the cast holds only when the
    // view came from widget_recyclerview.
    return (WidgetRecyclerviewBinding)bind(component, view, R.layout.widget_recyclerview);
  }
}

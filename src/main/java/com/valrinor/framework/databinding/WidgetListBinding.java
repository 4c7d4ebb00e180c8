/*
 * Gives typed access to the four views of the widget_list layout, and gives the static ways to
 * obtain a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.widget_list, and each bind overload ends in the base bind lookup for that layout. The
 * overloads that take no component only fill in the default one from DataBindingUtil. The view
 * fields are final and are set once by the constructor, which a concrete subclass calls after it
 * has located the views.
 */
package com.valrinor.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.R;

public abstract class WidgetListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CoolRefreshView funnyRefreshView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Receives views already found in the inflated tree; a subclass must pass them in this parameter
   * order, which need not match the order in which it indexed them.
   */
  protected WidgetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, CoolRefreshView funnyRefreshView, ListView listView,
      LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.funnyRefreshView = funnyRefreshView;
    this.listView = listView;
    this.llContent = llContent;
  }

  @NonNull
  public static WidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil, then takes the four-argument
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so with attachToRoot true the inflated
    // tree is added to root before the binding is built.
    return ViewDataBinding.<WidgetListBinding>inflateInternal(inflater, R.layout.widget_list, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<WidgetListBinding>inflateInternal(inflater, R.layout.widget_list, null, false, component);
  }

  public static WidgetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WidgetListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches the view against R.layout.widget_list, and the cast relies on the
    // binding created for that layout being of this type.
    return (WidgetListBinding)bind(component, view, R.layout.widget_list);
  }
}

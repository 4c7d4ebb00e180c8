/*
 * Binds the shopping layout and exposes four views as final fields: a height-capped recycler view
 * for the shop car list, a content LinearLayout, the root ConstraintLayout and a clear text. The
 * static inflate and bind methods follow one chain. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which give
 * R.layout.layout_shopp to ViewDataBinding.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;
import com.valrinor.framework.view.MaxHeightRecyclerView;

public abstract class LayoutShoppBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView rvShopCar;

  @NonNull
  public final LinearLayout shopContentLayout;

  @NonNull
  public final ConstraintLayout shopLayout;

  @NonNull
  public final PingTextView tvClear;

  protected LayoutShoppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightRecyclerView rvShopCar, LinearLayout shopContentLayout,
      ConstraintLayout shopLayout, PingTextView tvClear) {
    // The subclass passes 0 observed fields. The view references are assigned after this call and
    // stay fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShopCar = rvShopCar;
    this.shopContentLayout = shopContentLayout;
    this.shopLayout = shopLayout;
    this.tvClear = tvClear;
  }

  public static LayoutShoppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShoppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_shopp under root and attaches it only when attachToRoot is true. root may be
    // null.
    return ViewDataBinding.<LayoutShoppBinding>inflateInternal(inflater, R.layout.layout_shopp, root, attachToRoot, component);
  }

  public static LayoutShoppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShoppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the result is not attached to any parent, and the caller must
    // add it.
    return ViewDataBinding.<LayoutShoppBinding>inflateInternal(inflater, R.layout.layout_shopp, null, false, component);
  }

  public static LayoutShoppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShoppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from layout_shopp, since the binding class is
    // chosen from that layout id.
    return (LayoutShoppBinding)bind(component, view, R.layout.layout_shopp);
  }
}

/*
 * Gives typed access to the fragment_home views and carries one bindable variable, the
 * HomeFragment. The static inflate and bind factories send the layout id to ViewDataBinding, which
 * creates the concrete subclass. That subclass passes the located views into the constructor in a
 * fixed order. setFragment is left abstract so the subclass can store the value, mark it dirty and
 * schedule a rebind; getFragment reads the stored field directly.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.home.HomeFragment;

/**
 * Holds no binding logic of its own; the concrete subclass owns all listener wiring.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final SwipeRefreshLayout funnyRefreshView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView newMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PingTextView tvCity;

  @Bindable
  protected HomeFragment mFragment;

  /**
   * Arguments are matched by position, so two FrameLayouts (flBottom, flTitle) passed in swapped
   * order would compile and mix up the views.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, FrameLayout flTitle, SwipeRefreshLayout funnyRefreshView,
      ImageView ivMessage, TextView newMsg, RecyclerView recyclerView, PingTextView tvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.flTitle = flTitle;
    this.funnyRefreshView = funnyRefreshView;
    this.ivMessage = ivMessage;
    this.newMsg = newMsg;
    this.recyclerView = recyclerView;
    this.tvCity = tvCity;
  }

  /**
   * The subclass must store the value in mFragment and request a rebind; here only the contract is
   * declared.
   */
  public abstract void setFragment(@Nullable HomeFragment fragment);

  @Nullable
  public HomeFragment getFragment() {
    // Returns the stored field directly, so a fragment just set is visible at once, before any
    // binding pass runs.
    return mFragment;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_home into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the returned tree is detached; the caller must add binding.getRoot() to a
    // parent itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}

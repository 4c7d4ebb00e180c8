/*
 * Gives typed access to the tab strip and pager of the month layout through two public final
 * fields fixed at construction, and offers inflate and bind factories that resolve to
 * R.layout.fragment_space_month. The factories hand the layout id to ViewDataBinding, which
 * creates the concrete binding; variants without a component argument use the default component
 * from DataBindingUtil.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.garbenor.office.user.R;

/**
 * These are the views of fragment_space_month: the day tabs over the pager of day lists
 * (SpaceMonthFragment).
 */
public abstract class FragmentSpaceMonthBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The fields are final and set only here, so a binding keeps the views of the inflation it was
   * built from; inflating again yields a new binding.
   */
  protected FragmentSpaceMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSpaceMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpaceMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpaceMonthBinding>inflateInternal(inflater, R.layout.fragment_space_month, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpaceMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpaceMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attach false, so the caller adds the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentSpaceMonthBinding>inflateInternal(inflater, R.layout.fragment_space_month, null, false, component);
  }

  public static FragmentSpaceMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpaceMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_space_month.
    return (FragmentSpaceMonthBinding)bind(component, view, R.layout.fragment_space_month);
  }
}

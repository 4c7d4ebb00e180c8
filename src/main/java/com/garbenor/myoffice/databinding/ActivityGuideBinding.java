/*
 * Gives typed access to the activity_guide layout: a PingButton, a FixedIndicatorView and a
 * ViewPager. The concrete subclass sets each field once through the constructor. The inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from that layout. The versions without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garbenor.myoffice.PingButton;
import com.garbenor.myoffice.R;
import com.valrinor.framework.view.indicator.FixedIndicatorView;

public abstract class ActivityGuideBinding extends ViewDataBinding {

  @NonNull
  public final PingButton button;

  @NonNull
  public final FixedIndicatorView guideIndicator;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass passes the three views in this parameter order, with 0 for _localFieldCount.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingButton button, FixedIndicatorView guideIndicator, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.guideIndicator = guideIndicator;
    this.viewpager = viewpager;
  }

  /**
   * root supplies the layout params. With attachToRoot true, the result is also added to root.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, through the two-argument form.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  /**
   * Use this when the guide view already exists, for example after setContentView.
   */
  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects activity_guide before the cast to this type.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}

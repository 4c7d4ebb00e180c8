/*
 * Gives the work tab typed, final references to its pager, indicator, four entry layouts and the
 * message dot, found once when the binding is made. The inflate overloads create the tree and
 * binding together, and bind wraps an existing root. All of them call the ViewDataBinding base
 * with this layout's id, using DataBindingUtil's default component when none is passed. The layout
 * binds no data, so any change to these views is made by the code that holds the binding.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garbenor.office.user.R;
import com.valrinor.framework.view.indicator.FixedIndicatorView;

/**
 * These are the views of fragment_work, the work tab: the banner pager and its indicator (for
 * BannerComponent), and four entries (open the door, added services, the butler, messages)
 * whose listeners the fragment sets itself. newMsg is the messages' red dot (WorkContract
 * unRedDotSuccess).
 */
public abstract class FragmentWorkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addServiceLayout;

  @NonNull
  public final LinearLayout butlerLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView newMsg;

  @NonNull
  public final LinearLayout openDoorLayout;

  @NonNull
  public final FixedIndicatorView viewIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are in name order, unlike the layout's slots: the subclass passes slot 4 first as
   * addServiceLayout and slot 1 last as viewPager, and the four LinearLayout parameters share one
   * type, so a mix-up would not fail a cast.
   */
  protected FragmentWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addServiceLayout, LinearLayout butlerLayout, LinearLayout messageLayout,
      TextView newMsg, LinearLayout openDoorLayout, FixedIndicatorView viewIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addServiceLayout = addServiceLayout;
    this.butlerLayout = butlerLayout;
    this.messageLayout = messageLayout;
    this.newMsg = newMsg;
    this.openDoorLayout = openDoorLayout;
    this.viewIndicator = viewIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the tree it inflates, typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentWorkBinding>inflateInternal(inflater, R.layout.fragment_work, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkBinding>inflateInternal(inflater, R.layout.fragment_work, null, false, component);
  }

  public static FragmentWorkBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_work.
    return (FragmentWorkBinding)bind(component, view, R.layout.fragment_work);
  }
}

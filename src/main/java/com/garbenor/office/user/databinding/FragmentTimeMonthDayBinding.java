/*
 * Gives callers typed, final references to the two texts and the two wheels of the month-and-day
 * picker layout. The inflate overloads create the view tree and its binding in one step, while
 * bind wraps an existing root. All of them reach the ViewDataBinding base with this layout's id,
 * and the ones without a component use DataBindingUtil's default. The fields are set once, by the
 * implementing subclass through the constructor, and never change.
 */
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
import com.valrinor.framework.view.picker.framework.widget.WheelView;

/**
 * These are the views of fragment_time_month_day, a bottom-sheet picker: cancel and confirm texts over
 * a month wheel and a day wheel (MonthDayDialogFragment). The dialog fragment configures the wheels and handles the clicks itself.
 */
public abstract class FragmentTimeMonthDayBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvCancel;

  @NonNull
  public final PingTextView tvConfirm;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMoth;

  /**
   * Parameters come in name order, not layout order: the subclass passes slot 4 (wv_day) as wvDay
   * and slot 3 (wv_moth) as wvMoth, so both places must agree when a view is added.
   */
  protected FragmentTimeMonthDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvCancel, PingTextView tvConfirm, WheelView wvDay, WheelView wvMoth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wvDay = wvDay;
    this.wvMoth = wvMoth;
  }

  @NonNull
  public static FragmentTimeMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the tree and returns the binding for it, typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentTimeMonthDayBinding>inflateInternal(inflater, R.layout.fragment_time_month_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimeMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeMonthDayBinding>inflateInternal(inflater, R.layout.fragment_time_month_day, null, false, component);
  }

  public static FragmentTimeMonthDayBinding bind(@NonNull View view) {
    // Looks up the binding for a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeMonthDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_time_month_day.
    return (FragmentTimeMonthDayBinding)bind(component, view, R.layout.fragment_time_month_day);
  }
}

/*
 * Exposes the cancel text, confirm text and wheel of the appointment picker layout as public final
 * fields assigned once in the constructor, and provides the static inflate and bind entry points
 * for R.layout.fragment_select_appointment. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind; the overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). No bindable variable is
 * declared, so callers drive the views directly through these fields.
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
 * These are the views of fragment_select_appointment, a bottom-sheet picker: cancel and confirm texts over
 * one wheel of times (SelectAppointmentFragment). The dialog fragment configures the wheels and handles the clicks itself.
 */
public abstract class FragmentSelectAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvCancel;

  @NonNull
  public final PingTextView tvConfirm;

  @NonNull
  public final WheelView wheel;

  /**
   * tvCancel and tvConfirm share a type, so a subclass passing them in swapped order compiles but
   * binds each field to the other view.
   */
  protected FragmentSelectAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvCancel, PingTextView tvConfirm, WheelView wheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wheel = wheel;
  }

  @NonNull
  public static FragmentSelectAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return ViewDataBinding.<FragmentSelectAppointmentBinding>inflateInternal(inflater, R.layout.fragment_select_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAppointmentBinding>inflateInternal(inflater, R.layout.fragment_select_appointment, null, false, component);
  }

  public static FragmentSelectAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_select_appointment.
    return (FragmentSelectAppointmentBinding)bind(component, view, R.layout.fragment_select_appointment);
  }
}

/*
 * Gives typed, non-null access to the views of the fragment_service_appointment layout: two
 * PingTextViews and two WheelViews. Callers get an instance from an inflate overload, which builds
 * the tree from that layout id, or from bind, which wraps a tree already inflated from it. In both
 * cases the concrete subclass hands the views to the protected constructor.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;
import com.valrinor.framework.view.picker.framework.widget.WheelView;

public abstract class FragmentServiceAppointmentBinding extends ViewDataBinding {
  /**
   * The final view fields are assigned once in the constructor and do not change for the life of
   * the binding.
   */
  @NonNull
  public final PingTextView tvCancel;

  @NonNull
  public final PingTextView tvConfirm;

  @NonNull
  public final WheelView wheelDay;

  @NonNull
  public final WheelView wheelHour;

  protected FragmentServiceAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingTextView tvCancel, PingTextView tvConfirm, WheelView wheelDay,
      WheelView wheelHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
  }

  @NonNull
  public static FragmentServiceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, and the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceAppointmentBinding>inflateInternal(inflater, R.layout.fragment_service_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the delegate inflates with a null root and attachToRoot false, which
    // leaves the returned root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceAppointmentBinding>inflateInternal(inflater, R.layout.fragment_service_appointment, null, false, component);
  }

  public static FragmentServiceAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceAppointmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is keyed by the layout id, and its result is cast to this type.
    return (FragmentServiceAppointmentBinding)bind(component, view, R.layout.fragment_service_appointment);
  }
}

/*
 * Exposes the four views of the renewal picker layout, two action texts, the tvMaxTime label and
 * the wvMoth wheel, as public final fields set by the subclass constructor. The static inflate and
 * bind overloads all target R.layout.fragment_space_renew through ViewDataBinding, filling in
 * DataBindingUtil.getDefaultComponent() where no component is given. With no bindable variables,
 * the owning code must write text and wheel data straight into these fields.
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
 * These are the views of fragment_space_renew, a bottom-sheet picker: cancel and confirm texts over
 * the longest renewal (tvMaxTime) and a wheel of renewal lengths (SpaceRenewFragment). The dialog fragment configures the wheels and handles the clicks itself.
 */
public abstract class FragmentSpaceRenewBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvCancel;

  @NonNull
  public final PingTextView tvConfirm;

  @NonNull
  public final PingTextView tvMaxTime;

  @NonNull
  public final WheelView wvMoth;

  /**
   * Three parameters are PingTextView, so the order tvCancel, tvConfirm, tvMaxTime is the only
   * thing tying each field to its view; a swapped subclass call still compiles.
   */
  protected FragmentSpaceRenewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvCancel, PingTextView tvConfirm, PingTextView tvMaxTime, WheelView wvMoth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMaxTime = tvMaxTime;
    this.wvMoth = wvMoth;
  }

  @NonNull
  public static FragmentSpaceRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the inflated layout is added to root or only takes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpaceRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpaceRenewBinding>inflateInternal(inflater, R.layout.fragment_space_renew, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpaceRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpaceRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpaceRenewBinding>inflateInternal(inflater, R.layout.fragment_space_renew, null, false, component);
  }

  public static FragmentSpaceRenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of bind(View), which passes the default component to this same method.
   */
  @Deprecated
  public static FragmentSpaceRenewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_space_renew.
    return (FragmentSpaceRenewBinding)bind(component, view, R.layout.fragment_space_renew);
  }
}

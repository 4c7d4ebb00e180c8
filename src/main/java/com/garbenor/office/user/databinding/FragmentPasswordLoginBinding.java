/*
 * Holds the three id-bearing views of the password login layout as public final fields, set once
 * by a subclass constructor, plus the bindable fragment field that setFragment writes. The inflate
 * and bind factories pass R.layout.fragment_password_login to ViewDataBinding, which builds the
 * concrete subclass; overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingCheckBox;
import com.garbenor.myoffice.PingEditView;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.login.PasswordLoginFragment;

/**
 * These are the views of fragment_password_login, plus the bindable PasswordLoginFragment whose
 * onClickLogin the login button calls.
 */
public abstract class FragmentPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final PingCheckBox checkProtocol;

  @NonNull
  public final PingEditView etPassword;

  @NonNull
  public final PingEditView etPhone;

  /**
   * Null until setFragment is called; while it is null no click handler is attached.
   */
  @Bindable
  protected PasswordLoginFragment mFragment;

  /**
   * The two PingEditView parameters have the same type, so swapping etPassword and etPhone in a
   * subclass call would still compile but bind each field to the other view.
   */
  protected FragmentPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingCheckBox checkProtocol, PingEditView etPassword, PingEditView etPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkProtocol = checkProtocol;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
  }

  /**
   * FragmentPasswordLoginBindingImpl implements this by storing the value, marking the binding
   * dirty and requesting a rebind, so the button's click listener follows the new value.
   */
  public abstract void setFragment(@Nullable PasswordLoginFragment fragment);

  @Nullable
  public PasswordLoginFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component; attachToRoot decides whether
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordLoginBinding>inflateInternal(inflater, R.layout.fragment_password_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentPasswordLoginBinding>inflateInternal(inflater, R.layout.fragment_password_login, null, false, component);
  }

  public static FragmentPasswordLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_password_login.
    return (FragmentPasswordLoginBinding)bind(component, view, R.layout.fragment_password_login);
  }
}

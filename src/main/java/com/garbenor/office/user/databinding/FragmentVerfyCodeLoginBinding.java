/*
 * Exposes the checkbox, the two edit fields and the code button of the verify-code login layout as
 * final fields, and holds the fragment variable that the layout's click expressions read. The
 * fragment is given through setFragment, which the implementing subclass defines, and read back
 * through getFragment; the binding does not create it. Inflate overloads build the view tree and
 * binding together, bind wraps an existing root, and those without a component use
 * DataBindingUtil's default.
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
import com.garbenor.office.user.ui.login.VerifyCodeLoginFragment;
import com.valrinor.framework.view.VerCodeTextView;

/**
 * These are the views of fragment_verfy_code_login, plus the bindable VerifyCodeLoginFragment:
 * getVerCode calls its onClickSenVerCode and the login button its onClickLogin.
 */
public abstract class FragmentVerfyCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final PingCheckBox checkProtocol;

  @NonNull
  public final PingEditView etPhone;

  @NonNull
  public final PingEditView etVerifyCode;

  @NonNull
  public final VerCodeTextView getVerCode;

  /**
   * Null until setFragment is called; while it is null no click handler is attached.
   */
  @Bindable
  protected VerifyCodeLoginFragment mFragment;

  /**
   * Only four views get fields here; the login button is held privately by the subclass, which
   * reaches it through its click binding.
   */
  protected FragmentVerfyCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingCheckBox checkProtocol, PingEditView etPhone, PingEditView etVerifyCode,
      VerCodeTextView getVerCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkProtocol = checkProtocol;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.getVerCode = getVerCode;
  }

  /**
   * The implementation stores the fragment and only schedules a rebind, so the click listeners
   * change on the next binding pass, not during this call.
   */
  public abstract void setFragment(@Nullable VerifyCodeLoginFragment fragment);

  @Nullable
  public VerifyCodeLoginFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentVerfyCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerfyCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerfyCodeLoginBinding>inflateInternal(inflater, R.layout.fragment_verfy_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerfyCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerfyCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the root itself.
    return ViewDataBinding.<FragmentVerfyCodeLoginBinding>inflateInternal(inflater, R.layout.fragment_verfy_code_login, null, false, component);
  }

  public static FragmentVerfyCodeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerfyCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_verfy_code_login.
    return (FragmentVerfyCodeLoginBinding)bind(component, view, R.layout.fragment_verfy_code_login);
  }
}

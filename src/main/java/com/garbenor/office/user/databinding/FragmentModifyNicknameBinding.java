/*
 * Declares the two views of the nickname-editing layout, a confirm text view and an edit field,
 * and the static factories that inflate or bind that layout. The overloads without a component
 * pass the default component to the deprecated overloads, which all resolve against
 * R.layout.fragment_modify_nickname and cast the result to this type.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingEditView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

public abstract class FragmentModifyNicknameBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvConfirm;

  @NonNull
  public final PingEditView tvNickName;

  /**
   * Subclasses supply both views, already located in the inflated layout, and the count of
   * observable fields they track.
   */
  protected FragmentModifyNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvConfirm, PingEditView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   */
  @NonNull
  @Deprecated
  public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as a child; otherwise root
    // only supplies layout parameters.
    return (FragmentModifyNicknameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_modify_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   */
  @NonNull
  @Deprecated
  public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout is not attached anywhere and gets no layout
    // parameters from a container.
    return (FragmentModifyNicknameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_modify_nickname, null, false, component);
  }

  public static FragmentModifyNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   */
  @Deprecated
  public static FragmentModifyNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (FragmentModifyNicknameBinding)bind(component, view, R.layout.fragment_modify_nickname);
  }
}

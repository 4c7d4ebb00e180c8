/*
 * Gives callers typed access to the QR image, the refresh row and the refresh icon of the
 * fragment_open_qr layout. The inflate and bind factories hand that layout id to the data binding
 * library, and those without a component use DataBindingUtil's default one. The layout declares no
 * binding variables. Callers therefore set the image and any listeners on these fields themselves.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.fragment_open_qr: the door QR image and the refresh row of OpenQrFragment.
 */
public abstract class FragmentOpenQrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout refreshLayout;

  /**
   * Declared as ImageView, so image setters such as setImageBitmap apply to it.
   */
  @NonNull
  public final ImageView tvQrCode;

  /**
   * Only stores the views the subclass has already mapped and cast. The local field count tells
   * the base class how many observables to track.
   */
  protected FragmentOpenQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRefresh, LinearLayout refreshLayout, ImageView tvQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.tvQrCode = tvQrCode;
  }

  @NonNull
  public static FragmentOpenQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, like every inflate overload here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentOpenQrBinding>inflateInternal(inflater, R.layout.fragment_open_qr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenQrBinding>inflateInternal(inflater, R.layout.fragment_open_qr, null, false, component);
  }

  public static FragmentOpenQrBinding bind(@NonNull View view) {
    // For a root already inflated from fragment_open_qr; the views are mapped without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_open_qr, or the cast does not match.
    return (FragmentOpenQrBinding)bind(component, view, R.layout.fragment_open_qr);
  }
}

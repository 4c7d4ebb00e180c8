/*
 * Exposes the single text view tvCity of item_city_layout and provides static factories to inflate
 * that layout or wrap a view already built from it. The non-deprecated overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass the
 * item_city_layout id to ViewDataBinding, which returns the concrete subclass.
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

public abstract class ItemCityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvCity;

  /**
   * Gets the already located text view; the local field count is forwarded for the base class's
   * observable-field bookkeeping.
   */
  protected ItemCityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCity = tvCity;
  }

  /**
   * With attachToParent false and a non-null parent, the view gets the parent's layout parameters
   * but stays detached, the form list adapters use.
   */
  @NonNull
  public static ItemCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCityLayoutBinding>inflateInternal(inflater, R.layout.item_city_layout, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so root layout parameters needing a container are not applied.
   */
  @NonNull
  public static ItemCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCityLayoutBinding>inflateInternal(inflater, R.layout.item_city_layout, null, false, component);
  }

  /**
   * Intended for a view inflated from item_city_layout; that layout id decides which binding class
   * is created.
   */
  public static ItemCityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCityLayoutBinding)bind(component, view, R.layout.item_city_layout);
  }
}

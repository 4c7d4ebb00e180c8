/*
 * Gives typed, non-null access to the two views of the item_add_service_layout layout, an
 * ImageView and a PingTextView. The inflate overloads build a tree from that layout id, and bind
 * wraps a tree already inflated from it. Either way, the concrete subclass supplies the views to
 * the protected constructor.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public abstract class ItemAddServiceLayoutBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once, in the constructor.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PingTextView tvName;

  protected ItemAddServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, PingTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemAddServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddServiceLayoutBinding>inflateInternal(inflater, R.layout.item_add_service_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout is inflated detached, because the delegate passes a null root
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddServiceLayoutBinding>inflateInternal(inflater, R.layout.item_add_service_layout, null, false, component);
  }

  public static ItemAddServiceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddServiceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed with the view, and the result is cast to this type.
    return (ItemAddServiceLayoutBinding)bind(component, view, R.layout.item_add_service_layout);
  }
}

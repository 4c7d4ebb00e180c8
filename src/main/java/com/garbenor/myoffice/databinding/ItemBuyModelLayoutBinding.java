/*
 * Gives typed access to the cover image, store name, address, distance and TagCloudLayout views of
 * item_buy_model_layout, and supplies static factories to inflate that layout or wrap an existing
 * view of it. The overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated ones. Those call ViewDataBinding with the item_buy_model_layout id, which
 * returns the concrete subclass, so no caller instantiates this type directly.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;
import com.valrinor.framework.view.TagCloudLayout;

public abstract class ItemBuyModelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TagCloudLayout tagLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final PingTextView tvStoreName;

  /**
   * Takes the five located views in alphabetical field order; the base class receives only the
   * binding component, root and local field count.
   */
  protected ItemBuyModelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TagCloudLayout tagLayout, TextView tvAddress, TextView tvDistance,
      PingTextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tagLayout = tagLayout;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvStoreName = tvStoreName;
  }

  /**
   * With a parent and attachToParent false, the parent supplies layout parameters while the caller
   * decides when the view is added, as list adapters do.
   */
  @NonNull
  public static ItemBuyModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyModelLayoutBinding>inflateInternal(inflater, R.layout.item_buy_model_layout, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, leaving root layout parameters that need a container unresolved.
   */
  @NonNull
  public static ItemBuyModelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBuyModelLayoutBinding>inflateInternal(inflater, R.layout.item_buy_model_layout, null, false, component);
  }

  /**
   * The view should be the root of item_buy_model_layout, because the layout id passed down
   * determines which binding is created.
   */
  public static ItemBuyModelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuyModelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBuyModelLayoutBinding)bind(component, view, R.layout.item_buy_model_layout);
  }
}

/*
 * Gives typed access to the six views of a cart row in R.layout.item_shop_cart, created by
 * inflating that layout or by binding to a root that is already inflated. Overloads that lack a
 * component supply DataBindingUtil.getDefaultComponent() and forward to deprecated overloads,
 * which call ViewDataBinding.inflateInternal or the base bind with the layout id.
 * ItemShopCartBindingImpl maps the six ids to slots 1 to 6 and passes those views into the
 * constructor, which sets each final field once.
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

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_shop_cart: a cart line with name, spec, price and the count stepper.
 */
public abstract class ItemShopCartBinding extends ViewDataBinding {
  /**
   * Typed as PingTextView; the Impl takes it from slot 5, between ivSub in slot 4 and ivAdd in
   * slot 6.
   */
  @NonNull
  public final PingTextView etCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final PingTextView tvDesc;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final DinTextView tvPrice;

  /**
   * The parameters come in alphabetical field order while the slots follow the layout, so the Impl
   * passes slots 5, 6, 4, 2, 1 and 3 in that order, with 0 observed fields.
   */
  protected ItemShopCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView etCount, ImageView ivAdd, ImageView ivSub, PingTextView tvDesc,
      PingBoldTextView tvName, DinTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCount = etCount;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemShopCartBinding>inflateInternal(inflater, R.layout.item_shop_cart, parent, attachToParent, component);
  }

  @NonNull
  public static ItemShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated unattached, and the caller must add it to a view tree.
    return ViewDataBinding.<ItemShopCartBinding>inflateInternal(inflater, R.layout.item_shop_cart, null, false, component);
  }

  public static ItemShopCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_shop_cart, or the cast fails.
    return (ItemShopCartBinding)bind(component, view, R.layout.item_shop_cart);
  }
}

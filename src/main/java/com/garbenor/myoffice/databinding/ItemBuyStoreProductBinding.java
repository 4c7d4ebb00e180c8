/*
 * Holds final references to eight views of item_buy_store_product: three images (ivCover, ivSub,
 * ivAdd), the text views tvName, tvDesc and etCount, and the DinTextView pair tvPrice and
 * tvOldPrice. Static factories inflate that layout or attach to an existing view of it. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate.
 * The deprecated overloads pass the item_buy_store_product layout id to ViewDataBinding, which
 * yields the concrete subclass.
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

public abstract class ItemBuyStoreProductBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView etCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final PingTextView tvDesc;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final DinTextView tvOldPrice;

  @NonNull
  public final DinTextView tvPrice;

  /**
   * Arguments arrive in alphabetical field order, so etCount comes first and tvPrice last. The
   * subclass must keep that order when it maps layout slots to parameters.
   */
  protected ItemBuyStoreProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView etCount, ImageView ivAdd, ImageView ivCover, ImageView ivSub,
      PingTextView tvDesc, PingBoldTextView tvName, DinTextView tvOldPrice, DinTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCount = etCount;
    this.ivAdd = ivAdd;
    this.ivCover = ivCover;
    this.ivSub = ivSub;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  /**
   * Given a parent and attachToParent false, the inflater takes layout parameters from the parent
   * without adding the view, so an adapter can attach it later.
   */
  @NonNull
  public static ItemBuyStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyStoreProductBinding>inflateInternal(inflater, R.layout.item_buy_store_product, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so root attributes that depend on a container are not resolved.
   */
  @NonNull
  public static ItemBuyStoreProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBuyStoreProductBinding>inflateInternal(inflater, R.layout.item_buy_store_product, null, false, component);
  }

  /**
   * The view must come from item_buy_store_product, since that layout id picks the binding class
   * returned.
   */
  public static ItemBuyStoreProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component falls through unchanged to ViewDataBinding.bind, the same path as the default
   * overload when no default component is set.
   */
  @Deprecated
  public static ItemBuyStoreProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBuyStoreProductBinding)bind(component, view, R.layout.item_buy_store_product);
  }
}

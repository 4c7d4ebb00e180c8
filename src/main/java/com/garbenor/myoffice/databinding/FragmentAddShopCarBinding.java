/*
 * Holds typed handles to the nine views of the add-to-cart sheet: two images, five texts, the
 * sku_recycler list and the add button. Callers reach them through the inflate or bind factories.
 * These all pass the fragment_add_shop_car layout id to the data binding library, and overloads
 * without a component use DataBindingUtil's default one. No binding variables are declared, so the
 * binding serves only for view lookup. The concrete subclass maps the layout and passes each view
 * into this constructor.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.fragment_add_shop_car, the specification sheet of AddShopCarDialog.
 */
public abstract class FragmentAddShopCarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView skuRecycler;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0. The view arguments arrive already cast to these types.
   */
  protected FragmentAddShopCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddCart, ImageView ivClose, ImageView ivCover, RecyclerView skuRecycler, TextView tvCount, TextView tvDesc, TextView tvName, TextView tvOldPrice, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCart = btnAddCart;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.skuRecycler = skuRecycler;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static FragmentAddShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; every inflate overload funnels into inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With false, root is used only to
    // build layout params.
    return ViewDataBinding.<FragmentAddShopCarBinding>inflateInternal(inflater, R.layout.fragment_add_shop_car, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<FragmentAddShopCarBinding>inflateInternal(inflater, R.layout.fragment_add_shop_car, null, false, component);
  }

  public static FragmentAddShopCarBinding bind(@NonNull View view) {
    // For a root already inflated from fragment_add_shop_car; the views are mapped without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddShopCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_add_shop_car, or the cast does not match.
    return (FragmentAddShopCarBinding)bind(component, view, R.layout.fragment_add_shop_car);
  }
}

/*
 * Holds typed references to seventeen views of the product details layout and gives static
 * factories that either inflate that layout or wrap a view tree that is already inflated. Each
 * inflate overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Those twins call ViewDataBinding.inflateInternal with the
 * layout id, and the library builds the concrete subclass, whose constructor fills every final
 * field once. The fields are never reassigned, so a caller can read them as soon as inflate or
 * bind returns.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;
import com.valrinor.framework.view.MaxHeightRecyclerView;

/**
 * Binding for R.layout.activity_product_details. ProductDetailsActivity reaches these views through
 * synthetic properties; the layout's android:onClick handlers call the activity directly.
 */
public abstract class ActivityProductDetailsBinding extends ViewDataBinding {
  /**
   * Fields are listed alphabetically by name, not in the subclass's slot order: etCount comes
   * first here but is read from slot 7 of the mapped array.
   */
  @NonNull
  public final TextView etCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivShopCar;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final MaxHeightRecyclerView rvShopCar;

  @NonNull
  public final LinearLayout shopContentLayout;

  @NonNull
  public final FrameLayout shopLayout;

  @NonNull
  public final TextView tvCarCount;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvToBuy;

  @NonNull
  public final WebView webView;

  protected ActivityProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etCount, ImageView ivAdd, ImageView ivCover, ImageView ivShopCar, ImageView ivSub, MaxHeightRecyclerView rvShopCar, LinearLayout shopContentLayout, FrameLayout shopLayout, TextView tvCarCount, TextView tvClear, TextView tvDesc, TextView tvMoney, TextView tvName, TextView tvOldPrice, TextView tvPrice, TextView tvToBuy, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCount = etCount;
    this.ivAdd = ivAdd;
    this.ivCover = ivCover;
    this.ivShopCar = ivShopCar;
    this.ivSub = ivSub;
    this.rvShopCar = rvShopCar;
    this.shopContentLayout = shopContentLayout;
    this.shopLayout = shopLayout;
    this.tvCarCount = tvCarCount;
    this.tvClear = tvClear;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvToBuy = tvToBuy;
    this.webView = webView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, its layout params are applied to the new root view; with attachToRoot
    // true, the view is also added to root, as LayoutInflater.inflate does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent layout
    // params until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here gives the same parentless result as the public one-argument
    // overload, only with the caller's component instead of the default one.
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, null, false, component);
  }

  public static ActivityProductDetailsBinding bind(@NonNull View view) {
    // Use this for a tree inflated elsewhere, for example by setContentView with the layout id,
    // instead of inflating it a second time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_product_details, or the cast does not match.
    return (ActivityProductDetailsBinding)bind(component, view, R.layout.activity_product_details);
  }
}

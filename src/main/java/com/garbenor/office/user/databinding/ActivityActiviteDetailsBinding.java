/*
 * Abstract data-binding class for layout activity_activite_details. It holds seventeen views of
 * that layout as public final fields, set once by the protected constructor, and offers static
 * factories. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal with the layout
 * id, and bind works the same way for a view that is already inflated.
 * ActivityActiviteDetailsBindingImpl supplies the views by passing them to the constructor.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;
import com.garbenor.office.user.view.CrescentMoonFrameLayout;

public abstract class ActivityActiviteDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CrescentMoonFrameLayout crescentLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CollapsingToolbarLayout mCtbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PingTextView tvActivitiesAddress;

  @NonNull
  public final PingTextView tvActivitiesTime;

  @NonNull
  public final PingBoldTextView tvDetailsLabel;

  @NonNull
  public final PingTextView tvEnrollCount;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final DinTextView tvPrice;

  @NonNull
  public final PingBoldTextView tvProtocolLabel;

  @NonNull
  public final WebView webDetails;

  @NonNull
  public final WebView webProtocol;

  /**
   * Despite its name this is a NestedScrollView, not a WebView; the page's WebViews are webDetails
   * and webProtocol.
   */
  @NonNull
  public final NestedScrollView webView;

  /**
   * Arguments arrive in field order and are stored unchanged; _localFieldCount goes to
   * ViewDataBinding, and ActivityActiviteDetailsBindingImpl passes 0.
   */
  protected ActivityActiviteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Button btnJoin, CoordinatorLayout coordinatorLayout,
      CrescentMoonFrameLayout crescentLayout, ImageView ivCover,
      CollapsingToolbarLayout mCtbarLayout, Toolbar toolbar, PingTextView tvActivitiesAddress,
      PingTextView tvActivitiesTime, PingBoldTextView tvDetailsLabel, PingTextView tvEnrollCount,
      PingBoldTextView tvName, DinTextView tvPrice, PingBoldTextView tvProtocolLabel,
      WebView webDetails, WebView webProtocol, NestedScrollView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnJoin = btnJoin;
    this.coordinatorLayout = coordinatorLayout;
    this.crescentLayout = crescentLayout;
    this.ivCover = ivCover;
    this.mCtbarLayout = mCtbarLayout;
    this.toolbar = toolbar;
    this.tvActivitiesAddress = tvActivitiesAddress;
    this.tvActivitiesTime = tvActivitiesTime;
    this.tvDetailsLabel = tvDetailsLabel;
    this.tvEnrollCount = tvEnrollCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvProtocolLabel = tvProtocolLabel;
    this.webDetails = webDetails;
    this.webProtocol = webProtocol;
    this.webView = webView;
  }

  @NonNull
  public static ActivityActiviteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards; with attachToRoot true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiviteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActiviteDetailsBinding>inflateInternal(inflater, R.layout.activity_activite_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiviteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates with no parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiviteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag inflate the layout standalone; the caller must add
    // binding.getRoot() to a view.
    return ViewDataBinding.<ActivityActiviteDetailsBinding>inflateInternal(inflater, R.layout.activity_activite_details, null, false, component);
  }

  public static ActivityActiviteDetailsBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiviteDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding to bind the view as activity_activite_details and casts the result to
    // this type.
    return (ActivityActiviteDetailsBinding)bind(component, view, R.layout.activity_activite_details);
  }
}

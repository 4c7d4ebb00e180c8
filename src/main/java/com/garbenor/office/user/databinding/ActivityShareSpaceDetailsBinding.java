/*
 * Declares public view fields for the activity_share_space_details layout, plus static calls that
 * inflate it or bind an existing view as this type. A subclass hands every view to the protected
 * constructor, which stores each one in a final field. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to inflateInternal or bind. The views include a CollapsingToolbarLayout inside an
 * AppBarLayout and CoordinatorLayout, a DegreeProgressView and a NestedScrollWebView.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;
import com.garbenor.office.user.view.DegreeProgressView;
import com.valrinor.framework.view.NestedScrollWebView;

public abstract class ActivityShareSpaceDetailsBinding extends ViewDataBinding {
  /**
   * Fields are assigned once in the constructor and read directly by callers.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DegreeProgressView degreeLayout;

  @NonNull
  public final LinearLayout deployLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDeploy;

  @NonNull
  public final CollapsingToolbarLayout mCtbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PingTextView tvArea;

  @NonNull
  public final PingTextView tvDegreeLabel;

  @NonNull
  public final PingTextView tvDeploy;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final PingTextView tvNumber;

  @NonNull
  public final DinTextView tvPrice;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * Views arrive in field order, and the subclass must keep that order. Several parameters share a
   * type, such as the four PingTextViews and two ImageViews, so a swap compiles but wires the
   * wrong view.
   */
  protected ActivityShareSpaceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, CoordinatorLayout coordinatorLayout,
      DegreeProgressView degreeLayout, LinearLayout deployLayout, ImageView ivCover,
      ImageView ivDeploy, CollapsingToolbarLayout mCtbarLayout, Toolbar toolbar,
      PingTextView tvArea, PingTextView tvDegreeLabel, PingTextView tvDeploy,
      PingBoldTextView tvName, PingTextView tvNumber, DinTextView tvPrice,
      NestedScrollWebView webView) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.degreeLayout = degreeLayout;
    this.deployLayout = deployLayout;
    this.ivCover = ivCover;
    this.ivDeploy = ivDeploy;
    this.mCtbarLayout = mCtbarLayout;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
    this.tvDegreeLabel = tvDegreeLabel;
    this.tvDeploy = tvDeploy;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.webView = webView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityShareSpaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareSpaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and false, the root gets no layout params from a parent. The cast relies
    // on the library building this type for the layout id.
    return (ActivityShareSpaceDetailsBinding)inflateInternal(inflater, R.layout.activity_share_space_details, null, false, _bindingComponent);
  }

  /**
   * Here root supplies layout params, and attachToRoot decides whether the new view is also added
   * to it.
   */
  @NonNull
  public static ActivityShareSpaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareSpaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Differs from the two-argument deprecated form only in forwarding root and attachToRoot.
    return (ActivityShareSpaceDetailsBinding)inflateInternal(inflater, R.layout.activity_share_space_details, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityShareSpaceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareSpaceDetailsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the library which binding to build for view, and the result is cast to
    // this type.
    return (ActivityShareSpaceDetailsBinding)bind(_bindingComponent, view, R.layout.activity_share_space_details);
  }
}

/*
 * Holds typed, final references to the views of the activity_station_details layout so callers can
 * reach them without looking views up by id. Instances are made only through the static inflate
 * and bind factories. These pass the layout id to ViewDataBinding, which builds the concrete
 * subclass. That subclass hands each located view to the protected constructor by position. The
 * layout declares no variables, so the binding exposes views only, with no setters.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

/**
 * Abstract because the view lookup lives in the subclass; this type only stores what it receives
 * and offers the factory methods.
 */
public abstract class ActivityStationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnAppointment;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout installationLayout1;

  @NonNull
  public final LinearLayout installationLayout2;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CollapsingToolbarLayout mCtbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PingTextView tvActivitiesAddress;

  @NonNull
  public final PingTextView tvBusinessHours;

  @NonNull
  public final PingTextView tvBusinessHoursLabel;

  @NonNull
  public final PingBoldTextView tvDetailsLabel;

  @NonNull
  public final PingBoldTextView tvInstallationLabel;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final PingTextView tvPhone;

  @NonNull
  public final PingBoldTextView tvTimeLabel;

  /**
   * This field holds the WebView.
   */
  @NonNull
  public final WebView webDetails;

  /**
   * Despite its name this is a NestedScrollView, not a WebView; code that needs to load web
   * content must use webDetails.
   */
  @NonNull
  public final NestedScrollView webView;

  /**
   * Each parameter is stored in the field of the same name, but the caller passes them by
   * position. Reordering two parameters of the same type, such as installationLayout1 and
   * installationLayout2, would silently swap the views and still compile.
   */
  protected ActivityStationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Button btnAppointment, CoordinatorLayout coordinatorLayout,
      LinearLayout installationLayout1, LinearLayout installationLayout2, ImageView ivCover,
      CollapsingToolbarLayout mCtbarLayout, Toolbar toolbar, PingTextView tvActivitiesAddress,
      PingTextView tvBusinessHours, PingTextView tvBusinessHoursLabel,
      PingBoldTextView tvDetailsLabel, PingBoldTextView tvInstallationLabel,
      PingBoldTextView tvName, PingTextView tvPhone, PingBoldTextView tvTimeLabel,
      WebView webDetails, NestedScrollView webView) {
    // _localFieldCount is the number of observable fields the subclass watches; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnAppointment = btnAppointment;
    this.coordinatorLayout = coordinatorLayout;
    this.installationLayout1 = installationLayout1;
    this.installationLayout2 = installationLayout2;
    this.ivCover = ivCover;
    this.mCtbarLayout = mCtbarLayout;
    this.toolbar = toolbar;
    this.tvActivitiesAddress = tvActivitiesAddress;
    this.tvBusinessHours = tvBusinessHours;
    this.tvBusinessHoursLabel = tvBusinessHoursLabel;
    this.tvDetailsLabel = tvDetailsLabel;
    this.tvInstallationLabel = tvInstallationLabel;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTimeLabel = tvTimeLabel;
    this.webDetails = webDetails;
    this.webView = webView;
  }

  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_station_details into root. It attaches the result
    // only when attachToRoot is true, and returns the binding the library created, typed as this
    // class.
    return ViewDataBinding.<ActivityStationDetailsBinding>inflateInternal(inflater, R.layout.activity_station_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, matching the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is detached, and root-level
    // layout parameters that need a parent are not applied.
    return ViewDataBinding.<ActivityStationDetailsBinding>inflateInternal(inflater, R.layout.activity_station_details, null, false, component);
  }

  public static ActivityStationDetailsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from R.layout.activity_station_details.
    return (ActivityStationDetailsBinding)bind(component, view, R.layout.activity_station_details);
  }
}

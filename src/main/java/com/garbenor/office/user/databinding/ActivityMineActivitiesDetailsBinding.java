/*
 * Abstract data-binding class for layout activity_mine_activities_details. Thirteen views of that
 * layout are public final fields, set once by the protected constructor, and static factories
 * create or attach the binding. Overloads without a component add DataBindingUtil's default
 * component and forward to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind
 * with the layout id.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

public abstract class ActivityMineActivitiesDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final PingTextView tvActivitiesAddress;

  @NonNull
  public final PingTextView tvActivitiesTime;

  @NonNull
  public final PingTextView tvBottomRight;

  @NonNull
  public final PingTextView tvDesc1;

  @NonNull
  public final PingTextView tvDesc2;

  @NonNull
  public final PingBoldTextView tvDetailsLabel;

  @NonNull
  public final PingTextView tvPersonCount;

  @NonNull
  public final PingBoldTextView tvProtocolLabel;

  @NonNull
  public final PingTextView tvTitle;

  @NonNull
  public final WebView webDetails;

  @NonNull
  public final WebView webProtocol;

  /**
   * A subclass passes the views in field order; they are stored unchanged, and _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected ActivityMineActivitiesDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, LinearLayout topLayout,
      PingTextView tvActivitiesAddress, PingTextView tvActivitiesTime, PingTextView tvBottomRight,
      PingTextView tvDesc1, PingTextView tvDesc2, PingBoldTextView tvDetailsLabel,
      PingTextView tvPersonCount, PingBoldTextView tvProtocolLabel, PingTextView tvTitle,
      WebView webDetails, WebView webProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.tvActivitiesAddress = tvActivitiesAddress;
    this.tvActivitiesTime = tvActivitiesTime;
    this.tvBottomRight = tvBottomRight;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDetailsLabel = tvDetailsLabel;
    this.tvPersonCount = tvPersonCount;
    this.tvProtocolLabel = tvProtocolLabel;
    this.tvTitle = tvTitle;
    this.webDetails = webDetails;
    this.webProtocol = webProtocol;
  }

  @NonNull
  public static ActivityMineActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with a null root there is
    // nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineActivitiesDetailsBinding>inflateInternal(inflater, R.layout.activity_mine_activities_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; the caller must place binding.getRoot() in a view.
    return ViewDataBinding.<ActivityMineActivitiesDetailsBinding>inflateInternal(inflater, R.layout.activity_mine_activities_details, null, false, component);
  }

  public static ActivityMineActivitiesDetailsBinding bind(@NonNull View view) {
    // Same default-component fallback as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineActivitiesDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view as activity_mine_activities_details and casts the result to this type.
    return (ActivityMineActivitiesDetailsBinding)bind(component, view, R.layout.activity_mine_activities_details);
  }
}

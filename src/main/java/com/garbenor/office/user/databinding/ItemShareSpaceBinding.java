package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;
import com.garbenor.office.user.view.DegreeProgressView;

/**
 * Binding for item_share_space, one shared space of ShareSpaceAdapter. degreeLayout is the
 * DegreeProgressView that draws the day's booked periods from the list given to updateView.
 */
public abstract class ItemShareSpaceBinding extends ViewDataBinding {
  @NonNull
  public final DegreeProgressView degreeLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PingTextView tvArea;

  @NonNull
  public final PingTextView tvDeploy;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final PingTextView tvNumber;

  @NonNull
  public final PingTextView tvPrice;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemShareSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DegreeProgressView degreeLayout, ImageView ivCover, PingTextView tvArea,
      PingTextView tvDeploy, PingBoldTextView tvName, PingTextView tvNumber, PingTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.degreeLayout = degreeLayout;
    this.ivCover = ivCover;
    this.tvArea = tvArea;
    this.tvDeploy = tvDeploy;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareSpaceBinding>inflateInternal(inflater, R.layout.item_share_space, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemShareSpaceBinding>inflateInternal(inflater, R.layout.item_share_space, null, false, component);
  }

  public static ItemShareSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_share_space passes the lookup by layout id.
    return (ItemShareSpaceBinding)bind(component, view, R.layout.item_share_space);
  }
}

/*
 * Holds typed, final references to the many views of the fragment_mine layout and carries one
 * bindable variable, a MineFragment. The static inflate and bind factories send
 * R.layout.fragment_mine to ViewDataBinding. ViewDataBinding creates the concrete subclass, which
 * locates the views and passes them to the protected constructor in a fixed order. setFragment is
 * abstract, so storing the fragment and scheduling a rebind belong to that subclass. getFragment
 * returns the stored field as it stands.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.mine.MineFragment;
import com.valrinor.framework.view.RatingBar;

/**
 * Abstract: view lookup, variable storage and binding passes belong to the subclass. This type
 * only stores the views and offers factories.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivButlerAvatar;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivMeBg;

  @NonNull
  public final ImageView ivVip;

  /**
   * Typed as plain View, so callers get no subclass-specific methods for line1 through line4.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout mineActivity;

  @NonNull
  public final LinearLayout mineAppoint;

  @NonNull
  public final LinearLayout mineButler;

  @NonNull
  public final LinearLayout mineCompany;

  @NonNull
  public final LinearLayout mineMessage;

  @NonNull
  public final LinearLayout mineOrder;

  @NonNull
  public final LinearLayout mineQrcode;

  @NonNull
  public final LinearLayout mineRecommend;

  @NonNull
  public final LinearLayout mineSetting;

  @NonNull
  public final LinearLayout mineWallet;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * This is the RatingBar type imported from a framework view package, not
   * android.widget.RatingBar. Its methods are those of that class.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final PingTextView tvAddress;

  @NonNull
  public final PingTextView tvButlerName;

  @NonNull
  public final PingTextView tvCompanyName;

  @NonNull
  public final PingTextView tvId;

  @NonNull
  public final PingTextView tvNickName;

  /**
   * tvOrderUnreadCount and tvOrderUnreadCount1 are distinct views. Updating one does not touch the
   * other.
   */
  @NonNull
  public final PingTextView tvOrderUnreadCount;

  @NonNull
  public final PingTextView tvOrderUnreadCount1;

  @NonNull
  public final PingTextView tvPhone;

  @NonNull
  public final PingTextView tvServicePhone;

  @NonNull
  public final PingTextView tvTop;

  @NonNull
  public final PingTextView tvUnreadActivityCount;

  @NonNull
  public final PingTextView tvUnreadAppointCount;

  /**
   * tvUnreadAppointCount1 is likewise separate from tvUnreadAppointCount.
   */
  @NonNull
  public final PingTextView tvUnreadAppointCount1;

  @NonNull
  public final PingTextView tvUnreadCount;

  @NonNull
  public final PingTextView tvUnreadCount1;

  @NonNull
  public final PingTextView tvUnreadWalletCount;

  @NonNull
  public final PingTextView tvVip;

  /**
   * userLayout and visitorLayout are both ConstraintLayouts passed next to each other in the
   * constructor's list. Swapping their order there would exchange them with no compile error.
   */
  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout visitorAppoint;

  @NonNull
  public final ConstraintLayout visitorLayout;

  @NonNull
  public final LinearLayout visitorMessage;

  @NonNull
  public final LinearLayout visitorOrder;

  @NonNull
  public final LinearLayout visitorSettled;

  @Bindable
  protected MineFragment mFragment;

  /**
   * Each argument is stored in the same-named field, but callers supply them by position. Many
   * neighbouring parameters share a type, such as the LinearLayouts from mineActivity through
   * mineWallet and the PingTextView run. A reordering there would compile and silently bind the
   * wrong views.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLayout, ConstraintLayout infoLayout, ImageView ivAvatar,
      ImageView ivButlerAvatar, ImageView ivCrown, ImageView ivMeBg, ImageView ivVip, View line1,
      View line2, View line3, View line4, LinearLayout mineActivity, LinearLayout mineAppoint,
      LinearLayout mineButler, LinearLayout mineCompany, LinearLayout mineMessage,
      LinearLayout mineOrder, LinearLayout mineQrcode, LinearLayout mineRecommend,
      LinearLayout mineSetting, LinearLayout mineWallet, LinearLayout phoneLayout,
      RatingBar ratingBar, PingTextView tvAddress, PingTextView tvButlerName,
      PingTextView tvCompanyName, PingTextView tvId, PingTextView tvNickName,
      PingTextView tvOrderUnreadCount, PingTextView tvOrderUnreadCount1, PingTextView tvPhone,
      PingTextView tvServicePhone, PingTextView tvTop, PingTextView tvUnreadActivityCount,
      PingTextView tvUnreadAppointCount, PingTextView tvUnreadAppointCount1,
      PingTextView tvUnreadCount, PingTextView tvUnreadCount1, PingTextView tvUnreadWalletCount,
      PingTextView tvVip, ConstraintLayout userLayout, LinearLayout vipLayout,
      LinearLayout visitorAppoint, ConstraintLayout visitorLayout, LinearLayout visitorMessage,
      LinearLayout visitorOrder, LinearLayout visitorSettled) {
    // _localFieldCount is the number of observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.infoLayout = infoLayout;
    this.ivAvatar = ivAvatar;
    this.ivButlerAvatar = ivButlerAvatar;
    this.ivCrown = ivCrown;
    this.ivMeBg = ivMeBg;
    this.ivVip = ivVip;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.mineActivity = mineActivity;
    this.mineAppoint = mineAppoint;
    this.mineButler = mineButler;
    this.mineCompany = mineCompany;
    this.mineMessage = mineMessage;
    this.mineOrder = mineOrder;
    this.mineQrcode = mineQrcode;
    this.mineRecommend = mineRecommend;
    this.mineSetting = mineSetting;
    this.mineWallet = mineWallet;
    this.phoneLayout = phoneLayout;
    this.ratingBar = ratingBar;
    this.tvAddress = tvAddress;
    this.tvButlerName = tvButlerName;
    this.tvCompanyName = tvCompanyName;
    this.tvId = tvId;
    this.tvNickName = tvNickName;
    this.tvOrderUnreadCount = tvOrderUnreadCount;
    this.tvOrderUnreadCount1 = tvOrderUnreadCount1;
    this.tvPhone = tvPhone;
    this.tvServicePhone = tvServicePhone;
    this.tvTop = tvTop;
    this.tvUnreadActivityCount = tvUnreadActivityCount;
    this.tvUnreadAppointCount = tvUnreadAppointCount;
    this.tvUnreadAppointCount1 = tvUnreadAppointCount1;
    this.tvUnreadCount = tvUnreadCount;
    this.tvUnreadCount1 = tvUnreadCount1;
    this.tvUnreadWalletCount = tvUnreadWalletCount;
    this.tvVip = tvVip;
    this.userLayout = userLayout;
    this.vipLayout = vipLayout;
    this.visitorAppoint = visitorAppoint;
    this.visitorLayout = visitorLayout;
    this.visitorMessage = visitorMessage;
    this.visitorOrder = visitorOrder;
    this.visitorSettled = visitorSettled;
  }

  /**
   * The subclass is expected to set mFragment and request a rebind; nothing here touches the
   * views.
   */
  public abstract void setFragment(@Nullable MineFragment fragment);

  @Nullable
  public MineFragment getFragment() {
    // Reads the field without waiting for a binding pass, so a just-set fragment is returned at
    // once.
    return mFragment;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_mine into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the tree detached; the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}

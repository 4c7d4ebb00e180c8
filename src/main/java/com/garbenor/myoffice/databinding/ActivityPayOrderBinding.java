/*
 * Exposes the views of the activity_pay_order layout as public final fields and offers static
 * factories that either inflate that layout or bind to a view tree that already exists. Each
 * inflate and bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin that takes an Object.
 * That twin hands R.layout.activity_pay_order to ViewDataBinding. The concrete subclass fills
 * every field once through the protected constructor, so the references never change for the life
 * of a binding.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * Being abstract, this class cannot be created directly; ActivityPayOrderBindingImpl reads the
 * views out of its mapped array and supplies them through the protected constructor.
 */
public abstract class ActivityPayOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alipayLayout;

  @NonNull
  public final ConstraintLayout balanceEnterpriseLayout;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout cabinetLayout;

  /**
   * The five RadioButton fields each sit in their own row layout with a matching name suffix;
   * nothing in this class links them, so keeping only one checked is left to the code that uses
   * the binding.
   */
  @NonNull
  public final RadioButton cbAlipay;

  @NonNull
  public final RadioButton cbBalance;

  @NonNull
  public final RadioButton cbBalanceEnterprise;

  @NonNull
  public final RadioButton cbCabinet;

  @NonNull
  public final RadioButton cbWexin;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivBalanceEnterprise;

  @NonNull
  public final ImageView ivCabinet;

  @NonNull
  public final ImageView ivWexin;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final PingTextView tvAlipayLabel;

  /**
   * Typed as a plain TextView, unlike the PingTextView labels beside it, so only TextView methods
   * are reachable without a cast.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final PingTextView tvBalanceEnterprise;

  @NonNull
  public final PingTextView tvBalanceEnterpriseLabel;

  @NonNull
  public final PingTextView tvBalanceLabel;

  @NonNull
  public final PingTextView tvCabinetLabel;

  @NonNull
  public final PingTextView tvDesc1;

  @NonNull
  public final PingTextView tvDesc2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final PingTextView tvMoneyLabel;

  @NonNull
  public final PingBoldTextView tvPayTypeLabel;

  @NonNull
  public final PingTextView tvWexinLabel;

  @NonNull
  public final ConstraintLayout wexinLayout;

  /**
   * Stores each view exactly as passed, so arguments must arrive in this parameter order; the
   * subclass matches it slot by slot, and _localFieldCount tells ViewDataBinding how many
   * observable fields to track, which ActivityPayOrderBindingImpl sets to 0.
   */
  protected ActivityPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alipayLayout, ConstraintLayout balanceEnterpriseLayout,
      ConstraintLayout balanceLayout, Button btnPay, ConstraintLayout cabinetLayout,
      RadioButton cbAlipay, RadioButton cbBalance, RadioButton cbBalanceEnterprise,
      RadioButton cbCabinet, RadioButton cbWexin, ImageView ivAlipay, ImageView ivBalance,
      ImageView ivBalanceEnterprise, ImageView ivCabinet, ImageView ivWexin, View line1,
      LinearLayout payTypeLayout, LinearLayout topLayout, PingTextView tvAlipayLabel,
      TextView tvBalance, PingTextView tvBalanceEnterprise, PingTextView tvBalanceEnterpriseLabel,
      PingTextView tvBalanceLabel, PingTextView tvCabinetLabel, PingTextView tvDesc1,
      PingTextView tvDesc2, TextView tvMoney, PingTextView tvMoneyLabel,
      PingBoldTextView tvPayTypeLabel, PingTextView tvWexinLabel, ConstraintLayout wexinLayout) {
    // Java requires ViewDataBinding to be set up with component, root and field count before any
    // field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayLayout = alipayLayout;
    this.balanceEnterpriseLayout = balanceEnterpriseLayout;
    this.balanceLayout = balanceLayout;
    this.btnPay = btnPay;
    this.cabinetLayout = cabinetLayout;
    this.cbAlipay = cbAlipay;
    this.cbBalance = cbBalance;
    this.cbBalanceEnterprise = cbBalanceEnterprise;
    this.cbCabinet = cbCabinet;
    this.cbWexin = cbWexin;
    this.ivAlipay = ivAlipay;
    this.ivBalance = ivBalance;
    this.ivBalanceEnterprise = ivBalanceEnterprise;
    this.ivCabinet = ivCabinet;
    this.ivWexin = ivWexin;
    this.line1 = line1;
    this.payTypeLayout = payTypeLayout;
    this.topLayout = topLayout;
    this.tvAlipayLabel = tvAlipayLabel;
    this.tvBalance = tvBalance;
    this.tvBalanceEnterprise = tvBalanceEnterprise;
    this.tvBalanceEnterpriseLabel = tvBalanceEnterpriseLabel;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvCabinetLabel = tvCabinetLabel;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvMoney = tvMoney;
    this.tvMoneyLabel = tvMoneyLabel;
    this.tvPayTypeLabel = tvPayTypeLabel;
    this.tvWexinLabel = tvWexinLabel;
    this.wexinLayout = wexinLayout;
  }

  /**
   * A non-null root with attachToRoot false lets root supply layout params without adding the
   * inflated view to it.
   */
  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method using DataBindingComponent instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what lets ViewDataBinding inflate activity_pay_order and produce a binding
    // of this type; the component may be null, as its annotation allows.
    return ViewDataBinding.<ActivityPayOrderBinding>inflateInternal(inflater, R.layout.activity_pay_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method using DataBindingComponent instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag mirror the one-argument overload above.
    return ViewDataBinding.<ActivityPayOrderBinding>inflateInternal(inflater, R.layout.activity_pay_order, null, false, component);
  }

  /**
   * Binds a view tree of this layout that is already inflated, rather than inflating a new one.
   */
  public static ActivityPayOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other bind method using DataBindingComponent instead.
   */
  @Deprecated
  public static ActivityPayOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, so the cast narrows it to
    // this class.
    return (ActivityPayOrderBinding)bind(component, view, R.layout.activity_pay_order);
  }
}

/*
 * Declares public view fields for the activity_pay_order_coupon layout, plus static calls that
 * inflate that layout or bind an existing view as this type. A subclass hands each view to the
 * protected constructor, which stores it in a final field, so callers reach views directly. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to inflateInternal or bind. Five groups share one
 * shape: a ConstraintLayout, an ImageView, a label and a RadioButton. Amount, coupon-description
 * and button views sit alongside them.
 */
package com.garbenor.office.user.databinding;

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
import com.garbenor.office.user.R;

public abstract class ActivityPayOrderCouponBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned exactly once in the constructor, so a binding's views cannot
   * be swapped after construction.
   */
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
  public final ConstraintLayout couponsLayout;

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
  public final PingTextView tvCouponDesc;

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
   * Parameters follow field order, and a subclass must pass views in exactly this order. Many
   * neighbours share a type, such as the five RadioButtons or five ConstraintLayout groups, so a
   * swap compiles but wires the wrong view.
   */
  protected ActivityPayOrderCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alipayLayout, ConstraintLayout balanceEnterpriseLayout,
      ConstraintLayout balanceLayout, Button btnPay, ConstraintLayout cabinetLayout,
      RadioButton cbAlipay, RadioButton cbBalance, RadioButton cbBalanceEnterprise,
      RadioButton cbCabinet, RadioButton cbWexin, ConstraintLayout couponsLayout,
      ImageView ivAlipay, ImageView ivBalance, ImageView ivBalanceEnterprise, ImageView ivCabinet,
      ImageView ivWexin, View line1, LinearLayout payTypeLayout, LinearLayout topLayout,
      PingTextView tvAlipayLabel, TextView tvBalance, PingTextView tvBalanceEnterprise,
      PingTextView tvBalanceEnterpriseLabel, PingTextView tvBalanceLabel,
      PingTextView tvCabinetLabel, PingTextView tvCouponDesc, PingTextView tvDesc1,
      PingTextView tvDesc2, TextView tvMoney, PingTextView tvMoneyLabel,
      PingBoldTextView tvPayTypeLabel, PingTextView tvWexinLabel, ConstraintLayout wexinLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the shown
    // subclass passes 0.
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
    this.couponsLayout = couponsLayout;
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
    this.tvCouponDesc = tvCouponDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvMoney = tvMoney;
    this.tvMoneyLabel = tvMoneyLabel;
    this.tvPayTypeLabel = tvPayTypeLabel;
    this.tvWexinLabel = tvWexinLabel;
    this.wexinLayout = wexinLayout;
  }

  /**
   * Uses the default component and no parent, so the inflated root is not attached to anything.
   */
  @NonNull
  public static ActivityPayOrderCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object; inflateInternal receives it unchanged along with the layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityPayOrderCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false means the root gets no layout params from a parent,
    // and the caller must add it to a container. The cast relies on the library building this type
    // for this layout id.
    return (ActivityPayOrderCouponBinding)inflateInternal(inflater, R.layout.activity_pay_order_coupon, null, false, _bindingComponent);
  }

  /**
   * With a parent, root supplies layout params, and attachToRoot decides whether the inflated view
   * is also added to it.
   */
  @NonNull
  public static ActivityPayOrderCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default-component lookup as the one-argument form, but it keeps the caller's parent and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayOrderCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Differs from the two-argument deprecated form only in forwarding root and attachToRoot to
    // inflateInternal.
    return (ActivityPayOrderCouponBinding)inflateInternal(inflater, R.layout.activity_pay_order_coupon, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPayOrderCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayOrderCouponBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the library which binding to build for view. The result is cast to this
    // type.
    return (ActivityPayOrderCouponBinding)bind(_bindingComponent, view, R.layout.activity_pay_order_coupon);
  }
}

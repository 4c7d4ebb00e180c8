/*
 * Exposes the views of the activity_pay_order_server layout as public final fields and provides
 * static factories that inflate that layout or bind an existing view tree. Compared with
 * ActivityPayOrderBinding it adds coupon, hint, info and agreement views and a divider view in the
 * cabinet row, while keeping the same five payment rows and the btnPay button. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and defer to their deprecated
 * Object-taking twins. Those twins pass R.layout.activity_pay_order_server to ViewDataBinding.
 * Fields are set once by the subclass through the protected constructor and stay fixed afterwards.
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
 * Abstract, so instances come only through a subclass such as ActivityPayOrderServerBindingImpl,
 * which pulls each view from its mapped array.
 */
public abstract class ActivityPayOrderServerBinding extends ViewDataBinding {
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
   * As in ActivityPayOrderBinding, the RadioButton fields sit in separate row layouts, and this
   * class does nothing to make their checked states exclusive.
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

  /**
   * couponLayout is a ConstraintLayout like the payment rows; the view written as tvCouponDesc is
   * a separate field, not reached through this one.
   */
  @NonNull
  public final ConstraintLayout couponLayout;

  /**
   * ivAgreeScrement is an ImageView, so any checked state tied to it has to be kept by the caller
   * rather than by a compound button.
   */
  @NonNull
  public final ImageView ivAgreeScrement;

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

  /**
   * llInfoServer is a LinearLayout; ivAgreeScrement and tvHet take the slots right after it in the
   * subclass's id table.
   */
  @NonNull
  public final LinearLayout llInfoServer;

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
  public final PingTextView tvBalanceEnterpriseT;

  /**
   * tvBalanceHintT and tvHintPayType are plain TextView fields, unlike most labels here, which are
   * PingTextView.
   */
  @NonNull
  public final TextView tvBalanceHintT;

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
  public final TextView tvHet;

  @NonNull
  public final TextView tvHintPayType;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final PingTextView tvMoneyLabel;

  @NonNull
  public final PingBoldTextView tvPayTypeLabel;

  @NonNull
  public final PingTextView tvWexinLabel;

  /**
   * viewLineCabinet is typed as a bare View, like line1, so only View methods apply without a
   * cast.
   */
  @NonNull
  public final View viewLineCabinet;

  @NonNull
  public final ConstraintLayout wexinLayout;

  /**
   * Parameters run in alphabetical field order, not layout order; the subclass must pass its array
   * slots in exactly this sequence, and _localFieldCount is forwarded untouched to
   * ViewDataBinding.
   */
  protected ActivityPayOrderServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout alipayLayout,
      ConstraintLayout balanceEnterpriseLayout, ConstraintLayout balanceLayout, Button btnPay,
      ConstraintLayout cabinetLayout, RadioButton cbAlipay, RadioButton cbBalance,
      RadioButton cbBalanceEnterprise, RadioButton cbCabinet, RadioButton cbWexin,
      ConstraintLayout couponLayout, ImageView ivAgreeScrement, ImageView ivAlipay,
      ImageView ivBalance, ImageView ivBalanceEnterprise, ImageView ivCabinet, ImageView ivWexin,
      View line1, LinearLayout llInfoServer, LinearLayout payTypeLayout, LinearLayout topLayout,
      PingTextView tvAlipayLabel, TextView tvBalance, PingTextView tvBalanceEnterprise,
      PingTextView tvBalanceEnterpriseLabel, PingTextView tvBalanceEnterpriseT,
      TextView tvBalanceHintT, PingTextView tvBalanceLabel, PingTextView tvCabinetLabel,
      PingTextView tvCouponDesc, PingTextView tvDesc1, PingTextView tvDesc2, TextView tvHet,
      TextView tvHintPayType, TextView tvMoney, PingTextView tvMoneyLabel,
      PingBoldTextView tvPayTypeLabel, PingTextView tvWexinLabel, View viewLineCabinet,
      ConstraintLayout wexinLayout) {
    // ViewDataBinding is set up with component, root and the local field count before any view
    // reference is stored, as Java requires.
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
    this.couponLayout = couponLayout;
    this.ivAgreeScrement = ivAgreeScrement;
    this.ivAlipay = ivAlipay;
    this.ivBalance = ivBalance;
    this.ivBalanceEnterprise = ivBalanceEnterprise;
    this.ivCabinet = ivCabinet;
    this.ivWexin = ivWexin;
    this.line1 = line1;
    this.llInfoServer = llInfoServer;
    this.payTypeLayout = payTypeLayout;
    this.topLayout = topLayout;
    this.tvAlipayLabel = tvAlipayLabel;
    this.tvBalance = tvBalance;
    this.tvBalanceEnterprise = tvBalanceEnterprise;
    this.tvBalanceEnterpriseLabel = tvBalanceEnterpriseLabel;
    this.tvBalanceEnterpriseT = tvBalanceEnterpriseT;
    this.tvBalanceHintT = tvBalanceHintT;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvCabinetLabel = tvCabinetLabel;
    this.tvCouponDesc = tvCouponDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvHet = tvHet;
    this.tvHintPayType = tvHintPayType;
    this.tvMoney = tvMoney;
    this.tvMoneyLabel = tvMoneyLabel;
    this.tvPayTypeLabel = tvPayTypeLabel;
    this.tvWexinLabel = tvWexinLabel;
    this.viewLineCabinet = viewLineCabinet;
    this.wexinLayout = wexinLayout;
  }

  /**
   * A non-null root with attachToRoot false gives the inflated view that root's layout params
   * without adding it as a child.
   */
  @NonNull
  public static ActivityPayOrderServerBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityPayOrderServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding type to
    // return; the component argument may be null.
    return ViewDataBinding.<ActivityPayOrderServerBinding>inflateInternal(inflater, R.layout.activity_pay_order_server, root, attachToRoot, component);
  }

  /**
   * The inflated tree has no parent, so it gets layout params only once the caller attaches it.
   */
  @NonNull
  public static ActivityPayOrderServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method using DataBindingComponent instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPayOrderServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag give the same result as the single-argument overload.
    return ViewDataBinding.<ActivityPayOrderServerBinding>inflateInternal(inflater, R.layout.activity_pay_order_server, null, false, component);
  }

  /**
   * Works on a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPayOrderServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other bind method using DataBindingComponent instead.
   */
  @Deprecated
  public static ActivityPayOrderServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the static bind returns to this layout's binding
    // type.
    return (ActivityPayOrderServerBinding)bind(component, view, R.layout.activity_pay_order_server);
  }
}

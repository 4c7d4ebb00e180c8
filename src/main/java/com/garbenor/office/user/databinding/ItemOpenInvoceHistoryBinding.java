/*
 * Exposes the four text views of the item_open_invoce_history layout as typed fields, one of them
 * a bold variant, and gives ways to inflate or bind that layout. The static inflate and bind
 * methods delegate to ViewDataBinding with this layout's id. ViewDataBinding creates the concrete
 * subclass, which fills these fields through the protected constructor. Overloads that take no
 * component forward DataBindingUtil's default component.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

public abstract class ItemOpenInvoceHistoryBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvInvoiceMoney;

  @NonNull
  public final PingTextView tvInvoiceState;

  @NonNull
  public final PingBoldTextView tvInvoiceType;

  @NonNull
  public final PingTextView tvOpenInvoiceTime;

  /**
   * Views arrive already resolved. The constructor only stores them, and the local field count
   * goes to ViewDataBinding unchanged.
   */
  protected ItemOpenInvoceHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingTextView tvInvoiceMoney, PingTextView tvInvoiceState,
      PingBoldTextView tvInvoiceType, PingTextView tvOpenInvoiceTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInvoiceMoney = tvInvoiceMoney;
    this.tvInvoiceState = tvInvoiceState;
    this.tvInvoiceType = tvInvoiceType;
    this.tvOpenInvoiceTime = tvOpenInvoiceTime;
  }

  @NonNull
  public static ItemOpenInvoceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards. Whether the tree joins root depends on
    // attachToRoot, following LayoutInflater's usual handling.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpenInvoceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOpenInvoceHistoryBinding>inflateInternal(inflater, R.layout.item_open_invoce_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOpenInvoceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest entry point. It produces a detached tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpenInvoceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no parent layout parameters
    // until a container adds it.
    return ViewDataBinding.<ItemOpenInvoceHistoryBinding>inflateInternal(inflater, R.layout.item_open_invoce_history, null, false, component);
  }

  public static ItemOpenInvoceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOpenInvoceHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of a lookup keyed by item_open_invoce_history. The view passed in should
    // therefore be the root of that layout.
    return (ItemOpenInvoceHistoryBinding)bind(component, view, R.layout.item_open_invoce_history);
  }
}

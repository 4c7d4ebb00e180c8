/*
 * Holds typed references to the nine views of the item_open_invoce_server layout: a LinearLayout,
 * plain TextViews and custom text views. It also provides ways to inflate or bind that layout.
 * inflate creates the views from the layout, while bind attaches to an existing tree; both
 * delegate to ViewDataBinding with this layout's id. ViewDataBinding returns the concrete
 * subclass, whose constructor passes the found views to the protected constructor here. The
 * component-free overloads supply DataBindingUtil's default component.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

public abstract class ItemOpenInvoceServerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final PingTextView tvCreateTimeS;

  @NonNull
  public final TextView tvHintPub;

  @NonNull
  public final PingTextView tvHintTime;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final PingTextView tvMonwyHint;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final PingTextView tvSelectS;

  @NonNull
  public final PingTextView tvTotalMoneyS;

  /**
   * Called only with views already found in the tree. It assigns all nine fields and forwards the
   * local field count to ViewDataBinding.
   */
  protected ItemOpenInvoceServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNumber, PingTextView tvCreateTimeS, TextView tvHintPub,
      PingTextView tvHintTime, TextView tvInfo, PingTextView tvMonwyHint, TextView tvNum,
      PingTextView tvSelectS, PingTextView tvTotalMoneyS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNumber = llNumber;
    this.tvCreateTimeS = tvCreateTimeS;
    this.tvHintPub = tvHintPub;
    this.tvHintTime = tvHintTime;
    this.tvInfo = tvInfo;
    this.tvMonwyHint = tvMonwyHint;
    this.tvNum = tvNum;
    this.tvSelectS = tvSelectS;
    this.tvTotalMoneyS = tvTotalMoneyS;
  }

  @NonNull
  public static ItemOpenInvoceServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpenInvoceServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOpenInvoceServerBinding>inflateInternal(inflater, R.layout.item_open_invoce_server, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOpenInvoceServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree by way of the overload that passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpenInvoceServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view keeps its own layout parameters until a
    // container adds it.
    return ViewDataBinding.<ItemOpenInvoceServerBinding>inflateInternal(inflater, R.layout.item_open_invoce_server, null, false, component);
  }

  public static ItemOpenInvoceServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOpenInvoceServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by item_open_invoce_server. view should be the root of a tree from that
    // layout for the cast to match.
    return (ItemOpenInvoceServerBinding)bind(component, view, R.layout.item_open_invoce_server);
  }
}

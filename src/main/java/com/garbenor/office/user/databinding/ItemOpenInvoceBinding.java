/*
 * Gives typed access to the three text views of the item_open_invoce layout and two ways to obtain
 * a binding for it. The inflate overloads build a new view tree from the layout, and bind wraps a
 * tree that already exists. Both paths go through ViewDataBinding, which creates the concrete
 * subclass and passes the found views into the protected constructor. Overloads without a
 * component argument fill in DataBindingUtil's default component and then forward to the matching
 * overload.
 */
package com.garbenor.office.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.office.user.R;

public abstract class ItemOpenInvoceBinding extends ViewDataBinding {
  @NonNull
  public final PingTextView tvCreateTime;

  @NonNull
  public final PingTextView tvSelect;

  @NonNull
  public final PingTextView tvTotalMoney;

  /**
   * Receives views the subclass has already looked up. The local field count is handed to
   * ViewDataBinding as the number of observable fields this binding tracks.
   */
  protected ItemOpenInvoceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvCreateTime, PingTextView tvSelect, PingTextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreateTime = tvCreateTime;
    this.tvSelect = tvSelect;
    this.tvTotalMoney = tvTotalMoney;
  }

  @NonNull
  public static ItemOpenInvoceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, LayoutInflater does not add the new tree to root and uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpenInvoceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOpenInvoceBinding>inflateInternal(inflater, R.layout.item_open_invoce, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOpenInvoceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpenInvoceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned tree is detached and takes no
    // layout parameters from any parent.
    return ViewDataBinding.<ItemOpenInvoceBinding>inflateInternal(inflater, R.layout.item_open_invoce, null, false, component);
  }

  public static ItemOpenInvoceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOpenInvoceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_open_invoce layout id, so view should be the root of a tree
    // inflated from that layout.
    return (ItemOpenInvoceBinding)bind(component, view, R.layout.item_open_invoce);
  }
}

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

/**
 * Binding for item_company_member, one member of CompanyMemberAdapter: portrait, name and phone.
 */
public abstract class ItemCompanyMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final PingBoldTextView tvName;

  @NonNull
  public final PingTextView tvPhone;

  /**
   * Views come in field name order, not layout order.
   */
  protected ItemCompanyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPortrait, PingBoldTextView tvName, PingTextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPortrait = ivPortrait;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ItemCompanyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a root: the row takes root's layout params but is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCompanyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCompanyMemberBinding>inflateInternal(inflater, R.layout.item_company_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCompanyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCompanyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no container layout params.
    return ViewDataBinding.<ItemCompanyMemberBinding>inflateInternal(inflater, R.layout.item_company_member, null, false, component);
  }

  public static ItemCompanyMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_company_member passes the lookup by layout id.
    return (ItemCompanyMemberBinding)bind(component, view, R.layout.item_company_member);
  }
}

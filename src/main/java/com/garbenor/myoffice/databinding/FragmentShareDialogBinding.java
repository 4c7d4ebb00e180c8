/*
 * Gives typed access to the views of the fragment_share_dialog layout and holds the
 * ShareDialogFragment that the layout binds to. The five view fields are fixed by the protected
 * constructor. The fragment is a bindable variable that changes only through the abstract
 * setFragment, which the subclass implements to trigger a rebind. Instances come from the inflate
 * overloads for this layout or from bind on an existing tree of that layout.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.ui.dialog.ShareDialogFragment;

public abstract class FragmentShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivShareWechat;

  @NonNull
  public final LinearLayout ivShareWechatCommunity;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Starts null and changes only through setFragment, and the subclass reads it in executeBindings
   * to build the click listeners.
   */
  @Bindable
  protected ShareDialogFragment mFragment;

  protected FragmentShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivShareWechat, LinearLayout ivShareWechatCommunity, View line, TextView tvCancel,
      TextView tvShareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatCommunity = ivShareWechatCommunity;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvShareTitle = tvShareTitle;
  }

  /**
   * The subclass stores the fragment, marks dirty flag 0x1, notifies BR.fragment observers and
   * requests a rebind.
   */
  public abstract void setFragment(@Nullable ShareDialogFragment fragment);

  @Nullable
  public ShareDialogFragment getFragment() {
    // Returns the stored reference, which is null until setFragment has been called with a
    // fragment.
    return mFragment;
  }

  @NonNull
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareDialogBinding>inflateInternal(inflater, R.layout.fragment_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the new tree is not added to any
    // parent.
    return ViewDataBinding.<FragmentShareDialogBinding>inflateInternal(inflater, R.layout.fragment_share_dialog, null, false, component);
  }

  public static FragmentShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareDialogBinding)bind(component, view, R.layout.fragment_share_dialog);
  }
}

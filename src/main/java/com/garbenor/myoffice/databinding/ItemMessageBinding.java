/*
 * Gives typed access to the unread marker view and the title and time text views of item_message,
 * either by inflating the layout or by binding an existing root. ItemMessageBindingImpl maps the
 * three views that carry ids into slots and hands them to the protected constructor, whose final
 * fields then make up the binding's whole public surface.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

/**
 * View handles for item_message: the unread dot, the message text and its time.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
  /**
   * Slot 3, id tv_time, yet the first view parameter of the constructor.
   */
  @NonNull
  public final PingTextView tvTime;

  @NonNull
  public final PingTextView tvTitle;

  /**
   * Typed as plain View rather than a text view; slot 1, id view_unread, the first view with an id
   * in the layout.
   */
  @NonNull
  public final View viewUnread;

  /**
   * The Impl fills this in reverse slot order, bindings[3], bindings[2] and bindings[1] for
   * tvTime, tvTitle and viewUnread, with 0 local fields.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingTextView tvTime, PingTextView tvTitle, View viewUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewUnread = viewUnread;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, parent, attachToParent, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToParent false, so the returned root is detached and has no
   * layout params made by a parent.
   */
  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_message, or the cast fails.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}

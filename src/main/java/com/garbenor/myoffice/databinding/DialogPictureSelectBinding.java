/*
 * Gives typed handles to the three row TextViews of the picture-choice dialog and holds the one
 * listener they share. Every inflate and bind factory ends in inflateInternal or the library bind
 * call with the dialog_picture_select layout id. Overloads without a component pass
 * DataBindingUtil's default component, and those without a parent inflate detached. The concrete
 * subclass fills the view fields through this constructor and keeps mOnClickEvent current through
 * setOnClickEvent. getOnClickEvent only reads the field back.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.dialog_picture_select. Its one variable, onClickEvent, is the click listener of
 * the three rows (take a picture, album, cancel).
 */
public abstract class DialogPictureSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTakePictures;

  /**
   * Write this only through setOnClickEvent, which also flags the change. Writing the field
   * directly schedules no rebind, so the rows pick it up only on some later pass.
   */
  @Bindable
  protected View.OnClickListener mOnClickEvent;

  protected DialogPictureSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlbum, TextView tvCancel, TextView tvTakePictures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvTakePictures = tvTakePictures;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind; the rows get it on the
   * next pass.
   */
  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    // Returns whatever was last passed to setOnClickEvent, or null if nothing was.
    return mOnClickEvent;
  }

  @NonNull
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so one set through DataBindingUtil.setDefaultComponent applies
    // here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPictureSelectBinding>inflateInternal(inflater, R.layout.dialog_picture_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPictureSelectBinding>inflateInternal(inflater, R.layout.dialog_picture_select, null, false, component);
  }

  public static DialogPictureSelectBinding bind(@NonNull View view) {
    // For a root already inflated from dialog_picture_select; the views are mapped without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPictureSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_picture_select, or the cast does not match.
    return (DialogPictureSelectBinding)bind(component, view, R.layout.dialog_picture_select);
  }
}

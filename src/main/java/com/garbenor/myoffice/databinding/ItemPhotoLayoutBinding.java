/*
 * Gives typed access to the photo image and its delete image in item_photo_layout, with inflate
 * and bind helpers. The shorter overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the versions taking a component. Those versions look up the binding for
 * R.layout.item_photo_layout through the data binding library. The protected constructor sets both
 * final view fields once, and ItemPhotoLayoutBindingImpl passes them in from the inflated layout.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

/**
 * View handles for item_photo_layout: the photo and its delete button.
 */
public abstract class ItemPhotoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Delete comes before photo here, the reverse of their order in the layout; both arguments are
   * ImageView, so swapping them would still compile but wire the wrong views.
   */
  protected ItemPhotoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent supplies layout params only.
    return ViewDataBinding.<ItemPhotoLayoutBinding>inflateInternal(inflater, R.layout.item_photo_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is neither attached nor given layout params by a container.
    return ViewDataBinding.<ItemPhotoLayoutBinding>inflateInternal(inflater, R.layout.item_photo_layout, null, false, component);
  }

  public static ItemPhotoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_photo_layout, or the cast fails.
    return (ItemPhotoLayoutBinding)bind(component, view, R.layout.item_photo_layout);
  }
}

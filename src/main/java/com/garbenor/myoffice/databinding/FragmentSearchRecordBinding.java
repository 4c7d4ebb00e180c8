/*
 * Gives typed, non-null access to the views of the fragment_search_record layout: a
 * ConstraintLayout, two TextViews and a TagCloudLayout. Each instance comes from one of the static
 * factories, which either inflate that layout or wrap a view tree already built from it. The
 * concrete subclass passes the views it finds into the protected constructor.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;
import com.valrinor.framework.view.TagCloudLayout;

public abstract class FragmentSearchRecordBinding extends ViewDataBinding {
  /**
   * The four view references are final and are set once by the constructor, so they keep pointing
   * at the views of the tree this binding was made for.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView ivDelRecord;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final TagCloudLayout tagLayout;

  protected FragmentSearchRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TextView ivDelRecord, TextView searchLabel,
      TagCloudLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivDelRecord = ivDelRecord;
    this.searchLabel = searchLabel;
    this.tagLayout = tagLayout;
  }

  @NonNull
  public static FragmentSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, so callers without a custom component get
    // the same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to fragment_search_record, while root and attachToRoot
    // decide whether the new tree is added to the parent.
    return ViewDataBinding.<FragmentSearchRecordBinding>inflateInternal(inflater, R.layout.fragment_search_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent because the delegate below passes a null root and attachToRoot
    // false, so the caller has to add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchRecordBinding>inflateInternal(inflater, R.layout.fragment_search_record, null, false, component);
  }

  public static FragmentSearchRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchRecordBinding)bind(component, view, R.layout.fragment_search_record);
  }
}

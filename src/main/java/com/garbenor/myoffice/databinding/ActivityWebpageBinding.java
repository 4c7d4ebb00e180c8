/*
 * Exposes three views of the webpage layout as final fields: a FrameLayout at the bottom, a
 * ProgressBar and a WebView. Static inflate and bind methods build the binding, and the overloads
 * without a component fill in DataBindingUtil's default before calling ViewDataBinding with this
 * layout's id. The binding does not configure the WebView or the progress bar; it only holds them.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.activity_webpage. WebViewActivity looks its views up by id.
 */
public abstract class ActivityWebpageBinding extends ViewDataBinding {
  /**
   * Declared in alphabetical order, so flBottom is first here although the subclass maps it to
   * slot 3.
   */
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wvWebview;

  /**
   * Fields are taken as passed, with no checks, so a view missing from the layout would be stored
   * as null.
   */
  protected ActivityWebpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, ProgressBar progressBar, WebView wvWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.progressBar = progressBar;
    this.wvWebview = wvWebview;
  }

  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Applies the parent's layout params when root is non-null, and also adds the view to root
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebpageBinding>inflateInternal(inflater, R.layout.activity_webpage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the returned root detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebpageBinding>inflateInternal(inflater, R.layout.activity_webpage, null, false, component);
  }

  public static ActivityWebpageBinding bind(@NonNull View view) {
    // Binds an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_webpage, or the cast does not match.
    return (ActivityWebpageBinding)bind(component, view, R.layout.activity_webpage);
  }
}

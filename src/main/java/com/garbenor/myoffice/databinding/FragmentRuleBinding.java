/*
 * Gives typed access to the WebView of the fragment_rule layout. The inflate and bind factories
 * pass that layout id to the data binding library, and those without a component use
 * DataBindingUtil's default one. No binding variables are declared, so the caller loads content
 * into webView and sets its options directly.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.fragment_rule, one agreement page: the WebView that shows its HTML text.
 */
public abstract class FragmentRuleBinding extends ViewDataBinding {
  /**
   * No binding expression touches it; its settings, clients and loaded content all come from the
   * caller.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only stores the WebView the subclass has already cast. The field count tells the base class
   * how many observables to track.
   */
  protected FragmentRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, as every inflate overload here does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentRuleBinding>inflateInternal(inflater, R.layout.fragment_rule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<FragmentRuleBinding>inflateInternal(inflater, R.layout.fragment_rule, null, false, component);
  }

  public static FragmentRuleBinding bind(@NonNull View view) {
    // For a root already inflated from fragment_rule; the views are mapped without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_rule, or the cast does not match.
    return (FragmentRuleBinding)bind(component, view, R.layout.fragment_rule);
  }
}

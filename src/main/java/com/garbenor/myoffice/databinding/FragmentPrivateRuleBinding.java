/*
 * Exposes the consent layout's two radio tabs, its agreement pager and its two answer texts as
 * typed fields. Each inflate overload ends in inflateInternal and each bind overload in the
 * library bind call, both with the fragment_private_rule layout id. Overloads without a component
 * use DataBindingUtil's default one. No binding variables are declared, so the caller sets all
 * behaviour, such as pager adapters and click handling, on these fields.
 */
package com.garbenor.myoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garbenor.myoffice.R;

/**
 * Binding for R.layout.fragment_private_rule, the first-run consent dialog: two tab buttons over the
 * agreement pager, and the not-agree / agree buttons.
 */
public abstract class FragmentPrivateRuleBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbPrivateRule;

  @NonNull
  public final RadioButton rbUserRule;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  /**
   * A ViewPager shows no page until the caller gives it an adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Only stores the views already cast by the subclass. The field count tells the base class how
   * many observables to track.
   */
  protected FragmentPrivateRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbPrivateRule, RadioButton rbUserRule, TextView tvAgree, TextView tvNotAgree, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbPrivateRule = rbPrivateRule;
    this.rbUserRule = rbUserRule;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPrivateRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; each inflate overload funnels into inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivateRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentPrivateRuleBinding>inflateInternal(inflater, R.layout.fragment_private_rule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivateRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivateRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<FragmentPrivateRuleBinding>inflateInternal(inflater, R.layout.fragment_private_rule, null, false, component);
  }

  public static FragmentPrivateRuleBinding bind(@NonNull View view) {
    // For a root already inflated from fragment_private_rule; the views are mapped without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivateRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_private_rule, or the cast does not match.
    return (FragmentPrivateRuleBinding)bind(component, view, R.layout.fragment_private_rule);
  }
}

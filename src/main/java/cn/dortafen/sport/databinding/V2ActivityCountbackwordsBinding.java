/*
 * Exposes the single number text view of the v2_activity_countbackwords layout, a DinFontTextView,
 * as a final field. Static factories inflate the layout or wrap an existing view. All of them end
 * in the deprecated overloads, which pass the layout id to ViewDataBinding and cast to this type.
 * The root view is not exposed as a field here.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.DinFontTextView;
import cn.dortafen.sport.R;

public abstract class V2ActivityCountbackwordsBinding extends ViewDataBinding {
  @NonNull
  public final DinFontTextView tvNumber;

  /**
   * Takes only tvNumber. The concrete subclass keeps the root view privately.
   */
  protected V2ActivityCountbackwordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DinFontTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static V2ActivityCountbackwordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies the layout params, and attachToRoot true also adds the tree to root.
   */
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from v2_activity_countbackwords.
   */
  @Deprecated
  public static V2ActivityCountbackwordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityCountbackwordsBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_countbackwords);
  }

  /**
   * The other inflate overloads that take a parent delegate here with their chosen component.
   */
  @Deprecated
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityCountbackwordsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_countbackwords, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not applied.
   */
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root null and attachToRoot false to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityCountbackwordsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_countbackwords, null, false, component);
  }
}

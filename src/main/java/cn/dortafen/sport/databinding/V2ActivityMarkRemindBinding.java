/*
 * Exposes the v2_activity_mark_remind layout's title and subtitle text, its root LinearLayout and
 * a switch widget as typed fields. The root is itself a public field named rootView, so callers
 * can reach it directly. inflate creates a new tree from that layout and bind wraps an existing
 * one. Both are cast to this type after going through ViewDataBinding.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public abstract class V2ActivityMarkRemindBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  /**
   * Arguments are positional; the two TextViews come in subtitle-then-title order, and swapping
   * them would still compile.
   */
  protected V2ActivityMarkRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSubTitle, TextView itemTitle, LinearLayout rootView, MySwitchButton swRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.rootView = rootView;
    this.swRemind = swRemind;
  }

  @NonNull
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on v2_activity_mark_remind producing this binding type.
    return (V2ActivityMarkRemindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_mark_remind, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching the tree.
    return (V2ActivityMarkRemindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_mark_remind, null, false, component);
  }

  /**
   * The view is expected to be the root of a tree inflated from v2_activity_mark_remind.
   */
  public static V2ActivityMarkRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMarkRemindBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityMarkRemindBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_mark_remind);
  }
}

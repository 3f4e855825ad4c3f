/*
 * Exposes the views of v2_activity_automatic_heart_monitoring as public final fields: two TextView
 * title pairs, two MySwitchButton switches and two LinearLayouts, one of which, rootView, is the
 * layout's root. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.v2_activity_automatic_heart_monitoring, and the short
 * forms add the default component. V2ActivityAutomaticHeartMonitoringBindingImpl resolves the
 * views and passes them to the protected constructor.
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

public abstract class V2ActivityAutomaticHeartMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemSubTitle2;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final LinearLayout layoutHr24h;

  /**
   * This field receives bindings[0] from the subclass, so it is the inflated layout's top-level
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  @NonNull
  public final MySwitchButton swRemind2;

  /**
   * Parameters follow field order, not slot order; for example, itemSubTitle comes from slot 2 and
   * rootView from slot 0.
   */
  protected V2ActivityAutomaticHeartMonitoringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemSubTitle, TextView itemSubTitle2, TextView itemTitle,
      TextView itemTitle2, LinearLayout layoutHr24h, LinearLayout rootView, MySwitchButton swRemind,
      MySwitchButton swRemind2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSubTitle = itemSubTitle;
    this.itemSubTitle2 = itemSubTitle2;
    this.itemTitle = itemTitle;
    this.itemTitle2 = itemTitle2;
    this.layoutHr24h = layoutHr24h;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.swRemind2 = swRemind2;
  }

  @NonNull
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, and
    // the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityAutomaticHeartMonitoringBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_automatic_heart_monitoring, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent via the two-argument overload, so the caller must attach
    // getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityAutomaticHeartMonitoringBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_automatic_heart_monitoring, null, false, component);
  }

  public static V2ActivityAutomaticHeartMonitoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityAutomaticHeartMonitoringBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view, layout id and component to ViewDataBinding.bind; the cast fails if the view
    // belongs to another binding type.
    return (V2ActivityAutomaticHeartMonitoringBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_automatic_heart_monitoring);
  }
}

/*
 * Holds the views of one settings layout as typed final fields, set once by the generated
 * subclass's constructor. Each overload without a component adds DataBindingUtil's default
 * component and forwards to a deprecated overload that takes one explicitly. That overload passes
 * the layout id to ViewDataBinding, which builds the concrete subclass for the layout; the result
 * is then cast to this type.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MyItemView;

import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_gps_sport_setting: the four workout switches and the two permission rows.
 */
public abstract class V2ActivityGpsSportSettingBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView backgroundLocationPermission;

  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final SwitchCompat creenAlwaysOn;

  @NonNull
  public final SwitchCompat heartRateAlert;

  @NonNull
  public final SwitchCompat pauseAuto;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat textToSpeech;

  /**
   * The parameters are in alphabetical order by field name, not in slot order. Four of them share
   * the type SwitchCompat, so swapping two of those arguments would still compile and silently
   * swap the switches.
   */
  protected V2ActivityGpsSportSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyItemView backgroundLocationPermission,
      MyItemView backgroundPermission,
      SwitchCompat creenAlwaysOn,
      SwitchCompat heartRateAlert,
      SwitchCompat pauseAuto,
      LinearLayout rootView,
      SwitchCompat textToSpeech) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLocationPermission = backgroundLocationPermission;
    this.backgroundPermission = backgroundPermission;
    this.creenAlwaysOn = creenAlwaysOn;
    this.heartRateAlert = heartRateAlert;
    this.pauseAuto = pauseAuto;
    this.rootView = rootView;
    this.textToSpeech = textToSpeech;
  }

  /**
   * Inflates v2_activity_gps_sport_setting. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is the one installed by
    // setDefaultComponent, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityGpsSportSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport_setting, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the returned root is not yet in any hierarchy.
    return (V2ActivityGpsSportSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport_setting, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_gps_sport_setting.
   */
  public static V2ActivityGpsSportSettingBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the mapper picks the binding class by the layout
    // id given here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityGpsSportSettingBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_gps_sport_setting);
  }
}

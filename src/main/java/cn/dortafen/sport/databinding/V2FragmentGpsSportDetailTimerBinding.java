/*
 * Gives typed access to fourteen views of v2_fragment_gps_sport_detail_timer, from the GPS signal
 * and top views to the control buttons, so callers need no id lookups. The static inflate and bind
 * methods pass this layout's id to ViewDataBinding and cast what it returns. The concrete subclass
 * collects the views into a bindings array and passes them to the protected constructor, which
 * fixes them in final fields. Overloads without a component use DataBindingUtil's default
 * component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.GpsSportTestInterfaceView;
import cn.ralravik.view.roundprogressbtn.RoundProgressBtn;
import com.talsaro.v2.gps.view.GpsSignLevelView;

import cn.dortafen.sport.R;

/**
 * Binding for v2_fragment_gps_sport_detail_timer, the running workout: its figures, GPS signal, long-press tip and buttons.
 */
public abstract class V2FragmentGpsSportDetailTimerBinding extends ViewDataBinding {
  @NonNull
  public final GpsSignLevelView gpsSignLevel;

  @NonNull
  public final GpsSportTestInterfaceView gpsSportTopView;

  @NonNull
  public final LinearLayout llShowLongpressTip;

  @NonNull
  public final RoundProgressBtn locked;

  @NonNull
  public final TextView map;

  @NonNull
  public final TextView pause;

  @NonNull
  public final TextView restart;

  /**
   * The layout root, slot 0 of the bindings array.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView setting;

  @NonNull
  public final RoundProgressBtn stop;

  @NonNull
  public final TextView tvLongpressTip;

  @NonNull
  public final TextView unlocked;

  @NonNull
  public final ImageView view;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewCenter;

  /**
   * Arguments follow the field order, alphabetical by name, not the slot order; for example locked
   * comes from slot 12 and stop from slot 11.
   */
  protected V2FragmentGpsSportDetailTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GpsSignLevelView gpsSignLevel,
      GpsSportTestInterfaceView gpsSportTopView,
      LinearLayout llShowLongpressTip,
      RoundProgressBtn locked,
      TextView map,
      TextView pause,
      TextView restart,
      FrameLayout rootView,
      TextView setting,
      RoundProgressBtn stop,
      TextView tvLongpressTip,
      TextView unlocked,
      ImageView view,
      View viewCenter) {
    // The Impl passes 0 local fields, so no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.gpsSignLevel = gpsSignLevel;
    this.gpsSportTopView = gpsSportTopView;
    this.llShowLongpressTip = llShowLongpressTip;
    this.locked = locked;
    this.map = map;
    this.pause = pause;
    this.restart = restart;
    this.rootView = rootView;
    this.setting = setting;
    this.stop = stop;
    this.tvLongpressTip = tvLongpressTip;
    this.unlocked = unlocked;
    this.view = view;
    this.viewCenter = viewCenter;
  }

  /**
   * Inflates v2_fragment_gps_sport_detail_timer. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a given root only lends layout parameters.
    return (V2FragmentGpsSportDetailTimerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_timer, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the root detached for the caller to add.
    return (V2FragmentGpsSportDetailTimerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_timer, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_fragment_gps_sport_detail_timer.
   */
  public static V2FragmentGpsSportDetailTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentGpsSportDetailTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout's id lets the library pick the binding class for the view.
    return (V2FragmentGpsSportDetailTimerBinding) ViewDataBinding.bind(component, view, R.layout.v2_fragment_gps_sport_detail_timer);
  }
}

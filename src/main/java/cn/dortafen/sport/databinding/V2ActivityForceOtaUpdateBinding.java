package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_force_ota_update: the watch name and firmware version, the update tip
 * and the progress bar with its percentage. rootView is the layout root.
 */
public abstract class V2ActivityForceOtaUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView otaCurVersionValue;

  @NonNull
  public final TextView otaDevicename;

  @NonNull
  public final TextView otaProgressTv;

  @NonNull
  public final ProgressBar otaProgressbar;

  @NonNull
  public final TextView otaUpdateTip;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Views arrive in field order; the Impl hands each one over from its slot of the bindings
   * array.
   */
  protected V2ActivityForceOtaUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView otaCurVersionValue, TextView otaDevicename, TextView otaProgressTv, ProgressBar
      otaProgressbar, TextView otaUpdateTip, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaCurVersionValue = otaCurVersionValue;
    this.otaDevicename = otaDevicename;
    this.otaProgressTv = otaProgressTv;
    this.otaProgressbar = otaProgressbar;
    this.otaUpdateTip = otaUpdateTip;
    this.rootView = rootView;
  }

  /**
   * Inflates v2_activity_force_ota_update. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityForceOtaUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_force_ota_update, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityForceOtaUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_force_ota_update, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_force_ota_update.
   */
  public static V2ActivityForceOtaUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityForceOtaUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityForceOtaUpdateBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_force_ota_update);
  }
}

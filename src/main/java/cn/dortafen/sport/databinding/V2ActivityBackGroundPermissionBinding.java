/*
 * Declares the typed view holder for the v2_activity_back_ground_permission layout, with one final
 * field per view that carries an id. The subclass constructor fills these fields once from an
 * array of views. Callers get an instance through the static inflate methods, which inflate the
 * layout and bind it, or through bind, which wraps an existing root view of that same layout. The
 * shorter overloads supply DataBindingUtil's default component and delegate to the overloads that
 * take an explicit component. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Abstract because the concrete instance comes from V2ActivityBackGroundPermissionBindingImpl,
 * which supplies the views found in the inflated tree.
 */
public abstract class V2ActivityBackGroundPermissionBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llBackGps;

  @NonNull
  public final RelativeLayout llBattery;

  @NonNull
  public final RelativeLayout llLaucher;

  @NonNull
  public final RelativeLayout llLockApp;

  @NonNull
  public final RelativeLayout llMessage;

  @NonNull
  public final LinearLayout llMsgTitle;

  @NonNull
  public final LinearLayout llPhoneName;

  /**
   * The outer LinearLayout of the layout, the same view as the binding root; the subclass takes it
   * from slot 0 of its bindings array.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvBackGps;

  @NonNull
  public final TextView tvBackGpsContent;

  @NonNull
  public final TextView tvBackgroundPermissionOtherTitle;

  @NonNull
  public final TextView tvBatteryContent;

  @NonNull
  public final TextView tvJumpBattery;

  @NonNull
  public final TextView tvJumpLauncher;

  @NonNull
  public final TextView tvJumpMessage;

  @NonNull
  public final TextView tvLauncherContent;

  @NonNull
  public final TextView tvLockApp;

  @NonNull
  public final TextView tvLockAppContent;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageContent1;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNameContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhyDetail;

  /**
   * Stores each view that has already been found in the tree. Parameters follow the alphabetical
   * order of the field names, not the order of views in the layout, so every view must be passed
   * in its matching position.
   */
  protected V2ActivityBackGroundPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, RelativeLayout llBackGps, RelativeLayout llBattery,
      RelativeLayout llLaucher, RelativeLayout llLockApp, RelativeLayout llMessage,
      LinearLayout llMsgTitle, LinearLayout llPhoneName, LinearLayout rootView, TextView title1,
      TextView title2, TextView title3, TextView tvBackGps, TextView tvBackGpsContent,
      TextView tvBackgroundPermissionOtherTitle, TextView tvBatteryContent, TextView tvJumpBattery,
      TextView tvJumpLauncher, TextView tvJumpMessage, TextView tvLauncherContent,
      TextView tvLockApp, TextView tvLockAppContent, TextView tvMessageContent,
      TextView tvMessageContent1, TextView tvOtherPhone, TextView tvPhoneName,
      TextView tvPhoneNameContent, TextView tvTitle, TextView tvWhyDetail) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0
    // because this layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.llBackGps = llBackGps;
    this.llBattery = llBattery;
    this.llLaucher = llLaucher;
    this.llLockApp = llLockApp;
    this.llMessage = llMessage;
    this.llMsgTitle = llMsgTitle;
    this.llPhoneName = llPhoneName;
    this.rootView = rootView;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvBackGps = tvBackGps;
    this.tvBackGpsContent = tvBackGpsContent;
    this.tvBackgroundPermissionOtherTitle = tvBackgroundPermissionOtherTitle;
    this.tvBatteryContent = tvBatteryContent;
    this.tvJumpBattery = tvJumpBattery;
    this.tvJumpLauncher = tvJumpLauncher;
    this.tvJumpMessage = tvJumpMessage;
    this.tvLauncherContent = tvLauncherContent;
    this.tvLockApp = tvLockApp;
    this.tvLockAppContent = tvLockAppContent;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageContent1 = tvMessageContent1;
    this.tvOtherPhone = tvOtherPhone;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNameContent = tvPhoneNameContent;
    this.tvTitle = tvTitle;
    this.tvWhyDetail = tvWhyDetail;
  }

  /**
   * Uses the default component, which may be null if none was set, and no parent, so the result is
   * not attached to any ViewGroup.
   */
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params; with attachToRoot true the inflated view is also added to root.
   */
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding for the given layout id, and the cast narrows it
    // to this type.
    return (V2ActivityBackGroundPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_back_ground_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the layout attributes of the XML root are not
    // resolved against any parent.
    return (V2ActivityBackGroundPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_back_ground_permission, null, false, component);
  }

  public static V2ActivityBackGroundPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBackGroundPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of v2_activity_back_ground_permission for the lookup by this
    // layout id to produce this type.
    return (V2ActivityBackGroundPermissionBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_back_ground_permission);
  }
}

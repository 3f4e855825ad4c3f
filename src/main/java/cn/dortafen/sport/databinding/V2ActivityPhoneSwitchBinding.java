/*
 * Exposes the views of the v2_activity_phone_switch layout as final typed fields, including item
 * rows and a switch from cn.ralravik.view, and provides factories that inflate the layout or bind
 * an existing view. Overloads without a component pull DataBindingUtil's default component and
 * forward to the overload that calls ViewDataBinding.inflateInternal. bind forwards the same way
 * to ViewDataBinding.bind. The concrete instance returned fills the fields through the protected
 * constructor.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public abstract class V2ActivityPhoneSwitchBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView authorityManagement;

  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final MyItemView mivSmsPermission;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View settingMark;

  @NonNull
  public final MySwitchButton swPhone;

  /**
   * Views are assigned in parameter order. Three parameters are MyItemView, so swapping any two of
   * them compiles but binds the wrong row.
   */
  protected V2ActivityPhoneSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyItemView authorityManagement, MyItemView backgroundPermission, LinearLayout llPhone,
      MyItemView mivSmsPermission, LinearLayout rootView, View settingMark,
      MySwitchButton swPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorityManagement = authorityManagement;
    this.backgroundPermission = backgroundPermission;
    this.llPhone = llPhone;
    this.mivSmsPermission = mivSmsPermission;
    this.rootView = rootView;
    this.settingMark = settingMark;
    this.swPhone = swPhone;
  }

  /**
   * Fills in the default component; when attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot set to false.
   */
  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityPhoneSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_phone_switch, null, false, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.v2_activity_phone_switch, and the cast relies on
    // that layout's binding class being the one created.
    return (V2ActivityPhoneSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_phone_switch, root, attachToRoot, component);
  }

  /**
   * Use this on a view already inflated from this layout; the default component is supplied.
   */
  public static V2ActivityPhoneSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityPhoneSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityPhoneSwitchBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_phone_switch);
  }
}

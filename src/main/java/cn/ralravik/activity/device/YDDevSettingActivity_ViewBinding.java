/*
 * Binds YDDevSettingActivity's views by id and wires three taps: the ll_ui row to updateUi, the
 * restart row to settingRestartClicked and the upgrade row to settingOtaUpdateClick. The clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners as well as
 * null the activity's fields. As with other Unbinders, a second unbind throws.
 */
package cn.ralravik.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public class YDDevSettingActivity_ViewBinding implements Unbinder {
  private YDDevSettingActivity target;

  private View viewSettingRestart;

  private View viewLlUi;

  private View viewSettingUpgrades;

  @UiThread
  public YDDevSettingActivity_ViewBinding(YDDevSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDDevSettingActivity_ViewBinding(final YDDevSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mScreenSwitch = Utils.findRequiredViewAsType(source, R.id.setting_screen_switch, "field 'mScreenSwitch'", MySwitchButton.class);
    target.mVersionNumTv = Utils.findRequiredViewAsType(source, R.id.setting_versionnum, "field 'mVersionNumTv'", TextView.class);
    target.mOtaUpdateFlagIv = Utils.findRequiredViewAsType(source, R.id.iv_ota_updateflag, "field 'mOtaUpdateFlagIv'", ImageView.class);
    // ll_ui is found once as a plain View and then cast, so the same instance serves as both the
    // bound field and the click target. The description string names the field and method in any
    // lookup error.
    view = Utils.findRequiredView(source, R.id.ll_ui, "field 'll_ui' and method 'updateUi'");
    target.ll_ui = Utils.castView(view, R.id.ll_ui, "field 'll_ui'", LinearLayout.class);
    viewLlUi = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateUi();
      }
    });
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_devName, "field 'tvDevName'", TextView.class);
    target.tvDevMac = Utils.findRequiredViewAsType(source, R.id.tv_devMac, "field 'tvDevMac'", TextView.class);
    // The restart and upgrade rows are only click targets, so they are kept here but never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.setting_restart, "method 'settingRestartClicked'");
    viewSettingRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingRestartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_upgrades, "method 'settingOtaUpdateClick'");
    viewSettingUpgrades = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingOtaUpdateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YDDevSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenSwitch = null;
    target.mVersionNumTv = null;
    target.mOtaUpdateFlagIv = null;
    target.ll_ui = null;
    target.tvDevName = null;
    target.tvDevMac = null;

    // Removing the listeners stops these views from keeping references to the activity through the
    // anonymous listeners after unbind.
    viewLlUi.setOnClickListener(null);
    viewLlUi = null;
    viewSettingRestart.setOnClickListener(null);
    viewSettingRestart = null;
    viewSettingUpgrades.setOnClickListener(null);
    viewSettingUpgrades = null;
  }
}

/*
 * Fills YDPushSettingActivity's seven annotated view fields by id when ButterKnife.bind runs in
 * onCreate, and sets them back to null on unbind.
 */
package cn.ralravik.activity.new_device_set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public class YDPushSettingActivity_ViewBinding implements Unbinder {
  private YDPushSettingActivity target;

  @UiThread
  public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mPushSettingLv = Utils.findRequiredViewAsType(source, R.id.lv_pushSetting, "field 'mPushSettingLv'", ListView.class);
    target.mPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'mPhoneSwitch'", MySwitchButton.class);
    target.mAllMsgSwitch = Utils.findRequiredViewAsType(source, R.id.sw_AllMsg, "field 'mAllMsgSwitch'", MySwitchButton.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.settingMark = Utils.findRequiredView(source, R.id.settingMark, "field 'settingMark'");
    target.background_permission = Utils.findRequiredViewAsType(source, R.id.background_permission, "field 'background_permission'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDPushSettingActivity target = this.target;
    // A second unbind throws, because target is cleared here before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushSettingLv = null;
    target.mPhoneSwitch = null;
    target.mAllMsgSwitch = null;
    target.ll_phone = null;
    target.ll_msg = null;
    target.settingMark = null;
    target.background_permission = null;
  }
}

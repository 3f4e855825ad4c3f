/*
 * Binds DeviceNoDisturbActivity's lvNoDisturb field to the ListView with id lv_nodisturb, found
 * under the activity's decor view or a given root view. unbind clears that field and the stored
 * activity reference, and a second unbind throws IllegalStateException.
 */
package cn.ralravik.activity.device;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class DeviceNoDisturbActivity_ViewBinding implements Unbinder {
  private DeviceNoDisturbActivity target;

  @UiThread
  public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target, View source) {
    this.target = target;

    target.lvNoDisturb = Utils.findRequiredViewAsType(source, R.id.lv_nodisturb, "field 'lvNoDisturb'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNoDisturbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNoDisturb = null;
  }
}

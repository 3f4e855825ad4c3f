/*
 * Binds YDDeviceScanActivity's title and subtitle TextViews by id, either from a given root view
 * or from the activity's decor view, and clears both fields on unbind. A missing view or one of
 * the wrong type raises an error naming the field, and unbind works once only: a second call
 * throws.
 */
package cn.ralravik.activity.device.DeviceScan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDDeviceScanActivity_ViewBinding implements Unbinder {
  private YDDeviceScanActivity target;

  @UiThread
  public YDDeviceScanActivity_ViewBinding(YDDeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDDeviceScanActivity_ViewBinding(YDDeviceScanActivity target, View source) {
    this.target = target;

    target.mScanTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'mScanTitleTv'", TextView.class);
    target.mScanSubTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_subtitle, "field 'mScanSubTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDDeviceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanTitleTv = null;
    target.mScanSubTitleTv = null;
  }
}

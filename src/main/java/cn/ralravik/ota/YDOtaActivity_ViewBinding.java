/*
 * Connects YDOtaActivity's annotated view fields to the views in a layout and routes clicks on the
 * update button to onOtaUpdateClick through a debouncing listener. The one-argument constructor
 * binds against the activity window's decor view. unbind clears every field and the listener, and
 * may run only once.
 */
package cn.ralravik.ota;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDOtaActivity_ViewBinding implements Unbinder {
  private YDOtaActivity target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View otaUpdateView;

  @UiThread
  public YDOtaActivity_ViewBinding(YDOtaActivity target) {
    // Binds against the whole window, so every id must already be present in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDOtaActivity_ViewBinding(final YDOtaActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the text
    // names the field to point at the failing binding.
    target.otaCurVersionTv = Utils.findRequiredViewAsType(source, R.id.ota_curVersion_value, "field 'otaCurVersionTv'", TextView.class);
    target.otaUpdateLogTv = Utils.findRequiredViewAsType(source, R.id.ota_updateLog_value, "field 'otaUpdateLogTv'", TextView.class);
    target.otaUpdateTipTv = Utils.findRequiredViewAsType(source, R.id.ota_update_tip, "field 'otaUpdateTipTv'", TextView.class);
    // The button is looked up once, then used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.ota_update_bt, "field 'otaUpdateTv' and method 'onOtaUpdateClick'");
    target.otaUpdateTv = Utils.castView(view, R.id.ota_update_bt, "field 'otaUpdateTv'", TextView.class);
    otaUpdateView = view;
    // Debouncing drops rapid repeat taps, so a double tap calls onOtaUpdateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtaUpdateClick();
      }
    });
    target.otaProgressBar = Utils.findRequiredViewAsType(source, R.id.ota_progressbar, "field 'otaProgressBar'", ProgressBar.class);
    target.otaProgressTv = Utils.findRequiredViewAsType(source, R.id.ota_progress_tv, "field 'otaProgressTv'", TextView.class);
    target.otaDeviceName = Utils.findRequiredViewAsType(source, R.id.ota_devicename, "field 'otaDeviceName'", TextView.class);
    target.base_titleView_top = Utils.findRequiredView(source, R.id.base_titleView_top, "field 'base_titleView_top'");
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ConstraintLayout.class);
    target.tv_wordstockupgrade = Utils.findRequiredViewAsType(source, R.id.tv_wordstockupgrade, "field 'tv_wordstockupgrade'", TextView.class);
    target.ota_updateLog_title = Utils.findRequiredViewAsType(source, R.id.ota_updateLog_title, "field 'ota_updateLog_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDOtaActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otaCurVersionTv = null;
    target.otaUpdateLogTv = null;
    target.otaUpdateTipTv = null;
    target.otaUpdateTv = null;
    target.otaProgressBar = null;
    target.otaProgressTv = null;
    target.otaDeviceName = null;
    target.base_titleView_top = null;
    target.root_view = null;
    target.tv_wordstockupgrade = null;
    target.ota_updateLog_title = null;

    // Detaching the listener stops the anonymous class from keeping the activity reachable through
    // the view.
    otaUpdateView.setOnClickListener(null);
    otaUpdateView = null;
  }
}

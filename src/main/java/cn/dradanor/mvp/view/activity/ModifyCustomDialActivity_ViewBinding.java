/*
 * Binds the activity's views and click handlers with Butterknife. The constructor finds each
 * required view by id in the source view and stores it in the activity's fields. For the six
 * clickable rows it keeps its own reference and installs a debouncing listener that forwards to
 * ModifyCustomDialActivity.onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView;
import cn.dortafen.sport.R;

public class ModifyCustomDialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ModifyCustomDialActivity target;

  /**
   * This and the other view fields below are kept so unbind can still remove click listeners after
   * the activity's fields are nulled.
   */
  private View itemAboveTimeView;

  private View itemBelowTimeView;

  private View itemTimePositionView;

  private View itemFontSizeView;

  private View restoreWatchView;

  private View selectPicView;

  @UiThread
  public ModifyCustomDialActivity_ViewBinding(ModifyCustomDialActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyCustomDialActivity_ViewBinding(final ModifyCustomDialActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.rvColorChoice = Utils.findRequiredViewAsType(source, R.id.rv_color_choice, "field 'rvColorChoice'", RecyclerView.class);
    View view;
    // The description names both the field and onClick, because this one view supplies both.
    view = Utils.findRequiredView(source, R.id.item_above_time, "field 'itemAboveTime' and method 'onClick'");
    target.itemAboveTime = Utils.castView(view, R.id.item_above_time, "field 'itemAboveTime'", MyItemView.class);
    itemAboveTimeView = view;
    // Repeat clicks are ignored until the listener re-enables itself on the next main-thread pass,
    // so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_below_time, "field 'itemBelowTime' and method 'onClick'");
    target.itemBelowTime = Utils.castView(view, R.id.item_below_time, "field 'itemBelowTime'", MyItemView.class);
    itemBelowTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_position, "field 'itemTimePosition' and method 'onClick'");
    target.itemTimePosition = Utils.castView(view, R.id.item_time_position, "field 'itemTimePosition'", MyItemView.class);
    itemTimePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_font_size, "field 'itemFontSize' and method 'onClick'");
    target.itemFontSize = Utils.castView(view, R.id.item_font_size, "field 'itemFontSize'", MyItemView.class);
    itemFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore_watch, "field 'tvRestoreWatch' and method 'onClick'");
    target.tvRestoreWatch = Utils.castView(view, R.id.tv_restore_watch, "field 'tvRestoreWatch'", TextView.class);
    restoreWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pic, "field 'selectPic' and method 'onClick'");
    target.selectPic = Utils.castView(view, R.id.select_pic, "field 'selectPic'", TextView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, with no click handler, so only a field is set.
    target.myWatchView = Utils.findRequiredViewAsType(source, R.id.my_watch_view, "field 'myWatchView'", MyWatchCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCustomDialActivity target = this.target;
    // A second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.rvColorChoice = null;
    target.itemAboveTime = null;
    target.itemBelowTime = null;
    target.itemTimePosition = null;
    target.itemFontSize = null;
    target.tvRestoreWatch = null;
    target.selectPic = null;
    target.myWatchView = null;

    // Listeners are removed so the views no longer forward clicks to the released activity.
    itemAboveTimeView.setOnClickListener(null);
    itemAboveTimeView = null;
    itemBelowTimeView.setOnClickListener(null);
    itemBelowTimeView = null;
    itemTimePositionView.setOnClickListener(null);
    itemTimePositionView = null;
    itemFontSizeView.setOnClickListener(null);
    itemFontSizeView = null;
    restoreWatchView.setOnClickListener(null);
    restoreWatchView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
  }
}

/*
 * Connects an OnOffWatchScreenActivity to its layout. The constructor looks up each required view
 * under a root view and stores the typed ones in the activity's fields. It attaches a debouncing
 * click listener to six views, and every listener forwards to the activity's single onClick. Those
 * six views are also kept in this object's own fields so that unbind can detach them later. unbind
 * may run only once, and afterwards the activity fields and the kept views are null.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class OnOffWatchScreenActivity_ViewBinding implements Unbinder {
  private OnOffWatchScreenActivity target;

  private View view7f090386;

  private View view7f090389;

  private View view7f0904ea;

  private View view7f0904e2;

  private View view7f090172;

  private View view7f090171;

  @UiThread
  public OnOffWatchScreenActivity_ViewBinding(OnOffWatchScreenActivity target) {
    // The window's decor view is the search root, so the activity's content must already be in
    // place; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnOffWatchScreenActivity_ViewBinding(final OnOffWatchScreenActivity target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_offscreen, "field 'iv_offscreen' and method 'onClick'");
    target.iv_offscreen = Utils.castView(view, R.id.iv_offscreen, "field 'iv_offscreen'", RadiusImageView.class);
    view7f090386 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still pending
    // reset, so rapid taps reach onClick once; the tapped view is passed on so onClick can tell
    // the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onscreen, "field 'iv_onscreen' and method 'onClick'");
    target.iv_onscreen = Utils.castView(view, R.id.iv_onscreen, "field 'iv_onscreen'", RadiusImageView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are only held as fields and get no listener, so unbind has nothing to detach from
    // them.
    target.iv_ongou = Utils.findRequiredViewAsType(source, R.id.iv_ongou, "field 'iv_ongou'", ImageView.class);
    target.iv_offgou = Utils.findRequiredViewAsType(source, R.id.iv_offgou, "field 'iv_offgou'", ImageView.class);
    // onsure, offsure and the two delete buttons are click sources only: no activity field refers
    // to them, so the reference kept here is what lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.onsure, "method 'onClick'");
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offsure, "method 'onClick'");
    view7f0904e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delon, "method 'onClick'");
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deloff, "method 'onClick'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnOffWatchScreenActivity target = this.target;
    // Clearing target right after this check makes any second unbind throw here instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.iv_offscreen = null;
    target.iv_onscreen = null;
    target.iv_ongou = null;
    target.iv_offgou = null;

    // Listeners are detached before the references are dropped so the views stop holding listener
    // objects that capture the activity.
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}

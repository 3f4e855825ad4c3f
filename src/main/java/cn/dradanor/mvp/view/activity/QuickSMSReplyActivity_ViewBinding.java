/*
 * Binds QuickSMSReplyActivity's views: the constructor finds the list and title layout by id in a
 * source view and stores them on the activity, and unbind clears them.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class QuickSMSReplyActivity_ViewBinding implements Unbinder {
  private QuickSMSReplyActivity target;

  @UiThread
  public QuickSMSReplyActivity_ViewBinding(QuickSMSReplyActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickSMSReplyActivity_ViewBinding(QuickSMSReplyActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSMSReplyActivity target = this.target;
    // Because target is cleared below, a second unbind fails here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llTitle = null;
  }
}

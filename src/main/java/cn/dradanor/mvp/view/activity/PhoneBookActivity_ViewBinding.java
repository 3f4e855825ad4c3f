/*
 * Binds the title bar, root layout and list of a PhoneBookActivity into the activity's fields,
 * searching under a given root or the window's decor view. No listeners are attached, so unbind
 * only nulls those three fields, and it may run only once.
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

public class PhoneBookActivity_ViewBinding implements Unbinder {
  private PhoneBookActivity target;

  @UiThread
  public PhoneBookActivity_ViewBinding(PhoneBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBookActivity_ViewBinding(PhoneBookActivity target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookActivity target = this.target;
    // target is cleared right after this check, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.rootView = null;
    target.recyclerView = null;
  }
}

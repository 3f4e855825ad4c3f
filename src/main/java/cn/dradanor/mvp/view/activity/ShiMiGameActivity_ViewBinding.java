/*
 * Binds the title bar and game list views of ShiMiGameActivity by id, using either its decor view
 * or a given root, and nulls both fields on unbind.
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

public class ShiMiGameActivity_ViewBinding implements Unbinder {
  private ShiMiGameActivity target;

  @UiThread
  public ShiMiGameActivity_ViewBinding(ShiMiGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiMiGameActivity_ViewBinding(ShiMiGameActivity target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMiGameActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.recyclerView = null;
  }
}

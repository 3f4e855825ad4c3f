/*
 * Looks up the four views that SelectDialActivity marks with BindView by their ids and assigns
 * them to its fields, then clears them on unbind. The one-argument constructor searches the
 * activity's decor view, and findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectDialActivity_ViewBinding implements Unbinder {
  private SelectDialActivity target;

  @UiThread
  public SelectDialActivity_ViewBinding(SelectDialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDialActivity_ViewBinding(SelectDialActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headRcview = Utils.findRequiredViewAsType(source, R.id.headRcview, "field 'headRcview'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDialActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headRcview = null;
    target.rootView = null;
    target.refreshLayout = null;
  }
}

/*
 * Concrete binding for the photo1 layout. It finds six views once and then runs an empty rebind
 * cycle. mapBindings fills a six-slot array from the id table and the root's tag, and the private
 * constructor casts those slots into the parent's fields. A dirty-flag word, guarded by the
 * instance lock, links invalidateAll, which sets it and requests a rebind, executeBindings, which
 * clears it, and hasPendingBindings, which reads it.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityPhoto1BindingImpl extends V2ActivityPhoto1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root LinearLayout at slot 0 is absent here; it is found by tag.
    sViewsWithIds.put(R.id.ll_no_data, 1);
    sViewsWithIds.put(R.id.btnRetry, 2);
    sViewsWithIds.put(R.id.ll_data, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  private long mDirtyFlags = -1L;

  public V2ActivityPhoto1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length is 6: the highest slot is 5, for recyclerView, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private V2ActivityPhoto1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is llNoData and bindings[3] is llData. The slot numbers follow the id table, not
    // the parameter order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.rootView.setTag(null);
    // Records this binding on the root view so it can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings after bit 0 is set.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the starting -1, means a pass is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and true is returned for every id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // No bound expressions in this layout; only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

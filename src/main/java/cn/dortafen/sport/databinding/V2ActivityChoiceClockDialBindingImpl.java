/*
 * Concrete binding for the clock dial selection layout. It collects six views in one pass over the
 * tree, hands them to the parent constructor, tags the root with itself, and schedules a first
 * rebind. The binding cycle has nothing to evaluate: a single dirty flag marks it pending, and
 * executeBindings clears that flag.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityChoiceClockDialBindingImpl extends V2ActivityChoiceClockDialBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 come from view ids. Slot 0 is the root, found by its layout tag, so mapBindings
   * is given 6 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_no_data, 1);
    sViewsWithIds.put(R.id.tv_nodata, 2);
    sViewsWithIds.put(R.id.btnRetry, 3);
    sViewsWithIds.put(R.id.ll_data, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  /**
   * Every bit is set at the start, so the binding counts as pending from construction onward.
   */
  private long mDirtyFlags = -1L;

  public V2ActivityChoiceClockDialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is one more than the highest slot, 5. A smaller count would not leave room for
    // the recycler view's slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private V2ActivityChoiceClockDialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the marker tag that let mapBindings find the root, then stores this binding on the
    // root view.
    this.rootView.setTag(null);
    setRootTag(root);
    // Requests the first binding pass once all fields are assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use, because no variables are declared.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit means a rebind has not run yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions, so executing bindings only marks the work as done.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist to store, but the method returns true for any id.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (count 0), so a field change never causes a rebind.
    return false;
  }

}

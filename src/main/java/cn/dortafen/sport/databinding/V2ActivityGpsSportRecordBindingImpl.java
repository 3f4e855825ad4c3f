/*
 * Builds the concrete binding over an inflated view tree. mapBindings fills six slots, and the
 * private constructor casts them into the base fields, clears the tags it used and registers
 * itself on the root. With no expressions, the dirty flag only records whether the first pass has
 * run.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Binds no variables. Slot 0 is the root (rootView), slots 1 to 3 the views tagged binding_1 to
 * binding_3, the rest the views with ids.
 */
public class V2ActivityGpsSportRecordBindingImpl extends V2ActivityGpsSportRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 and 5 follow the three tagged slots; these two views are found by id, not by a
    // binding tag.
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.iv_nodata, 5);
  }
  /**
   * All bits set until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public V2ActivityGpsSportRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the highest slot, 5, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private V2ActivityGpsSportRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order matches the base constructor: slot 3 becomes btn, slot 0 rootView and slot 1
    // tvDate.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (com.haibin.calendarview.CalendarView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Only the root and slots 1 to 3 (tvDate, calendarView, btn) had binding tags to clear;
    // recyclerView and ivNodata were found by id and are left alone.
    this.rootView.setTag(null);
    this.tvDate.setTag(null);
    this.calendarView.setTag(null);
    this.btn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables; any id is accepted and the value ignored.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // executeBindings runs only inside a binding pass, after which hasPendingBindings reports
      // false.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

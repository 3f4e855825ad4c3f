/*
 * Builds V2ActivityBloodOxygenBinding from a 13-slot view array. Slot 0 holds the root, slot 1 an
 * inner LinearLayout that has no id and is kept privately, and slots 2 to 12 the views listed by
 * id. invalidateAll sets the dirty flag and schedules a rebind, and executeBindings clears it. No
 * variables or observed fields ever set the flag again.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityBloodOxygenBindingImpl extends V2ActivityBloodOxygenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Numbering starts at 2 because slots 0 and 1 hold views that have no entry here.
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.fl_rootview, 3);
    sViewsWithIds.put(R.id.top_recycleview, 4);
    sViewsWithIds.put(R.id.ll_time, 5);
    sViewsWithIds.put(R.id.iv_pre_day, 6);
    sViewsWithIds.put(R.id.tv_time_title, 7);
    sViewsWithIds.put(R.id.iv_anext_day, 8);
    sViewsWithIds.put(R.id.sport_record_recyView, 9);
    sViewsWithIds.put(R.id.iv_nodata, 10);
    sViewsWithIds.put(R.id.ll_tv_start, 11);
    sViewsWithIds.put(R.id.xtvStart, 12);
  }
  /**
   * The inner LinearLayout at slot 1; it has no id, so the parent has no public field for it.
   */
  @NonNull
  private final LinearLayout mboundView1;

  public V2ActivityBloodOxygenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root, the one inner view without an id, and 11 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private V2ActivityBloodOxygenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, R.id.iv_anext_day maps to 8, so ivAnextDay gets bindings[8]; topRecycleview
    // gets bindings[4] and sportRecordRecyView gets bindings[9].
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        );
    // Read after super returns, because the parent constructor has no parameter for this view.
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    // Clears the tags that marked this view and the root in the layout, so only the root tag set
    // next remains.
    this.mboundView1.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first rebind, so hasPendingBindings stays true until
    // that rebind runs.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Reports true for any id; no variable is kept.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag, since there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

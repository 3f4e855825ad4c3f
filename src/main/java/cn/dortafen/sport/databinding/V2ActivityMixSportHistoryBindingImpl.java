/*
 * Implements the binding for v2_activity_mix_sport_history, which has no expressions or variables.
 * The constructor maps one slot, the root LinearLayout, and clears its tag. It then registers the
 * binding on the root and marks it dirty. requestRebind then leads to executeBindings, which only
 * resets the dirty flag that hasPendingBindings reads.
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
 * Binds no variables. Slot 0 is the root.
 */
public class V2ActivityMixSportHistoryBindingImpl extends V2ActivityMixSportHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  /**
   * All bits set until the first binding pass.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public V2ActivityMixSportHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 1: only the root is collected, since there are neither tagged views nor ids
    // (sViewsWithIds is null).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private V2ActivityMixSportHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind() on the same view can return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because no expression depends on other state.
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
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false: with a local field count of 0 there are no observed fields to report.
    return false;
  }
}

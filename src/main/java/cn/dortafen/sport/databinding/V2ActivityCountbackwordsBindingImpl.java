/*
 * Concrete binding for the countdown number layout. It maps the root RelativeLayout and the number
 * view in one pass, passes the number view up to the parent, and keeps the root privately. After
 * tagging the root with this binding, it schedules a binding pass that only clears a dirty flag,
 * because no expressions are bound.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityCountbackwordsBindingImpl extends V2ActivityCountbackwordsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only tv_number is mapped by id, to slot 1. The root takes slot 0 through its layout tag,
   * giving 2 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_number, 1);
  }
  /**
   * Every bit is set initially, so a binding pass counts as pending from the start.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public V2ActivityCountbackwordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private V2ActivityCountbackwordsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.ralravik.view.DinFontTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the marker tag on the root, then setRootTag stores this binding on the same view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first binding pass after the fields are assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, because no variables are declared.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means the pass has not run yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to apply, the pass just clears the flag.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any id without storing it and returns true.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change leads to a rebind.
    return false;
  }

}

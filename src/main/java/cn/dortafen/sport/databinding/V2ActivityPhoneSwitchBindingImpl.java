/*
 * Concrete binding for the phone switch layout. It maps the layout's seven views into the parent's
 * fields and runs an empty rebind cycle. mapBindings walks the root with the id table below to
 * fill a seven-slot array, and the private constructor casts each slot into place. mDirtyFlags is
 * read and written under the instance lock; invalidateAll sets it and executeBindings clears it,
 * which is how hasPendingBindings knows a pass is due.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityPhoneSwitchBindingImpl extends V2ActivityPhoneSwitchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is not listed because it holds the root LinearLayout, which is found by its tag.
    sViewsWithIds.put(R.id.background_permission, 1);
    sViewsWithIds.put(R.id.authority_management, 2);
    sViewsWithIds.put(R.id.miv_sms_permission, 3);
    sViewsWithIds.put(R.id.ll_phone, 4);
    sViewsWithIds.put(R.id.sw_phone, 5);
    sViewsWithIds.put(R.id.settingMark, 6);
  }

  /**
   * All bits are set so the binding reads as pending until the first pass clears the flags.
   */
  private long mDirtyFlags = -1L;

  public V2ActivityPhoneSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots hold the six ids numbered 1 to 6, plus the root at 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private V2ActivityPhoneSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] goes to authorityManagement and bindings[1] to backgroundPermission. The slots
    // follow the id table, not the order of the parent's parameters.
    super(bindingComponent, root, 0
        , (cn.ralravik.view.MyItemView) bindings[2]
        , (cn.ralravik.view.MyItemView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (cn.ralravik.view.MyItemView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[6]
        , (cn.ralravik.view.MySwitchButton) bindings[5]
        );
    this.rootView.setTag(null);
    // Stores this binding on the root so the binding can be found from the view later.
    setRootTag(root);
    // Sets bit 0 and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with the clear in executeBindings.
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

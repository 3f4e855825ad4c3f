/*
 * Builds the concrete binding for the settings view tree. All six child views are looked up by id,
 * so mapBindings needs only the id table, and only the root carries a binding tag. The constructor
 * casts the slots into base fields, registers on the root and sets the single dirty bit.
 * executeBindings clears that bit without touching any view.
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
 * Binds no variables. Slot 0 is the root (rootView), the rest the views with ids.
 */
public class V2ActivityGpsSportSettingBindingImpl extends V2ActivityGpsSportSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers run from 1 to 6; the highest, 6, sets the array size of 7 used by the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pause_auto, 1);
    sViewsWithIds.put(R.id.text_to_speech, 2);
    sViewsWithIds.put(R.id.creen_always_on, 3);
    sViewsWithIds.put(R.id.heart_rate_alert, 4);
    sViewsWithIds.put(R.id.background_permission, 5);
    sViewsWithIds.put(R.id.background_location_permission, 6);
  }
  /**
   * All bits set until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public V2ActivityGpsSportSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private V2ActivityGpsSportSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base parameters are in alphabetical order, so slot 6 goes first and slot 1 lands fifth,
    // on pauseAuto.
    super(bindingComponent, root, 0
        , (cn.ralravik.view.MyItemView) bindings[6]
        , (cn.ralravik.view.MyItemView) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        );
    // Only the root had a binding tag to clear; the views found by id keep their tags.
    this.rootView.setTag(null);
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
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Supplies the concrete views for V2ActivityBackGroundPermissionBinding. A static table maps each
 * view id to a slot, mapBindings walks the inflated tree into a 29-slot array, and the private
 * constructor hands the slots to the parent in field order. The layout declares no variables or
 * observed fields, so the rebind cycle only moves a dirty flag. invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reads it, all under the
 * instance lock.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityBackGroundPermissionBindingImpl extends V2ActivityBackGroundPermissionBinding {
  /**
   * Null because the layout contains no include tags to expand.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps R.id values to array slots 1 to 28; slot 0 is kept for the root view, which is why the
   * size passed to mapBindings is 29.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_why_detail, 2);
    sViewsWithIds.put(R.id.line, 3);
    sViewsWithIds.put(R.id.ll_phone_name, 4);
    sViewsWithIds.put(R.id.tv_phone_name, 5);
    sViewsWithIds.put(R.id.tv_phone_name_content, 6);
    sViewsWithIds.put(R.id.ll_message, 7);
    sViewsWithIds.put(R.id.ll_msg_title, 8);
    sViewsWithIds.put(R.id.title3, 9);
    sViewsWithIds.put(R.id.tv_jump_message, 10);
    sViewsWithIds.put(R.id.tv_message_content, 11);
    sViewsWithIds.put(R.id.tv_message_content1, 12);
    sViewsWithIds.put(R.id.tv_background_permission_other_title, 13);
    sViewsWithIds.put(R.id.tv_other_phone, 14);
    sViewsWithIds.put(R.id.ll_laucher, 15);
    sViewsWithIds.put(R.id.title1, 16);
    sViewsWithIds.put(R.id.tv_jump_launcher, 17);
    sViewsWithIds.put(R.id.tv_launcher_content, 18);
    sViewsWithIds.put(R.id.ll_battery, 19);
    sViewsWithIds.put(R.id.title2, 20);
    sViewsWithIds.put(R.id.tv_jump_battery, 21);
    sViewsWithIds.put(R.id.tv_battery_content, 22);
    sViewsWithIds.put(R.id.ll_back_gps, 23);
    sViewsWithIds.put(R.id.tv_back_gps, 24);
    sViewsWithIds.put(R.id.tv_back_gps_content, 25);
    sViewsWithIds.put(R.id.ll_lock_app, 26);
    sViewsWithIds.put(R.id.tv_lock_app, 27);
    sViewsWithIds.put(R.id.tv_lock_app_content, 28);
  }

  public V2ActivityBackGroundPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns the filled array before the private constructor runs, so the parent
    // constructor can receive every view in a single call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private V2ActivityBackGroundPermissionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are picked by the id table, not by argument position: R.id.line is put at 3, so
    // bindings[3] becomes line, and rootView takes bindings[0], the root.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tag the layout root carried, so it no longer reads as an unbound layout.
    this.rootView.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Field initializers run after super and before this body, so mDirtyFlags goes from all ones
    // to 1 here and a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is shared between this caller and the rebind that requestRebind schedules, so it is
    // read and written under the same lock.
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
      // The layout has no variables, so nothing is stored and the method answers true for every
      // id.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields (count 0 in the constructor), no change ever calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply, so executing only clears the flag, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

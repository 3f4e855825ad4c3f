/*
 * Concrete binding for the blood pressure layout. It walks the inflated tree once to collect the
 * views, passes them to the abstract parent, and then runs a binding cycle that has no variables
 * or expressions to evaluate. The constructor follows a fixed order: map the views, clear their
 * marker tags, tag the root with this binding, and only then request a rebind. A single dirty flag
 * records whether that rebind is still pending, and executeBindings only clears it.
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

public class V2ActivityBloodPressureBindingImpl extends V2ActivityBloodPressureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 0 and 1 hold the root and
   * mboundView1, which the layout marks by tag rather than by id. The 11 id slots (2 to 12) plus
   * those two make the 13 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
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
   * Starting at -1 sets every bit, so hasPendingBindings reports true even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView1;

  public V2ActivityBloodPressureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 13 must be one more than the highest slot index in sViewsWithIds. A smaller count
    // would leave the array too short for slot 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private V2ActivityBloodPressureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    // Clearing the marker tag that mapBindings used to find this view and the root leaves the tag
    // free for other use.
    this.mboundView1.setTag(null);
    this.rootView.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, because this binding has no variables that need bits of their own.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending means any bit is still set, whether from the initial -1 or from invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so a binding pass consists only of clearing the dirty
      // flag.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables are declared, so nothing is stored. The call returns true for any id.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observed field exists whose change could
    // trigger a rebind.
    return false;
  }

}

/*
 * Implements the binding for v2_fragment_gps_sport_detail_timer with no variables or expressions.
 * The constructor collects fourteen slots from the root and passes them to the parent in its field
 * order. It then clears the binding tags it read, registers itself on the root and marks itself
 * dirty. The rebind that follows only clears the flag that hasPendingBindings reports.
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
 * Binds no variables. Slot 0 is the root (rootView), slots 1 to 6 the views tagged binding_1 to
 * binding_6, the rest the views with ids.
 */
public class V2FragmentGpsSportDetailTimerBindingImpl extends V2FragmentGpsSportDetailTimerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 7 to 13, after the six tagged views; for example R.id.locked lands in slot 12
    // and becomes the locked field.
    sViewsWithIds.put(R.id.setting, 7);
    sViewsWithIds.put(R.id.map, 8);
    sViewsWithIds.put(R.id.pause, 9);
    sViewsWithIds.put(R.id.restart, 10);
    sViewsWithIds.put(R.id.stop, 11);
    sViewsWithIds.put(R.id.locked, 12);
    sViewsWithIds.put(R.id.unlocked, 13);
  }
  /**
   * All bits set until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public V2FragmentGpsSportDetailTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 14 = 1 root + 6 tagged views + 7 views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private V2FragmentGpsSportDetailTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.talsaro.v2.gps.view.GpsSignLevelView) bindings[1]
        , (cn.ralravik.view.GpsSportTestInterfaceView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (cn.ralravik.view.roundprogressbtn.RoundProgressBtn) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (cn.ralravik.view.roundprogressbtn.RoundProgressBtn) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[4]
        );
    // Clears the tags of the root and the six tagged views, slots 0 to 6; the seven views found by
    // id are left as they are.
    this.rootView.setTag(null);
    this.gpsSignLevel.setTag(null);
    this.gpsSportTopView.setTag(null);
    this.llShowLongpressTip.setTag(null);
    this.viewCenter.setTag(null);
    this.tvLongpressTip.setTag(null);
    this.view.setTag(null);
    // Stores this binding on the root so bind() on the same view can return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit stands for the expression-free layout; executeBindings sets it back to 0.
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

/*
 * Concrete binding for the music control layout. It locates the views once, hands them to the
 * abstract parent, and runs an empty rebind cycle, since the layout binds no expressions. A static
 * table maps view ids to slots in an array that ViewDataBinding.mapBindings fills by walking the
 * tree; the private constructor then casts each slot into the matching parent field. A single
 * dirty-flag word, guarded by the instance lock, records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityMusicControlBindingImpl extends V2ActivityMusicControlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no included layouts, no nested bindings are created.
    sIncludes = null;
    // The values are indexes into the bindings array. Slots 0 and 1 are absent because those
    // views, rootView and llChoice2, are found by their tags rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background_permission, 2);
    sViewsWithIds.put(R.id.ll_choice, 3);
    sViewsWithIds.put(R.id.tv_musicApp_name, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.ll_qqmusic, 6);
    sViewsWithIds.put(R.id.rb_qqmusic, 7);
    sViewsWithIds.put(R.id.iv_one, 8);
    sViewsWithIds.put(R.id.tv_name, 9);
    sViewsWithIds.put(R.id.ll_joox, 10);
    sViewsWithIds.put(R.id.rb_jooxmusic, 11);
    sViewsWithIds.put(R.id.iv_joox, 12);
    sViewsWithIds.put(R.id.tv_joox, 13);
    sViewsWithIds.put(R.id.ll_othermusic, 14);
    sViewsWithIds.put(R.id.rb_othermusic, 15);
    sViewsWithIds.put(R.id.iv_two, 16);
    sViewsWithIds.put(R.id.tv_name2, 17);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the value to bit 0.
   */
  private long mDirtyFlags = -1L;

  public V2ActivityMusicControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length is 18, one more than the highest slot, which is 17 for tv_name2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private V2ActivityMusicControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because no observable objects are tracked. Each cast must
    // match the parent field at its position; for example, bindings[1] becomes llChoice2 and
    // bindings[0] becomes rootView.
    super(bindingComponent, root, 0
        , (cn.ralravik.view.MyItemView) bindings[2]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        );
    // Clears the tags that identified these two tagged views during mapping.
    this.llChoice2.setTag(null);
    this.rootView.setTag(null);
    // Stores this binding on the root view, so a later lookup on the same view can find it.
    setRootTag(root);
    // Sets the flags to bit 0 and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags happens under this lock, so a set here cannot interleave
    // with the clear in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, counts as pending.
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
    // With no observed objects, no change is reported, so nothing here triggers a rebind.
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

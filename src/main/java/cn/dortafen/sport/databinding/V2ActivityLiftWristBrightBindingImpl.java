/*
 * Builds the concrete binding for the eight views of v2_activity_lift_wrist_bright. mapBindings
 * places each view in a slot array, and the constructor casts the slots into the base class's
 * fields. It then clears the root's tag, records the binding on the root and requests a first
 * pass. mDirtyFlags tracks whether that pass is still pending, and executeBindings only clears it.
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
 * Concrete binding for v2_activity_lift_wrist_bright with no variables. A single dirty bit tracks the
 * initial pass.
 */
public class V2ActivityLiftWristBrightBindingImpl extends V2ActivityLiftWristBrightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Ids cover slots 1 to 7, and slot 0 is the root, so every slot is filled without
        // binding_N tags.
        sViewsWithIds.put(R.id.item_title, 1);
        sViewsWithIds.put(R.id.sw_remind, 2);
        sViewsWithIds.put(R.id.all_ll, 3);
        sViewsWithIds.put(R.id.ll_start_time, 4);
        sViewsWithIds.put(R.id.tv_start_time, 5);
        sViewsWithIds.put(R.id.ll_end_time, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
    }

    public V2ActivityLiftWristBrightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus 7 views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private V2ActivityLiftWristBrightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 (all_ll) first,
        // then slot 1 (item_title), slot 6 (ll_end_time) and so on. Slot 2 must be a
        // MySwitchButton, or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.ralravik.view.MySwitchButton) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Tags that mapBindings read are cleared so that they do not stay on the views.
        this.rootView.setTag(null);
        // Stores this binding on root, so that bind can return it later for the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the scheduled pass is not started while this thread
        // holds it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Stores nothing and reports every id as handled.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local fields, so nothing is observed.
        return false;
    }

    /**
     * All bits set at first, then narrowed to bit 0 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

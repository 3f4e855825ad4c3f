/*
 * Binds the heart monitoring layout by mapping its view tree into an eight-slot array. Slot 0 is
 * the root LinearLayout, which the parent already keeps as rootView, so no private root field is
 * needed. Slots 1 to 7 come from sViewsWithIds. mDirtyFlags, guarded by synchronized(this), is the
 * only state; invalidateAll sets it and executeBindings clears it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityAutomaticHeartMonitoringBindingImpl extends V2ActivityAutomaticHeartMonitoringBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot; for example, R.id.sw_remind2 maps to 7, and bindings[7]
        // becomes swRemind2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_title, 1);
        sViewsWithIds.put(R.id.item_subTitle, 2);
        sViewsWithIds.put(R.id.sw_remind, 3);
        sViewsWithIds.put(R.id.layout_hr24h, 4);
        sViewsWithIds.put(R.id.item_title2, 5);
        sViewsWithIds.put(R.id.item_subTitle2, 6);
        sViewsWithIds.put(R.id.sw_remind2, 7);
    }

    public V2ActivityAutomaticHeartMonitoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is one root slot plus seven ids, so index 7 is the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2ActivityAutomaticHeartMonitoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.ralravik.view.MySwitchButton) bindings[3]
            , (cn.ralravik.view.MySwitchButton) bindings[7]
            );
        // rootView is set by the parent constructor, so it can be used here to clear the root's
        // mapping tag before setRootTag links this binding to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which only resets the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * No expressions are bound, so this just zeroes mDirtyFlags, and hasPendingBindings then
     * returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, and the method reports true.
        return true;
    }
}

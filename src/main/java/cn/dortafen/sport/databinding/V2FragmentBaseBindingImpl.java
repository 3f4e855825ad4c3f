/*
 * Fills the fragment-base binding. mapBindings places the root at slot 0, mLlStateful at slot 1
 * and container at slot 2 of a three-slot array, and the private constructor casts each slot to
 * its type. With no variables or observed fields, the dirty flags only mark a pending rebind, and
 * executeBindings clears them without touching any view.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class V2FragmentBaseBindingImpl extends V2FragmentBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // The id's own name is mLlStateful, matching the field name rather than a snake_case form.
        V2FragmentBaseBindingImpl.sViewsWithIds.put(R.id.mLlStateful, 1);
        V2FragmentBaseBindingImpl.sViewsWithIds.put(R.id.container, 2);
    }

    public V2FragmentBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, V2FragmentBaseBindingImpl.sIncludes, V2FragmentBaseBindingImpl.sViewsWithIds));
    }

    private V2FragmentBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (container) goes first because the superclass takes its views in field order.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (LinearLayout) bindings[0], (StatefulLayout) bindings[1]);
        this.mDirtyFlags = -1;
        // llRoot is the root here, so its layout tag is the one cleared.
        this.llRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * There are no variables, so every id is reported as accepted and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

/*
 * Fills the three-part-access binding. mapBindings fills a three-slot array, with the root at
 * index 0 and the two views with ids at the slots set in sViewsWithIds. The private constructor
 * casts those slots into the superclass fields. With no variables or observed fields, mDirtyFlags
 * only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityThreePartAccessBindingImpl extends V2ActivityThreePartAccessBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        V2ActivityThreePartAccessBindingImpl.sViewsWithIds.put(R.id.google_fit, 1);
        V2ActivityThreePartAccessBindingImpl.sViewsWithIds.put(R.id.tv_info, 2);
    }

    public V2ActivityThreePartAccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, V2ActivityThreePartAccessBindingImpl.sIncludes, V2ActivityThreePartAccessBindingImpl.sViewsWithIds));
    }

    private V2ActivityThreePartAccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to RelativeLayout and slot 2 to TextView, matching the ids registered
        // above.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, which here only resets them to 0.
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

    /**
     * Always false: with localFieldCount 0 nothing is observed, so no field change can mark the
     * binding dirty.
     */
    protected boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

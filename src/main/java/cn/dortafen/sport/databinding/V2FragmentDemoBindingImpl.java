/*
 * Fills the demo binding's two view fields from an inflated tree. mapBindings puts the root into
 * slot 0 and the view with id mLlStateful into slot 1, and the private constructor passes both to
 * the base class. There are no variables or observable fields, so the dirty flag only records
 * whether executeBindings has run since the last invalidation.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentDemoBindingImpl extends V2FragmentDemoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLlStateful, 1);
    }
    private long mDirtyFlags = -1L;

    public V2FragmentDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 covers the root at slot 0 and mLlStateful at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private V2FragmentDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.statelayout.StatefulLayout) bindings[1]
            );
        // Here the root is the public llRoot field itself, so its layout tag is cleared directly
        // before setRootTag attaches this binding to it.
        this.llRoot.setTag(null);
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
            // A nonzero value, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, which makes hasPendingBindings return false
            // until invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
}

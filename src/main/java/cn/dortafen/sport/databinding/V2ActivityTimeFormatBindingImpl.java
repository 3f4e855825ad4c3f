/*
 * Fills the time-format binding. mapBindings collects the root and four views with ids into a
 * five-slot array, and the private constructor casts the slots into the superclass fields in field
 * order. mDirtyFlags starts all ones, is set to 1 by invalidateAll, which also requests a rebind,
 * and is cleared by executeBindings, which has nothing else to bind.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityTimeFormatBindingImpl extends V2ActivityTimeFormatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 follow the layout order of the ids; slot 0 is the root.
        sViewsWithIds.put(R.id.ll_time_format, 1);
        sViewsWithIds.put(R.id.tv_time_format, 2);
        sViewsWithIds.put(R.id.ll_date_format, 3);
        sViewsWithIds.put(R.id.tv_date_format, 4);
    }

    public V2ActivityTimeFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V2ActivityTimeFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (ll_date_format) comes first because the superclass takes its views in field
        // order, not layout order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the root's layout tag once mapBindings has read it.
        this.rootView.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Although it is written last, this initializer runs right after the superclass constructor
     * returns, before the constructor body, so the all-ones value is in place before invalidateAll
     * narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the reminders binding from an inflated tree. The public constructor walks the tree once
 * with mapBindings, which uses sViewsWithIds to put each view with an id at a fixed index of a
 * seven-slot array. The private constructor then casts those slots into the superclass fields. The
 * binding has no variables and no observed fields, so mDirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it to 1 and calls requestRebind, and executeBindings just clears it.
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

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public class V2ActivityRemindersModeBindingImpl extends V2ActivityRemindersModeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending, and the field is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        V2ActivityRemindersModeBindingImpl.sViewsWithIds.put(R.id.sw_cycle_reminders, 1);
        V2ActivityRemindersModeBindingImpl.sViewsWithIds.put(R.id.sw_ovulation_reminder, 2);
        V2ActivityRemindersModeBindingImpl.sViewsWithIds.put(R.id.item_ovulation_peak_reminders, 3);
        V2ActivityRemindersModeBindingImpl.sViewsWithIds.put(R.id.sw_ovulation_peak_reminders, 4);
        V2ActivityRemindersModeBindingImpl.sViewsWithIds.put(R.id.item_end_of_ovulation_reminder, 5);
        V2ActivityRemindersModeBindingImpl.sViewsWithIds.put(R.id.sw_end_of_ovulation_reminder, 6);
    }

    public V2ActivityRemindersModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids registered above. Adding a view id means
        // growing both this count and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, V2ActivityRemindersModeBindingImpl.sIncludes, V2ActivityRemindersModeBindingImpl.sViewsWithIds));
    }

    private V2ActivityRemindersModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow sViewsWithIds. For example, slot 5 (item_end_of_ovulation_reminder)
        // is passed first because the superclass takes its views in field order.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[3], (LinearLayout) bindings[0], (MySwitchButton) bindings[1], (MySwitchButton) bindings[6], (MySwitchButton) bindings[4], (MySwitchButton) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1;
        // Clears the layout tag on the root once mapBindings has used it to find the root.
        this.rootView.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so every id is reported as accepted and the value is
        // dropped.
        return true;
    }
}

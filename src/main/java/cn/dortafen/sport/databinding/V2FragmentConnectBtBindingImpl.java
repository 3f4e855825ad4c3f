/*
 * Links the connect-Bluetooth fragment layout to typed view references, with no data expressions
 * to evaluate. The public constructor has ViewDataBinding.mapBindings walk the inflated tree into
 * a 13-slot array. The root goes to slot 0, and sViewsWithIds places each view with an id at its
 * own slot. The private constructor casts those slots and hands them to the base class, keeping
 * the root LinearLayout in mboundView0. mDirtyFlags is shared by invalidateAll, hasPendingBindings
 * and executeBindings under the instance lock, and the only work executeBindings does is clear it.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentConnectBtBindingImpl extends V2FragmentConnectBtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a fixed slot in the array that mapBindings fills, with slot 0 left
        // for the root. For example, R.id.cancelButton maps to 12 and is read back as
        // bindings[12], the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateDescription, 1);
        sViewsWithIds.put(R.id.scanLayout, 2);
        sViewsWithIds.put(R.id.radarView, 3);
        sViewsWithIds.put(R.id.centerIcon, 4);
        sViewsWithIds.put(R.id.deviceIcon1, 5);
        sViewsWithIds.put(R.id.deviceIcon2, 6);
        sViewsWithIds.put(R.id.deviceIcon3, 7);
        sViewsWithIds.put(R.id.deviceName1, 8);
        sViewsWithIds.put(R.id.deviceName2, 9);
        sViewsWithIds.put(R.id.deviceName3, 10);
        sViewsWithIds.put(R.id.pairLayout, 11);
        sViewsWithIds.put(R.id.cancelButton, 12);
    }
    /**
     * Starts at -1, which sets every bit, so a binding that has never run executeBindings reports
     * pending work.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public V2FragmentConnectBtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 covers slot 0 for the root plus slots 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private V2FragmentConnectBtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each cast must match
        // the view type in the layout, or it throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (cn.ralravik.view.RadarDiffuseView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, after which setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for the first rebind.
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
            // Any nonzero value, including the initial -1, means executeBindings has not run since
            // the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held here, so the value is dropped and true is returned for any id.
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
            // Resetting the flag is the only work, because there are no expressions to apply to
            // the views.
            mDirtyFlags = 0;
        }
    }
}

package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_activity_filedownload with no variables. A single dirty bit tracks the
 * initial pass.
 */
public class V2ActivityFiledownloadBindingImpl extends V2ActivityFiledownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag.
        // Views without an id carry android:tag="binding_N" and land in slot N.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ota_progressbar, 5);
    }

    public V2ActivityFiledownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus 5 views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private V2ActivityFiledownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.ralravik.view.MyWatchCustomView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.ralravik.view.ShapedImageView) bindings[2]
            );
        // Tags that mapBindings read are cleared so that they do not stay on the views.
        this.rootView.setTag(null);
        this.llWatchFace.setTag(null);
        this.watchface.setTag(null);
        this.editWatchView.setTag(null);
        this.otaUpdateProgress.setTag(null);
        // Registers the binding on the root so bind() can find it again.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so executing bindings only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Fully dirty at construction until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

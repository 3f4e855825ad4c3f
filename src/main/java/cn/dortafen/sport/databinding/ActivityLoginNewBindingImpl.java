/*
 * Implements the login layout binding by locating its views once; it holds no bound variables. The
 * constructor runs mapBindings over the view tree to fill a 31-slot array, with slot 0 cast to the
 * root ScrollView and slots 1 to 30 taken from the ids in sViewsWithIds, then hands the slots to
 * the parent constructor. mDirtyFlags, read and written under synchronized(this), tracks pending
 * work: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether
 * it is non-zero.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class ActivityLoginNewBindingImpl extends ActivityLoginNewBinding  {

    /**
     * There are no included layouts, so mapBindings receives null and resolves none.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example, R.id.bt_login maps to
        // 13, and bindings[13] is then passed on as btLogin. Slot 0 is not listed because the root
        // view takes it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_exit, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
        sViewsWithIds.put(R.id.tv_login_login, 3);
        sViewsWithIds.put(R.id.iv_mail_icon, 4);
        sViewsWithIds.put(R.id.et_login_email, 5);
        sViewsWithIds.put(R.id.view_login_downline, 6);
        sViewsWithIds.put(R.id.iv_pwd_icon, 7);
        sViewsWithIds.put(R.id.et_login_pwd, 8);
        sViewsWithIds.put(R.id.bt_openclosepwd, 9);
        sViewsWithIds.put(R.id.view_pwd_downline, 10);
        sViewsWithIds.put(R.id.cb_remember, 11);
        sViewsWithIds.put(R.id.tv_forgetpwd, 12);
        sViewsWithIds.put(R.id.bt_login, 13);
        sViewsWithIds.put(R.id.agreementLinear, 14);
        sViewsWithIds.put(R.id.cb_agree, 15);
        sViewsWithIds.put(R.id.tv_policy, 16);
        sViewsWithIds.put(R.id.tv_agreements, 17);
        sViewsWithIds.put(R.id.ll_login_joinnow, 18);
        sViewsWithIds.put(R.id.tv_login_joinnow0, 19);
        sViewsWithIds.put(R.id.tv_login_joinnow, 20);
        sViewsWithIds.put(R.id.tv_regwelcome_policy, 21);
        sViewsWithIds.put(R.id.view_orloginwith_left, 22);
        sViewsWithIds.put(R.id.tv_orloginwith, 23);
        sViewsWithIds.put(R.id.view_orloginwith_right, 24);
        sViewsWithIds.put(R.id.gl_otherlogin, 25);
        sViewsWithIds.put(R.id.ll_login_three, 26);
        sViewsWithIds.put(R.id.bt_login_wechat, 27);
        sViewsWithIds.put(R.id.bt_login_facebook, 28);
        sViewsWithIds.put(R.id.bt_login_google, 29);
        sViewsWithIds.put(R.id.pb_logining, 30);
    }
    /**
     * The root has no field in the parent class, so it is kept here to clear its tag after
     * mapping.
     */
    @androidx.annotation.NonNull
    private final android.widget.ScrollView scrollView;

    public ActivityLoginNewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 31 is one root slot plus the 30 ids listed above, so the highest index, 30 for
        // pb_logining, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the actual view classes in the layout; a mismatch would throw
        // ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[10]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapping relied on to recognise the root; setRootTag then records
        // this binding on the root view so the binding can be found from that view later.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, which for this class only resets the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock its writers use, so it sees a concurrent
        // invalidateAll or executeBindings.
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
                // Only bit 0x1L is ever set; hasPendingBindings treats any non-zero value as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * No expressions are bound, so executing the bindings only zeroes mDirtyFlags; after this,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false because no observable fields are registered, so no field change ever causes a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing anything, because this class keeps
     * no variables.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }
}

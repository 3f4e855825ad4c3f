/*
 * Finds every view of the login layout in a single walk of the tree and passes them to the parent
 * constructor by array slot. A static id table sets the slots: slot 0 is the ScrollView root and
 * slots 1 through 30 are the identified children, so the walk fills 31 slots. The layout declares
 * no variables or expressions. As a result, executeBindings only clears the dirty flags, and those
 * flags only tell hasPendingBindings whether a rebind has been requested and not yet run.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityLoginBindingImpl extends V2ActivityLoginBinding {

    /**
     * Null because this layout pulls in no included sub-layouts that would need their own
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These numbers must match the
        // indexes read in the private constructor; for example, R.id.bt_login goes to slot 13,
        // which becomes btLogin.
        sViewsWithIds = new SparseIntArray();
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
     * The ScrollView root has no entry in the id table because the tree walk always places the
     * root in slot 0.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public V2ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 31 is the highest slot (30) plus one. A smaller count would give later views no slot
        // to be stored in.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view found at that slot has the stated type; a mismatch fails with
     * ClassCastException when the binding is built.
     */
    private V2ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag so it no longer holds the layout marker the tree walk read.
        // setRootTag then stores this binding on the root so it can be retrieved from the view
        // later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, so hasPendingBindings
        // reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist to track separately; any nonzero
                // value means a rebind is still pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so scheduling the rebind never happens while this object's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when they
        // write them.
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
            // Nothing is bound, so the pass only resets the flags to zero, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    /**
     * Starts with every bit set. The initializer runs after the superclass constructor and before
     * the rest of this constructor's body, and invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

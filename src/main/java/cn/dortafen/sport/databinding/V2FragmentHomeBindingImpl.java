/*
 * Concrete binding for layout v2_fragment_home. A static table assigns 69 view ids to slots 1
 * through 69, ViewDataBinding.mapBindings walks the inflated hierarchy and fills a 70-entry array
 * by that table, and the private constructor casts those slots into the fields of
 * V2FragmentHomeBinding. There are no binding variables or observed fields, so the rebinding cycle
 * only moves a dirty flag. Construction ends with invalidateAll, which sets the flag and requests
 * a rebind, and executeBindings clears it without touching any view. Every read and write of the
 * flag happens under the instance lock.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentHomeBindingImpl extends V2FragmentHomeBinding {

    /**
     * Null tells mapBindings there are no included layouts to create bindings for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by R.id value, valued by array slot. Slot 0 is not listed because it holds the
     * layout's top view. The highest slot, 69, is why 70 is passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must stay in step with the bindings[...] indexes in the constructor. For example,
        // R.id.tv_weather maps to 68, and bindings[68] is cast to DinFontTextView and passed last
        // as tvWeather. A new view needs an entry here, a larger array size and a new constructor
        // argument.
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.fl_rootview, 3);
        sViewsWithIds.put(R.id.step_progress_bar_bg, 4);
        sViewsWithIds.put(R.id.step_progress_bar, 5);
        sViewsWithIds.put(R.id.tv_dev_steps, 6);
        sViewsWithIds.put(R.id.iv_dev_steps_icon, 7);
        sViewsWithIds.put(R.id.tv_dev_steps_title, 8);
        sViewsWithIds.put(R.id.rl_top_detail_info, 9);
        sViewsWithIds.put(R.id.tv_title_burned, 10);
        sViewsWithIds.put(R.id.tv_burned, 11);
        sViewsWithIds.put(R.id.tv_title_distance, 12);
        sViewsWithIds.put(R.id.tv_distance, 13);
        sViewsWithIds.put(R.id.tv_distance_util, 14);
        sViewsWithIds.put(R.id.tv_title_activity_time, 15);
        sViewsWithIds.put(R.id.tv_activity_time, 16);
        sViewsWithIds.put(R.id.tv_activity_time_hour_util, 17);
        sViewsWithIds.put(R.id.tv_activity_time_min, 18);
        sViewsWithIds.put(R.id.tv_activity_time_min_util, 19);
        sViewsWithIds.put(R.id.tv_bluetooth_status, 20);
        sViewsWithIds.put(R.id.rl_last_work, 21);
        sViewsWithIds.put(R.id.iv_last_work_icon, 22);
        sViewsWithIds.put(R.id.tv_title_lastworkout, 23);
        sViewsWithIds.put(R.id.tv_last_workout_show_last_time, 24);
        sViewsWithIds.put(R.id.tv_lastworkout_distanse, 25);
        sViewsWithIds.put(R.id.tv_lastworkout_pace_title, 26);
        sViewsWithIds.put(R.id.tv_lastworkout_pace, 27);
        sViewsWithIds.put(R.id.tv_title_lastworkout_time, 28);
        sViewsWithIds.put(R.id.tv_lastworkout_time, 29);
        sViewsWithIds.put(R.id.tv_lastworkout_time_minute, 30);
        sViewsWithIds.put(R.id.tv_title_lastworkout_burned, 31);
        sViewsWithIds.put(R.id.tv_lastworkout_burned, 32);
        sViewsWithIds.put(R.id.rl_heart, 33);
        sViewsWithIds.put(R.id.iv_home_heartrate, 34);
        sViewsWithIds.put(R.id.tv_heart_rate_title, 35);
        sViewsWithIds.put(R.id.tv_heart_rate_time, 36);
        sViewsWithIds.put(R.id.tv_heart_rate, 37);
        sViewsWithIds.put(R.id.heart_rate_progress, 38);
        sViewsWithIds.put(R.id.rl_sleep, 39);
        sViewsWithIds.put(R.id.iv_home_sleep_icon, 40);
        sViewsWithIds.put(R.id.tv_home_sleep_title, 41);
        sViewsWithIds.put(R.id.tv_sleep_time, 42);
        sViewsWithIds.put(R.id.tv_home_sleep, 43);
        sViewsWithIds.put(R.id.tv_home_sleep_util, 44);
        sViewsWithIds.put(R.id.tv_home_sleep_min, 45);
        sViewsWithIds.put(R.id.tv_home_sleep_min_util, 46);
        sViewsWithIds.put(R.id.rl_blood_pressure, 47);
        sViewsWithIds.put(R.id.iv_home_mmhg_icon, 48);
        sViewsWithIds.put(R.id.iv_home_mmhg_title, 49);
        sViewsWithIds.put(R.id.tv_mmhg_time, 50);
        sViewsWithIds.put(R.id.tv_home_mmhg, 51);
        sViewsWithIds.put(R.id.rl_blood_oxygen, 52);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_icon, 53);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_title, 54);
        sViewsWithIds.put(R.id.tv_blood_oxygen_time, 55);
        sViewsWithIds.put(R.id.tv_home_blood_oxygen, 56);
        sViewsWithIds.put(R.id.rl_pressure, 57);
        sViewsWithIds.put(R.id.iv_home_pressure, 58);
        sViewsWithIds.put(R.id.iv_home_pressure_title, 59);
        sViewsWithIds.put(R.id.tv_pressure_time, 60);
        sViewsWithIds.put(R.id.tv_home_pressure, 61);
        sViewsWithIds.put(R.id.rl_ecg, 62);
        sViewsWithIds.put(R.id.iv_home_ecg_icon, 63);
        sViewsWithIds.put(R.id.iv_home_ecg_title, 64);
        sViewsWithIds.put(R.id.tv_ecg_time, 65);
        sViewsWithIds.put(R.id.tv_home_ecg, 66);
        sViewsWithIds.put(R.id.ll_weather, 67);
        sViewsWithIds.put(R.id.tv_weather, 68);
        sViewsWithIds.put(R.id.iv_weather, 69);
    }
    /**
     * Starts at -1 (all bits set) and becomes 0x1 when the constructor calls invalidateAll. Any
     * nonzero value means a rebind is pending. Zero means executeBindings has run since the last
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;

    /**
     * Maps the views, then delegates to the private constructor. The count 70 covers slots 0
     * through 69, and any slot whose id is not found stays null.
     */
    public V2FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order. For example, appBar comes
     * from slot 2 and flRootview from slot 3, but heartRateProgress from slot 38. The 0 is the
     * local field count, since nothing is observed.
     */
    private V2FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (cn.ralravik.view.HeartRateProgressView) bindings[38]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.view.View) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.view.View) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.view.View) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (cn.ralravik.view.HomeStepProgressBar) bindings[5]
            , (cn.ralravik.view.HomeStepProgressBarBg) bindings[4]
            , (cn.ralravik.view.DinFontTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (cn.ralravik.view.DinFontTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[20]
            , (cn.ralravik.view.DinFontTextView) bindings[11]
            , (cn.ralravik.view.DinFontTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (cn.ralravik.view.DinFontTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[65]
            , (cn.ralravik.view.DinFontTextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (cn.ralravik.view.DinFontTextView) bindings[56]
            , (cn.ralravik.view.DinFontTextView) bindings[66]
            , (cn.ralravik.view.DinFontTextView) bindings[51]
            , (cn.ralravik.view.DinFontTextView) bindings[61]
            , (cn.ralravik.view.DinFontTextView) bindings[43]
            , (cn.ralravik.view.DinFontTextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (cn.ralravik.view.DinFontTextView) bindings[32]
            , (cn.ralravik.view.DinFontTextView) bindings[25]
            , (cn.ralravik.view.DinFontTextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (cn.ralravik.view.DinFontTextView) bindings[29]
            , (cn.ralravik.view.DinFontTextView) bindings[30]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (cn.ralravik.view.DinFontTextView) bindings[68]
            );

        // Slot 0 is cast to RelativeLayout. If the layout's top view is another type, construction
        // throws ClassCastException.
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that data binding uses to find the view while mapping, now that mapping
        // is done.
        this.rootRelativeLayout.setTag(null);
        // Associates this binding with the root view, so a later lookup of the binding for that
        // view finds this instance.
        setRootTag(root);
        // Runs last, after all fields are set, so the first scheduled executeBindings sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so no view is written. Clearing the flag is what makes
        // hasPendingBindings report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag bit this binding uses; any nonzero value counts as pending.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the flag already reads as pending.
        requestRebind(); // Invalidate all bindings.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each later
            // invalidateAll until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the value. This class has no variable fields
        // to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this path never marks the binding dirty.
        return false;
    }
}

/*
 * Wires the equipment binding to an inflated tree, with no data expressions to run. The public
 * constructor has mapBindings collect 40 slots: the root RelativeLayout at slot 0, and each view
 * listed in sViewsWithIds at slots 1 to 39. The private constructor casts the slots and passes
 * them in the base class's field order, keeping the root in mboundView0. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock; the
 * constructor marks it dirty and requests a rebind, and executeBindings only resets it to zero.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentEquipmentBindingImpl extends V2FragmentEquipmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot that the constructor reads back. For example, R.id.root_view
        // maps to 1 and is cast to CoordinatorLayout for the rootView field, while R.id.addDevice
        // maps to 7 and becomes the first view argument.
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.fl_rootview, 3);
        sViewsWithIds.put(R.id.fl_device, 4);
        sViewsWithIds.put(R.id.device_icon_bg, 5);
        sViewsWithIds.put(R.id.device_icon, 6);
        sViewsWithIds.put(R.id.addDevice, 7);
        sViewsWithIds.put(R.id.ll_device_des, 8);
        sViewsWithIds.put(R.id.tv_binded_devicename, 9);
        sViewsWithIds.put(R.id.deviceState, 10);
        sViewsWithIds.put(R.id.tv_state, 11);
        sViewsWithIds.put(R.id.battery_pb, 12);
        sViewsWithIds.put(R.id.background_permission, 13);
        sViewsWithIds.put(R.id.watch_face, 14);
        sViewsWithIds.put(R.id.shiMiGame, 15);
        sViewsWithIds.put(R.id.watch_screen, 16);
        sViewsWithIds.put(R.id.application_settings, 17);
        sViewsWithIds.put(R.id.phone_call, 18);
        sViewsWithIds.put(R.id.app_notification, 19);
        sViewsWithIds.put(R.id.app_sendMessage, 20);
        sViewsWithIds.put(R.id.alarm_setting, 21);
        sViewsWithIds.put(R.id.setting_long, 22);
        sViewsWithIds.put(R.id.mark_remind, 23);
        sViewsWithIds.put(R.id.music_control, 24);
        sViewsWithIds.put(R.id.drink_remind, 25);
        sViewsWithIds.put(R.id.menstrualCycle, 26);
        sViewsWithIds.put(R.id.time_format, 27);
        sViewsWithIds.put(R.id.find_bracelet, 28);
        sViewsWithIds.put(R.id.not_disturb, 29);
        sViewsWithIds.put(R.id.lift_wrist_bright, 30);
        sViewsWithIds.put(R.id.automatic_heart_monitoring, 31);
        sViewsWithIds.put(R.id.take_photo, 32);
        sViewsWithIds.put(R.id.miv_contacts, 33);
        sViewsWithIds.put(R.id.miv_qrCode, 34);
        sViewsWithIds.put(R.id.weather_setting, 35);
        sViewsWithIds.put(R.id.device_update, 36);
        sViewsWithIds.put(R.id.btn_unbind, 37);
        sViewsWithIds.put(R.id.settingMark, 38);
        sViewsWithIds.put(R.id.iv_richscan, 39);
    }
    /**
     * -1 sets every bit, so a binding that has never run executeBindings reports pending work.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public V2FragmentEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 40 slots are slot 0 for the root plus slots 1 to 39 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private V2FragmentEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order, so the indices jump
        // around: addDevice is bindings[7], alarmSetting is bindings[21] and appBar is
        // bindings[2]. A cast that does not match the layout's view type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (cn.ralravik.view.MyItemView) bindings[21]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (cn.ralravik.view.MyItemView) bindings[19]
            , (cn.ralravik.view.MyItemView) bindings[20]
            , (cn.ralravik.view.MyItemView) bindings[17]
            , (cn.ralravik.view.MyItemView) bindings[31]
            , (cn.ralravik.view.MyItemView) bindings[13]
            , (android.widget.ProgressBar) bindings[12]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[37]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (cn.ralravik.view.MyItemView) bindings[36]
            , (cn.ralravik.view.MyItemView) bindings[25]
            , (cn.ralravik.view.MyItemView) bindings[28]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[39]
            , (cn.ralravik.view.MyItemView) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.ralravik.view.MyItemView) bindings[23]
            , (cn.ralravik.view.MyItemView) bindings[26]
            , (cn.ralravik.view.MyItemView) bindings[33]
            , (cn.ralravik.view.MyItemView) bindings[34]
            , (cn.ralravik.view.MyItemView) bindings[24]
            , (cn.ralravik.view.MyItemView) bindings[29]
            , (cn.ralravik.view.MyItemView) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (cn.ralravik.view.MyItemView) bindings[22]
            , (android.view.View) bindings[38]
            , (cn.ralravik.view.MyItemView) bindings[15]
            , (cn.ralravik.view.MyItemView) bindings[32]
            , (cn.ralravik.view.MyItemView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (cn.ralravik.view.MyItemView) bindings[14]
            , (cn.ralravik.view.MyItemView) bindings[16]
            , (cn.ralravik.view.MyItemView) bindings[35]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, after which setRootTag stores this binding on the root so
        // it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so the value is dropped and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the count of 0 in the super call shows, so no
        // change ever marks the binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work, after which hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Declares typed references to the views of the equipment fragment layout, together with static
 * factories that inflate or bind that layout. The constructor takes the views in ASCII order of
 * their field names, with capitals before lowercase, so appSendMessage comes before
 * applicationSettings. It stores each view in a public final field, so a subclass must pass the
 * views in exactly that order. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.v2_fragment_equipment, and bind wraps a tree that is already inflated. The forms that
 * take no component use DataBindingUtil.getDefaultComponent().
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MyItemView;
import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public abstract class V2FragmentEquipmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addDevice;
    @NonNull
    public final MyItemView alarmSetting;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MyItemView appNotification;
    @NonNull
    public final MyItemView appSendMessage;
    @NonNull
    public final MyItemView applicationSettings;
    @NonNull
    public final MyItemView automaticHeartMonitoring;
    @NonNull
    public final MyItemView backgroundPermission;
    @NonNull
    public final ProgressBar batteryPb;
    /**
     * Typed as XUIAlphaTextView rather than a plain TextView or Button.
     */
    @NonNull
    public final XUIAlphaTextView btnUnbind;
    @NonNull
    public final ImageView deviceIcon;
    @NonNull
    public final ImageView deviceIconBg;
    @NonNull
    public final LinearLayout deviceState;
    @NonNull
    public final MyItemView deviceUpdate;
    @NonNull
    public final MyItemView drinkRemind;
    @NonNull
    public final MyItemView findBracelet;
    @NonNull
    public final FrameLayout flDevice;
    /**
     * Declared as a RelativeLayout, whereas flDevice is a FrameLayout.
     */
    @NonNull
    public final RelativeLayout flRootview;
    @NonNull
    public final ImageView ivRichscan;
    @NonNull
    public final MyItemView liftWristBright;
    @NonNull
    public final LinearLayout llDeviceDes;
    @NonNull
    public final MyItemView markRemind;
    @NonNull
    public final MyItemView menstrualCycle;
    @NonNull
    public final MyItemView mivContacts;
    @NonNull
    public final MyItemView mivQrCode;
    @NonNull
    public final MyItemView musicControl;
    @NonNull
    public final MyItemView notDisturb;
    @NonNull
    public final MyItemView phoneCall;
    /**
     * This CoordinatorLayout sits inside the layout and is not the binding's root view. The
     * subclass keeps the actual root, a RelativeLayout, in its own field.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final MyItemView settingLong;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View settingMark;
    @NonNull
    public final MyItemView shiMiGame;
    @NonNull
    public final MyItemView takePhoto;
    @NonNull
    public final MyItemView timeFormat;
    @NonNull
    public final TextView tvBindedDevicename;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final MyItemView watchFace;
    @NonNull
    public final MyItemView watchScreen;
    @NonNull
    public final MyItemView weatherSetting;
    /**
     * The parameter order must match the argument order in the subclass call. If two views of the
     * same type, such as two MyItemView rows, were swapped, the code would still compile but would
     * wire the wrong view to each field.
     */
    protected V2FragmentEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addDevice, MyItemView alarmSetting, AppBarLayout appBar, MyItemView appNotification,
        MyItemView appSendMessage, MyItemView applicationSettings,
        MyItemView automaticHeartMonitoring, MyItemView backgroundPermission, ProgressBar batteryPb,
        XUIAlphaTextView btnUnbind, ImageView deviceIcon, ImageView deviceIconBg,
        LinearLayout deviceState, MyItemView deviceUpdate, MyItemView drinkRemind,
        MyItemView findBracelet, FrameLayout flDevice, RelativeLayout flRootview, ImageView ivRichscan,
        MyItemView liftWristBright, LinearLayout llDeviceDes, MyItemView markRemind,
        MyItemView menstrualCycle, MyItemView mivContacts, MyItemView mivQrCode,
        MyItemView musicControl, MyItemView notDisturb, MyItemView phoneCall,
        CoordinatorLayout rootView, MyItemView settingLong, View settingMark, MyItemView shiMiGame,
        MyItemView takePhoto, MyItemView timeFormat, TextView tvBindedDevicename, TextView tvState,
        MyItemView watchFace, MyItemView watchScreen, MyItemView weatherSetting) {
        // The base class receives the observable field count before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.addDevice = addDevice;
        this.alarmSetting = alarmSetting;
        this.appBar = appBar;
        this.appNotification = appNotification;
        this.appSendMessage = appSendMessage;
        this.applicationSettings = applicationSettings;
        this.automaticHeartMonitoring = automaticHeartMonitoring;
        this.backgroundPermission = backgroundPermission;
        this.batteryPb = batteryPb;
        this.btnUnbind = btnUnbind;
        this.deviceIcon = deviceIcon;
        this.deviceIconBg = deviceIconBg;
        this.deviceState = deviceState;
        this.deviceUpdate = deviceUpdate;
        this.drinkRemind = drinkRemind;
        this.findBracelet = findBracelet;
        this.flDevice = flDevice;
        this.flRootview = flRootview;
        this.ivRichscan = ivRichscan;
        this.liftWristBright = liftWristBright;
        this.llDeviceDes = llDeviceDes;
        this.markRemind = markRemind;
        this.menstrualCycle = menstrualCycle;
        this.mivContacts = mivContacts;
        this.mivQrCode = mivQrCode;
        this.musicControl = musicControl;
        this.notDisturb = notDisturb;
        this.phoneCall = phoneCall;
        this.rootView = rootView;
        this.settingLong = settingLong;
        this.settingMark = settingMark;
        this.shiMiGame = shiMiGame;
        this.takePhoto = takePhoto;
        this.timeFormat = timeFormat;
        this.tvBindedDevicename = tvBindedDevicename;
        this.tvState = tvState;
        this.watchFace = watchFace;
        this.watchScreen = watchScreen;
        this.weatherSetting = weatherSetting;
    }
    @NonNull
    public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, attachToRoot has no effect and the tree is returned detached. When
        // root is given and attachToRoot is false, root is used only for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_equipment, root, attachToRoot, component);
    }
    @NonNull
    public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root to
        // a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_equipment, null, false, component);
    }
    public static V2FragmentEquipmentBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static V2FragmentEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds by layout id instead of inflating, so the view must already hold a tree inflated
        // from v2_fragment_equipment.
        return (V2FragmentEquipmentBinding)ViewDataBinding.bind(component, view, R.layout.v2_fragment_equipment);
    }
  }

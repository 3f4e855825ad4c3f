/*
 * Hosts the app's four-tab main screen and coordinates permissions, weather, the band connection
 * and Google Fit step sync around it. onCreate shows the home fragment and builds the tab bar.
 * Each later tab selection creates its fragment once, registers it in fragmentList through
 * addFragment, and reveals it with showFragment while hiding the rest. Location and Bluetooth
 * prompts share the "LOCATIONPERMISSION" preference, which onRequestPermissionsResult rewrites
 * after each answer and which decides whether later calls prompt again. Weather results come back
 * through weatherInfoCallBack into the view model, while readHistoryData reads the stored daily
 * steps and inserts only the missing difference.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.ralravik.App;
import cn.ralravik.activity.login.SplashActivity;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.live.LogUtil;
import cn.dradanor.live.OsUtils;
import cn.dradanor.utils.DateUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.dradanor.view.fragment.V2HomeFragment;
import cn.dradanor.view.fragment.V2SportFragment;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityMainBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.talsaro.v2.gps.GPSMapInitUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Receives weather results through the WeatherHelper callback interface; viewModel and bindingView
 * are used here without being declared in this class.
 */
public class V2MainActivity extends BaseActivity<V2MainVM, V2ActivityMainBinding> implements WeatherHelper.OnWeathrerInfoLoaded {
    public static final String TAG = "V2MainActivity";
    /**
     * Time of the last call counted by appExit; at 0 the first call always just records the
     * current time.
     */
    private long exitTime = 0;
    /**
     * Millisecond time of the last weather request; 0 forces the next config update to request
     * again, since now minus 0 is far beyond the one-hour limit.
     */
    private long weatherTime = 0;

    /**
     * Written only by switchFragment; the tab switching path tracks fragments through fragmentList
     * instead.
     */
    public Fragment currentFragment;

    //一级页面
    V2HomeFragment homeFragment;

    /**
     * Created on the first selection of tab 1 and kept afterwards; reloadGps removes it from the
     * fragment manager but leaves this reference set.
     */
    V2SportFragment sportFragment;

    /**
     * Created on the first showEquipment call and kept; reloadEuq removes it from the manager but
     * leaves this reference set.
     */
    V2EquipmentFragment equipmentFragment;

    /**
     * Created on the first selection of tab 3 and reused for every later selection.
     */
    UserSetFragment userSetFragment;


    /**
     * Bound in onCreate from the layout; initTab fills it with exactly four tabs, whose positions
     * 0 to 3 the selection switch and showEquipMentTab rely on.
     */
    TabLayout tabLayout;

    /**
     * Last list returned by weatherHelper.sendBlueTooth(); a null result resets weatherTime so
     * that the next config update fetches fresh weather.
     */
    List<WeatherBean.DayWeather> dayWeathers;

    /**
     * Value of the "FLAG" extra from the latest intent passed to onNewIntent; notificationAction
     * acts only when it equals Constant.NOTIFICATION.
     */
    String notificationFlag;

    /**
     * Built on the first matching notification intent and reused for later ones.
     */
    CustomDialog closeNotificationDialog;

    /**
     * Built once; showEquipmentUpgradeDialog skips show() while it is already visible.
     */
    CustomDialog firmwareUpgradeDialog;

    /**
     * onDestroy stops the service this intent names when it is set, then clears it.
     */
    Intent serviceIntent;
    /**
     * Created lazily in openGpsSwitchAndRequestWeather, with this activity as the result listener;
     * onDestroy releases it through clearWeather.
     */
    WeatherHelper weatherHelper;
    /**
     * Blocks a second location request; only the hourly refresh in the config observer sets it
     * back to false.
     */
    boolean weatherRequested;

    /**
     * Red-dot view inside the custom view of tab 2, captured by getTabView; the onResume observer
     * toggles its visibility, so initTab must have run before that observer fires.
     */
    ImageView equipmentUpdateFlag;

    /**
     * The same red-dot view, taken from the custom view of tab 3.
     */
    ImageView mineUpdateFlag;
    /**
     * Built on first need by showBackgroundLocationDialog and reused after that.
     */
    CustomDialog backgroundLocationDialog;//后台定位权限弹窗

    /**
     * Recreated by every call of openRequestUserRecordPermission that passes its preference gate.
     */
    CustomDialog userRecordDialog;

    /**
     * Built and shown on the first call of openApkInstallTipsDialog; later calls only show it
     * again when it is hidden.
     */
    CustomDialog apkInstallDialog;

    /**
     * Asks for both read and write access to step delta, aggregate step delta and cumulative
     * steps. The same object selects the Google account for every History API call and is checked
     * with hasPermissions in readHistoryData, so the scopes granted must cover it.
     */
    FitnessOptions fitnessOptions = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE).addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE).addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ).addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the GPS map helper with the app's map type, passing V2GpsSportActivity,
        // before the layout and fragments are created.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_main);
        // Starting the clock at launch means a config update within the next hour reuses
        // weatherHelper's data; the request made below covers launch itself.
        weatherTime = System.currentTimeMillis();
        tabLayout = bindingView.tabs;
        // A non-null bundle means the activity was recreated. Instead of restoring fragments, the
        // app restarts from SplashActivity and skips all setup below.
        if (savedInstanceState != null) {
            restartApplication(this);
            return;
        }
        // Tab 0 never triggers the selection listener at startup, because the listener is attached
        // after the tabs are built, so the home fragment must be shown here.
        initFragment();
        initTab();
        // The observer body is empty, so changes to isRequestPermission cause no action here.
        viewModel.isRequestPermission.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

            }
        });
        // Each config update also serves as the weather refresh tick. Example: weatherTime is set
        // at 23:30 and an update arrives at 00:10 the next day. The dates differ, so weatherTime
        // becomes 0, now minus 0 exceeds 3,600,000 ms, and weather is requested again.
        viewModel.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
            @Override
            public void onChanged(@Nullable InterfaceShowConfig interfaceShowConfig) {
                //每天重置天气返回内容为0
                try {
                    // Only the yyyy-MM-dd parts are compared, so any change of day resets the
                    // timer; a formatting exception is printed and leaves weatherTime unchanged.
                    if (weatherTime != 0 && !DateUtils.formatLongTime(weatherTime, "yyyy-MM-dd").equals(DateUtils.formatLongTime(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                        weatherTime = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //超过1小时主动去请求某次天气
                if (System.currentTimeMillis() - weatherTime > 60 * 1000 * 60) {
                    // 60 * 1000 * 60 is 3,600,000 ms. The time is advanced before the request, so
                    // if permission or GPS is missing and openGpsSwitchAndRequestWeather returns
                    // early, the next retry still waits another hour.
                    weatherTime = System.currentTimeMillis();
                    weatherRequested = false;
                    openGpsSwitchAndRequestWeather();
                } else {
                    //直接拿获取好的天气去请求
                    if (weatherHelper != null) {
                        // Resends the cached forecast through the helper and keeps the returned
                        // list; if the helper has nothing, weatherTime 0 makes the next update
                        // request again.
                        dayWeathers = weatherHelper.sendBlueTooth();
                        if (dayWeathers == null) {
                            weatherTime = 0;
                        }
                    }
                }
            }
        });

        // The permission tips dialog appears only while its preference is true and is switched off
        // right away. Its confirm button calls openGpsSwitchAndRequestWeather, so at launch the
        // request starts either from that button or from the else branch.
        if (SharedPreferenceUtils.getInstance().getSystemPermisstionTipsDialog()) {
            opengetSystemPermisstionTipsDialog();
            SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        } else {
            openGpsSwitchAndRequestWeather();
        }
        // The phone state listener starts only if READ_PHONE_STATE is already granted; this method
        // never asks for that permission.
        if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            K6BlueTools.startPhoneStateListener();
        }

        //设置buly实例策略
        try {
            // Crash reporting is set up with the key from string resources; a failure is printed
            // and does not stop onCreate.
            CrashReport.initCrashReport(getApplicationContext(), getResources().getString(R.string.buglykey), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates tab_item_view without a parent and sets the given text and icon resources.
     */
    public View getTabView(int textid, int iconid, int position) {
        View tabView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item_view, null);
        TextView textview = tabView.findViewById(R.id.textview);
        textview.setText(textid);
        ImageView icon = tabView.findViewById(R.id.imageview);
        icon.setImageResource(iconid);
        // Positions 2 and 3 also keep the tab's update-flag ImageView in a field, so that later
        // observers can show or hide the red dot.
        if (position == 2) {
            equipmentUpdateFlag = tabView.findViewById(R.id.iv_bottom_updateflag);
        } else if (position == 3) {
            mineUpdateFlag = tabView.findViewById(R.id.iv_bottom_updateflag);
        }
        return tabView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("zhou", "finish Ok ondestroy");
        // Calls weatherHelper.clear() when a helper exists, before the service is stopped.
        clearWeather();
        if (serviceIntent != null) {
            stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is read only from intents delivered to an already running instance; the intent
        // that launched onCreate is not examined here.
        notificationFlag = intent.getStringExtra("FLAG");
        notificationAction();
    }

    /**
     * Double-press guard: a call made more than 2000 ms after the recorded time only records the
     * new time, while one within 2000 ms goes home. Example: calls at t=10,000 and t=11,500 differ
     * by 1,500, so the second goes home; a call at t=13,000 instead would differ by 3,000 and just
     * record.
     */
    public void appExit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            goHome();
        }
    }


    @Override
    public void onBackPressed() {
        // Back never finishes this activity; it sends the task behind the launcher, as pressing
        // Home does.
        goHome();
    }

    /**
     * Starts the launcher through ACTION_MAIN with CATEGORY_HOME and returns; finish() runs only
     * when starting it throws an Exception or Error.
     */
    private void goHome() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Creates the home fragment at startup; the tab listener reuses this instance when tab 0 is
     * picked.
     */
    private void initFragment() {
        homeFragment = new V2HomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
    }


    /**
     * Adds the four tabs in the order home, GPS, device, user, then replaces each tab's view with
     * getTabView. The selection listener is attached only afterwards, so building the bar does not
     * switch fragments.
     */
    private void initTab() {
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(R.string.pro_tab_home);
        tab1.setIcon(R.drawable.selector_icon_tabbar_home);
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(R.string.pro_tab_gps);
        tab2.setIcon(R.drawable.selector_icon_tabbar_gps_sport);
        tabLayout.addTab(tab2);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText(R.string.pro_tab_device);
        tab3.setIcon(R.drawable.selector_icon_tabbar_equipment);
        tabLayout.addTab(tab3);
        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setText(R.string.pro_tab_user);
        tab4.setIcon(R.drawable.selector_icon_tabbar_mine);
        tabLayout.addTab(tab4);
        tabLayout.getTabAt(0).setCustomView(getTabView(R.string.pro_tab_home, R.drawable.selector_icon_tabbar_home, 0));
        tabLayout.getTabAt(1).setCustomView(getTabView(R.string.pro_tab_gps, R.drawable.selector_icon_tabbar_gps_sport, 1));
        tabLayout.getTabAt(2).setCustomView(getTabView(R.string.pro_tab_device, R.drawable.selector_icon_tabbar_equipment, 2));
        tabLayout.getTabAt(3).setCustomView(getTabView(R.string.pro_tab_user, R.drawable.selector_icon_tabbar_mine, 3));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case creates its fragment once, adds it if it is not yet in the manager,
                // and shows it; the case numbers must match the order of the addTab calls above.
                switch (tab.getPosition()) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new V2HomeFragment();
                        }
                        addFragment(homeFragment);
                        showFragment(homeFragment);
                        break;
                    case 1:
                        // On API 23 and above, the GPS tab asks for location (on API 31 and above,
                        // also Bluetooth scan and connect), but the fragment is shown whether or
                        // not permission is granted.
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestLocationPermission();
                        }
                        if (sportFragment == null) {
                            sportFragment = new V2SportFragment();
                        }
                        addFragment(sportFragment);
                        showFragment(sportFragment);
                        break;
                    case 2:
                        // Tab 2 goes through the public showEquipment, so direct callers get the
                        // same permission check and fragment setup.
                        showEquipment();
                        break;
                    case 3:
                        if (userSetFragment == null) {
                            userSetFragment = new UserSetFragment();
                        }
                        addFragment(userSetFragment);
                        showFragment(userSetFragment);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showSaveFragment() {
        showFragment(homeFragment);
    }

    //用于保存 一级 fragment
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Adds the fragment to fragment_container and records it in fragmentList only when it is not
     * yet added, so repeated taps do not add duplicate entries. Exceptions, such as committing
     * after the state has been saved, are printed and swallowed.
     */
    private void addFragment(Fragment to) {
        try {
            if (!to.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, to).commit();
                fragmentList.add(to);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting tab 2 fires the tab listener, which calls showEquipment; requireNonNull throws if
     * the bar has fewer than three tabs.
     */
    public void showEquipMentTab() {
        Objects.requireNonNull(tabLayout.getTabAt(2)).select();
    }

    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Hides every recorded fragment other than f, then shows f, with each step committed in its
     * own transaction; any exception stops the loop and is printed.
     */
    private void showFragment(Fragment f) {
        try {
            for (Fragment fragment : fragmentList) {
                if (fragment != f) {
                    getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                }
            }
            getSupportFragmentManager().beginTransaction().show(f).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true below API 23 or when CAMERA is already granted. Otherwise it asks with request
     * code 5 and returns false, and the caller has to try again after the user answers;
     * onRequestPermissionsResult has no branch for code 5.
     */
    public boolean requesttakePhotoPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    5);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Only calls requestLocationPermission, so on API 31 and above it asks for location plus
     * Bluetooth scan and connect, and below that only for location.
     */
    @SuppressLint("MissingPermission")
    public void openBle() {
        requestLocationPermission();
    }

    /**
     * Shows the close-notification dialog when notificationFlag matches. The dialog is built once,
     * while its confirm listener is set again on each call; confirming dismisses the dialog and
     * calls K6BlueTools.closeNotification().
     */
    private void notificationAction() {
        try {
            if (!TextUtils.isEmpty(notificationFlag) && notificationFlag.equals(Constant.NOTIFICATION)) {
                if (closeNotificationDialog == null) {
                    closeNotificationDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.close_notification_content));
                    closeNotificationDialog.setOnLeftBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeNotificationDialog.dismiss();
                        }
                    });
                }
                closeNotificationDialog.setOnRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeNotificationDialog.dismiss();
                        K6BlueTools.closeNotification();
                    }
                });
                closeNotificationDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for weather only when location permission is granted and GPS is on; the
     * preference-based check shows the open-GPS dialog at most once. When allowed and no request
     * is pending, it asks the helper for the last known location, then for a single fresh fix, and
     * sets weatherRequested.
     */
    private void openGpsSwitchAndRequestWeather() {
        try {
            if (!requestLocPermissionAndOpenGpsSwitchBySharePreference(R.string.open_gps_switch)) {
                return;
            }
            if (!weatherRequested) {
                if (weatherHelper == null) {
                    weatherHelper = new WeatherHelper(this).setOnWeathrerInfoLoaded(this);
                }
                weatherHelper.requestLastKnowLocation();
                weatherHelper.requestOnceLocation();
                weatherRequested = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void weatherInfoCallBack(WeatherHelper.ShowWeather showWeather) {
        // postValue can be called from any thread and delivers the result to the view model's
        // observers on the main thread.
        viewModel.weatherMutableLiveData.postValue(showWeather);
    }

    private void clearWeather() {
        if (weatherHelper != null) {
            weatherHelper.clear();
        }
    }

    /**
     * Builds a transaction without committing it. The transaction hides currentFragment, then
     * either adds the fragment tagged with its class name or shows it if already added.
     * currentFragment is updated at once, so the caller must commit the returned transaction.
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {    // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
        }
        currentFragment = fragment;
        return transaction;
    }

    /**
     * Drops the equipment fragment from the list and commits its removal; the field keeps the
     * instance, so the next showEquipment passes it to addFragment again. Expects
     * equipmentFragment to have been created.
     */
    public void reloadEuq() {
        if (fragmentList.contains(equipmentFragment)) {
            fragmentList.remove(equipmentFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(equipmentFragment).commit();
    }

    /**
     * Drops the sport fragment from the list and commits its removal; the field keeps the instance
     * for the next selection of tab 1. Expects sportFragment to have been created.
     */
    public void reloadGps() {
        if (fragmentList.contains(sportFragment)) {
            fragmentList.remove(sportFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(sportFragment).commit();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores each created fragment under its class's simple name; onCreate does not read these
        // back, because a non-null bundle leads to restartApplication instead.
        try {
            if (equipmentFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2EquipmentFragment.class.getSimpleName(), equipmentFragment);
            }
            if (homeFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2HomeFragment.class.getSimpleName(), homeFragment);
            }
            if (userSetFragment != null) {
                getSupportFragmentManager().putFragment(outState, UserSetFragment.class.getSimpleName(), userSetFragment);
            }
            if (sportFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2SportFragment.class.getSimpleName(), sportFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Below API 31 this is always true; on API 31 and above it holds only with location, scan
        // and connect permissions, and otherwise a request is made and the block is skipped.
        if (requestScanAndConnect()) {
            //定时器进程恢复
            MRManager.getInstance().doWorkOnce();
            if (K6BlueTools.isConnectOk()) {
                K6BlueTools.setEnableGsDataTrans(true);
                K6BlueTools.sendAsynInfo();
            } else {
                K6BlueTools.reconectDevDirect();
            }
            openBle();
        }
    }

    @Override
    protected void onRestart() {
        // Android calls onStart right after onRestart, so on return from the stopped state this
        // same sequence runs here and again in onStart.
        super.onRestart();
        if (requestScanAndConnect()) {
            //定时器进程恢复
            MRManager.getInstance().doWorkOnce();

            if (K6BlueTools.isConnectOk()) {
                K6BlueTools.setEnableGsDataTrans(true);
                K6BlueTools.sendAsynInfo();
            } else {
                K6BlueTools.reconectDevDirect();
            }
            openBle();
        }
    }

    /**
     * Returns true only when GPS is on and, if V2SystemUtils.systemAbove6() holds, location
     * permission is granted. When GPS is off, the open-GPS dialog is shown only while the stored
     * flag is true, and the flag is cleared on first use.
     */
    private boolean requestLocPermissionAndOpenGpsSwitchBySharePreference(int content) {
        if (V2SystemUtils.systemAbove6()) {
            if (!requestLocationPermission()) {
                return false;
            }
        }
        if (!SystemGpsUtils.isGpsOpen(this)) {
            if (SharedPreferenceUtils.getInstance().getShowOpenGpsSwitchDialog()) {
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(false);
                SystemGpsUtils.showOpenLocDialog(this, content);
            }
            return false;
        }
        return true;
    }

    /**
     * Unlike the preference version, this shows the open-GPS dialog every time GPS is off; it
     * returns false in that case and also while location permission is missing.
     */
    public boolean requestLocPermissionAndOpenGpsSwitch(int content) {
        if (V2SystemUtils.systemAbove6()) {
            if (!requestLocationPermission()) {
                return false;
            }
        }
        if (!SystemGpsUtils.isGpsOpen(this)) {
            SystemGpsUtils.showOpenLocDialog(this, content);
            return false;
        }
        return true;
    }

    public boolean requestLocationPermission() {
        // On API 31 and above, the combined location and Bluetooth check decides the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return requestScanAndConnect();
        }
        // Returns true only with fine and coarse location granted. When either is missing, it
        // prompts with code 1 while LOCATIONPERMISSION is true (the default) and returns false.
        // Once a denial stores false, later calls return false without prompting.
        if (SPUtils.getBoolean("LOCATIONPERMISSION", true)) {
            if ((ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                return true;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        } else {
            return false;
        }
        return false;
    }


    /**
     * Below API 31 this always returns true; on API 31 and above, only when fine location, coarse
     * location, scan and connect are all granted.
     */
    private boolean requestScanAndConnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if ((ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                // With LOCATIONPERMISSION true, all four permissions are requested with code 9.
                // With it false, only scan and connect are requested, and the same code 9 handler
                // receives the answer. Both paths return false.
                if (SPUtils.getBoolean("LOCATIONPERMISSION", true)) {
                    if ((ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                            || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)){
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT},
                                9);
                    }
                } else {
                    if ((ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                            || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT},
                                9);
                    }
                    return false;
                }
                return false;
            }else {
                return true;
            }
        }
        return true;
    }

    /**
     * On API 29 and above without background location, shows the explanatory dialog and requests
     * ACCESS_BACKGROUND_LOCATION with code 10 in the same step, returning false; otherwise returns
     * true.
     */
    public boolean requestLocationBackgroundPermission() {
        Log.e("qob", "requestLocationPermission");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showBackgroundLocationDialog();
                requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 10);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * The confirm button dismisses the dialog and opens this app's details screen through
     * V2SystemUtils.gotoAppDetailIntent; the other button only dismisses it.
     */
    private void showBackgroundLocationDialog() {
        if (backgroundLocationDialog == null) {
            backgroundLocationDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.background_location), WordUtil.getString(R.string.background_location_content));
            backgroundLocationDialog.setOnRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundLocationDialog.dismiss();
                    V2SystemUtils.gotoAppDetailIntent(V2MainActivity.this);
                }
            });
            backgroundLocationDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundLocationDialog.dismiss();
                }
            });
        }
        backgroundLocationDialog.show();
    }

    /**
     * Queries daily usage stats over the last 60,000 ms; returns false when the service is
     * unavailable or the list is empty, and true when at least one entry comes back.
     */
    public static boolean checkUserRecordDialog(Context context) {
        UsageStatsManager sUsageStatsManager;
        sUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (sUsageStatsManager == null) {
            return false;
        }
        long end = System.currentTimeMillis();
        long start = end - 1000 * 60;
        List<UsageStats> appList = sUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, start, end);
        return appList.size() != 0;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * Codes 1 and 9 look only at the first two results. For code 9 with all four permissions,
     * those are fine and coarse location; for the scan-and-connect-only request, they are the two
     * Bluetooth permissions. Both granted triggers the weather request and stores
     * LOCATIONPERMISSION as true; anything else stores false, which stops later location prompts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "coarse location permission granted");
                    openGpsSwitchAndRequestWeather();
                    SPUtils.putBoolean("LOCATIONPERMISSION", true);
                } else {
                    SPUtils.putBoolean("LOCATIONPERMISSION", false);
                }
                return;
            }
            case 9:{
                // Runs for any answer to code 9, granted or not: the band is disconnected and then
                // reconnected directly.
                K6BlueTools.disConnectDev();
                K6BlueTools.reconectDevDirect();
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "coarse location permission granted");
                    openGpsSwitchAndRequestWeather();
                    SPUtils.putBoolean("LOCATIONPERMISSION", true);
                } else {
                    SPUtils.putBoolean("LOCATIONPERMISSION", false);
                }
                return;
            }
            case 3: // 外部存储
                // Codes 3 and 4 only log the outcome; no action follows.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "允许外部储存");
                } else {
                    Log.e("qob", "禁止了外部储存");
                }
                break;
            case 4:  // 读联系人
                Log.e("qob", "READ_CONTACTS");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The observers are registered in onResume with a new instance each time, after the
        // earlier registrations for this activity are removed.
        viewModel.showEquipUpdateTabbarDot.removeObservers(this);
        // Shows the red dot whenever the flag is true, but the upgrade dialog only when the stored
        // SOFTWAREVER is empty or differs from viewModel.softwareVer. Example: with "1.2" stored
        // and "1.3" reported, the dialog shows and stores "1.3"; a later emission with "1.3" shows
        // only the dot.
        viewModel.showEquipUpdateTabbarDot.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean needEquipmentUpdateRedDot) {
                if (needEquipmentUpdateRedDot != null && needEquipmentUpdateRedDot) {
                    equipmentUpdateFlag.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(SPUtils.getString("SOFTWAREVER", ""))) {
                        showEquipmentUpgradeDialog();
                    } else {
                        if (!SPUtils.getString("SOFTWAREVER", "").equals(viewModel.softwareVer)) {
                            showEquipmentUpgradeDialog();
                        }
                    }
                } else {
                    equipmentUpdateFlag.setVisibility(View.GONE);
                }
            }
        });
        // Resolves the SD-card path and initializes LogUtil with it on every resume.
        startLiveService();
        viewModel.gotoBackgroundPersmission.removeObservers(V2MainActivity.this);
        // Shows the background-permission dialog for a true value, then writes false back to the
        // LiveData and to the preference, so the observer registered again in the next onResume
        // does not repeat it.
        viewModel.gotoBackgroundPersmission.observe(V2MainActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) return;
                if (aBoolean) {
                    SystemGpsUtils.showOpenBackgroundPermissionDialog(V2MainActivity.this, R.string.background_permission_bluetooth_tips_dialog_content);
                    V2MainActivity.this.viewModel.gotoBackgroundPersmission.setValue(false);
                    SharedPreferenceUtils.getInstance().setBLueToothShowSettingBackgroundPermission(false);

                }
            }
        });
    }

    private void showEquipmentUpgradeDialog() {
        // The version is stored before showing, so the observer's comparison suppresses the dialog
        // for this version whether or not the user accepts the upgrade.
        SPUtils.putString("SOFTWAREVER", viewModel.softwareVer);
        if (firmwareUpgradeDialog == null) {
            firmwareUpgradeDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.update), WordUtil.getString(R.string.upgraded_firmware_available));
            // Back and outside touches cannot close the dialog; the left button dismisses it, and
            // the right button dismisses it and opens YDOtaActivity.
            firmwareUpgradeDialog.setCancelable(false);
            firmwareUpgradeDialog.setCanceledOnTouchOutside(false);
            firmwareUpgradeDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firmwareUpgradeDialog.dismiss();
                }
            });
            firmwareUpgradeDialog.setOnRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firmwareUpgradeDialog.dismiss();
                    startActivity(new Intent(V2MainActivity.this, YDOtaActivity.class));
                }
            });
        }
        if (firmwareUpgradeDialog.isShowing()) {
            return;
        }
        firmwareUpgradeDialog.show();
    }

    @SuppressLint("MissingPermission")
    private void startLiveService() {
        OsUtils.getSDCardPath(this);
        LogUtil.init(OsUtils.mSDCardPath);
    }


    public void showEquipment() {
        if (Build.VERSION.SDK_INT >= 23) {
            // The location request here does not block the fragment; the equipment screen is shown
            // whether or not permission is granted.
            requestLocationPermission();
        }
        if (equipmentFragment == null) {
            equipmentFragment = new V2EquipmentFragment();
        }
        addFragment(equipmentFragment);
        showFragment(equipmentFragment);
    }

    public void restartApplication(Context context) {
        // Exceptions are printed and swallowed. When this is called from onCreate, a failure
        // leaves the activity open without tabs or fragments, because onCreate has already
        // returned early.
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            // CLEAR_TASK is set together with NEW_TASK, and the main activity is then finished through
            // ActivityController.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ActivityController.finishActivity(V2MainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApkInstallTipsDialog() {
        // Built once with cancel and confirm buttons; confirm calls DownLoadUtils.install with the
        // application instance before dismissing.
        if (apkInstallDialog == null) {
            apkInstallDialog = new CustomDialog(this);
            apkInstallDialog.setText(getString(R.string.prompt),
                    getString(R.string.download_apk_ok_is_install),
                    getString(R.string.CE_Cancel),
                    getString(R.string.CE_Affirm));
            apkInstallDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apkInstallDialog.dismiss();
                }
            });
            apkInstallDialog.setOnRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownLoadUtils.getInstance().install(App.getInstance());
                    apkInstallDialog.dismiss();
                }
            });
            apkInstallDialog.show();
        } else {
            if (!apkInstallDialog.isShowing()) {
                apkInstallDialog.show();
            }
        }
    }

    public void openAppUpdateTipsDialog(int downloadType) {
        // Returns at once unless needUpdate() allows it. The update date is stamped before
        // showing, so a cancel still counts as shown. Both branches of the SDK check make the same
        // two calls, just in a different order, and downloadType is passed through to
        // DownLoadUtils.downLoad.
        if (!SharedPreferenceUtils.getInstance().needUpdate()) return;
        SharedPreferenceUtils.getInstance().setUpdateDate();
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.prompt), getString(R.string.app_update_dialog_content), getString(R.string.CE_Cancel), getString(R.string.setting_app_update));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialog.dismiss();
                    DownLoadUtils.getInstance().downLoad(V2MainActivity.this, downloadType);
                } else {
                    DownLoadUtils.getInstance().downLoad(V2MainActivity.this, downloadType);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void openRequestUserRecordPermission() {
        // Shown only when needShowApplyUserRecord() allows it, and the preference is updated
        // before showing; confirm opens the usage access settings screen with request code 10000.
        if (!SharedPreferenceUtils.getInstance().needShowApplyUserRecord()) return;
        SharedPreferenceUtils.getInstance().setShowApplyUserRecord();
        userRecordDialog = new CustomDialog(this);
        userRecordDialog.setText(getString(R.string.prompt),
                getString(R.string.setting_user_record_permission),
                getString(R.string.CE_Cancel),
                getString(R.string.CE_Affirm));
        userRecordDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRecordDialog.dismiss();
            }
        });
        userRecordDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivityForResult(intent, 10000);
                userRecordDialog.dismiss();
            }
        });
        userRecordDialog.show();
    }

    public void opengetSystemPermisstionTipsDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.system_permisstion_tips_title), getString(R.string.system_permisstion_tips_content), getString(R.string.pro_regwelcome_disagree), getString(R.string.complete));
        // The left button is hidden and cancelling is blocked, so the only way out is confirm,
        // which dismisses the dialog and requests weather.
        dialog.hiddenLeftBtn();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGpsSwitchAndRequestWeather();
            }
        });
        dialog.show();
    }

    /**
     * Appended to TAG to form the stream name of the raw data source that inserted step data is
     * written under.
     */
    private static final String INSERT_DATA = "step count";

    /**
     * 插入步数
     *
     * @param activity  Activity
     * @param stepCount 需要插入的步数
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     */
    private void insertStepCountData(Activity activity, int stepCount, long startTime, long endTime) {
        // Writes the count as TYPE_STEP_COUNT_DELTA; the returned task is not kept, so the outcome
        // shows only in insertData's log listener.
        insertData(activity, stepCount, DataType.TYPE_STEP_COUNT_DELTA, startTime, endTime);
    }

    /**
     * 插入一个数据集
     *
     * @param activity  Activity
     * @param stepCount 需要插入的步数
     * @param type      FITNESS DataType.
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     */
    private Task<Void> insertData(Activity activity, int stepCount, DataType type, long startTime, long endTime) {

        // Builds a one-point data set and sends it as an update over startTime to endTime in
        // milliseconds, using the Google account tied to fitnessOptions; returns null if building
        // or sending throws.
        try {
            DataSet dataSet = insertFitnessData(stepCount, type, startTime, endTime);
            Log.i(TAG, "Inserting the dataset in the History API.");

            DataUpdateRequest request = new DataUpdateRequest.Builder()
                    .setDataSet(dataSet)
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build();
            return Fitness.getHistoryClient(activity,
                    GoogleSignIn.getAccountForExtension(activity, fitnessOptions))
                    .updateData(request)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i(TAG, "Data insert was successful!");
                            } else {
                                Log.e(TAG, "There was a problem inserting the dataset.", task.getException());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates a {@link DataSet} to insert data into the History API.
     */
    private com.google.android.gms.fitness.data.DataSet insertFitnessData(int stepCount, DataType type, long startTime, long endTime) {
        // Returns a set holding one raw point from this app's stream that covers startTime to
        // endTime, with FIELD_STEPS set to stepCount; an exception from add or from the dump is
        // printed, and the set is returned anyway.
        Log.i(TAG, "Creating a new data insert request.");

        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(App.getInstance())
                .setDataType(type)
                .setStreamName(TAG + " - " + INSERT_DATA)
                .setType(DataSource.TYPE_RAW)
                .build();

        // Create a data set
        DataSet dataSet = DataSet.create(dataSource);
        // A single data point covering the interval, holding the step count
        DataPoint stepCountDataPoint =
                dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        // The type passed in must include FIELD_STEPS, as TYPE_STEP_COUNT_DELTA from
        // insertStepCountData does.
        stepCountDataPoint.getValue(Field.FIELD_STEPS).setInt(stepCount);
        try {
            dataSet.add(stepCountDataPoint);
            dumpDataSet(dataSet);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataSet;
    }

    /**
     * Logs each point's type, start and end times, and fields, and returns the integer value of
     * the first field named "steps" that it meets; returns 0 when no point has one.
     */
    public static int dumpDataSet(DataSet dataSet) {
        Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
        DateFormat dateFormat = DateFormat.getTimeInstance();
        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i(TAG, "Data point:");
            Log.i(TAG, "\tType: " + dp.getDataType().getName());
            Log.i(TAG, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i(TAG, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                Log.i(TAG, "\tField: " + field.getName() + " Value: " + dp.getValue(field));
                if ("steps".equals(field.getName())) {
                    return dp.getValue(field).asInt();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the steps from the first data set found, looking in buckets first and in the flat
     * data set list only when there are no buckets; returns 0 when neither has any.
     */
    public static int printData(DataReadResponse dataReadResult) {
        if (dataReadResult.getBuckets().size() > 0) {
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    return dumpDataSet(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: " + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                return dumpDataSet(dataSet);
            }
        }
        return 0;
    }

    /**
     * 查询
     *
     * @param lTime   开始的时间戳
     * @param endTime 结束时间戳
     */
    public static DataReadRequest queryFitnessData(long lTime, long endTime) {
        // This date format feeds only the two log lines below.
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i(TAG, "Range Start: " + dateFormat.format(lTime));
        Log.i(TAG, "Range End: " + dateFormat.format(endTime));

        // Aggregates step deltas into one-day buckets over lTime to endTime in milliseconds, so
        // each bucket carries a daily total rather than raw points.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(lTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        return readRequest;
    }

    /**
     * Last read started by readHistoryData. While it is pending, later calls return this same
     * task, and their own arguments are not used.
     */
    Task<DataReadResponse> readTask = null;

    /**
     * 参数说明：
     *
     * @param activity activity
     * @param lTime    开始的的时间戳
     * @param endTime  结束时间戳
     * @param steps    要插入的步数
     */
    public synchronized Task<DataReadResponse> readHistoryData(final Activity activity, final long lTime, final long endTime, final int steps) {
        // Returns null without reading when the account lacks the fitnessOptions permissions, or
        // when an exception is thrown. synchronized stops two callers from both starting a read at
        // the same time.
        try {
            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(activity, fitnessOptions), fitnessOptions)) {
                return null;
            }
            Log.d(TAG, "readTask = " + readTask);
            if (readTask != null) {
                Log.d(TAG, "readTask.isComplete()=" + readTask.isComplete());
                Log.d(TAG, "readTask.isCanceled() =" + readTask.isCanceled());
            }
            if (readTask == null || readTask.isComplete() || readTask.isCanceled()) {
                DataReadRequest readRequest = queryFitnessData(lTime, endTime);
                readTask = Fitness.getHistoryClient(activity, GoogleSignIn.getAccountForExtension(activity, fitnessOptions))
                        .readData(readRequest)
                        .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse dataReadResponse) {
                                printData(dataReadResponse);
                                /**
                                 * 插入的数据集包含了历史的步数需要去减掉
                                 */
                                long lastEndTime = lTime;
                                int oldSteps = 0;
                                if (dataReadResponse.getBuckets().size() > 0) {
                                    for (Bucket bucket : dataReadResponse.getBuckets()) {
                                        List<DataSet> dataSets = bucket.getDataSets();
                                        for (DataSet dataSet : dataSets) {
                                            List<com.google.android.gms.fitness.data.DataPoint> list = dataSet.getDataPoints();
                                            for (com.google.android.gms.fitness.data.DataPoint point : list) {
                                                if (point.getEndTime(TimeUnit.MILLISECONDS) > lastEndTime) {
                                                    lastEndTime = point.getEndTime(TimeUnit.MILLISECONDS);
                                                }
                                                for (Field field : point.getDataType().getFields()) {
                                                    Log.i(TAG, "\tField: " + field.getName() + " Value: " + point.getValue(field));
                                                    if ("steps".equals(field.getName())) {
                                                        oldSteps = point.getValue(field).asInt();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Example: steps 5000 and stored 3200, with the latest point
                                // ending at 14:00 and endTime at 15:00, inserts 1800 steps over
                                // 14:00 to 15:00. Nothing is written when steps exceed the stored
                                // count by less than 1, or when stored data already reaches
                                // endTime.
                                if (steps - oldSteps < 1 || lastEndTime >= endTime) {
                                    return;
                                }
                                Log.d(TAG, "steps = " + (steps - oldSteps) + "lTime =" + lastEndTime + "endTIme =" + endTime);
                                insertStepCountData(activity, steps - oldSteps, lastEndTime, endTime);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e(TAG, "There was a problem reading the data.", e);
                                // When the read fails, no stored steps can be subtracted, so the
                                // full count is inserted over the whole requested range.
                                insertStepCountData(activity, steps, lTime, endTime);
                            }
                        });
            }
            // Returns either the newly started task or the earlier one that is still running.
            return readTask;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

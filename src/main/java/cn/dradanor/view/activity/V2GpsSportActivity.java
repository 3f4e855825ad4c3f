/*
 * Runs the GPS workout screen: it sets up the map library, has the view model restore or start a
 * workout from the launch intent, and drives a timer fragment and a map fragment in one container.
 * The workout service is started and bound in onStart and unbound in onDestroy, using the view
 * model's connection. Each pause removes both fragments and each resume adds the timer fragment
 * again. The view model's uiAction values switch fragments or end the workout. Ending it opens the
 * record screen after a short loading delay when the distance is enough.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportService;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.fragment.V2GpsSportDetailMapFragment;
import cn.dradanor.view.fragment.V2GpsSportDetailTimerFragment;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportBinding;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.talsaro.v2.gps.GPSMapInitUtils;

/**
 * GPS运动界面
 */
public class V2GpsSportActivity extends BaseActivity<V2GpsSportVM, V2ActivityGpsSportBinding> {

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it is not running. The view
     * model's connection object receives the binding and is the same one passed to unbindService
     * in onDestroy.
     */
    private void bindGpsService(AppCompatActivity context, ServiceConnection conn) {
        Intent intent = new Intent(context, GpsSportService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public V2GpsSportVM getViewModel() {
        return viewModel;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The body is empty, so pressing back leaves the screen open. This activity closes itself
     * through the uiAction handler in onCreate or when setup fails.
     */
    @Override
    public void onBackPressed() {
        //屏蔽掉了不能接受返回事件哦！
    }


    /**
     * Calls the factory's create directly instead of going through ViewModelProvider.get, so each
     * call builds a fresh instance tied to the application rather than one kept in this activity's
     * ViewModelStore.
     */
    @Override
    protected V2GpsSportVM onObtainVM() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance()).create(V2GpsSportVM.class);
    }

    //页面保活相关

    private void startKeepLive() {
        //开启保活
        KeepLive.startWork(App.getInstance(), KeepLive.RunMode.ENERGY, new ForegroundNotification("测试", "描述", R.mipmap.ic_launcher,
                new ForegroundNotificationClickListener() {
                    @Override
                    public void foregroundNotificationClick(Context context, Intent intent) {

                    }
                }), new KeepLiveService() {
            @Override
            public void onWorking() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * The fragment last shown in the container, which switchFragment hides before showing or
     * adding another. It is null until the first switch.
     */
    Fragment currentFragment;

    /**
     * 获得运动地图fragment
     */
    private V2GpsSportDetailMapFragment getV2GpsSportDetailMapFragment() {
        // Looks the fragment up by its class name, the tag switchFragment adds it under, so an
        // attached instance is reused and a new one is made only when none is attached.
        V2GpsSportDetailMapFragment fragment = (V2GpsSportDetailMapFragment) getSupportFragmentManager().findFragmentByTag(V2GpsSportDetailMapFragment.class.getName());
        if (fragment == null) {
            fragment = new V2GpsSportDetailMapFragment();
        }
        return fragment;
    }

    /**
     * 获得运动计时的fragment
     */
    private V2GpsSportDetailTimerFragment getV2GpsSportDetailTimerFragment() {
        V2GpsSportDetailTimerFragment fragment = (V2GpsSportDetailTimerFragment) getSupportFragmentManager().findFragmentByTag(V2GpsSportDetailTimerFragment.class.getName());
        if (fragment == null) {
            fragment = new V2GpsSportDetailTimerFragment();
        }
        return fragment;
    }

    /**
     * Returns an uncommitted transaction, and the caller must commit it. First resume:
     * currentFragment is null and the timer is not added, so it is only added. uiAction 5 then
     * hides the timer and adds the map. uiAction -1 then finds the timer already added, so it
     * hides the map and shows the timer.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) { // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
        } else {
            // Reached only when the target is already added. If the target is also the current
            // fragment, it is hidden and shown again in the same transaction.
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * Each pause empties the container, so the switch in onResume adds the timer fragment again
     * instead of only showing it.
     */
    protected void removeFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (getV2GpsSportDetailMapFragment().isAdded()) {
            transaction.remove(getV2GpsSportDetailMapFragment());
        }
        if (getV2GpsSportDetailTimerFragment().isAdded()) {
            transaction.remove(getV2GpsSportDetailTimerFragment());
        }

        transaction.commit();
    }

    /**
     * Created along with the activity, so its delayed runnables run on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the map library for the app's chosen map type before the layout is inflated.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_gps_sport);

        if (viewModel == null) {
            this.finish();
            return;
        }

        // The second argument tells the view model whether the activity is being recreated from
        // saved state.
        if (savedInstanceState == null) {
            viewModel.initData(getIntent(), false);
        } else {
            viewModel.initData(getIntent(), true);
        }

        // The state object is built before start, and it must exist before its onCreate is called.
        // Without it the screen finishes at once.
        viewModel.initGSState();
        viewModel.start();

        if (viewModel.iGSState == null) {
            finish();
            return;
        } else {
            viewModel.iGSState.onCreate();
        }

        viewModel.uiAction.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                Lg.e("zhou", "type=" + (integer == 4));
                // Shows a loading dialog, then after 3000 ms checks the distance again. If it is
                // still enough, the record screen opens at the current time. The activity finishes
                // whether or not the record screen opens. Without enough distance it finishes at
                // once with no record.
                if (integer == 4) {
                    if (viewModel.isDistanceEnough()) {
                        showLoading(getResources().getString(R.string.loading_text));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (viewModel.isDistanceEnough()) {
                                        V2GpsSportRecordActivity.start(V2GpsSportActivity.this, System.currentTimeMillis());
                                    }
                                    ActivityController.finishActivity(V2GpsSportActivity.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3000L);
                    } else {
                        ActivityController.finishActivity(V2GpsSportActivity.class);
                    }
                }
                // Value 5 shows the map only when the workout state reports GPS_ACTION, and value
                // -1 always returns to the timer. commitAllowingStateLoss keeps a commit made
                // after state is saved from throwing.
                if (integer == 5 && viewModel.iGSState.hasSport(GSState.GPS_ACTION)) {
                    switchFragment(getV2GpsSportDetailMapFragment()).commitAllowingStateLoss();
                } else if (integer == -1) {
                    switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();
                }
            }
        });

        viewModel.showBackgroundPermissionDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                if (aBoolean) {
                    // The preference is cleared before the dialog is shown, so the dialog appears
                    // at most once until something sets the flag back to true.
                    if (SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()) {
                        SharedPreferenceUtils.getInstance().setGPSShowSettingBackgroundPermission(false);
                        SystemGpsUtils.showOpenBackgroundPermissionDialog(V2GpsSportActivity.this, R.string.background_permission_gps_tips_dialog_content);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model and workout state are torn down first. Any exception, including one
        // thrown by unbindService when nothing is bound, is logged instead of crashing the
        // destroy.
        try {
            if (viewModel != null) viewModel.onDestroy();
            if (viewModel != null && viewModel.iGSState != null)
                viewModel.iGSState.onDestroy();

            unbindService(viewModel.conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeFragments();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs the restore manager's one-time work each time the activity comes back from being
        // stopped.
        MRManager.getInstance().doWorkOnce();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("zhou", "onRestoreInstanceState");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The timer fragment is always the one shown after a resume, even if the map was showing
        // before the pause.
        switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();

        // Reads the screen-on switch saved by the settings screen, so a change there takes effect
        // on the next resume.
        if (SharedPreferenceUtils.getInstance().getGPSSettingScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Log.d("zhou", "onSaveInstanceState");
        // Saves the view model's data and stops the workout state before the framework stores
        // instance state.
        if (viewModel != null) {
            viewModel.restoreData();
            if (viewModel.iGSState != null)
                viewModel.iGSState.stop();
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the service with argument 2 before binding, so the service is started as well as
        // bound each time the activity becomes visible.
        GpsSportService.startService(2);
        bindGpsService(this, viewModel.conn);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the view model's data every time the screen leaves the foreground.
        viewModel.restoreData();
    }

    private void endKeepLive() {
    }

    /**
     * Background location is a separate permission from Android Q, so below Q this returns true at
     * once. On Q and later without the grant, it requests the permission with code 10 and returns
     * false while the user decides.
     */
    public boolean requestLocationBackgroundPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && checkCallingOrSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 10);
            return false;
        }
        return true;
    }

    /**
     * Intent extra keys under which the start methods below put their values.
     */
    public static String SPORT_TYPE = "sportType";
    public static String START_TIME = "startTime";
    public static String TOTAL_TIME = "totalTime";
    public static String SPORT_ISRSTORE = "SPORT_ISRSTORE";
    public static String SPORT_STATE = "sportState";

    /**
     * 跳转到本页面
     *
     * @param context
     * @param sporttype 运动类型
     */
    public static void startMyActivity(Context context, SportType sporttype) {
        // FLAG_ACTIVITY_NEW_TASK lets this overload be called with a non-activity context such as
        // a service or the application.
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SPORT_TYPE, sporttype);
        context.startActivity(intent);
    }

    /**
     * 跳转到本页面
     *
     * @param context
     * @param sporttype 运动类型
     */
    public static void startMyActivity(Context context, SportType sporttype, int startTime, int totalTime, int sportState) {
        // Passes the start time, total time and state of a workout already in progress. There is
        // no NEW_TASK flag here, so the context given must be one that can start activities as it
        // is.
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_TYPE, sporttype);
        intent.putExtra(START_TIME, startTime);
        intent.putExtra(TOTAL_TIME, totalTime);
        intent.putExtra(SPORT_STATE, sportState);
        context.startActivity(intent);
    }

    /**
     * 以恢复模式跳转到本页面
     *
     * @param context
     */
    public static void restoreMyActivity(Context context) {
        // Sets only the restore flag, with no sport type or times.
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_ISRSTORE, true);
        context.startActivity(intent);
    }

}

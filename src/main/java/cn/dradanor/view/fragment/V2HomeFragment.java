/*
 * Runs the home tab, showing today's steps, calories, distance and active time, plus cards for the
 * last workout, sleep, heart rate, blood pressure, blood oxygen and pressure. Each card redraws
 * from a LiveData in this fragment's HomeVM, while weather, Bluetooth status, card visibility and
 * camera requests come from the activity-scoped V2MainVM. onActivityCreated wires the
 * collapsing-header animation, the click handlers and all observers, and every onResume asks both
 * view models to reload so the observers fire again. Taps open the matching detail activity, and
 * today's step count is also passed to the host activity's readHistoryData when a stored switch
 * allows it.
 */
package cn.dradanor.view.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.ralravik.App;
import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.activity.device.Camera3Activity;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.Utils;
import cn.ralravik.view.HomeStepProgressBar;
import cn.ralravik.view.HomeStepProgressBarBg;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.mvp.view.activity.HeartRateActivity;
import cn.dradanor.mvp.view.activity.PressureActivity;
import cn.dradanor.utils.StatusBarUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.view.activity.V2BloodOxygenActivity;
import cn.dradanor.view.activity.V2BloodPressureActivity;
import cn.dradanor.view.activity.V2ECGActivity;
import cn.dradanor.view.activity.V2GpsSportRecordActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.HomeVM;
import cn.dradanor.vm.V2MainVM;
import cn.dradanor.vm.V2ThreePartAccessVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentHomeBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.map.gpsutils.Util;

import java.util.Calendar;


/**
 * 首页tab
 */
public class V2HomeFragment extends BaseFragment<HomeVM, V2FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Placeholder shown on a card when there is no reading; it is public, so other code can use it
     * too.
     */
    public static final String EMPTY_TEXT = "--";
    /**
     * Shown for steps, calories and distance when HomeVM delivers no sport record.
     */
    private static final String ZERO_TEXT = "0";
    V2ThreePartAccessVM threePartAccessVM;
    /**
     * Fraction from 0 to 1 of how far the header has collapsed through the first half of
     * rootHeight; it drives rotation, alpha and shift.
     */
    float offsetRatio;
    /**
     * Blend weight passed to argbEvaluator for the root background, clamped so it never goes below
     * 0.
     */
    float colorFraction;
    /**
     * Last app bar offset as a positive pixel count, stored as the absolute value of what
     * AppBarLayout reports.
     */
    int verticalOffset;
    /**
     * rootHeight stays 0 until the posted measure runs after layout; sideMargin is 20dp in pixels
     * and adds extra downward shift to the step count.
     */
    int rootHeight, sideMargin;
    V2MainVM mainVM;
    HomeStepProgressBarBg stepProgressBarBg;
    HomeStepProgressBar stepProgressBar;
    /**
     * A single evaluator is reused for every scroll callback, so no new object is made per frame.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Last blended background color applied to rootView.
     */
    private Integer evaluatorColor;
    /**
     * Request code for the system enable-Bluetooth dialog started by openBle.
     */
    private static final int REQUEST_ENABLE_BT = 10001;

    /**
     * Builds the text tem + unit with only the unit part tinted weather_color and shrunk to 70%;
     * for tem "23" and unit "C", index is 2, so both spans cover range 2 to 3.
     */
    private SpannableString getWeather(String tem, String unit) {
        int index = tem.length();
        String weather = tem + unit;
        SpannableString spannableString = new SpannableString(weather);
        spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.weather_color)), index, weather.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), index, weather.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Layout resource for this tab.
     */
    @Override
    public int setContent() {
        return R.layout.v2_fragment_home;
    }

    /**
     * Sets dark status bar icons; it runs again on onStart, onResume and unhide, so the style
     * comes back each time this tab shows.
     */
    private void initImmersionBars() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Card visibility follows the interface config from V2MainVM; it runs only after
     * onActivityCreated has set mainVM, which happens before the first onResume.
     */
    private void initItems() {
        if (mainVM != null) {
            mainVM.mInterfaceShowConfigMutableLiveData.removeObservers(this);
            mainVM.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
                @Override
                public void onChanged(@Nullable InterfaceShowConfig interfaceShowConfig) {
                    // The ECG card stays hidden whatever the config says, so its click case in
                    // onClick is only reached if something else shows it.
                    binding.rlEcg.setVisibility(View.GONE);
                    binding.rlBloodOxygen.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodOxygen()));
                    binding.rlBloodPressure.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodPressure()));
                    binding.rlPressure.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isPressure()));

                }
            });
        }
    }

    /**
     * Pads the app bar below the status bar; on Huawei devices below API 23 that have a navigation
     * bar, the fullScreen mode is added.
     */
    @Override
    public void initImmersionBar() {

        if (Build.VERSION.SDK_INT < 23 && android.os.Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).titleBar(binding.appBar).fullScreen(true).init();

        } else {
            ImmersionBar.with(this).titleBar(binding.appBar).init();

        }

    }

    /**
     * Order matters here: mainVM must be assigned before the observe* calls at the end, because
     * several of them use it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        threePartAccessVM = ViewModelProviders.of(this).get(V2ThreePartAccessVM.class);
        stepProgressBar = binding.stepProgressBar;
        stepProgressBarBg = binding.stepProgressBarBg;
        // Posted so the height is read after layout; until then rootHeight is 0, and the scroll
        // handler takes its collapsed branch because no offset is below 0.
        binding.flRootview.post(new Runnable() {
            @Override
            public void run() {
                rootHeight = binding.flRootview.getHeight();
            }
        });
        binding.llWeather.post(new Runnable() {
            @Override
            public void run() {
                // Top padding is the status bar height from Util, falling back to StatusBarUtils
                // when Util returns 0.
                binding.llWeather.setPadding(Utils.dip2px(20), Util.getStatusHeight(getActivity()) != 0 ? Util.getStatusHeight(getActivity()) : StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
            }
        });
        sideMargin = Utils.dip2px(20);
        // Collapsing the header fades and tilts the step ring, slides the step count down and
        // blends the background color.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // AppBarLayout reports 0 when expanded and negative values as it collapses, so
                    // the absolute value gives pixels scrolled.
                    V2HomeFragment.this.verticalOffset = Math.abs(verticalOffset);
                    // Through the first half of rootHeight the ratio goes linearly from 0 to 1;
                    // with rootHeight 800 and offset 200, ratio = 400/800 = 0.5, giving a 45°
                    // tilt, 100px shift and alpha 0.5.
                    if (V2HomeFragment.this.verticalOffset < (rootHeight / 2)) {
                        offsetRatio = 2 * V2HomeFragment.this.verticalOffset * 1.0f / rootHeight;
                        stepProgressBarBg.setRotationX(90 * offsetRatio);
                        stepProgressBarBg.setTranslationY(V2HomeFragment.this.verticalOffset / 2);
                        stepProgressBarBg.setAlpha(1 - offsetRatio);
                        stepProgressBar.setRotationX(90 * offsetRatio);
                        stepProgressBar.setTranslationY(V2HomeFragment.this.verticalOffset / 2);
                        stepProgressBar.setAlpha(1 - offsetRatio);
                        binding.rlTopDetailInfo.setAlpha(1 - offsetRatio);
                        // The step count moves half the offset plus a share of sideMargin, so at
                        // ratio 1 it reaches the same full sideMargin shift the else branch
                        // applies.
                        binding.tvDevSteps.setTranslationY((V2HomeFragment.this.verticalOffset / 2) + sideMargin * offsetRatio);
                        binding.tvDevStepsTitle.setTranslationY((V2HomeFragment.this.verticalOffset / 2));
                        binding.tvDevStepsTitle.setAlpha(1 - offsetRatio);
                    } else {
                        // Past halfway the ring and detail row are held at alpha 0.01, and only
                        // the step count keeps following the scroll.
                        stepProgressBar.setAlpha(0.01f);
                        stepProgressBarBg.setAlpha(0.01f);
                        binding.rlTopDetailInfo.setAlpha(0.01f);
                        binding.tvDevSteps.setTranslationY((V2HomeFragment.this.verticalOffset / 2) + (sideMargin));
                    }

                    //更改背景
                    colorFraction = 1 - V2HomeFragment.this.verticalOffset * 1.0f / stepProgressBar.getHeight();
                    if (colorFraction < 0.0f) {
                        colorFraction = 0.0f;
                    }
                    // ArgbEvaluator returns homebg at fraction 0 and homebg1 at 1, so the expanded
                    // header shows homebg1 and the collapsed one shows homebg.
                    evaluatorColor = (Integer) argbEvaluator.evaluate(colorFraction, getResources().getColor(R.color.homebg), getResources().getColor(R.color.homebg1));
                    binding.rootView.setBackgroundColor(evaluatorColor);

                } catch (Exception e) {
                    // Any failure in this callback is printed, and that frame's remaining updates
                    // are skipped.
                    e.printStackTrace();
                }
            }
        });

        // All cards route to the shared onClick; the method references below behave the same as
        // passing this.
        binding.rlLastWork.setOnClickListener(this);
        binding.appBar.setOnClickListener(this);
        binding.rlHeart.setOnClickListener(this);
        binding.rlSleep.setOnClickListener(this);
        binding.rlBloodPressure.setOnClickListener(this);
        binding.rlBloodOxygen.setOnClickListener(this::onClick);
        binding.rlEcg.setOnClickListener(this::onClick);
        binding.tvBluetoothStatus.setOnClickListener(this);
        binding.rlPressure.setOnClickListener(this);
        // Scoped to the activity, so this instance is shared with the host activity and anything
        // else that uses it.
        mainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
        mainVM.weatherMutableLiveData.observe(getViewLifecycleOwner(), new Observer<WeatherHelper.ShowWeather>() {
            @Override
            public void onChanged(@Nullable WeatherHelper.ShowWeather showWeather) {

                // A null weather value leaves whatever weather is already shown.
                if (showWeather == null) {
                    return;
                }

                weatherInfoCallBack(showWeather);

            }
        });
        //开始动画
        binding.stepProgressBarBg.startAnimation();

        // Every observer is tied to the view lifecycle, so it stops when the view is destroyed.
        observeDevSportLiveData();
        observeSleepDataLiveData();
        observeBloodPressureLiveData();
        observeBloodOxygenLiveData();
        observeHeartDataLiveData();
        observeMixSportLiveData();
        observeConnectStatus();
        observeTakePhotoAction();
        observePressureLiveData();
    }

    /**
     * Treats takePhotoAction as a one-shot flag: it is reset to false before the camera opens, so
     * a value delivered again does not reopen it. The false value it sets causes a further
     * callback that does nothing.
     */
    private void observeTakePhotoAction() {
        mainVM.takePhotoAction.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean action) {

                V2MainActivity mainActivity = (V2MainActivity) getActivity();
                if (mainActivity == null) return;

                if (action != null && action) {
                    mainVM.takePhotoAction.setValue(false);
                    // The camera opens only when the host activity reports the photo permission is
                    // already in place.
                    if (mainActivity.requesttakePhotoPermission()) {
                        Context room = getContext();
                        Intent i = new Intent(room, Camera3Activity.class);
                        // SINGLE_TOP avoids stacking another camera screen when one is already on
                        // top.
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        room.startActivity(i);
                    }

                }
            }
        });
    }

    /**
     * The status label has three states: Bluetooth off shows the enable prompt, on with no device
     * shows the disconnected prompt, and on with a device hides it. onClick reads the same fields
     * to decide what a tap does.
     */
    private void observeConnectStatus() {
        mainVM.mHeadShowLiveData.observe(getViewLifecycleOwner(), new Observer<BleConnectStatus>() {
            @Override
            public void onChanged(@Nullable BleConnectStatus bleConnectStatus) {
                binding.tvBluetoothStatus.setVisibility(View.VISIBLE);
                if (bleConnectStatus.isBleSwitchOpen) {
                    if (bleConnectStatus.hasDevice) {
                        binding.tvBluetoothStatus.setVisibility(View.GONE);
                    } else {
                        binding.tvBluetoothStatus.setText(R.string.home_connect_status_disconnect);
                    }
                } else {
                    binding.tvBluetoothStatus.setText(R.string.home_connect_status_open_ble);
                }
            }
        });
    }

    /**
     * Fills the last-workout card; start and end times are treated as milliseconds, since they are
     * formatted directly and their difference is divided by 1000 to get seconds.
     */
    private void observeMixSportLiveData() {
        ((HomeVM) viewModel).devMixSportLiveData.observe(getViewLifecycleOwner(), new Observer<DevMixSport>() {
            @Override
            public void onChanged(@Nullable DevMixSport devSportMixBean) {
                if (devSportMixBean != null) {
                    // A start time of 0 or less clears the date line instead of formatting an
                    // epoch date.
                    if (devSportMixBean.getStartTime() > 0) {
                        binding.tvLastWorkoutShowLastTime.setText(TimeUtil.areaDateTimeFormat(devSportMixBean.getStartTime()));
                    } else {
                        binding.tvLastWorkoutShowLastTime.setText("");
                    }
                    binding.tvLastworkoutDistanse.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranStr(UnitUtil.getDistance(devSportMixBean.getDistance()))).unit(UnitUtil.getDistanceUnit()).unitRelateSize(0.5f).create());
                    // Calories of 1000 or more go through tranK2 with the large-calorie unit;
                    // smaller values show raw with the small-calorie unit.
                    if (devSportMixBean.getCalorie() >= 1000) {
                        binding.tvLastworkoutBurned.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranK2(devSportMixBean.getCalorie())).unit(getResources().getString(R.string.Comment_CalorieBig)).unitRelateSize(0.6f).create());

                    } else {
                        binding.tvLastworkoutBurned.setText(new SpannableStringHelper.Builder().content(devSportMixBean.getCalorie() + "").unit(getResources().getString(R.string.Comment_CalorieSmall)).unitRelateSize(0.6f).create());
                    }

                    // Speed is scaled by 3.6 (m/s to km/h) for km_h2Avgpace; values at or below
                    // 0.001 count as no movement and show 00'00''.
                    if (devSportMixBean.getSpeed() > 0.001) {
                        binding.tvLastworkoutPace.setText(UnitUtil.km_h2Avgpace((float) (devSportMixBean.getSpeed() * 3.6)));
                    } else {
                        binding.tvLastworkoutPace.setText("00'00''");
                    }

                    showTime((int) ((devSportMixBean.getEndTime() - devSportMixBean.getStartTime()) / 1000), binding.tvLastworkoutTime, binding.tvLastworkoutTimeMinute);
                }
            }
        });
    }

    /**
     * A null record resets the top section to zeros, while a record from before today returns
     * early and leaves the previous figures on screen.
     */
    private void observeDevSportLiveData() {
        ((HomeVM) viewModel).devSportLivedata.observe(getViewLifecycleOwner(), new Observer<DevSport>() {
            @Override
            public void onChanged(@Nullable DevSport devSport) {
                if (devSport == null) {
                    binding.tvDevSteps.setText(ZERO_TEXT);
                    binding.stepProgressBarBg.showWhiteStatus(true);
                    binding.tvBurned.setText(new SpannableStringHelper.Builder().content(ZERO_TEXT).unit(getResources().getString(R.string.Comment_CalorieBig)).unitRelateSize(0.6f).create());
                    binding.tvDistance.setText(new SpannableStringHelper.Builder().content(ZERO_TEXT).unit(UnitUtil.getDistanceUnit()).unitRelateSize(0.6f).create());
                    showTime(0, binding.tvActivityTime, binding.tvActivityTimeMin);
                } else {
                    //判断是否是当天数据
                    Calendar currentCal = Calendar.getInstance();
                    // Local midnight of the current day, in milliseconds.
                    currentCal.set(Calendar.HOUR_OF_DAY, 0);
                    currentCal.set(Calendar.MINUTE, 0);
                    currentCal.set(Calendar.SECOND, 0);
                    currentCal.set(Calendar.MILLISECOND, 0);

                    // Compared directly against midnight in milliseconds; any record starting
                    // earlier is ignored.
                    if (currentCal.getTimeInMillis() > devSport.getStartSecs()) {//不是当天数据则不显示
                        return;
                    }
                    binding.tvDevSteps.setText(devSport.getWalkSteps() + "");
                    // Ring progress is steps divided by the stored goal, so 5000 of 10000 gives
                    // 0.5; a goal of 0 yields Infinity, or NaN for zero steps.
                    stepProgressBar.setCurrentDegree(devSport.getWalkSteps() * 1f / SharedPreferenceUtils.getInstance().getGoalStep());
                    binding.tvBurned.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranK2(devSport.getCalories())).unit(getResources().getString(R.string.Comment_CalorieBig)).unitRelateSize(0.6f).create());
                    binding.tvDistance.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranStr(UnitUtil.getDistance(devSport.getDistance()))).unit(UnitUtil.getDistanceUnit()).unitRelateSize(0.6f).create());

                    showTime(devSport.getDuration(), binding.tvActivityTime, binding.tvActivityTimeMin);

                    // Only today's step records are passed on for the Google Fit read.
                    queryStepsAndInsert(devSport.getWalkSteps());
                }
            }
        });
    }

    /**
     * Sleep minutes are multiplied by 60 for showTime, so 120 deep plus 300 light gives 25200 s,
     * shown as 7 h 0 min. On null, the sleep time label keeps its old text.
     */
    private void observeSleepDataLiveData() {
        ((HomeVM) viewModel).sleepDataLivedata.observe(getViewLifecycleOwner(), new Observer<SleepData>() {
            @Override
            public void onChanged(@Nullable SleepData sleepData) {

                if (sleepData == null) {
                    showTime(0, binding.tvHomeSleep, binding.tvHomeSleepMin, 0.5f);
                } else {
                    // endTime is in seconds and is scaled to milliseconds for formatting.
                    binding.tvSleepTime.setText(TimeUtil.long2String(sleepData.getEndTime() * 1000L, "MM/dd HH:mm"));
                    showTime((sleepData.getDeepTime() + sleepData.getLightTime()) * 60, binding.tvHomeSleep, binding.tvHomeSleepMin, 0.5f);

                }
            }
        });
    }

    /**
     * A missing reading, or a heart number of 0 or below, resets only the rate text; the time and
     * progress bar keep their last values.
     */
    private void observeHeartDataLiveData() {
        ((HomeVM) viewModel).heartDataLivedata.observe(getViewLifecycleOwner(), new Observer<HeartData>() {
            @Override
            public void onChanged(@Nullable HeartData heartData) {
                if (heartData != null && heartData.getHeartNumber() > 0) {
                    binding.tvHeartRateTime.setText(TimeUtil.areaDateTimeFormat(heartData.getStartTime()));
                    binding.heartRateProgress.setProgress(heartData.getHeartNumber());
                    binding.tvHeartRate.setText(new SpannableStringHelper.Builder().content(heartData.getHeartNumber() + "").unit(getResources().getString(R.string.Comment_Bpm)).unitRelateSize(0.5f).create());

                } else {
                    binding.tvHeartRate.setText(EMPTY_TEXT);
                }
            }
        });
    }


    /**
     * Shows systolic/diastolic, for example 120/80 mmHg; the record time is in seconds and is
     * multiplied by 1000.
     */
    private void observeBloodPressureLiveData() {
        ((HomeVM) viewModel).devBloodPressureLiveData.observe(getViewLifecycleOwner(), new Observer<BloodPressure>() {
            @Override
            public void onChanged(@Nullable BloodPressure bloodPressureBean) {
                if (bloodPressureBean == null) {
                    binding.tvHomeMmhg.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("mmHg").unitRelateSize(0.6f).create());
                } else {
                    binding.tvMmhgTime.setText(TimeUtil.areaDateTimeFormat(bloodPressureBean.getTime() * 1000L));
                    binding.tvHomeMmhg.setText(new SpannableStringHelper.Builder().content(bloodPressureBean.getSystolicPressure() + "/" + bloodPressureBean.getDiastolicPressure()).unit("mmHg").unitRelateSize(0.6f).create());

                }
            }
        });
    }

    /**
     * Same pattern as blood pressure: seconds are scaled to milliseconds, and the value is shown
     * as a percent at half-size unit.
     */
    private void observeBloodOxygenLiveData() {
        ((HomeVM) viewModel).devBloodOxygenLiveData.observe(getViewLifecycleOwner(), new Observer<BloodOxygen>() {
            @Override
            public void onChanged(@Nullable BloodOxygen bloodOxygenBean) {
                if (bloodOxygenBean == null) {
                    binding.tvHomeBloodOxygen.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("%").unitRelateSize(0.5f).create());
                } else {
                    binding.tvBloodOxygenTime.setText(TimeUtil.areaDateTimeFormat(bloodOxygenBean.getTime() * 1000L));
                    binding.tvHomeBloodOxygen.setText(new SpannableStringHelper.Builder().content(bloodOxygenBean.getOvalue() + "").unit("%").unitRelateSize(0.5f).create());
                }
            }
        });
    }

    private void observePressureLiveData() {
        ((HomeVM) viewModel).devPressureLiveData.observe(getViewLifecycleOwner(), new Observer<PressureDB>() {
            @Override
            public void onChanged(PressureDB pressureBean) {


                // Without a record, the pressure card shows the placeholder.
                if (pressureBean == null) {
                    binding.tvHomePressure.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("mmHg").unitRelateSize(0.6f).create());
                } else {
                    binding.tvPressureTime.setText(TimeUtil.areaDateTimeFormat(pressureBean.getUpdateTime()));
                    binding.tvHomePressure.setText(new SpannableStringHelper.Builder().content(pressureBean.getPressureValue() + "").unit("mmHg").unitRelateSize(0.6f).create());

                }
            }
        });
    }

    /**
     * Rounds down to whole minutes and shows the hour view only from 3600 s up; 3725 s gives 62
     * min, so 1 h 2 min, and 3599 s gives 59 min. Negative input falls into the first branch and
     * shows 0 min.
     */
    private void showTime(int totalSeconds, TextView tvHour, TextView tvLastworkoutTimeMinute, float unitSize) {
        if (totalSeconds < 60) {
            tvHour.setVisibility(View.GONE);
            tvLastworkoutTimeMinute.setText(new SpannableStringHelper.Builder().content("0").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(unitSize).create());
        } else if (totalSeconds == 60) {
            tvHour.setVisibility(View.GONE);
            tvLastworkoutTimeMinute.setText(new SpannableStringHelper.Builder().content("1").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(unitSize).create());
        } else if (totalSeconds < 3600) {
            tvHour.setVisibility(View.GONE);
            int totalMin = totalSeconds / 60;
            tvLastworkoutTimeMinute.setText(new SpannableStringHelper.Builder().content(totalMin + "").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(unitSize).create());
        } else {
            tvHour.setVisibility(View.VISIBLE);
            int totalMin = totalSeconds / 60;
            int totalHour = totalMin / 60;
            int remainMin = totalMin % 60;
            tvHour.setText(new SpannableStringHelper.Builder().content(totalHour + "").unit(getResources().getString(R.string.Comment_Hour)).unitRelateSize(unitSize).create());
            tvLastworkoutTimeMinute.setText(new SpannableStringHelper.Builder().content(remainMin + "").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(unitSize).create());

        }
    }

    /**
     * Default unit scale of 0.6; the sleep card passes 0.5 instead.
     */
    private void showTime(int totalSeconds, TextView tvHour, TextView tvLastworkoutTimeMinute) {
        showTime(totalSeconds, tvHour, tvLastworkoutTimeMinute, 0.6f);
    }

    /**
     * Rapid repeated taps are dropped through isDoubleClick before any navigation.
     */
    @Override
    public void onClick(View v) {
        if (V2SystemUtils.isDoubleClick()) return;
        // The last-workout card passes the workout start time as its id; with no record, or a
        // start of 0, the current time is sent instead.
        if (v.getId() == R.id.rl_last_work) {
            long sportId = 0;
            if (((HomeVM) viewModel).devMixSportLiveData.getValue() != null) {
                sportId = ((HomeVM) viewModel).devMixSportLiveData.getValue().getStartTime();
            }
            if (sportId == 0) {
                sportId = System.currentTimeMillis();
            }
            V2GpsSportRecordActivity.start(getContext(), sportId);
            return;
        }
        switch (v.getId()) {
            case R.id.app_bar: {
                Intent intent = new Intent(getActivity(), HistoryDataActivity.class);
                // HistoryDataActivity receives dataType 0 from the header and 2 from the sleep
                // card.
                intent.putExtra("dataType", 0);
                startActivity(intent);
                break;
            }
            case R.id.rl_heart:
                startActivity(new Intent(getActivity(), HeartRateActivity.class));

                break;
            case R.id.rl_sleep: {
                Intent intent = new Intent(getActivity(), HistoryDataActivity.class);
                intent.putExtra("dataType", 2);
                startActivity(intent);
                break;
            }
            case R.id.rl_pressure:
                startActivity(new Intent(getContext(), PressureActivity.class));
                break;
            case R.id.rl_blood_pressure:
                startActivity(new Intent(getContext(), V2BloodPressureActivity.class));

                break;
            case R.id.rl_blood_oxygen:
                startActivity(new Intent(getContext(), V2BloodOxygenActivity.class));
                break;
            case R.id.rl_ecg:
                startActivity(new Intent(getContext(), V2ECGActivity.class));
                break;
            case R.id.tv_bluetooth_status:

                // Reads the current status value: with Bluetooth off it asks to enable it, with
                // Bluetooth on but no device it switches the main activity to its equipment tab,
                // and otherwise it does nothing.
                if (!mainVM.mHeadShowLiveData.getValue().isBleSwitchOpen) {
                    //打开蓝牙
                    openBle();
                } else {
                    if (!mainVM.mHeadShowLiveData.getValue().hasDevice) {
                        V2MainActivity mainActivity = (V2MainActivity) getActivity();
                        mainActivity.showEquipMentTab();
                    }

                }

                break;

        }
    }

    /**
     * Tabs are switched by hiding and showing, so this runs instead of pause and resume: hiding
     * cancels the ring animation, and showing again restores the status bar style.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //取消动画
            binding.stepProgressBarBg.cancleAnimation();
        } else {
            initImmersionBars();
        }
    }

    //打开手机蓝牙
    public void openBle() {

        if (android.os.Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 9);
            } else if (!mainVM.isBlueToothOpen()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, REQUEST_ENABLE_BT);
            }
        } else {
            if (!mainVM.isBlueToothOpen()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, REQUEST_ENABLE_BT);
            }
        }
    }

    /**
     * Each resume reloads HomeVM data and the connection status, so every card observer fires with
     * fresh values; card visibility and status bar style are applied here too.
     */
    @Override
    public void onResume() {
        super.onResume();

        viewModel.initData();
        mainVM.onResumeConnectStatus();
        initItems();
        initImmersionBars();
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBars();
    }

    /**
     * Public entry point that also serves the weather observer; showWeather must not be null, and
     * its icon and text are made visible on the first call.
     */
    public void weatherInfoCallBack(WeatherHelper.ShowWeather showWeather) {
        binding.ivWeather.setVisibility(View.VISIBLE);
        binding.tvWeather.setVisibility(View.VISIBLE);
        binding.tvWeather.setText(getWeather(showWeather.tem, showWeather.unit));
        binding.ivWeather.setImageResource(showWeather.imgRes);
    }

    /**
     * 读取今天零点至今的历史数据
     *
     * @param step 步数
     */
    private void queryStepsAndInsert(int step) {

        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.HOUR_OF_DAY, 0);
        currentCal.set(Calendar.MINUTE, 0);
        currentCal.set(Calendar.SECOND, 0);
        currentCal.set(Calendar.MILLISECOND, 0);
        if (threePartAccessVM != null && SharedPreferenceUtils.getInstance().getGoogleFitStepSwitch()) {
            V2MainActivity mainActivity = (V2MainActivity) getActivity();
            mainActivity.readHistoryData(getActivity(), currentCal.getTimeInMillis(), System.currentTimeMillis(), step);
        }
    }

}

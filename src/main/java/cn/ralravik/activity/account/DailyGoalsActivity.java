/*
 * Lets the user view and edit five daily goals (sleep, steps, distance, exercise duration,
 * calories) and pushes changes to local preferences, the server and a connected watch. onCreate
 * builds the picker value lists, binds the rows and text views, then initData loads stored goals
 * into the uSerInfo bean, fills the labels and sets each picker's starting index. Tapping a row
 * opens a picker dialog; confirming writes the bean, label and index, and calls saveGoal only if
 * the value changed. saveGoal either writes preferences directly or posts to the server first.
 * Both paths end in upDataSp, which posts to the handler for a toast.
 */
package cn.ralravik.activity.account;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Goal units in uSerInfo and in preferences are seconds for sleep and duration, meters for
 * distance, plain counts for steps and kilocalories; the pickers show hours, minutes, kilometers
 * or miles and are converted on confirm.
 */
public class DailyGoalsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvSleepgoalInfo, mTvWalkstepInfo, mTvMovingdistanceInfo, mTvDurationInfo, mTvCalorieInfo;
    /**
     * Working copy of the goals: initData fills it from preferences, the confirm handlers
     * overwrite single fields, and saveGoal sends or stores all five fields together.
     */
    private UserInfoBean uSerInfo;
    /**
     * Sleep hour choices "1" to "23"; there is no "0", so the sleep picker cannot go below one
     * hour.
     */
    private ArrayList<String> sleepData1;
    private ArrayList<String> sleepData2;
    /**
     * Calorie choices from "200" to "4950" in steps of 50 (96 entries), then "5000", for 97 in
     * all.
     */
    private ArrayList<String> clorieList;
    /**
     * Step choices from "2000" to "50000" in steps of 1000 (49 entries).
     */
    private ArrayList<String> stepList;
    /**
     * Distance choices "1" to "50", read as kilometers or miles depending on unitType.
     */
    private ArrayList<String> distanceList;
    /**
     * Duration hour choices "0" to "23", so here the list index equals the hour.
     */
    private ArrayList<String> durationList1;
    private ArrayList<String> durationList2;
    /**
     * Each position is an index into the matching list, used as the picker's initial selection so
     * a dialog reopens on the current value; the refresh methods keep them in step with uSerInfo.
     */
    private int durationPosition1 = 0, durationPosition2 = 0, stepPosition, distancePosition = 0, cloriePosition;
    int sleepHourPosition;
    int sleepMinutePosition;
    /**
     * Runs on the main thread; upDataSp posts what 0 after a successful save and a failed request
     * posts what 1, so each shows its toast and closes the progress dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message _msg) {//更新目标成功
            switch (_msg.what) {
                case 0:
                    ToastUtil.show(WordUtil.getString(R.string.CE_SaveSuccess));
                    break;
                default:
                    ToastUtil.show(WordUtil.getString(R.string.Comment_netWorkError));
                    break;

            }
            // Dismissed for every message type, so a progress dialog never stays up after a
            // message arrives.
            dismissProgressDialog();
            return false;
        }
    });
    /**
     * Read once when the activity is created, so a unit change made elsewhere while this screen is
     * open has no effect until it is recreated.
     */
    private int unitType = SharedPreferenceUtils.getInstance().isLengthUnit();//0 公制 1 英制

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen always saves, even when no dialog changed anything; saveGoal runs
        // after the superclass handles the back press.
        saveGoal();
    }

    @Override
    public void onClick(View v) {
        // The back button in the title bar goes through onBackPressed so it also triggers
        // saveGoal.
        switch (v.getId()) {
            case R.id.ll_sleep:
                selectSleep2();
                break;
            case R.id.ll_walksteps:
                selectWalkSteps2();
                break;
            case R.id.ll_Movingdistance:
                selectMovingdistance2();
                break;
            case R.id.ll_sporttime:
                selectDuration2();
                break;
            case R.id.ll_calorie:
                selectClorie2();
                break;
            case R.id.base_left_imgBtn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailygoals);
        initImmersionBar();
        // Order matters: initData looks up positions in the lists built by initList and writes to
        // the text views found by initView.
        initList();
        initView();
        initData();
    }

    /**
     * 获取运动时长
     */
    private String getDurDur(int gloabalSecond) {
        // Splits seconds into whole hours and leftover minutes, dropping seconds; for example 5400
        // gives h = 1 and m = 30.
        int h = gloabalSecond / 3600;
        int m = (gloabalSecond - h * 3600) / 60;
        // Passes numbers without leading zeros so they match the "0".."23" and "0".."59" list
        // entries; an hour of 24 or more is not in the list and indexOf stores -1.
        refreshDurationPostion(h + "", m + "");
        return h + getResources().getString(R.string.Comment_Hour) + m + getResources().getString(R.string.Comment_Minute);
    }

    /**
     * 获取sleep duration
     */
    private String getSleepDur(int gloabalSecond) {
        // For a goal of an hour or more the formatted text is "hh:mm:ss", so the first two fields
        // are hours and minutes; 27000 seconds gives "07:30:00", hence h = 7 and m = 30. Below
        // one hour the text is "mm:ss", so the first field is the minutes and h is 0.
        String sTime = getSleepFromTime(gloabalSecond);
        String[] split = sTime.split(":");
        String tempH = split[0];
        String tempM = split[1];
        L.e("tempH" + tempH);
        L.e("tempM" + tempM);
        // Parsing strips the leading zero ("07" becomes 7), so the strings passed on match the
        // unpadded sleep list entries.
        int h = split.length == 3 ? Integer.parseInt(tempH) : 0;
        int m = Integer.parseInt(split.length == 3 ? tempM : tempH);
        refreshSleepDialog(h + "", m + "");
        return h + getResources().getString(R.string.Comment_Hour) + m + getResources().getString(R.string.Comment_Minute);

    }

    /**
     * Formats a seconds count as "mm:ss" below one hour and as "hh:mm:ss" from one hour up, with
     * each field zero-padded by unitFormat.
     */
    public static String getSleepFromTime(int second) {
        // Zero or negative input gives "00:00" without any division.
        if (second <= 0) {
            return "00:00";
        }
        int minute = second / 60;
        // Example: 1830 seconds gives minute = 30, so the result is "30:30".
        if (minute < 60) {
            int scend = second % 60;
            return unitFormat(minute) + ":" + unitFormat(scend);
        }
        int hour = minute / 60;
        // Hours are capped at two digits: anything above 99 hours returns the fixed "99:59:59".
        if (hour > 99) {
            return "99:59:59";
        }
        // Example: 27000 seconds gives minute 450, hour 7, then minute 30 and seconds 27000 -
        // 25200 - 1800 = 0, so "07:30:00".
        minute = minute % 60;
        int seconds = second - hour * 3600 - minute * 60;
        return (unitFormat(hour) + ":" + unitFormat(minute)) + ":" + unitFormat(seconds);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void initData() {
        // A fresh bean is filled from preferences, so the confirm handlers compare against the
        // stored values and not against any earlier server state.
        uSerInfo = new UserInfoBean();
        int defGoalSleep = SharedPreferenceUtils.getInstance().getGoalSleep(); //秒
        int defGoalStep = SharedPreferenceUtils.getInstance().getGoalStep(); //步
        int defGoalDistance = SharedPreferenceUtils.getInstance().getGoalDistance(); //米
        int defGoalDuration = SharedPreferenceUtils.getInstance().getGoalDuration(); //秒
        int defGoalCalorie = SharedPreferenceUtils.getInstance().getGoalCalorie(); //卡路里
        L.e("sp拿到的数据:");
        L.e("--defGoalSleep:" + defGoalSleep + "---defGoalStep:" + defGoalStep + "---defGoalDistance:" + defGoalDistance + "--defGoalDuration:" + defGoalDuration + "--defGoalCalorie:" + defGoalCalorie);
        // The bean keeps the raw stored values, including zeros; the defaults below only change
        // labels and picker positions, not the bean.
        uSerInfo.setGoalSleep(defGoalSleep);
        uSerInfo.setGoalStep(defGoalStep);
        uSerInfo.setGoalDistance(defGoalDistance);
        uSerInfo.setGoalDuration(defGoalDuration);
        uSerInfo.setGoalCalorie(defGoalCalorie);

        // A stored sleep of 0 shows 7 hours 30 minutes and sets the picker to sleep hour index 6
        // ("7") and minute index 30.
        if (defGoalSleep == 0) {//默认显示
            mTvSleepgoalInfo.setText("7" + getResources().getString(R.string.Comment_Hour) + "30" + getResources().getString(R.string.Comment_Minute));
            refreshSleepDialog("7", "30");
        } else {//按照格式显示
            String sleepDur = getSleepDur(defGoalSleep);
            mTvSleepgoalInfo.setText(sleepDur);
        }
        // Duration has no default: a stored 0 shows 0 hours 0 minutes with both picker positions
        // at 0.
        String durDur = getDurDur(defGoalDuration);
        mTvDurationInfo.setText(durDur);
        //sp拿到步数为零
        if (defGoalStep == 0) {
            // Default 10000 steps sits at step list index 8, since (10000 - 2000) / 1000 = 8.
            mTvWalkstepInfo.setText("10000 " + getResources().getString(R.string.Comment_Step));
            refreshStepPostion("10000");
        } else {
            mTvWalkstepInfo.setText(defGoalStep + " " + getResources().getString(R.string.Comment_Step));
            refreshStepPostion(defGoalStep + "");
        }
        //sp拿到距离为零
        if (defGoalDistance == 0) {
            // The default is 5 km, or 5 × 0.621 = 3.105, shown as "3.1" miles; both cases set the
            // picker to distance index 4 ("5").
            if (unitType == 0) {
                mTvMovingdistanceInfo.setText("5" + getResources().getString(R.string.Comment_Kilometer));
            } else {
                // String.format without an explicit Locale uses the device locale, so the decimal
                // separator can be a comma.
                mTvMovingdistanceInfo.setText(String.format("%.1f", 5 * 0.621) + getResources().getString(R.string.CE_unitMile));
            }
            refreshDistancePostion(5);
        } else {
            // Stored meters are shown to one decimal, while the picker position uses whole
            // kilometers (meters / 1000) or whole miles (meters / 1609) by integer division; for
            // example 16090 m in imperial shows 16.09 × 0.621 = "10.0" miles and selects "10" at
            // index 9.
            if (unitType == 0) {
                mTvMovingdistanceInfo.setText(String.format("%.1f", defGoalDistance / 1000.0) + getResources().getString(R.string.Comment_Kilometer));
            } else {
                mTvMovingdistanceInfo.setText(String.format("%.1f", defGoalDistance / 1000.0 * 0.621) + getResources().getString(R.string.CE_unitMile));
            }
            // 列表以公里/英里为单位
            refreshDistancePostion(unitType == 0 ? defGoalDistance / 1000 : defGoalDistance / 1609);
        }
        //sp拿到卡路里为零
        if (defGoalCalorie == 0) {
            // Default 1200 kcal sits at calorie list index 20, since (1200 - 200) / 50 = 20.
            mTvCalorieInfo.setText("1200" + getResources().getString(R.string.Comment_KCAL));
            refreshCaloriePostion(1200);
        } else {
            // A stored value off the 50-step grid, such as 1230, is shown as is, but
            // refreshCaloriePostion finds no match and the picker opens at "200".
            mTvCalorieInfo.setText(defGoalCalorie + getResources().getString(R.string.Comment_KCAL));
            refreshCaloriePostion(defGoalCalorie);
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.root_view)).init();
    }

    private void initList() {
        // Values are stored as strings because the pickers take String arrays and positions are
        // found by indexOf on the text.
        sleepData1 = new ArrayList<>();
        sleepData2 = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            sleepData2.add(i + "");
        }
        for (int i = 1; i <= 23; i++) {
            sleepData1.add(i + "");
        }

        clorieList = new ArrayList<>();
        // After 96 additions clo has reached 5000, which is then added on its own as the last
        // entry.
        int clo = 200;
        for (int i = 1; i <= 96; i++) {
            clorieList.add(clo + "");
            clo = clo + 50;
        }
        clorieList.add("5000");

        stepList = new ArrayList<>();
        // The loop runs 49 times, so the last step added is 50000.
        int step1 = 2000;
        for (int i = 1; i < 50; i++) {
            stepList.add(step1 + "");
            step1 = step1 + 1000;
        }

        distanceList = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            distanceList.add(i + "");
        }

        durationList1 = new ArrayList<>();
        durationList2 = new ArrayList<>();
        // Minute lists run 0 to 59 for both sleep and duration, so the minute index always equals
        // the minute value.
        for (int i = 0; i < 60; i++) {
            durationList2.add(i + "");
        }
        for (int i = 0; i <= 23; i++) {
            durationList1.add(i + "");
        }
    }

    private void initView() {
        setTitle(getResources().getString(R.string.CE_DailyGoal));
        LinearLayout llSleep = findViewById(R.id.ll_sleep);
        llSleep.setOnClickListener(this);
        LinearLayout llWalkSteps = findViewById(R.id.ll_walksteps);
        llWalkSteps.setOnClickListener(this);
        LinearLayout llMovingDistance = findViewById(R.id.ll_Movingdistance);
        llMovingDistance.setOnClickListener(this);
        LinearLayout llSporttime = findViewById(R.id.ll_sporttime);
        llSporttime.setOnClickListener(this);
        LinearLayout llCalories = findViewById(R.id.ll_calorie);
        llCalories.setOnClickListener(this);

        mTvSleepgoalInfo = findViewById(R.id.tv_sleepgoal_Info);
        mTvWalkstepInfo = findViewById(R.id.tv_walkstep_Info);
        mTvMovingdistanceInfo = findViewById(R.id.tv_Movingdistance_info);
        mTvDurationInfo = findViewById(R.id.tv_sporttime_info);
        mTvCalorieInfo = findViewById(R.id.tv_calorie_info);
        // leftImageBtn is a field inherited from BaseActivity; wiring it here routes the title
        // back button through onClick.
        leftImageBtn = findViewById(R.id.base_left_imgBtn);
        leftImageBtn.setOnClickListener(this);

    }

    private void refreshCaloriePostion(int clo) {
        try {
            // Any value not in the list, including an unmatched stored value, falls back to index
            // 0 ("200"), so the picker never gets -1.
            cloriePosition = clorieList.indexOf("" + clo);
            if (cloriePosition == -1)
                cloriePosition = 0;
        } catch (Exception e) {
            // The catch also resets to 0, so if the lookup throws the dialog still opens on the
            // first entry.
            e.printStackTrace();

            cloriePosition = 0;
        }
    }

    private void refreshDistancePostion(int distance) {
        try {
            // Takes whole kilometers or miles; 0 or anything above 50 is not in the list and maps
            // to index 0 ("1").
            distancePosition = distanceList.indexOf("" + distance);
            if (distancePosition == -1)
                distancePosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
            distancePosition = 0;
        }
    }

    private void refreshDurationPostion(String h, String m) {
        // Index equals value for 0..23 hours and 0..59 minutes; values outside these ranges store
        // -1 because this method has no fallback.
        durationPosition1 = durationList1.indexOf("" + h);
        durationPosition2 = durationList2.indexOf("" + m);
    }

    private void refreshSleepDialog(String h, String m) {
        // The sleep hour list starts at "1", so the index is the hour minus one ("7" gives 6); "0"
        // or any hour not in the list falls back to index 0 ("1").
        sleepHourPosition = sleepData1.indexOf(h);
        if (sleepHourPosition == -1)
            sleepHourPosition = 0;
        sleepMinutePosition = sleepData2.indexOf(m);
    }

    private void refreshStepPostion(String step) {
        L.e("-- STEPLIST --");
        // Logs every list entry on each call before the lookup.
        for (int i = 0; i < stepList.size(); i++) {
            L.e(stepList.get(i));
        }

        L.e("-- END --");

        L.e("- position -" + step);
        // A step count not on the 1000-step grid from 2000 to 50000 falls back to index 0
        // ("2000").
        stepPosition = stepList.indexOf(step);
        if (stepPosition == -1)
            stepPosition = 0;
        L.e("- stepPosition -" + stepPosition);
    }

    /**
     * A user id of -2 takes the offline path: the bean is written straight to preferences and the
     * watch. Any other id posts the goals to the server first and writes only what the server
     * returns. In both cases the watch receives the values read back from preferences, so it gets
     * what was just stored.
     */
    private void saveGoal() {
        //直接保存到SP
        if (SharedPreferenceUtils.getInstance().getUserId() == -2) {
            // Writes the local bean to preferences and posts the success message to the handler
            // before anything is sent to the watch.
            upDataSp(uSerInfo);
            //发送手表
            if (K6BlueTools.isConnectOk()) {
                // K6_SendGoal takes the goals in the order steps, distance, calories, sleep,
                // duration; these are read back from the preferences that upDataSp has just set.
                K6_SendGoal k6_sendGoal = new K6_SendGoal(SharedPreferenceUtils.getInstance().getGoalStep(), SharedPreferenceUtils.getInstance().getGoalDistance(), SharedPreferenceUtils.getInstance().getGoalCalorie(), SharedPreferenceUtils.getInstance().getGoalSleep(), SharedPreferenceUtils.getInstance().getGoalDuration());
                K6BlueTools.sendGoal(k6_sendGoal);
            }
        } else {
            // Every goal is sent as a decimal string, in meters and seconds as held in the bean.
            Map<String, String> map = new HashMap<>();
            map.put("goalSleep", "" + uSerInfo.getGoalSleep());
            map.put("goalStep", "" + uSerInfo.getGoalStep());
            map.put("goalDistance", "" + uSerInfo.getGoalDistance());
            map.put("goalDuration", "" + uSerInfo.getGoalDuration());
            map.put("goalCalorie", "" + uSerInfo.getGoalCalorie());
            // The request runs on the IO scheduler and the callbacks on the main thread, so
            // onSuccess can touch preferences, the watch link and the handler directly.
            RetrofitFactory.getInstence().API(V2HttpInterface.class).setGoalData(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GeneralObserver<UserInfoBean>(DailyGoalsActivity.this, false) {
                        @Override
                        protected void onSuccess(UserInfoBean t) {
                            // Stores the server's bean, not the local one; if the server returns
                            // null, upDataSp returns early and the watch gets the previously
                            // stored preferences.
                            upDataSp(t);
                            //发送手表
                            if (K6BlueTools.isConnectOk()) {
                                K6_SendGoal k6_sendGoal = new K6_SendGoal(SharedPreferenceUtils.getInstance().getGoalStep(), SharedPreferenceUtils.getInstance().getGoalDistance(), SharedPreferenceUtils.getInstance().getGoalCalorie(), SharedPreferenceUtils.getInstance().getGoalSleep(), SharedPreferenceUtils.getInstance().getGoalDuration());
                                K6BlueTools.sendGoal(k6_sendGoal);
                            }
                        }

                        @Override
                        protected void onCodeError(BaseEntity<UserInfoBean> t) {
                            super.onCodeError(t);
                        }

                        // Transport failures show the network error toast and reload the labels
                        // and bean from the preferences, which were not written.
                        @Override
                        protected void onFailure(Throwable e, boolean networkError) {
                            handler.sendEmptyMessage(1);
                            initData();
                        }
                    });
        }
    }

    private void selectClorie2() {
        // All five dialogs follow one pattern: the picker opens at the stored position, Cancel
        // only dismisses, and Confirm updates the label, the bean and the position, then saves
        // only when the bean value changed.
        final View dialogView = View.inflate(this, R.layout.dialog_select_single, null);
        final TextView tvTop = dialogView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SetSportCaloriesGoal));
        final TextView tvRight = dialogView.findViewById(R.id.tv_right);
        tvRight.setText(getString(R.string.Comment_KCAL));
        final PlanPickerView npvSelectSingle = dialogView.findViewById(R.id.npv_select_single);
        npvSelectSingle.setShowCount(5);
        // Passes the current list as an array with the stored index, so the picker starts on the
        // last confirmed calorie value.
        npvSelectSingle.setDisplayedValuesAndPickedIndex(clorieList.toArray(new String[clorieList.size()]), cloriePosition, true);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNum(2)
                .setContentView(dialogView)
                .setTip(getString(R.string.CE_SportCaloriesGoal))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {//取消事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {//确定事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean loginWarn = true;
                        String content = npvSelectSingle.getContentByCurrValue();
                        //记录原始值
                        int tempGoalCalorie = uSerInfo.getGoalCalorie();
                        // The old value is kept first, so after the bean is overwritten the two
                        // can be compared to decide whether a save is needed.
                        mTvCalorieInfo.setText(content + getResources().getString(R.string.Comment_KCAL));
                        // The picker content is always a list entry, so parseInt gets a plain
                        // integer string such as "1250".
                        uSerInfo.setGoalCalorie(Integer.parseInt(content));
                        refreshCaloriePostion(Integer.parseInt(content));
                        // Picking the same value again skips saveGoal, so no request or watch
                        // message is sent.
                        if (uSerInfo.getGoalCalorie() == tempGoalCalorie) {
                            loginWarn = false;
                        }
                        dialog.dismiss();
                        //访问网络修改

                        if (loginWarn) {
                            saveGoal();
                        }
                    }
                })
                .create()
                .show();
    }

    private void selectDuration2() {
        final View dialogView = View.inflate(this, R.layout.dialog_select_two2, null);
        final TextView tvTop = dialogView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SetSportTimeGoal));

        final PlanPickerView npvSelectLeft = dialogView.findViewById(R.id.npv_select_left);
        npvSelectLeft.setShowCount(5);
        npvSelectLeft.setDisplayedValuesAndPickedIndex(durationList1.toArray(new String[durationList1.size()]), durationPosition1, true);
        final PlanPickerView npvSelectRight = dialogView.findViewById(R.id.npv_select_right);
        npvSelectRight.setShowCount(5);
        npvSelectRight.setDisplayedValuesAndPickedIndex(durationList2.toArray(new String[durationList2.size()]), durationPosition2, true);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNum(2)
                .setContentView(dialogView)
                .setTip(getString(R.string.CE_SportTimeGoal))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {//取消事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {//确定事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean loginWarn = true;
                        // Captured before the bean changes so the compare below sees the old
                        // duration in seconds.
                        int tempGoalDuration = uSerInfo.getGoalDuration();
                        String s1 = npvSelectLeft.getContentByCurrValue();
                        String s2 = npvSelectRight.getContentByCurrValue();
                        mTvDurationInfo.setText(s1 + getResources().getString(R.string.Comment_Hour) + s2 + getResources().getString(R.string.Comment_Min));
                        // Hours and minutes become seconds; "1" and "30" give 3600 + 1800 = 5400.
                        uSerInfo.setGoalDuration(timeFrom(s1, s2));
                        refreshDurationPostion(s1, s2);
                        // Changes of whole minutes always alter the seconds value; an unchanged
                        // pick equals the old value only when the stored duration has no leftover
                        // seconds.
                        if (tempGoalDuration == uSerInfo.getGoalDuration()) {
                            loginWarn = false;
                        }
                        dialog.dismiss();
                        if (loginWarn) {
                            saveGoal();
                        }
                    }
                })
                .create().show();
    }

    private void selectMovingdistance2() {
        View dialogView = View.inflate(this, R.layout.dialog_select_single, null);
        final TextView tvTop = dialogView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SetSportDistanceGoal));
        final TextView tvRight = dialogView.findViewById(R.id.tv_right);
        // The picker list is the same 1 to 50 in both unit systems; only this unit label differs.
        if (unitType == 0) {//0 公制 1 英制
            tvRight.setText(getString(R.string.Comment_Kilometer));
        } else {
            tvRight.setText(getString(R.string.CE_unitMile));
        }
        final PlanPickerView npvSelectSingle = dialogView.findViewById(R.id.npv_select_single);
        npvSelectSingle.setShowCount(5);
        L.e("distancePosition :" + distancePosition);
        // distancePosition was last set in whole kilometers or miles, matching the list entries
        // shown in this dialog.
        npvSelectSingle.setDisplayedValuesAndPickedIndex(distanceList.toArray(new String[distanceList.size()]), distancePosition, true);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNum(2)
                .setContentView(dialogView)
                .setTip(getString(R.string.CE_SportDistanceGoal))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {//取消事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {//确定事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean loginWarn = true;
                        String content = npvSelectSingle.getContentByCurrValue();
                        // Held in meters, so the compare below works for both unit systems.
                        int tempGoalDistance = uSerInfo.getGoalDistance();
                        if (unitType == 0) {//0 公制 1 英制
                            mTvMovingdistanceInfo.setText(content + getResources().getString(R.string.Comment_Kilometer));
                            // Kilometers become meters; picking "5" stores 5000.
                            uSerInfo.setGoalDistance(Integer.parseInt(content) * 1000);
                        } else {
                            mTvMovingdistanceInfo.setText(content + getResources().getString(R.string.CE_unitMile));
                            // Miles become meters at 1609 per mile; picking "3" stores 4827.
                            uSerInfo.setGoalDistance(Integer.parseInt(content) * 1609);
                            //转换成公制
                        }
                        // The position uses the picked number itself, so reopening the dialog
                        // lands on the same entry in either unit.
                        refreshDistancePostion(Integer.parseInt(content));
                        // In imperial, a stored distance that is not a whole multiple of 1609
                        // always counts as changed, even when the same mile value is picked.
                        if (uSerInfo.getGoalDistance() == tempGoalDistance) {
                            loginWarn = false;
                        }
                        dialog.dismiss();
                        if (loginWarn) {
                            saveGoal();
                        }
                    }
                })
                .create().show();
    }

    private void selectSleep2() {
        final View dialogView = View.inflate(this, R.layout.dialog_select_two2, null);
        final TextView tvTop = dialogView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SetSportSleepGoal));

        final PlanPickerView npvSelectLeft = dialogView.findViewById(R.id.npv_select_left);
        npvSelectLeft.setShowCount(5);
        // The hour list starts at "1", so the left wheel cannot produce a sleep goal shorter than
        // one hour.
        npvSelectLeft.setDisplayedValuesAndPickedIndex(sleepData1.toArray(new String[sleepData1.size()]), sleepHourPosition, true);
        final PlanPickerView npvSelectRight = dialogView.findViewById(R.id.npv_select_right);
        npvSelectRight.setShowCount(5);
        npvSelectRight.setDisplayedValuesAndPickedIndex(sleepData2.toArray(new String[sleepData2.size()]), sleepMinutePosition, true);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNum(2)
                .setContentView(dialogView)
                .setTip(getString(R.string.CE_SportSleepGoal))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {//取消事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {//确定事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean loginWarn = true;
                        int tempGoalSleep = uSerInfo.getGoalSleep();
                        String sleepHour = npvSelectLeft.getContentByCurrValue();
                        String sleepMinute = npvSelectRight.getContentByCurrValue();
                        mTvSleepgoalInfo.setText(sleepHour + getResources().getString(R.string.Comment_Hour) + sleepMinute + getResources().getString(R.string.Comment_Min));
                        // Sleep is stored in seconds; "7" and "30" give 25200 + 1800 = 27000.
                        uSerInfo.setGoalSleep(timeFrom(sleepHour, sleepMinute));
                        refreshSleepDialog(sleepHour, sleepMinute);
                        // Only a different total in seconds triggers a save; picking the same hour
                        // and minute does not.
                        if (uSerInfo.getGoalSleep() == tempGoalSleep) {
                            loginWarn = false;
                        }
                        dialog.dismiss();
                        if (loginWarn) {
                            saveGoal();
                        }

                    }
                })
                .create()
                .show();
    }

    private void selectWalkSteps2() {
        View dialogView = View.inflate(this, R.layout.dialog_select_single3, null);
        final TextView tvTop = dialogView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SelectStep));
        final TextView tvRight = dialogView.findViewById(R.id.tv_right);
        tvRight.setText(getString(R.string.Comment_Step));
        final PlanPickerView npvSelectSingle = dialogView.findViewById(R.id.npv_select_single);

        npvSelectSingle.setShowCount(5);
        L.e("stepPosition :" + stepPosition);
        // Opens at index 0 ("2000") when the stored count was not found in the step list.
        npvSelectSingle.setDisplayedValuesAndPickedIndex(stepList.toArray(new String[stepList.size()]), stepPosition, true);

        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNum(2)
                .setContentView(dialogView)
                .setTip(getString(R.string.CE_GoalStep))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {//取消事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {//确定事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean loginWarn = true;
                        String content = npvSelectSingle.getContentByCurrValue();
                        // Captured before the bean is overwritten so the compare below can skip an
                        // unchanged pick.
                        int tempGoalStep = uSerInfo.getGoalStep();//记录原始值
                        mTvWalkstepInfo.setText(content + " " + getResources().getString(R.string.Comment_Step));
                        // Picker entries are plain integers such as "12000", so parsing always
                        // gets a whole step count.
                        uSerInfo.setGoalStep(Integer.parseInt(content));

                        // Passes the picked text itself, which is always a list entry, so the
                        // position is found exactly.
                        refreshStepPostion(content);
                        if (uSerInfo.getGoalStep() == tempGoalStep) {
                            loginWarn = false;
                        }
                        dialog.dismiss();
                        if (loginWarn) {
                            saveGoal();
                        }
                    }
                }).create().show();
    }


    /**
     * Converts hour and minute strings to seconds; parseInt throws NumberFormatException on text
     * that is not a plain integer.
     */
    public static int timeFrom(String tempHour, String tempMin) {
        int hour = Integer.parseInt(tempHour);
        int min = Integer.parseInt(tempMin);
        int sum = (hour * 60 * 60) + (min * 60);
        return sum;
    }

    /**
     * Same conversion from ints: 1 hour 30 minutes gives 3600 + 1800 = 5400 seconds.
     */
    public static int timeFrom(int hour, int min) {
        int sum = (hour * 60 * 60) + (min * 60);
        return sum;
    }

    /**
     * Pads 0 to 9 to two digits ("7" becomes "07"); negative numbers and numbers of 10 or more
     * pass through unchanged.
     */
    private static String unitFormat(int hour) {
        return hour >= 0 && hour < 10 ? "0" + Integer.toString(hour) : hour + "";
    }

    private void upDataSp(UserInfoBean uSerInfo) {
        // A null bean skips every write and the success message, so no toast is shown.
        if (uSerInfo == null) {
            return;
        }
        // Stores the goals in the same units the bean holds: seconds, steps, meters, seconds,
        // kilocalories.
        SharedPreferenceUtils.getInstance().setGoalSleep(uSerInfo.getGoalSleep());
        SharedPreferenceUtils.getInstance().setGoalStep(uSerInfo.getGoalStep());
        SharedPreferenceUtils.getInstance().setGoalDistance(uSerInfo.getGoalDistance());
        SharedPreferenceUtils.getInstance().setGoalDuration(uSerInfo.getGoalDuration());
        SharedPreferenceUtils.getInstance().setGoalCalorie(uSerInfo.getGoalCalorie());

        //同时写到UriSP
        UriSharedPreferenceUtils.setTargetSleep(uSerInfo.getGoalSleep() + "");
        // The same five values also go to UriSharedPreferenceUtils as decimal strings.
        UriSharedPreferenceUtils.setTargetStep(uSerInfo.getGoalStep() + "");
        UriSharedPreferenceUtils.setTargetDistance(uSerInfo.getGoalDistance() + "");
        UriSharedPreferenceUtils.setTargetDuration(uSerInfo.getGoalDuration() + "");
        UriSharedPreferenceUtils.setTargetCalorie(uSerInfo.getGoalCalorie() + "");
        L.e("--更新每日目标成功--");
        // Message 0 makes the handler show the save toast and dismiss the progress dialog on the
        // main thread.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

}

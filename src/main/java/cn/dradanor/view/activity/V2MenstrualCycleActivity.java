/*
 * Settings screen for a menstrual-cycle reminder, held as a K6_DATA_TYPE_WOMAN_STAGE_INFO bean in
 * the view model's mMutableLiveData. Each editor works in the same order: it changes the current
 * bean in place, calls setValue with that same object so observers fire, then calls sysTodev. The
 * editors are the cycle-day and duration pickers, the hour:minute reminder picker, the last-period
 * date picker and the on/off switch. The LiveData observer copies bean fields into the text views,
 * and the pickers read those texts back to choose their starting positions. The calendar and
 * reminders-mode screens receive the bean through the "bean" extra, and reminders mode returns an
 * edited bean under request code 1001.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.ralravik.listener.OnDoubleDialogClickListener;
import cn.ralravik.listener.OnSingleDialogClickListener;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.BasisTimeDialogUtils;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.dialog.SelectDoubleDialog;
import cn.dradanor.dialog.SelectSingleDialog;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2MenstrualCycleVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCycleBinding;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Calendar;
import java.util.List;

public class V2MenstrualCycleActivity extends BaseActivity<V2MenstrualCycleVM, V2ActivityMenstrualCycleBinding> implements View.OnClickListener {

    /**
     * Bounds and position for the date picker: startDate is fixed in onCreate, endDate is the
     * moment the screen was created, and nowDate follows the picked day.
     */
    private Calendar startDate, endDate;
    private Calendar nowDate;
    /**
     * The last chosen start time in milliseconds; zero means none, and the picker then opens on
     * nowDate's current value.
     */
    private long selectDate;
    private SelectSingleDialog periodSingleDialog;
    /**
     * Each picker's option list and selected position. The lists load when a dialog is first
     * built, and the indices persist between openings.
     */
    private List<String> cycleDays;
    private int periodDayIndex;

    private SelectSingleDialog durationSingleDialog;
    private List<String> durationDays;
    private int durationIndex;

    private SelectDoubleDialog reminderDialog;
    private List<String> hourData, minData;
    private int hourIndex, minIndex;

    /**
     * Maps the reminder texts back to list positions. An empty part leaves its index unchanged,
     * and a text missing from the list gives -1 from indexOf.
     */
    private void refreshDurationPostion(String hour, String min) {
        if (!TextUtils.isEmpty(hour))
            hourIndex = hourData.indexOf(hour);
        if (!TextUtils.isEmpty(min))
            minIndex = minData.indexOf(min);
    }

    private void setClickListener() {
        bindingView.llMenstrualCalendar.setOnClickListener(this);
        bindingView.llCycleDay.setOnClickListener(this);
        bindingView.llCycleDuration.setOnClickListener(this);
        bindingView.llLastMenstrualPeriod.setOnClickListener(this);
        bindingView.llTimeReminder.setOnClickListener(this);
        bindingView.llRemindersMode.setOnClickListener(this);
    }

    /**
     * Builds the dialog only on first use. It seeds the index from the shown duration text, or
     * from a fixed default when that text is empty; any failure is logged and leaves the index
     * unchanged. Every call then reloads the options and index before showing, so a value
     * confirmed earlier is preselected.
     */
    private void showDurationDialog() {
        if (durationSingleDialog == null) {
            durationDays = K6_DATA_TYPE_WOMAN_STAGE_INFO.getDurationDay();
            try {
                if (TextUtils.isEmpty(bindingView.tvCycleDuration.getText().toString().trim())) {
                    durationIndex = 4;
                } else {
                    durationIndex = durationDays.indexOf(bindingView.tvCycleDuration.getText().toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            durationSingleDialog = DialogHelper.showSelectSingleDialog(this, getResources().getString(R.string.cycle_duration), getResources().getString(R.string.CE_DayRecord));
            durationSingleDialog.setOnBtnClick(new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String value, int p2) {
                    durationSingleDialog.dismiss();
                }
            }, new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String value, int p2) {
                    // The value must parse as an integer. The bean is changed in place and set
                    // again on the LiveData. setValue dispatches at once to active observers,
                    // rewriting the text views from the bean before sysTodev runs.
                    durationIndex = durationDays.indexOf(value);
                    bindingView.tvCycleDuration.setText(value);
                    viewModel.mMutableLiveData.getValue().setDay_num(Integer.parseInt(value));
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                }
            });
        }
        durationSingleDialog.setSelectData(durationDays.toArray(new String[durationDays.size()]), durationIndex);
        durationSingleDialog.show();
    }

    /**
     * Follows the same build-once, reuse-later pattern as showDurationDialog, but for the cycle
     * length, which is stored via setPeroid.
     */
    private void showPeriodDayDialog() {
        if (periodSingleDialog == null) {
            cycleDays = K6_DATA_TYPE_WOMAN_STAGE_INFO.getCycleDay();
            try {
                if (TextUtils.isEmpty(bindingView.tvCycleDay.getText().toString().trim())) {
                    periodDayIndex = 18;
                } else {
                    periodDayIndex = cycleDays.indexOf(bindingView.tvCycleDay.getText().toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            periodSingleDialog = DialogHelper.showSelectSingleDialog(this, getResources().getString(R.string.cycle_day), getResources().getString(R.string.CE_DayRecord));
            periodSingleDialog.setOnBtnClick(new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String value, int p2) {
                    periodSingleDialog.dismiss();
                }
            }, new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String value, int p2) {
                    periodDayIndex = cycleDays.indexOf(value);
                    bindingView.tvCycleDay.setText(value);
                    viewModel.mMutableLiveData.getValue().setPeroid(Integer.parseInt(value));
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                }
            });
        }
        periodSingleDialog.setSelectData(cycleDays.toArray(new String[cycleDays.size()]), periodDayIndex);
        periodSingleDialog.show();
    }

    private void showReminderDialog() {
        if (reminderDialog == null) {
            hourData = K6_DATA_TYPE_WOMAN_STAGE_INFO.getHourData();
            minData = K6_DATA_TYPE_WOMAN_STAGE_INFO.getMinData();
            try {
                // The shown text is split on the colon into hour and minute. A text without a
                // colon throws on index 1, which is caught and logged. With no text, only the hour
                // index gets a default.
                if (!TextUtils.isEmpty(bindingView.tvTimeReminder.getText().toString().trim())) {
                    refreshDurationPostion(bindingView.tvTimeReminder.getText().toString().trim().split(":")[0]
                            , bindingView.tvTimeReminder.getText().toString().trim().split(":")[1]);
                } else {
                    hourIndex = 9;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            reminderDialog = DialogHelper.showSelectDoubleDialog(this, getResources().getString(R.string.time_reminder));
            reminderDialog.setOnBtnClick(new OnDoubleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String valueLeft, String valueRight) {

                }
            }, new OnDoubleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String valueLeft, String valueRight) {
                    // The left value is the hour and the right the minute, so the text reads
                    // hour:minute.
                    bindingView.tvTimeReminder.setText(valueLeft + ":" + valueRight);
                    refreshDurationPostion(valueLeft, valueRight);
                    // stored as {minute, hour}
                    viewModel.mMutableLiveData.getValue().setRemind_time(new int[]{Integer.parseInt(valueRight), Integer.parseInt(valueLeft)});
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                }
            });
        }
        reminderDialog.setLeftData(hourData.toArray(new String[hourData.size()]), hourIndex);
        reminderDialog.setRightData(minData.toArray(new String[minData.size()]), minIndex);
        reminderDialog.show();
    }

    public void initImmersionBar(BarHide barHide) {
        ImmersionBar.with(this).titleBar(bindingView.rootView).hideBar(barHide).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when opening the reminders-mode screen. The returned bean
        // replaces the current one and the observer refreshes every field; other results are
        // ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.mMutableLiveData.setValue((K6_DATA_TYPE_WOMAN_STAGE_INFO) data.getSerializableExtra("bean"));
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the binding, so each row reaches exactly one
        // branch.
        if (bindingView.llMenstrualCalendar == v) {
            Intent intent = new Intent(this, V2MenstrualCalendarActivity.class);
            // The calendar screen only receives the bean, so it starts without waiting for a
            // result.
            intent.putExtra("bean", viewModel.mMutableLiveData.getValue());
            startActivity(intent);
        } else if (bindingView.llCycleDay == v) {
            showPeriodDayDialog();
        } else if (bindingView.llCycleDuration == v) {
            showDurationDialog();
        } else if (bindingView.llLastMenstrualPeriod == v) {
            try {
                // Reopening the picker starts from the last confirmed date. Otherwise nowDate
                // keeps its earlier value, which is the creation time until a date is confirmed.
                if (selectDate > 0)
                    nowDate.setTimeInMillis(selectDate);
            } catch (Exception e) {
                e.printStackTrace();
                nowDate.setTimeInMillis(System.currentTimeMillis());
            }
            BasisTimeDialogUtils.showDatePickerDialog(this, BasisTimeDialogUtils.THEME_HOLO_LIGHT,
                    getResources().getString(R.string.last_menstrual_period),
                    startDate.getTimeInMillis(), endDate.getTimeInMillis(), nowDate
                            .get(Calendar.YEAR), nowDate.get(Calendar.MONTH) + 1, nowDate
                            .get(Calendar.DAY_OF_MONTH), new BasisTimeDialogUtils.OnDatePickerListener() {

                        @Override
                        public void onConfirm(int year, int month, int day) {
                            nowDate.set(year, month, day);
                            // selectDate keeps the pick so the next opening starts on it, and the
                            // same millisecond value becomes the bean's start_time.
                            selectDate = nowDate.getTimeInMillis();
                            bindingView.tvLastMenstrualPeriod.setText(TimeUtil.areaDateFormat(selectDate));
                            viewModel.mMutableLiveData.getValue().setStart_time(nowDate.getTimeInMillis());
                            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                            viewModel.sysTodev();
                        }

                        @Override
                        public void onCancel() {
                        }

                    });
        } else if (bindingView.llRemindersMode == v) {
            // Started for a result so that edits made there come back through onActivityResult.
            Intent intent = new Intent(this, V2RemindersModeActivity.class);
            intent.putExtra("bean", viewModel.mMutableLiveData.getValue());
            startActivityForResult(intent, 1001);
        } else if (bindingView.llTimeReminder == v) {
            showReminderDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_menstrual_cycle);
        initImmersionBar(BarHide.FLAG_SHOW_BAR);
        setTitle(R.string.menstrual_cycle);
        setClickListener();
        // The date bounds are created after setClickListener; that order is fine because clicks
        // are only delivered after onCreate returns.
        startDate = Calendar.getInstance();
        startDate.set(2015, 1, 1);
        endDate = Calendar.getInstance();
        nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());

        bindingView.swMenstrual.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean ischeck) {
                // The switch state is stored as 1 or 0 in the bean, and the observer then shows or
                // hides llAllview to match.
                viewModel.mMutableLiveData.getValue().setRemind_onoff(ischeck ? 1 : 0);
                viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                viewModel.sysTodev();
            }
        });

        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_WOMAN_STAGE_INFO>() {
            @Override
            public void onChanged(K6_DATA_TYPE_WOMAN_STAGE_INFO bean) {
                // A null value is ignored, so the screen keeps its last fields until a bean
                // arrives.
                if (bean == null) return;
                bindingView.swMenstrual.setOpen(bean.getRemind_onoff() == 1);
                bindingView.llAllview.setVisibility(bean.getRemind_onoff() == 1 ? View.VISIBLE : View.GONE);
                bindingView.tvCycleDay.setText(bean.getPeroid() + "");
                bindingView.tvCycleDuration.setText(bean.getDay_num() + "");
                // A start time of zero or less is treated as unset, so the label and selectDate
                // keep their previous values.
                if (bean.getStart_time() > 0) {
                    selectDate = bean.getStart_time();
                    bindingView.tvLastMenstrualPeriod.setText(TimeUtil.areaDateFormat(bean.getStart_time()));
                }
                // remind_time is stored minute first, so index 1 is shown before the colon and
                // index 0 after it.
                bindingView.tvTimeReminder.setText(viewModel.getRemindTime(bean.getRemind_time()[1]) + ":" + viewModel.getRemindTime(bean.getRemind_time()[0]));

            }
        });
    }

    /**
     * Only defers to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}

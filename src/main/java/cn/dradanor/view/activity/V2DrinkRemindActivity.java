/*
 * Edits the drink-water reminder settings, which the view model keeps as one object in
 * mMutableLiveData. Three controls change it: the on/off switch, a two-wheel hour and minute
 * picker for the start or end of the window, and a single-choice list of intervals. Each control
 * writes its field straight into that object and then calls sysTodev. The observer set up in
 * onCreate redraws the switch, the window and the interval from whatever the LiveData holds.
 * initList must run before any picker opens, because the wheels read the hours and minutes lists.
 */
package cn.dradanor.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.listener.OnSingleDialogClickListener;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.dialog.SelectSingleDialog;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2DrinkRemindVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

/**
 * Lets the user switch the drink-water reminder on or off and set the hour:minute window and the
 * interval in minutes between reminders; every change edits the view model's settings in place
 * and is sent to the watch through sysTodev.
 */
public class V2DrinkRemindActivity extends BaseActivity<V2DrinkRemindVM, V2ActivityDrinkRemindBinding> implements View.OnClickListener {

    /**
     * Intervals offered, in minutes; one byte carries the value to the watch.
     */
    private static final String[] INTERVALS = {"30", "60", "90", "120", "150", "180", "210", "240"};

    /**
     * Holds "00" to "23" and "00" to "59"; built once in initList and shared by every opening of
     * the time dialog.
     */
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    /**
     * Built on the first interval tap and reused; later taps only reselect the current value.
     */
    private SelectSingleDialog intervalDialog;

    /**
     * Pads to two digits, e.g. 7 gives "07", matching the picker entries.
     */
    private String formatTime(int value) {
        // Values from 10 up are returned as they are, e.g. 45 gives "45".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void initList() {
        hours = new ArrayList<>();
        for (int h = 0; h <= 23; h++) {
            hours.add(formatTime(h));
        }
        minutes = new ArrayList<>();
        for (int m = 0; m <= 59; m++) {
            minutes.add(formatTime(m));
        }
    }

    private void initView() {
        bindingView.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Checked maps to 1 and unchecked to 0, the same values the observer reads back
                // with onoff == 1.
                viewModel.mMutableLiveData.getValue().setOnoff(isChecked ? 1 : 0);
                viewModel.sysTodev();
            }
        });
        bindingView.llStartTime.setOnClickListener(this);
        bindingView.llEndTime.setOnClickListener(this);
        bindingView.llInterval.setOnClickListener(this);
    }

    /**
     * Opens the hour and minute pickers on the start or end time now set; confirming writes the
     * picked time and sends the settings.
     */
    private void showChooseTimeDialog(final boolean isStart) {
        // The dialog edits this object directly; cancelling leaves it unchanged, because its
        // fields are set only in the confirm handler.
        final K6_DATA_TYPE_DRINK_ALARM alarm = viewModel.mMutableLiveData.getValue();
        View rootView = View.inflate(this, R.layout.dialog_select_two2, null);
        TextView textView = rootView.findViewById(R.id.tv_top);
        textView.setText(getString(isStart ? R.string.CE_StartTime : R.string.CE_EndTime));

        final PlanPickerView hourPicker = rootView.findViewById(R.id.npv_select_left);
        hourPicker.setShowCount(5);
        // The wheel opens on the stored hour, and an index equals its hour, e.g. start hour 7
        // gives "07" at index 7; an hour outside 0 to 23 is not found, indexOf gives -1 and
        // Math.max moves the wheel to "00".
        hourPicker.setDisplayedValuesAndPickedIndex(hours.toArray(new String[hours.size()]),
                Math.max(0, hours.indexOf(formatTime(isStart ? alarm.getStart_hour() : alarm.getEnd_hour()))), true);
        hourPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        hourPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));

        final PlanPickerView minPicker = rootView.findViewById(R.id.npv_select_right);
        minPicker.setShowCount(5);
        minPicker.setDisplayedValuesAndPickedIndex(minutes.toArray(new String[minutes.size()]),
                Math.max(0, minutes.indexOf(formatTime(isStart ? alarm.getStart_min() : alarm.getEnd_min()))), true);
        minPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        minPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));

        DialogInterface.OnClickListener leftClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener rightClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picker entries are zero-padded text, so "07" parses back to 7.
                int hour = Integer.parseInt(hourPicker.getContentByCurrValue());
                int min = Integer.parseInt(minPicker.getContentByCurrValue());
                // Only the end that was opened is written; the other end of the window keeps its
                // value.
                if (isStart) {
                    alarm.setStart_hour(hour);
                    alarm.setStart_min(min);
                } else {
                    alarm.setEnd_hour(hour);
                    alarm.setEnd_min(min);
                }
                dialog.dismiss();
                // Sends after dismissing; the observer then redraws the row from the same object.
                viewModel.sysTodev();
            }
        };

        // Two buttons: the left one only closes the dialog, and the right one writes and sends.
        new DialogBuilder(this).setShowNum(2).
                setContentView(rootView).
                setTip(getString(R.string.equipment_drink_remind)).
                setLeftText(getResources().getString(R.string.CE_Cancel)).
                setRightText(getString(R.string.Comment_sure)).
                addLeftClick(leftClick)
                .addRightClick(rightClick).create().show();
    }

    private void showIntervalDialog() {
        if (intervalDialog == null) {
            intervalDialog = DialogHelper.showSelectSingleDialog(this, getString(R.string.drink_remind_interval), getString(R.string.Comment_Minute));
            intervalDialog.setOnBtnClick(new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String value, int position) {
                    intervalDialog.dismiss();
                }
            }, new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String value, int position) {
                    // The chosen entry's text, e.g. "90", becomes the interval in minutes.
                    viewModel.mMutableLiveData.getValue().setInterval(Integer.parseInt(value));
                    viewModel.sysTodev();
                }
            });
        }
        // The default 0 selects "30" when the stored interval is not one of the offered values,
        // e.g. 45; the strings are distinct, so at most one matches.
        int index = 0;
        String interval = String.valueOf(viewModel.mMutableLiveData.getValue().getInterval());
        for (int i = 0; i < INTERVALS.length; i++) {
            if (INTERVALS[i].equals(interval)) {
                index = i;
            }
        }
        // Runs on every show, so the cached dialog opens on the current interval rather than on a
        // stale pick.
        intervalDialog.setSelectData(INTERVALS, index);
        intervalDialog.show();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    public void onClick(View v) {
        if (bindingView.llStartTime == v) {
            showChooseTimeDialog(true);
        } else if (bindingView.llEndTime == v) {
            showChooseTimeDialog(false);
        } else if (bindingView.llInterval == v) {
            showIntervalDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_drink_remind);
        initImmersionBar();
        setTitle(R.string.equipment_drink_remind);
        // Must come before any picker is opened, since the pickers read hours and minutes.
        initList();
        initView();

        // sysTodev re-posts the edited settings, so this redraws every row after each change.
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_DRINK_ALARM>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_DRINK_ALARM alarm) {
                // A null post is ignored, so the rows keep what they showed.
                if (alarm == null) {
                    return;
                }
                bindingView.swRemind.setOpen(alarm.getOnoff() == 1);
                // The window and interval rows are shown only while the reminder is on.
                bindingView.allLl.setVisibility(alarm.getOnoff() == 1 ? View.VISIBLE : View.GONE);
                // Example: start 8:05 and end 22:30 show as "08:05" and "22:30".
                bindingView.tvStartTime.setText(formatTime(alarm.getStart_hour()) + ":" + formatTime(alarm.getStart_min()));
                bindingView.tvEndTime.setText(formatTime(alarm.getEnd_hour()) + ":" + formatTime(alarm.getEnd_min()));
                // The unit string follows the number directly, e.g. 90 followed by the minute
                // label.
                bindingView.tvInterval.setText(alarm.getInterval() + getString(R.string.Comment_Minute));
            }
        });
    }
}

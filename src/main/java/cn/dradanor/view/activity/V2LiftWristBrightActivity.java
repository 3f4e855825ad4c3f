/*
 * Lets the user turn wrist-raise brightening on or off and set its start and end times. onCreate
 * builds the hour and minute label lists, wires the switch and the two time rows, and observes the
 * view model's K6_DATA_TYPE_HAND_RISE_SWITCH LiveData. Each update redraws the switch, the time
 * section and both labels, and recomputes the picker positions. A switch toggle or a confirmed
 * time writes into the object the LiveData currently holds, then calls viewModel.sysTodev(). The
 * four index fields are shared between the observer and the time dialog.
 */
package cn.dradanor.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2LiftWristBrightVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class V2LiftWristBrightActivity extends BaseActivity<V2LiftWristBrightVM, V2ActivityLiftWristBrightBinding> implements View.OnClickListener {
    /**
     * list1 holds the hour labels "00" to "23" (24 entries), and list2 holds the minute labels
     * "00" to "59" (60 entries).
     */
    private ArrayList<String> list1;
    private ArrayList<String> list2;
    /**
     * These are positions in list1 and list2 that the time dialog preselects. They stay 0, meaning
     * 00:00, until the observer or a confirmed dialog sets them.
     */
    int startHourIndex = 0;
    int endHourIndex = 0;
    int startMinIndex = 0;
    int endMinIndex = 0;

    /**
     * Pads single digits so the text matches the list labels. For example, 7 becomes "07" and 12
     * stays "12".
     */
    private String formatTime(int value) {
        String valueString = "";
        if (value < 10) {
            valueString = "0" + String.valueOf(value);
        } else {
            valueString = String.valueOf(value);
        }
        return valueString;
    }

    /**
     * Each label's index equals its numeric value, for example list1.get(9) is "09". The index
     * fields rely on this.
     */
    private void initList() {
        list1 = new ArrayList<>();
        for (int h = 0; h <= 23; h++) {
            if (h < 10) {
                list1.add("0" + h);
            } else {
                list1.add("" + h);
            }
        }
        list2 = new ArrayList<>();
        for (int m = 0; m <= 59; m++) {
            if (m < 10) {
                list2.add("0" + m);
            } else {
                list2.add("" + m);
            }

        }
    }

    private void initView() {
        bindingView.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Writes 1 or 0 straight into the object the LiveData holds, then sysTodev sends
                // the whole setting.
                viewModel.mMutableLiveData.getValue().setOnoff(isChecked ? 1 : 0);
                viewModel.sysTodev();
            }
        });
    }

    /**
     * Looks up the padded strings to find the picker rows, so the next dialog opens on this time.
     * For example, "08" and "30" with isStart set give startHourIndex 8 and startMinIndex 30.
     */
    private void refreshDurationPostion(String hour, String min, boolean isStart) {
        if (isStart) {
            startHourIndex = list1.indexOf(hour);
            startMinIndex = list2.indexOf(min);
        } else {
            endHourIndex = list1.indexOf(hour);
            endMinIndex = list2.indexOf(min);
        }

    }

    /**
     * isStart selects the dialog title, the preselected rows, and which label and fields a confirm
     * updates.
     */
    private void showChooseTimeDialog2(final boolean isStart) {
        View rootView = View.inflate(this, R.layout.dialog_select_two2, null);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_top);
        textView.setText(getString(isStart ? R.string.CE_StartTime : R.string.CE_EndTime));

        // 左侧选择器
        PlanPickerView hourPicker = rootView.findViewById(R.id.npv_select_left);
        // Five rows of each wheel are visible at once.
        hourPicker.setShowCount(5);
        if (isStart) {
            hourPicker.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startHourIndex, true);
        } else {
            hourPicker.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endHourIndex, true);
        }
        hourPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        hourPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));

        // 右侧选择器
        PlanPickerView minPicker = rootView.findViewById(R.id.npv_select_right);
        minPicker.setShowCount(5);
        if (isStart) {
            minPicker.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startMinIndex, true);
        } else {
            minPicker.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endMinIndex, true);
        }
        minPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        minPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));

        DialogInterface.OnClickListener leftClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog and leaves the model and the indices unchanged.
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener rightClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returns the label text, such as "07". parseInt turns it into 7 for the model,
                // while the padded text goes to the time label and the index lookup.
                String sHour = hourPicker.getContentByCurrValue();
                String sMin = minPicker.getContentByCurrValue();
                if (isStart) {
                    bindingView.tvStartTime.setText(sHour + ":" + sMin);
                    viewModel.mMutableLiveData.getValue().setStart_hour(Integer.parseInt(sHour));
                    viewModel.mMutableLiveData.getValue().setStart_min(Integer.parseInt(sMin));
                    refreshDurationPostion(sHour, sMin, true);
                } else {
                    bindingView.tvEndTime.setText(sHour + ":" + sMin);
                    viewModel.mMutableLiveData.getValue().setEnd_hour(Integer.parseInt(sHour));
                    viewModel.mMutableLiveData.getValue().setEnd_min(Integer.parseInt(sMin));
                    refreshDurationPostion(sHour, sMin, false);
                }
                dialog.dismiss();
                // Sends the full setting, including the on/off state and both times, after the
                // dialog is closed.
                viewModel.sysTodev();
            }
        };

        new DialogBuilder(this).setShowNum(2).
                setContentView(rootView).
                setTip(getString(R.string.YD_setting_bright)).
                setLeftText(getResources().getString(R.string.CE_Cancel)).
                setRightText(getString(R.string.Comment_sure)).
                addLeftClick(leftClick)
                .addRightClick(rightClick).create().show();
    }

    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Both time rows share this listener. Clicks from any other view do nothing.
        if (bindingView.llStartTime == v) {
            showChooseTimeDialog2(true);
        } else if (bindingView.llEndTime == v) {
            showChooseTimeDialog2(false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_lift_wrist_bright);
        initImmersionBar();
        setTitle(R.string.YD_setting_bright);
        bindingView.itemTitle.setText(R.string.YD_setting_bright);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);
        // The lists must exist before the observer runs, because its refreshDurationPostion calls
        // look up indices in them.
        initList();
        initView();

        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_HAND_RISE_SWITCH>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_hand_rise_switch) {
                // A null value is ignored, so the screen keeps showing what it showed before.
                if (k6_data_type_hand_rise_switch == null) {
                    return;
                }
                bindingView.swRemind.setOpen(k6_data_type_hand_rise_switch.getOnoff() == 1 ? true : false);
                // The time rows are shown only when onoff is 1. Any other value hides them.
                bindingView.allLl.setVisibility(k6_data_type_hand_rise_switch.getOnoff() == 1 ? View.VISIBLE : View.GONE);
                bindingView.tvStartTime.setText(formatTime(k6_data_type_hand_rise_switch.getStart_hour()) + ":" + formatTime(k6_data_type_hand_rise_switch.getStart_min()));
                bindingView.tvEndTime.setText(formatTime(k6_data_type_hand_rise_switch.getEnd_hour()) + ":" + formatTime(k6_data_type_hand_rise_switch.getEnd_min()));
                // The device's stored times are padded and converted back to picker rows, so a
                // later dialog opens on those times.
                refreshDurationPostion(formatTime(k6_data_type_hand_rise_switch.getStart_hour()), formatTime(k6_data_type_hand_rise_switch.getStart_min()), true);
                refreshDurationPostion(formatTime(k6_data_type_hand_rise_switch.getEnd_hour()), formatTime(k6_data_type_hand_rise_switch.getEnd_min()), false);

            }
        });

    }
}

/*
 * Lets the user edit the long-sitting reminder held in a K6_SittingRemind object: its on/off flag,
 * its lunch-break flag, a start and end time and a weekday repeat mask. The object is read from
 * shared preferences under "SITTING_REMIND", or built with default values when nothing is stored.
 * Switches, the hour/minute picker dialog and the repeat dialog change only that in-memory object.
 * Nothing is sent or saved until the back press, which passes the object to
 * K6BlueTools.sendSetting and stores it again. initList must run before initData, because the
 * picker indexes and the repeat label read the lists it fills.
 */
package cn.ralravik.activity.new_device_set;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.ralravik.view.RemindRepeatDialog;
import cn.dradanor.dialog.DialogBuilder;
import cn.dortafen.sport.R;

import java.util.ArrayList;

public class SedentaryRemindActivity extends BaseTitleBlueActivity {

    private MySwitchButton swSitting,sw_free_lunch_break;
    private TextView tvSittingTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private K6_SittingRemind sittingRemind;
    /**
     * Working copy of the repeat mask for the repeat dialog. It is loaded from sittingRemind just
     * before the dialog opens and written back only on confirm.
     */
    private byte sittingRepeat = 0;
    /**
     * Indexed by bit position of the repeat mask: 0 is Sunday through 6 is Saturday. Slot 7 stays
     * empty and is never read, because byteToWeekString loops only over bits 0 to 6.
     */
    private String[] days = new String[8];
    private ArrayList<String> list1;
    private ArrayList<String> list2;
    /**
     * Picked positions in list1/list2, used to open each picker at the last chosen time. They
     * become -1 if a lookup string is not found in its list.
     */
    int startHourIndex = 0;
    int endHourIndex = 0;
    int startMinuteIndex = 0;
    int endMinuteIndex = 0;

    /**
     * Sends the reminder first, then saves the same object under the key initData reads. It is
     * only called from onBackPressed.
     */
    private void SyncRemind(){
        K6BlueTools.sendSetting(sittingRemind);
        SharedPreferenceUtils.saveObject("SITTING_REMIND", sittingRemind);
    }

    /**
     * Zero-pads to two digits, e.g. 7 gives "07" and 15 gives "15". This matches the entries of
     * list1/list2, so the result can be used for indexOf lookups.
     */
    private String formatTime(int num) {
        if (num < 10) {
            return "0" + String.valueOf(num);
        } else {
            return String.valueOf(num);
        }
    }

    private void initList() {
        days[0] = getString(R.string.CE_Sunday_repeat);
        days[1] = getString(R.string.CE_Monday_repeat);
        days[2] = getString(R.string.CE_Tuesday_repeat);
        days[3] = getString(R.string.CE_Wednesday_repeat);
        days[4] = getString(R.string.CE_Thursday_repeat);
        days[5] = getString(R.string.CE_Friday_repeat);
        days[6] = getString(R.string.CE_Saturday_repeat);
        days[7] = "";

        list1 = new ArrayList<>();
        // Builds "00".."23" (24 entries) and then "00".."59" (60 entries), so each index equals
        // the numeric value it shows.
        for (int i=0;i<=23;i++){
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add("" + i);
            }
        }

        list2 = new ArrayList<>();
        for (int i=0;i<=59;i++){
            if (i < 10) {
                list2.add("0" + i);
            } else {
                list2.add("" + i);
            }
        }
    }

    /**
     * Finds positions by exact string match, so callers must pass two-digit strings. For example
     * "09" gives index 9, but "9" gives -1. The flag picks which pair of index fields is updated.
     */
    private void refreshDurationPostion(String startHour, String startMinute, boolean isStart) {
        if (isStart) {
            startHourIndex = list1.indexOf(startHour);
            startMinuteIndex = list2.indexOf(startMinute);
        }else {
            endHourIndex = list1.indexOf(startHour);
            endMinuteIndex = list2.indexOf(startMinute);
        }
    }

    /**
     * Shows hour and minute pickers at the stored indexes for the start or end time. On confirm it
     * updates the label, the reminder object and the stored indexes; cancel changes nothing.
     */
    private void showChooseTimeDialog2(final boolean isStart) {
        View view = View.inflate(this, R.layout.dialog_select_two2, null);
        TextView tv = view.findViewById(R.id.tv_top);
        tv.setText(getString(isStart?R.string.CE_StartTime:R.string.CE_EndTime));

        final PlanPickerView leftPicker = view.findViewById(R.id.npv_select_left);
        leftPicker.setShowCount(5);
        if (isStart) {
            leftPicker.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startHourIndex, true);
        }else {
            leftPicker.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endHourIndex, true);
        }
        leftPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        leftPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        final PlanPickerView rightPicker = view.findViewById(R.id.npv_select_right);
        rightPicker.setShowCount(5);
        if (isStart) {
            rightPicker.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startMinuteIndex, true);
        }else {
            rightPicker.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endMinuteIndex, true);
        }
        rightPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        rightPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_LongSitRemind))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picker contents come from list1/list2, so they parse back to plain
                        // numbers, e.g. "08" gives 8. The same strings keep
                        // refreshDurationPostion's lookups valid.
                        String hour = leftPicker.getContentByCurrValue();
                        String minute = rightPicker.getContentByCurrValue();
                        if (isStart) {
                            tvStartTime.setText(hour + ":" + minute);
                            sittingRemind.setStart_time_hour(Integer.parseInt(hour));
                            sittingRemind.setStart_time_min(Integer.parseInt(minute));
                            refreshDurationPostion(hour, minute, true);
                        }else {
                            tvEndTime.setText(hour + ":" + minute);
                            sittingRemind.setEnd_time_hour(Integer.parseInt(hour));
                            sittingRemind.setEnd_time_min(Integer.parseInt(minute));
                            refreshDurationPostion(hour, minute, false);
                        }
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void initData() {
        swSitting = findViewById(R.id.sw_sitting_remind);
        tvSittingTime = findViewById(R.id.tv_sitting_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        sw_free_lunch_break = findViewById(R.id.sw_free_lunch_break);
        // A null result means nothing has been stored yet. The default uses repeat mask 0b111110,
        // which sets bits 1 to 5, and byteToWeekString shows those bits as Monday to Friday.
        sittingRemind = (K6_SittingRemind) SharedPreferenceUtils.readObject("SITTING_REMIND");
        if (sittingRemind == null) {
            sittingRemind = new K6_SittingRemind(
                    1
                    , 1
                    , 0b111110
                    , 9
                    , 0
                    , 19
                    , 59
            );
        }
        swSitting.setOpen(sittingRemind.getSwitch_flag() == 1);
        sw_free_lunch_break.setOpen(sittingRemind.getNoon_onoff() == 1);
        // The settings block below the main switch is shown only while the reminder is on. The
        // listener further down keeps it in step with later toggles.
        if (sittingRemind.getSwitch_flag() == 1) {
            findViewById(R.id.all_ll).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.all_ll).setVisibility(View.GONE);
        }
        try {
            tvStartTime.setText(formatTime(sittingRemind.getStart_time_hour()) + ":" + formatTime(sittingRemind.getStart_time_min()));
            tvEndTime.setText(formatTime(sittingRemind.getEnd_time_hour()) + ":" + formatTime(sittingRemind.getEnd_time_min()));
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Positions the pickers at the loaded times. formatTime is needed here because the lookups
        // require two-digit strings.
        refreshDurationPostion(formatTime(sittingRemind.getStart_time_hour()), formatTime(sittingRemind.getStart_time_min()), true);
        refreshDurationPostion(formatTime(sittingRemind.getEnd_time_hour()), formatTime(sittingRemind.getEnd_time_min()), false);
        // Fall back to the Monday-to-Friday mask for these repeat values
        if ((sittingRemind.getRepeat() & 0xff) == 127 || (sittingRemind.getRepeat() & 0xff) == 128) {
            // The unsigned value is compared, so a signed byte of -128 also matches 128. After
            // this step a stored 127 never reaches the label as "no repeat".
            sittingRemind.setRepeat((byte)0b111110);
        }
        tvSittingTime.setText(byteToWeekString(sittingRemind.getRepeat()));
        sw_free_lunch_break.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                sittingRemind.setNoon_onoff(isChecked?1:0);
            }
        });
        swSitting.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                sittingRemind.setSwitch_flag(isChecked?1:0);
                if (sittingRemind.getSwitch_flag() == 1) {
                    findViewById(R.id.all_ll).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.all_ll).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Turns a repeat mask into a label. 127 shows "no repeat" and 255 shows "every day", as
     * converted by ByteUtil. Any other value lists the day names for bits 0 to 6. For example,
     * 0b111110 (62) lists the Monday to Friday entries, each followed by a space.
     */
    public String byteToWeekString(byte repeat) {
        StringBuilder sb = new StringBuilder();
        byte b1[] = new byte[1];
        b1[0] = repeat;
        if (ByteUtil.byteToInt(b1) == 127) {
            return getString(R.string.CE_NoRepeat);
        } else if(ByteUtil.byteToInt(repeat) == 255) {
            return getString(R.string.CE_EveryDay);
        } else {
            for (int i = 0; i < 7; i++) {
                // Bits 0 to 6 of the promoted int match the byte's own bits, so sign extension
                // from a negative byte does not affect this test. Bit 7 is never examined.
                if (((repeat >> i) & (byte)1) == 1) {
                    sb.append(days[i]);
                    sb.append(" ");
                }
            }
        }
        // If no day bits are set, such as mask 0 or 128, only the trailing separators are checked,
        // and the label falls back to "no repeat".
        if (sb.toString().trim().equals("")) {
            return getString(R.string.CE_NoRepeat);
        }
        return sb.toString();
    }

    private void showRemindRepeatDialog() {
        final RemindRepeatDialog dialog = new RemindRepeatDialog(this, true);
        dialog.setRepeat(sittingRepeat);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the chosen mask goes to the field, the label and the reminder
                // object. Cancel leaves all three unchanged.
                sittingRepeat = dialog.getRepeat();
                L.e("YAN_ALARM_REPEAT:", "" + (sittingRepeat & 0xff));
                tvSittingTime.setText(byteToWeekString(sittingRepeat));
                dialog.dismiss();
                sittingRemind.setRepeat(sittingRepeat);
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary_remind);
        setTitle(getString(R.string.CE_LongSitRemind));
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);
        // Must come before initData: refreshDurationPostion needs list1/list2, and
        // byteToWeekString needs days.
        initList();
        initData();
    }

    @Override
    public void onSingleClick(View v) {
        super.onSingleClick(v);
        switch (v.getId()) {
            case R.id.ll_sitting_time:
                // Refreshes the working copy from the reminder, so the dialog opens with the
                // current mask rather than the one from an earlier cancelled dialog.
                sittingRepeat = sittingRemind.getRepeat();
                showRemindRepeatDialog();
                break;
            case R.id.ll_start_time:
                showChooseTimeDialog2(true);
                break;
            case R.id.ll_end_time:
                showChooseTimeDialog2(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is the point where the edits made in this activity are sent and persisted.
        SyncRemind();
    }
}

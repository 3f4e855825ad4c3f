/*
 * The alarm in the intent fills the picker and the repeat mask; with no alarm, the picker shows
 * the current time and no days repeat. The repeat row opens RemindRepeatDialog, and the chosen
 * mask is kept in the repeat field and shown as day names. Complete, and delete (shown only for
 * existing alarms), both go through finishWith. finishWith builds a new alarm struct from the
 * picker and the mask and returns it as the activity result.
 */
package cn.ralravik.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;

import cn.dortafen.sport.R;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.RemindRepeatDialog;

/**
 * 闹钟编辑: sets an alarm's time and repeat days and hands it back to AlarmSettingActivity, which
 * opened it with the alarm, its list position and whether it already exists (extras ITEM,
 * POSITION, FLAG_EDIT). The result carries the alarm (switched on) and, for an existing alarm,
 * CHANGE: modified or deleted.
 */
public class ConfigAlarmActivity extends BaseTitleBlueActivity {

    private static final String FLAG_POSITION = "POSITION";
    private static final String FLAG_ITEM = "ITEM";
    private static final String FLAG_EDIT = "FLAG_EDIT";
    private static final String FLAG_CHANGE = "CHANGE";
    /**
     * This is the high bit of the week byte. The days use only the low seven bits, so OR-ing this
     * bit in never changes the mask.
     */
    private static final int ON = 0x80;

    private boolean isEdit;
    private int position;
    /** Days bit 0 Sunday to bit 6 Saturday. */
    private byte repeat;
    private TimePicker timePicker;
    private TextView repeatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_alarm);
        setTitle(getString(R.string.CE_Remind));
        isEdit = getIntent().getBooleanExtra(FLAG_EDIT, false);
        // The position is -1 when the caller passes none. finishWith does not use it for a new
        // alarm's id, but still returns it.
        position = getIntent().getIntExtra(FLAG_POSITION, -1);
        K6_SendAlarmInfoStruct item = (K6_SendAlarmInfoStruct) getIntent().getSerializableExtra(FLAG_ITEM);

        timePicker = findViewById(R.id.tp_alarm_time);
        timePicker.setIs24HourView(true);
        Calendar now = Calendar.getInstance();
        timePicker.setHour(item != null ? item.getHour() : now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(item != null ? item.getMin() : now.get(Calendar.MINUTE));
        // Masking with 0x7f drops the on bit so that repeat holds only days. showRepeat relies on
        // this when it compares repeat with 0x7f for every day.
        repeat = item != null ? (byte) (item.getWeek_repeat() & 0x7f) : 0;
        repeatView = findViewById(R.id.tv_alarm_repeat);
        showRepeat();

        findViewById(R.id.ll_alarm_repeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRepeatDialog();
            }
        });
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(AlarmSettingActivity.CHANGE_MODIFY);
            }
        });
        View delete = findViewById(R.id.btn_alarm_delete);
        // A new alarm has nothing to delete, so this button is hidden for it. Complete still
        // reports CHANGE_MODIFY for a new alarm, and the returned FLAG_EDIT tells the caller which
        // case it is.
        delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(AlarmSettingActivity.CHANGE_DELETE);
            }
        });
    }

    private void showRepeatDialog() {
        final RemindRepeatDialog dialog = new RemindRepeatDialog(this, false);
        dialog.setText(getString(R.string.alarm_repeat), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setRepeat(repeat);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps the old mask. Only the confirm button copies the dialog's mask,
                // limited to the seven day bits.
                repeat = (byte) (dialog.getRepeat() & 0x7f);
                showRepeat();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRepeat() {
        if (repeat == 0x7f) {
            repeatView.setText(R.string.CE_EveryDay);
            return;
        }
        int[] names = {R.string.CE_Sunday_repeat, R.string.CE_Monday_repeat, R.string.CE_Tuesday_repeat,
                R.string.CE_Wednesday_repeat, R.string.CE_Thursday_repeat, R.string.CE_Friday_repeat, R.string.CE_Saturday_repeat};
        StringBuilder text = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            // Example: repeat 0b0100010 sets bits 1 and 5, giving the Monday and Friday names
            // joined by a space. A repeat of 0 gives the no-repeat text instead.
            if ((repeat >> day & 1) == 1) {
                text.append(text.length() == 0 ? "" : " ").append(getString(names[day]));
            }
        }
        repeatView.setText(text.length() == 0 ? getString(R.string.CE_NoRepeat) : text.toString());
    }

    /**
     * The alarm's id is its place in the list: its position when edited, the end of the saved list
     * when new.
     */
    private void finishWith(int change) {
        int id = position;
        if (!isEdit) {
            // A new alarm's id is the number of alarms saved under ALARM, so the first new alarm
            // gets 0, and with three saved the next gets 3.
            List<?> saved = (List<?>) SharedPreferenceUtils.readObject("ALARM");
            id = saved == null ? 0 : saved.size();
        }
        // The on bit is always set, so a returned alarm is switched on even if it was off before
        // editing.
        K6_SendAlarmInfoStruct alarm = new K6_SendAlarmInfoStruct(id, timePicker.getHour(), timePicker.getMinute(), ON | repeat, "");
        Intent data = new Intent();
        data.putExtra(FLAG_EDIT, isEdit);
        data.putExtra(FLAG_ITEM, alarm);
        data.putExtra(FLAG_POSITION, position);
        data.putExtra(FLAG_CHANGE, change);
        setResult(RESULT_OK, data);
        finish();
    }
}

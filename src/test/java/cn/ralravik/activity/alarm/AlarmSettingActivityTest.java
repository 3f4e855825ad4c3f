/*
 * Drives the alarm screens opened from the Device tab and reads back the alarm list the watch
 * holds under K6_SendAlarmInfoStruct.DATA_TYPE. Each alarm is made by the add helper: it opens the
 * editor, sets the time picker, ticks any day boxes in the repeat dialog, completes, and hands the
 * editor's result back to the list screen through DeviceTab.result. Row taps open the same editor
 * for editing, and a row's delete and switch controls act in place. The assertions check the
 * watch's list and the screen, so the order in which it is held matters: it comes back sorted by
 * hour.
 */
package cn.ralravik.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** Alarms added (an alarm set twice kept once), edited and deleted from the Device tab reach the watch as one list. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingActivityTest {

    @Test
    public void anAlarmAddedOnTheDeviceTabIsOnTheWatchAndInTheListWhenReopened() throws Exception {
        V2MainActivity main = DeviceTab.open();
        AlarmSettingActivity alarms = DeviceTab.tap(main, R.id.alarm_setting);
        add(alarms, 7, 30, R.id.cb_monday, R.id.cb_friday);

        // held() reads the list fresh from the watch's settings each time, so each call sees the
        // latest send.
        K6_SendAlarmInfoStruct alarm = held().get(0);
        assertEquals(1, held().size());
        assertEquals(7, alarm.getHour());
        assertEquals(30, alarm.getMin());
        assertEquals(1, alarm.getSwitchState());
        // 0x22 has bits 1 and 5 set, which the Monday and Friday boxes ticked above produce.
        assertEquals(0x22, alarm.getWeek_repeat());

        // the same alarm again is told apart and kept once
        add(alarms, 7, 30, R.id.cb_monday, R.id.cb_friday);
        // The duplicate is reported with the CE_exist toast rather than added.
        assertTrue(ShadowToast.showedToast(alarms.getString(R.string.CE_exist)));
        assertEquals(1, list(alarms).getCount());
        // Leaving the screen sends the list again; the watch must still hold one alarm.
        DeviceTab.back(alarms);
        assertEquals(1, held().size());
        AlarmSettingActivity reopened = DeviceTab.tap(main, R.id.alarm_setting);
        // Reopening shows the stored alarm with a two-digit hour, 7:30 shown as 07:30.
        assertEquals("07:30", ((TextView) reopened.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void editingDeletingAndSwitchingOnTheListKeepTheOtherAlarms() throws Exception {
        V2MainActivity main = DeviceTab.open();
        AlarmSettingActivity alarms = DeviceTab.tap(main, R.id.alarm_setting);
        // Added out of order as 8, 6 and 22 so that the next assertion proves the list is held
        // sorted by hour.
        add(alarms, 8, 0);
        add(alarms, 6, 15);
        add(alarms, 22, 45);
        assertEquals(List.of(6, 8, 22), hours());

        // the first row (06:15) edited to 23:15 goes to the end of the sorted list
        ConfigAlarmActivity edit = row(alarms, 0);
        ((TimePicker) edit.findViewById(R.id.tp_alarm_time)).setHour(23);
        DeviceTab.click(edit, R.id.btn_complete);
        // Without this hand-back the list screen never sees the edited alarm.
        DeviceTab.result(edit, alarms);
        assertEquals(List.of(8, 22, 23), hours());

        // deleted in the editor
        edit = row(alarms, 0);
        DeviceTab.click(edit, R.id.btn_alarm_delete);
        DeviceTab.result(edit, alarms);
        assertEquals(List.of(22, 23), hours());

        // deleted from the list's row
        DeviceTab.click(list(alarms).getChildAt(0).findViewById(R.id.iv_del));
        assertEquals(List.of(23), hours());

        // switched off on its row, sent on leaving
        DeviceTab.click(list(alarms).getChildAt(0).findViewById(R.id.sw_remind));
        // The switch change reaches the watch only when the screen is left.
        DeviceTab.back(alarms);
        assertEquals(0, held().get(0).getSwitchState());
        // The repeat value is unchanged by switching off; this alarm was added with no day boxes
        // ticked and is held with 0x7f.
        assertEquals(0x7f, held().get(0).getWeek_repeat());
    }

    /** Adds an alarm at hour:minute repeating on the given days' boxes. */
    private static void add(AlarmSettingActivity alarms, int hour, int minute, int... days) {
        ConfigAlarmActivity edit = DeviceTab.tap(alarms, R.id.btn_add_remind);
        TimePicker time = edit.findViewById(R.id.tp_alarm_time);
        time.setHour(hour);
        time.setMinute(minute);
        // The repeat dialog is opened only when days are given, so an alarm added without days
        // keeps the editor's own repeat value.
        if (days.length > 0) {
            DeviceTab.click(edit, R.id.ll_alarm_repeat);
            for (int day : days) {
                DeviceTab.click(edit, day);
            }
            // Confirms the repeat dialog so the ticked days are kept in the editor.
            DeviceTab.click(edit, R.id.tv_right_btn);
        }
        DeviceTab.click(edit, R.id.btn_complete);
        DeviceTab.result(edit, alarms);
    }

    private static ListView list(AlarmSettingActivity alarms) {
        // Idles first so adapter changes from earlier clicks are laid out before rows are read.
        AppHost.idle();
        return alarms.findViewById(R.id.lv_alarm_list);
    }

    /** Taps a row of the list, which opens the editor. */
    private static ConfigAlarmActivity row(AlarmSettingActivity alarms, int position) {
        // Tapping a row starts the editor, which AppHost.next returns as the next started
        // activity.
        DeviceTab.click(list(alarms).getChildAt(position));
        return (ConfigAlarmActivity) AppHost.next(alarms);
    }

    @SuppressWarnings("unchecked")
    private static List<K6_SendAlarmInfoStruct> held() {
        return (List<K6_SendAlarmInfoStruct>) AppHost.watch.settings().get(K6_SendAlarmInfoStruct.DATA_TYPE);
    }

    private static List<Integer> hours() {
        return held().stream().map(K6_SendAlarmInfoStruct::getHour).collect(java.util.stream.Collectors.toList());
    }
}

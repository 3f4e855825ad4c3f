/*
 * Sets the user to female so the Device tab offers the menstrual cycle, then changes the cycle
 * length and turns on the ovulation reminder through the reminder-kinds screen. It then checks the
 * watch's stored cycle info, the calendar view model's future marks and the length shown on a
 * reopened screen.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import cn.dortafen.sport.R;
import cn.dradanor.Constant;
import cn.dradanor.mvp.view.activity.WatchScreens;
import cn.dradanor.utils.DateUtils;
import cn.dradanor.view.fragment.DeviceTab;
import cn.dradanor.vm.V2MenstrualCalendarVM;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;

/** The cycle length and a reminder kind set from the Device tab are the watch's menstrual cycle. */
@RunWith(RobolectricTestRunner.class)
public class V2MenstrualCycleActivityTest {

    @Test
    public void cycleLengthAndOvulationReminderReachTheWatchAndShowWhenReopened() throws Exception {
        // The sex is set before the app opens, so the Device tab is built with the menstrual cycle
        // row.
        SharedPreferenceUtils.getInstance().setSex(Constant.SEXTYPE.FEMALE);
        V2MainActivity main = DeviceTab.open();
        V2MenstrualCycleActivity cycle = DeviceTab.tap(main, R.id.menstrualCycle);
        DeviceTab.click(DeviceTab.row(cycle, R.string.cycle_day));
        // Two rows down the single picker gives the cycle length of 30 asserted below.
        DeviceTab.turn(R.id.npv_select_single, 2);
        DeviceTab.click(cycle, R.id.tv_remove_yes);
        DeviceTab.click(DeviceTab.row(cycle, R.string.reminders_mode));
        V2RemindersModeActivity kinds = (V2RemindersModeActivity) AppHost.next(cycle);
        DeviceTab.click(kinds, R.id.sw_ovulation_reminder);
        DeviceTab.back(kinds);
        // The kinds screen returns its choice as a result, which is handed back to the cycle
        // screen before the watch's settings are read.
        DeviceTab.result(kinds, cycle);

        K6_DATA_TYPE_WOMAN_STAGE_INFO held = (K6_DATA_TYPE_WOMAN_STAGE_INFO) AppHost.watch.settings().get(K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE);
        assertEquals(30, held.getPeroid());
        // The period length of 5 is not changed by this test, so the watch must hold the value
        // already stored.
        assertEquals(5, held.getDay_num());
        assertEquals(1, held.getOvulation_remind());

        // the calendar marks the coming periods too
        DeviceTab.click(DeviceTab.row(cycle, R.string.menstrual_calendar));
        V2MenstrualCalendarActivity calendar = (V2MenstrualCalendarActivity) AppHost.next(cycle);
        V2MenstrualCalendarVM marks = new ViewModelProvider(calendar).get(V2MenstrualCalendarVM.class);
        WatchScreens.until(() -> marks.menstrualData.getValue() != null);
        // 60 × 24 × 3600 × 1000 = 5,184,000,000 ms is above the int range, so the trailing L makes
        // the product long. Sixty days is two 30-day cycles from now.
        String inTwoCycles = DateUtils.formatDataTime(System.currentTimeMillis() + 60 * 24 * 3600 * 1000L, "yyyyMMdd");
        // yyyyMMdd keys sort as text in date order, so any key greater than the day 60 days ahead
        // shows that periods are marked past two cycles.
        assertTrue(marks.menstrualData.getValue().keySet().stream().anyMatch(day -> day.compareTo(inTwoCycles) > 0));
        DeviceTab.back(calendar);

        DeviceTab.back(cycle);
        V2MenstrualCycleActivity reopened = DeviceTab.tap(main, R.id.menstrualCycle);
        assertEquals("30", ((TextView) ((ViewGroup) DeviceTab.row(reopened, R.string.cycle_day)).getChildAt(1)).getText().toString());
    }
}

/*
 * Sets up the drink reminder through the screen's switch and pickers: on, a start time, an end
 * time and an interval. The watch's drink-alarm entry must then hold on, start hour 8, end 22:30
 * and interval 60. Opening the screen again must show the end time 22:30.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** The drink-water reminder switched on, its hours and interval set from the Device tab, is on the watch. */
@RunWith(RobolectricTestRunner.class)
public class V2DrinkRemindActivityTest {

    @Test
    public void theReminderWithItsHoursAndIntervalIsOnTheWatchAndShowsWhenReopened() throws Exception {
        V2MainActivity main = DeviceTab.open();
        V2DrinkRemindActivity drink = DeviceTab.tap(main, R.id.drink_remind);
        DeviceTab.click(drink, R.id.sw_remind);
        DeviceTab.click(drink, R.id.ll_start_time);
        // Eight steps on the start picker's left wheel give the start hour 8 checked below.
        DeviceTab.turn(R.id.npv_select_left, 8);
        DeviceTab.click(drink, R.id.tv_remove_yes);
        DeviceTab.click(drink, R.id.ll_end_time);
        // Minus two steps on the hour wheel and 30 on the minute wheel give the end time 22:30
        // checked below.
        DeviceTab.turn(R.id.npv_select_left, -2);
        DeviceTab.turn(R.id.npv_select_right, 30);
        DeviceTab.click(drink, R.id.tv_remove_yes);
        DeviceTab.click(DeviceTab.row(drink, R.string.drink_remind_interval));
        // One step on the interval's single wheel gives the interval of 60 checked below.
        DeviceTab.turn(R.id.npv_select_single, 1);
        DeviceTab.click(drink, R.id.tv_remove_yes);

        K6_DATA_TYPE_DRINK_ALARM held = (K6_DATA_TYPE_DRINK_ALARM) AppHost.watch.settings().get(K6_DATA_TYPE_DRINK_ALARM.DATA_TYPE);
        assertEquals(1, held.getOnoff());
        assertEquals(8, held.getStart_hour());
        assertEquals(22, held.getEnd_hour());
        assertEquals(30, held.getEnd_min());
        assertEquals(60, held.getInterval());

        DeviceTab.back(drink);
        V2DrinkRemindActivity reopened = DeviceTab.tap(main, R.id.drink_remind);
        // The reopened screen formats the stored end time as "22:30".
        assertEquals("22:30", ((TextView) reopened.findViewById(R.id.tv_end_time)).getText().toString());
    }
}

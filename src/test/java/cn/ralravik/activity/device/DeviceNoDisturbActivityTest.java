/*
 * Switches do-not-disturb on from the Device tab, sets a start time with the picker wheels and
 * checks what the watch holds after leaving: the on flag and a window from 22:30 to the untouched
 * 07:00 end, so the window crosses midnight.
 */
package cn.ralravik.activity.device;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** Do-not-disturb switched on with its window from the Device tab is on the watch on leaving. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNoDisturbActivityTest {

    @Test
    public void theWindowAcrossMidnightIsOnTheWatchAndShowsWhenReopened() throws Exception {
        V2MainActivity main = DeviceTab.open();
        DeviceNoDisturbActivity dnd = DeviceTab.tap(main, R.id.not_disturb);
        DeviceTab.click(dnd, R.id.sw_no_disturb);
        AppHost.idle();
        DeviceTab.click(dnd, R.id.ll_start_time);
        // Moving the hour wheel back one step and the minute wheel forward 30 gives the 22:30
        // start expected below.
        DeviceTab.turn(R.id.npv_select_left, -1);
        DeviceTab.turn(R.id.npv_select_right, 30);
        DeviceTab.click(dnd, R.id.tv_remove_yes);
        DeviceTab.back(dnd);

        // The watch holds a map with an onoff flag and a windows list; only the first window is
        // checked.
        Map<?, ?> held = (Map<?, ?>) AppHost.watch.settings().get(K6_NoDisturb.DATA_TYPE);
        K6_NoDisturb window = (K6_NoDisturb) ((List<?>) held.get("windows")).get(0);
        assertEquals(1, held.get("onoff"));
        assertEquals(List.of(22, 30, 7, 0), List.of(window.getStart_time_hour(), window.getStart_time_min(),
                window.getEnd_time_hour(), window.getEnd_time_min()));

        DeviceNoDisturbActivity reopened = DeviceTab.tap(main, R.id.not_disturb);
        AppHost.idle();
        // Reopening reads the stored window back, so the start time shows as 22:30.
        assertEquals("22:30", ((TextView) reopened.findViewById(R.id.tv_start_time)).getText().toString());
    }
}

/*
 * Checks that switching raise-to-wake on and setting its start and end hours on its screen updates
 * the setting the simulated watch holds, and that the picked start hour shows again when the
 * screen is reopened.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** Raise-to-wake switched on with its hours from the Device tab is on the watch. */
@RunWith(RobolectricTestRunner.class)
public class V2LiftWristBrightActivityTest {

    @Test
    public void raiseToWakeWithItsHoursIsOnTheWatchAndShowsWhenReopened() throws Exception {
        V2MainActivity main = DeviceTab.open();
        V2LiftWristBrightActivity lift = DeviceTab.tap(main, R.id.lift_wrist_bright);
        DeviceTab.click(lift, R.id.sw_remind);
        DeviceTab.click(lift, R.id.ll_start_time);
        // Seven rows down the start-hour picker leaves 7, which the watch must hold as its start
        // hour.
        DeviceTab.turn(R.id.npv_select_left, 7);
        DeviceTab.click(lift, R.id.tv_remove_yes);
        DeviceTab.click(lift, R.id.ll_end_time);
        // One row up the end-hour picker leaves 23, the end hour asserted below.
        DeviceTab.turn(R.id.npv_select_left, -1);
        DeviceTab.click(lift, R.id.tv_remove_yes);

        K6_DATA_TYPE_HAND_RISE_SWITCH held = (K6_DATA_TYPE_HAND_RISE_SWITCH) AppHost.watch.settings().get(K6_DATA_TYPE_HAND_RISE_SWITCH.DATA_TYPE);
        assertEquals(1, held.getOnoff());
        assertEquals(7, held.getStart_hour());
        assertEquals(23, held.getEnd_hour());

        DeviceTab.back(lift);
        V2LiftWristBrightActivity reopened = DeviceTab.tap(main, R.id.lift_wrist_bright);
        // The reopened screen reads the start hour back from stored settings and shows it as hours
        // and minutes.
        assertEquals("07:00", ((TextView) reopened.findViewById(R.id.tv_start_time)).getText().toString());
    }
}

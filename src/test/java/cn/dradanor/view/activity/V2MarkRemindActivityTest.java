/*
 * Checks that switching off the goal-reached reminder on its screen sets the watch's target-alarm
 * setting to off, and that the switch reads off when the screen is opened again.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import cn.dortafen.sport.R;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** The goal-reached reminder switched off on the Device tab is off on the watch and stays off. */
@RunWith(RobolectricTestRunner.class)
public class V2MarkRemindActivityTest {

    @Test
    public void switchingTheReminderOffReachesTheWatchAndStays() throws Exception {
        V2MainActivity main = DeviceTab.open();
        V2MarkRemindActivity mark = DeviceTab.tap(main, R.id.mark_remind);
        // One click on the switch flips it from its shown state to off.
        DeviceTab.click(mark, R.id.sw_remind);

        assertEquals(0, ((K6_DATA_TYPE_TARGET_ALARM) AppHost.watch.settings().get(K6_DATA_TYPE_TARGET_ALARM.DATA_TYPE)).getOnoff());
        DeviceTab.back(mark);
        // The reopened screen's switch must reflect the stored off state.
        assertFalse(((MySwitchButton) DeviceTab.tap(main, R.id.mark_remind).findViewById(R.id.sw_remind)).isOpen());
    }
}

/*
 * Switches on both switches of the heart-monitoring screen reached from the Device tab. The
 * watch's heart-auto-switch entry must then hold 1 for both the automatic and the all-day flag.
 * The test then leaves the screen and opens it again from the same row; the second switch must
 * still show as on.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import cn.dortafen.sport.R;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** Automatic and all-day heart-rate measuring switched on from the Device tab are on on the watch. */
@RunWith(RobolectricTestRunner.class)
public class V2AutomaticHeartMonitoringActivityTest {

    @Test
    public void bothSwitchesReachTheWatchAndStayOn() throws Exception {
        V2MainActivity main = DeviceTab.open();
        V2AutomaticHeartMonitoringActivity heart = DeviceTab.tap(main, R.id.automatic_heart_monitoring);
        DeviceTab.click(heart, R.id.sw_remind);
        DeviceTab.click(heart, R.id.sw_remind2);

        K6_DATA_TYPE_HEART_AUTO_SWITCH held = (K6_DATA_TYPE_HEART_AUTO_SWITCH) AppHost.watch.settings().get(K6_DATA_TYPE_HEART_AUTO_SWITCH.DATA_TYPE);
        assertEquals(1, held.getAutoHROnoff());
        assertEquals(1, held.getHr24hOnoff());
        DeviceTab.back(heart);
        // A new screen is opened, so the on state it shows has to come from what was stored, not
        // from the old screen's views.
        assertTrue(((MySwitchButton) DeviceTab.tap(main, R.id.automatic_heart_monitoring).findViewById(R.id.sw_remind2)).isOpen());
    }
}

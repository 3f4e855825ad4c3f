/*
 * Binds and connects the simulated watch directly and opens the blood-oxygen screen without going
 * through the main screen. Pressing start must set the watch's real-time oxygen entry to 1 and
 * change the button's text to end test. The watch then sends a reading of 91, which must be stored
 * as the last reading and shown as "91%". The button must read begin test again.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import cn.dortafen.sport.R;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * "Start test" starts the watch's blood-oxygen measurement; the reading it sends back is
 * stored, listed for today, and the button offers a new test.
 */
@RunWith(RobolectricTestRunner.class)
public class V2BloodOxygenActivityTest {

    @Test
    public void aMeasurementIsStoredAndListed() throws Exception {
        AppHost.start();
        // The stored address, the tool's address and the connect call follow the same binding
        // steps the pairing uses; idling lets the connection settle.
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        AppHost.idle();
        V2BloodOxygenActivity page = AppHost.open(V2BloodOxygenActivity.class);
        TextView start = page.findViewById(R.id.xtvStart);

        start.performClick();
        AppHost.idle();
        // assertEquals(Object, Object) is used here, so the stored value must equal the Integer 1.
        assertEquals(1, AppHost.watch.settings().get(K6SendDataManager.DATA_TYPE_REAL_O2));
        assertEquals(page.getString(R.string.end_test), start.getText().toString());

        AppHost.watch.measureOxygen(91);
        AppHost.idle();
        assertEquals(91, DataManagerFactory.getInstance().getBloodOxygenManager().getLastTimeData().getOvalue());
        assertTrue(AppHost.texts(page).contains("91%"));
        assertEquals(page.getString(R.string.begin_test), start.getText().toString());
    }
}

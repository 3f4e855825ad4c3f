/*
 * Binds and connects the simulated watch and opens the ECG screen. Pressing start must set the
 * watch's real-time ECG entry to 1 and change the button's text to end test. The watch then sends
 * four samples: 120, -40, 310 and 80. The chart must hold four entries, the second of them -40.
 * The button must read begin test again.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import cn.dortafen.sport.R;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * "Start test" starts the watch's ECG; every sample of the batch it sends is drawn, and its
 * closing sample ends the test.
 */
@RunWith(RobolectricTestRunner.class)
public class V2ECGActivityTest {

    @Test
    public void theSamplesAreDrawnAndTheTestEnds() throws Exception {
        AppHost.start();
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        AppHost.idle();
        V2ECGActivity page = AppHost.open(V2ECGActivity.class);
        TextView start = page.findViewById(R.id.xtvStart);

        start.performClick();
        AppHost.idle();
        // Compared as objects, so the entry must equal the Integer 1.
        assertEquals(1, AppHost.watch.settings().get(K6SendDataManager.DATA_TYPE_REAL_ECG));
        assertEquals(page.getString(R.string.end_test), start.getText().toString());

        // A batch of four samples; according to the class comment, the last of the batch ends the
        // test.
        AppHost.watch.measureEcg(120, -40, 310, 80);
        AppHost.idle();
        LineChart chart = page.findViewById(R.id.lineChart);
        assertEquals(4, chart.getData().getEntryCount());
        // Entry index 1 is the second sample, -40. A delta of 0 is enough because -40 is held
        // exactly as a float.
        assertEquals(-40f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(page.getString(R.string.begin_test), start.getText().toString());
    }
}

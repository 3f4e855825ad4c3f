package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import cn.dortafen.sport.R;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * The stress readings the watch syncs (its times in seconds) are found by the stress page's
 * day query (in milliseconds): from 8 o'clock, when the watch's first reading of the day is taken,
 * today's range includes the newest reading.
 */
@RunWith(RobolectricTestRunner.class)
public class PressureActivityTest {

    @Test
    public void todaysSyncedReadingsShowOnThePage() throws Exception {
        AppHost.start();
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        AppHost.idle();
        K6BlueTools.sendAsynInfo();
        AppHost.idle();
        PressureDB newest = DataManagerFactory.getInstance().getPressureManager().getLastTimeData();

        PressureActivity page = AppHost.open(PressureActivity.class);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
        String range = ((TextView) page.findViewById(R.id.tv_pressure_range)).getText().toString();
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 8) {
            assertTrue(range, range.contains(newest.getPressureValue() + "mmHg"));
        } else {
            assertEquals("--mmHg", range);
        }
    }

    @Test
    public void aDayWhoseOnlyReadingIsInNoBandShowsEmptyShares() throws Exception {
        AppHost.start();
        // a user of its own, whose day holds this one reading
        SharedPreferenceUtils.getInstance().setUserId(7);
        PressureDB reading = new PressureDB();
        reading.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
        reading.setPressureValue(100);
        reading.setUpdateTime(TimeUtil.dayStart(System.currentTimeMillis()) + 60 * 1000);
        DataManagerFactory.getInstance().getPressureManager().saveData(reading);

        PressureActivity page = AppHost.open(PressureActivity.class);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
        assertEquals("100mmHg - 100mmHg", ((TextView) page.findViewById(R.id.tv_pressure_range)).getText().toString());
        assertEquals("0.0%", ((TextView) page.findViewById(R.id.tv_uptilted)).getText().toString());
        // the day's bars are drawn after the shares
        assertNotNull(((BarChart) page.findViewById(R.id.pressureChart)).getData());
    }
}

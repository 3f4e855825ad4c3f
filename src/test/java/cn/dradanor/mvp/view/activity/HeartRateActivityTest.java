/*
 * Checks the heart-rate page against the data layer and the watch. The first test syncs, reads
 * today's readings for the current user from the heart data manager and compares the page's list
 * and highest value with them. The second drives the start button and follows the watch's
 * real-time heart setting, DATA_TYPE_HEART_REAL, as it is turned on and off.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.DeviceTab;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * After the watch's sync, the heart-rate page (the home heart card's screen) lists today's
 * readings newest first, with the day's highest; its test button measures on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateActivityTest {

    @Test
    public void thePageListsTodaysSyncedReadings() throws Exception {
        AppHost.start();
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        AppHost.idle();
        K6BlueTools.sendAsynInfo();
        AppHost.idle();
        // The query window runs from the day's start to 24 * 3600 * 1000 = 86400000 ms later,
        // passed as strings like the user id.
        long day = TimeUtil.getNowLongDayStart();
        List<HeartData> today = DataManagerFactory.getInstance().getHeartDataManager().getDataList(
                SharedPreferenceUtils.getInstance().getUserId() + "", day + "", day + 24 * 3600 * 1000L + "");

        HeartRateActivity page = AppHost.open(HeartRateActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(today.size(), list.getAdapter().getItemCount());
        // Row content is checked only with two or more readings; with fewer, only the count is
        // compared.
        if (today.size() >= 2) {
            // The test takes the query's last element as the newest reading and expects it in row
            // 0.
            HeartData newest = today.get(today.size() - 1);
            // Row 0 is bound by hand into a fresh holder, so its text can be read without the list
            // having laid out any row.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
            list.getAdapter().bindViewHolder(holder, 0);
            TextView first = holder.itemView.findViewById(R.id.tv_heartrate);
            // The row shows the number and unit with no space, while the highest-value text below
            // has a space between them.
            assertEquals(newest.getHeartNumber() + page.getString(R.string.Comment_Bpm), first.getText().toString());
            // The expected maximum is computed over the same query result the list was compared
            // with.
            int max = today.stream().mapToInt(HeartData::getHeartNumber).max().getAsInt();
            assertEquals(max + " " + page.getString(R.string.Comment_Bpm), ((TextView) page.findViewById(R.id.maxHeartRate)).getText().toString());
        }
    }

    /** Start test on the page reached from the Home tab holds "Stop test" until the watch or the user ends the measurement. */
    @Test
    public void startTestHoldsUntilTheMeasurementEnds() throws Exception {
        V2MainActivity main = DeviceTab.home();
        HeartRateActivity page = DeviceTab.tap(main, R.id.rl_heart);
        TextView button = page.findViewById(R.id.xtvStart);
        DeviceTab.click(page, R.id.ll_tv_start);
        assertEquals(page.getString(R.string.end_test), button.getText().toString());
        // Starting a test sets the watch's real-time heart setting to 1; the user's stop at the
        // end sets it back to 0.
        assertEquals(1, AppHost.watch.settings().get(K6SendDataManager.DATA_TYPE_HEART_REAL));

        // the watch's reading, then its end of the measurement
        AppHost.watch.measureHeart(88);
        AppHost.idle();
        assertEquals(page.getString(R.string.begin_test), button.getText().toString());

        // started again, then stopped by the user
        DeviceTab.click(page, R.id.ll_tv_start);
        assertEquals(page.getString(R.string.end_test), button.getText().toString());
        // The second tap on the same control is the user's stop.
        DeviceTab.click(page, R.id.ll_tv_start);
        assertEquals(page.getString(R.string.begin_test), button.getText().toString());
        assertEquals(0, AppHost.watch.settings().get(K6SendDataManager.DATA_TYPE_HEART_REAL));
    }
}

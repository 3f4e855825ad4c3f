package cn.dradanor.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.App;
import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * With a watch bound, the main screen links it and, when the user comes back to the app,
 * syncs it; the Home tab shows today's steps and the newest heart rate and stress reading the
 * sync stored, and its header opens the step history on today's totals.
 */
@RunWith(RobolectricTestRunner.class)
public class V2HomeFragmentTest {

    @Test
    public void theSyncedDayShowsOnHomeAndInTheStepHistory() throws Exception {
        App app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        ActivityController<V2MainActivity> screen = Robolectric.buildActivity(V2MainActivity.class).setup();
        AppHost.idle();
        screen.pause().stop().restart();
        AppHost.idle();
        screen.resume();
        settle();

        String user = SharedPreferenceUtils.getInstance().getUserId() + "";
        List<DevSport> today = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDetailList(user, TimeUtil.getNowLongDayStart(), System.currentTimeMillis(), SimulatedWatch.ADDRESS);
        // the card shows the newest daily reading (type 0); a workout's readings (type 1) may be newer
        long day = TimeUtil.getNowLongDayStart();
        List<HeartData> readings = DataManagerFactory.getInstance().getHeartDataManager()
                .getDataList(user, day + "", day + 24 * 3600 * 1000L + "");
        readings.removeIf(reading -> reading.getType() != 0);
        HeartData heart = readings.get(readings.size() - 1);
        int steps = today.isEmpty() ? 0 : today.get(today.size() - 1).getWalkSteps();
        V2MainActivity main = screen.get();
        assertEquals(steps + "", text(main, R.id.tv_dev_steps));
        assertEquals(heart.getHeartNumber() + "bpm", text(main, R.id.tv_heart_rate));
        PressureDB stress = DataManagerFactory.getInstance().getPressureManager().getLastTimeData();
        assertEquals(stress.getPressureValue() + "mmHg", text(main, R.id.tv_home_pressure));

        main.findViewById(R.id.app_bar).performClick();
        Activity history = AppHost.next(main);
        settle();
        assertEquals(HistoryDataActivity.class, history.getClass());
        assertEquals(steps + " " + history.getString(R.string.liu_steps), text(history, R.id.data_text_1));
    }

    /** A week tapped in the step history's date strip shows that week's seven days, Monday to Sunday, in the chart. */
    @Test
    public void aTappedWeekShowsItsDaysInTheChart() throws Exception {
        AppHost.start();
        HistoryDataActivity history = AppHost.open(HistoryDataActivity.class);
        history.findViewById(R.id.rl_weekswitch).performClick();
        settle();
        // the strip rests with this week in its middle; two items to its left is the week before last
        RecyclerView strip = history.findViewById(R.id.rv_nyr);
        TextView week = (TextView) strip.findViewHolderForAdapterPosition(TimeEnum.WEEK.time2Position(TimeEnum.START_DATE) + 1).itemView;
        week.performClick();
        settle();
        BarChart chart = history.findViewById(R.id.chart1);
        int today = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
        String first = TimeUtil.long2String(TimeEnum.DAY.position2Time(today - (int) Math.ceil(chart.getLowestVisibleX())), "MM/dd");
        String last = TimeUtil.long2String(TimeEnum.DAY.position2Time(today - (int) chart.getHighestVisibleX()), "MM/dd");
        assertEquals(week.getText().toString(), first + "\n" + last);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the view models' background loads post their results. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
    }
}

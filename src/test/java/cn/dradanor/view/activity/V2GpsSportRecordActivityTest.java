/*
 * Drives the workout records screen and its detail screen under Robolectric. One test enters from
 * the Home tab's last-workout card after a watch sync, and the other from a day whose phone
 * workouts and track points it stores first. Both build the records screen through records, which
 * waits on loaded before the screen starts, and then open a row's detail from the intent that the
 * row's click starts. loaded blanks the view model's schemes value and polls until the view
 * model's background load sets it again. That is why it can be used again after a delete to wait
 * for the reloaded list.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.DeviceTab;
import cn.dradanor.vm.V2GpsSportDetailVM;
import cn.dradanor.vm.V2GpsSportRecordVM;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.GpsDataManager;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import standin.AppHost;

/**
 * The workout records, a calendar over the day's list, and a record's detail with its route,
 * charts, share and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class V2GpsSportRecordActivityTest {

    @Test
    public void theHomeCardOpensTheWatchWorkoutsDayAndItsDetailSharesAndDeletes() throws Exception {
        // home binds the watch, syncs it and selects the Home tab, so the card below has a stored
        // watch workout to open.
        V2MainActivity main = DeviceTab.home();
        DeviceTab.click(main, R.id.rl_last_work);
        // The card only starts an intent, so the records screen is built from that intent and
        // waits for its data before it resumes.
        V2GpsSportRecordActivity records = records(shadowOf(main).getNextStartedActivity());
        ViewGroup list = records.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());

        // the watch's run of the day, as the sync stored it
        DevMixSport run = DataManagerFactory.getInstance().getGpsDataManager().getLastestMixSport();
        list.getChildAt(0).performClick();
        V2GpsSportDetailActivity detail = (V2GpsSportDetailActivity) AppHost.next(records);
        List<String> shown = AppHost.texts(detail);
        assertTrue(shown.contains(TimeUtil.tranStr(UnitUtil.getDistance(run.getDistance())) + UnitUtil.getDistanceUnit()));
        assertTrue(shown.contains(detail.getString(R.string.gps_sport_detail_max) + ":" + (int) run.getMaxHeart()));
        // This watch workout has no stored track points, so the map area stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.map_layout).getVisibility());
        assertTrue(shown.containsAll(List.of(detail.getString(R.string.share), detail.getString(R.string.action_delete))));
        DeviceTab.click(detail, R.id.iv_right_firstbtn);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        // The first click opens the delete confirmation, and the second clicks its confirm button,
        // which click finds in the dialog on top before it looks at the screen.
        DeviceTab.click(detail, R.id.iv_rightBtn);
        DeviceTab.click(detail, R.id.tv_right_btn);
        assertTrue(detail.isFinishing());
        // The detail's result is handed back by hand, and the list is then waited on again, since
        // the records reload on the view model's thread.
        DeviceTab.result(detail, records);
        loaded(records);
        // Deleting the only workout leaves the day empty, so the no-data image shows.
        assertEquals(View.VISIBLE, records.findViewById(R.id.iv_nodata).getVisibility());
    }

    /** A day lists the workouts of a minute or more; a phone workout's detail draws its stored track. */
    @Test
    public void aDayListsItsWorkoutsOfAMinuteAndTheDetailDrawsTheRoute() throws Exception {
        AppHost.start();
        Calendar day = Calendar.getInstance();
        day.set(2025, Calendar.MARCH, 1, 10, 0, 0);
        long start = day.getTimeInMillis();
        GpsDataManager store = DataManagerFactory.getInstance().getGpsDataManager();
        // The first workout lasts 20 × 60 = 1200 s, which is 1,200,000 ms once workout converts
        // it.
        store.saveData(workout(start, 20 * 60));
        // This one starts an hour later and lasts 59 s, just under a minute, so the list keeps
        // only the first and shows one row.
        store.saveData(workout(start + 3600 * 1000, 59));
        List<GpsPoint> track = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            GpsPoint point = new GpsPoint();
            point.setUserId("-1");
            // Points fall 0, 60 and 120 s after the start, all inside the 20-minute workout, at
            // latitudes 52.500, 52.501 and 52.502.
            point.setCurTime(start / 1000 + 60 * i);
            point.setLatitude(52.5 + 0.001 * i);
            point.setLongitude(13.4);
            track.add(point);
        }
        store.saveData(track);

        V2MainActivity main = AppHost.open(V2MainActivity.class);
        V2GpsSportRecordActivity.start(main, start);
        V2GpsSportRecordActivity records = records(shadowOf(main).getNextStartedActivity());
        ViewGroup list = records.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        V2GpsSportDetailActivity detail = (V2GpsSportDetailActivity) AppHost.next(records);
        assertTrue(detail.findViewById(R.id.map_layout).isShown());
        // All three points inside the workout's time span load into the detail view model.
        assertEquals(3, new ViewModelProvider(detail).get(V2GpsSportDetailVM.class).pointData.getValue().size());
    }

    /** A run the phone recorded, lasting seconds. */
    private static DevMixSport workout(long start, int seconds) {
        DevMixSport sport = new DevMixSport();
        sport.setUserId("-1");
        sport.setSportType(2);
        sport.setReserveInt_1(1);
        sport.setStartTime(start);
        // The long literal keeps seconds × 1000 in long arithmetic before it is added to the
        // millisecond start.
        sport.setEndTime(start + seconds * 1000L);
        sport.setDistance(3000);
        return sport;
    }

    /**
     * Opens the records screen as a phone does: the stored workouts load while the screen is made,
     * before its calendar is laid out and selects the day.
     */
    private static V2GpsSportRecordActivity records(Intent intent) throws Exception {
        ActivityController<V2GpsSportRecordActivity> screen = Robolectric.buildActivity(V2GpsSportRecordActivity.class, intent).create();
        // The load is awaited after create and before start, so the data is in place before the
        // calendar lays out and selects the day.
        loaded(screen.get());
        screen.start().resume().visible();
        // One second of main-looper time lets the calendar's posted layout and day selection run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen.get();
    }

    /** Waits for the records the view model loads on its own thread. */
    private static void loaded(V2GpsSportRecordActivity screen) throws Exception {
        V2GpsSportRecordVM records = new ViewModelProvider(screen).get(V2GpsSportRecordVM.class);
        // null marks the value as not yet reloaded, so the loop below waits for a fresh load
        // rather than reusing an old one.
        records.schemes.setValue(null);
        // Polling is capped at 100 × 20 ms, about two seconds, and each pass idles the main looper
        // so a value posted from the loading thread gets delivered.
        for (int i = 0; i < 100 && records.schemes.getValue() == null; i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
    }
}

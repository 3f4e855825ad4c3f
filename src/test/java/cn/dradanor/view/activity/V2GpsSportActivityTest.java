package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.DeviceTab;
import cn.dradanor.vm.V2GpsSportVM;
import cn.ralravik.App;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.dao.DevMixSportDao;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.TimeUtil;
import standin.AppHost;

/**
 * A workout recorded with the phone's GPS beside the watch, from the Workout tab: the chosen
 * sport, the countdown, the fixes adding up to the distance, the watch told of each step, and the
 * record stored when it stops, then shown on the Home tab's workout card.
 */
@RunWith(RobolectricTestRunner.class)
public class V2GpsSportActivityTest {
    /** One fix every five seconds, about 22 m north of the last. */
    private static final double STEP = 0.0002;
    /** Nobody logged in. */
    private static final String USER = "-1";

    @Test
    public void aWalkIsRecordedFromItsFixesAndStoredWhenStopped() throws Exception {
        V2MainActivity main = workoutTab();
        DeviceTab.click(main, R.id.btn_choose_sport);
        Activity choose = AppHost.next(main);
        ((ViewGroup) choose.findViewById(R.id.sport_record_recyView)).getChildAt(0).performClick();
        DeviceTab.result(choose, main);
        V2GpsSportActivity sport = go(main);
        assertTrue(sent().toString().contains("sportType=4, status=1"));

        for (int i = 0; i < 14; i++) {
            fix(31.23 + i * STEP, 3, 10);
        }
        assertTrue(AppHost.texts(sport).contains("0.29 km"));
        DeviceTab.click(sport, R.id.map);
        assertTrue(sport.findViewById(R.id.map_layout).isShown());
        assertEquals(14, sport.getViewModel().pointList.getValue().size());
        DeviceTab.click(sport, R.id.go_timer);

        DeviceTab.click(sport, R.id.pause);
        assertEquals(2, sent().getStatus());
        longPress(sport.findViewById(R.id.stop));
        assertEquals(0, sent().getStatus());
        DevMixSport walk = records().get(0);
        assertEquals(4, walk.getSportType());
        assertEquals(1, walk.getReserveInt_1());
        assertEquals(289, walk.getDistance(), 5);
        assertEquals(14, new DevMixSportDao().getGpsPoints(walk.getStartTime() / 1000, walk.getEndTime() / 1000 + 1, USER, null).size());
        advance(3000);
        assertTrue(AppHost.next(sport) instanceof V2GpsSportRecordActivity);

        // on the main screen, the walk is the Home tab's last workout and its card opens the walk's day
        assertTrue(walk.getTotalTime() >= 60);
        main = AppHost.open(V2MainActivity.class);
        TextView when = main.findViewById(R.id.tv_last_workout_show_last_time);
        for (int i = 0; i < 100 && !when.getText().toString().equals(TimeUtil.areaDateTimeFormat(walk.getStartTime())); i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
        DeviceTab.click(main, R.id.rl_last_work);
        assertEquals(walk.getStartTime(), shadowOf(main).getNextStartedActivity().getLongExtra(V2GpsSportRecordActivity.V2GPSSPORT_TIME, 0));
    }

    /**
     * Only fixes that move, come from GPS (a speed), are within 75 m and arrive while running join
     * the track; the wrist pauses, resumes and ends the workout, and one too short to count is not
     * stored.
     */
    @Test
    public void onlyGoodFixesWhileRunningCountAndTheWristEndsAShortWorkoutUnsaved() throws Exception {
        V2GpsSportActivity sport = go(workoutTab());
        V2GpsSportVM workout = sport.getViewModel();
        int stored = records().size();
        fix(31.23, 3, 10);
        fix(31.23, 3, 10);
        fix(31.23 + STEP, 0, 10);
        fix(31.23 + STEP, 3, 80);
        assertEquals(1, workout.pointList.getValue().size());

        AppHost.watch.exerciseState(2);
        advance(1000);
        assertTrue(workout.isPause());
        fix(31.23 + STEP, 3, 10);
        assertEquals(1, workout.pointList.getValue().size());
        AppHost.watch.exerciseState(3);
        advance(1000);
        fix(31.23 + 2 * STEP, 3, 10);
        assertEquals(2, workout.pointList.getValue().size());
        assertEquals(0, workout.devMixSportMutableLiveData.getValue().getDistance());

        AppHost.watch.exerciseState(4);
        advance(3000);
        assertTrue(sport.isFinishing());
        assertEquals(stored, records().size());
    }

    /** The app started, the watch bound and the Workout tab shown. */
    private static V2MainActivity workoutTab() throws Exception {
        V2MainActivity main = DeviceTab.open();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.idle();
        return main;
    }

    /** Taps GO and waits out the countdown; the workout screen starts its service. */
    private static V2GpsSportActivity go(V2MainActivity main) throws Exception {
        ViewGroup sportTab = (ViewGroup) main.findViewById(R.id.btn_choose_sport).getParent();
        sportTab.getChildAt(sportTab.getChildCount() - 1).performClick();
        AppHost.next(main);
        advance(5000);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        V2GpsSportActivity sport = Robolectric.buildActivity(V2GpsSportActivity.class, intent).setup().get();
        AppHost.runServices();
        return sport;
    }

    /** The phone's GPS reports a position on the meridian at lat, then five seconds pass. */
    private static void fix(double lat, float speed, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(121.47);
        location.setSpeed(speed);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(App.getInstance().getSystemService(LocationManager.class)).simulateLocation(location);
        advance(5000);
    }

    /** Holds a button down for three seconds. */
    private static void longPress(View button) {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        advance(3000);
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        advance(1000);
    }

    /** The stored workouts, newest first. */
    private static List<DevMixSport> records() {
        return DataManagerFactory.getInstance().getGpsDataManager().getDataList(USER, "", 0L, Long.MAX_VALUE);
    }

    /** The workout command the watch holds last. */
    private static K6_SEND_APP_SPORT_STRUCT sent() {
        return (K6_SEND_APP_SPORT_STRUCT) AppHost.watch.settings().get(K6_SEND_APP_SPORT_STRUCT.DATA_TYPE);
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

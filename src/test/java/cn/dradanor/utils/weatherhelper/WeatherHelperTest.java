/*
 * Follows the weather from a phone position to the simulated watch and the home screen. The first
 * test confirms the permission notice, feeds in a Berlin network fix, and polls until the watch
 * holds key 109. It then checks key 108's three days, key 109's temperature and the "16℃" text.
 * The second test calls the helper directly with three fixes, at 0 s, about 2 s and about 10.5 s.
 * It expects the last one, New York, to reach the watch.
 */
package cn.dradanor.utils.weatherhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.DeviceTab;
import cn.ralravik.App;
import standin.AppHost;

/**
 * Once the main screen's permission notice is confirmed, the phone's position fetches the
 * weather there, which goes to the synced watch (the next three days and now) and onto the home
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherHelperTest {

    @Test
    public void thePhonesPositionBringsItsWeatherToTheWatchAndTheHomeScreen() throws Exception {
        V2MainActivity main = DeviceTab.home();
        // Only a dialog that is showing and whose title is the permission notice's title gets its
        // right button tapped; every other dialog is left alone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.tv_title);
            if (dialog.isShowing() && main.getString(R.string.system_permisstion_tips_title).contentEquals(title.getText())) {
                DeviceTab.click(dialog.findViewById(R.id.tv_right_btn));
            }
        }
        Location berlin = new Location(LocationManager.NETWORK_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.40);
        berlin.setAccuracy(30);
        berlin.setTime(System.currentTimeMillis());
        // The fix is stamped with the current wall-clock time and the current elapsed-realtime
        // time.
        berlin.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(App.getInstance().getSystemService(LocationManager.class)).simulateLocation(berlin);
        // 100 rounds of 20 ms allow roughly 2 s. Sleeping lets the work on other threads go on,
        // and idling runs the main-thread callbacks it posts. If the wait runs out, the loop ends
        // without failing and the checks below fail instead.
        for (int i = 0; i < 100 && !AppHost.watch.settings().containsKey(109); i++) {
            Thread.sleep(20);
            AppHost.idle();
        }

        List<?> days = (List<?>) ((Map<?, ?>) AppHost.watch.settings().get(108)).get("days");
        assertEquals(3, days.size());
        // Index 1 of the first day's array is the value todaysLowOnTheWatch reads as today's low;
        // index 2 is compared next to it.
        assertArrayEquals(new int[]{10, 19}, new int[]{((int[]) days.get(0))[1], ((int[]) days.get(0))[2]});
        assertEquals(16, ((Map<?, ?>) AppHost.watch.settings().get(109)).get("temperature"));
        assertTrue(AppHost.texts(main).contains("16℃"));
    }

    @Test
    public void aPositionTenSecondsAfterTheLastFetchBringsItsWeatherThoughOneWasDroppedBetween() throws Exception {
        DeviceTab.home();
        // Built here rather than taken from the app, so its timing starts with this test's first
        // call.
        WeatherHelper helper = new WeatherHelper(App.getInstance());
        long first = System.currentTimeMillis();
        helper.onMyLocationChange(place(52.52, 13.40));
        Thread.sleep(2000);
        helper.onMyLocationChange(place(22.54, 114.06));
        // Sleeps until 10.5 s after the first call. For example, if 2.1 s have passed, it sleeps
        // 8.4 s; Math.max keeps the value from going below 0 when that point has already passed.
        Thread.sleep(Math.max(0, first + 10500 - System.currentTimeMillis()));
        helper.onMyLocationChange(place(40.71, -74.01));
        for (int i = 0; i < 100 && todaysLowOnTheWatch() != 15; i++) {
            Thread.sleep(20);
            AppHost.idle();
        }

        assertEquals("today's low in New York", 15, todaysLowOnTheWatch());
    }

    private static Location place(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static int todaysLowOnTheWatch() {
        Map<?, ?> forecast = (Map<?, ?>) AppHost.watch.settings().get(108);
        // Integer.MIN_VALUE stands for "no forecast yet", so the polling loop keeps waiting
        // instead of throwing on a missing entry.
        return forecast == null ? Integer.MIN_VALUE : ((int[]) ((List<?>) forecast.get("days")).get(0))[1];
    }
}

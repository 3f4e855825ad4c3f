/*
 * Checks the link service's weather path with no activity open: the watch is connected and synced,
 * one GPS fix is fed to the location manager, and the test waits for the watch's settings to hold
 * the weather entries. The wait sleeps in real time between main-looper idles, so work finishing
 * off the test thread is still picked up.
 */
package cn.dradanor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * The link service's own weather: with no screen open, a watch that reports current weather
 * gets the forecast and the weather now at each of the phone's GPS fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemLocationServiceTest {

    @Test
    public void aWatchShowingCurrentWeatherGetsItFromTheLinkService() throws Exception {
        App app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        AppHost.idle();
        // The sync runs before the fix, so the fix is the only new event the weather must follow.
        K6BlueTools.sendAsynInfo();
        AppHost.idle();
        Location newYork = new Location(LocationManager.GPS_PROVIDER);
        newYork.setLatitude(40.71);
        newYork.setLongitude(-74.0);
        newYork.setAccuracy(30);
        newYork.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix
        // carries the present moment in both time bases.
        newYork.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(newYork);
        // At most 100 rounds of a 20 ms sleep plus an idle, about two seconds; if type 109 never
        // arrives the loop simply ends and the asserts fail.
        for (int i = 0; i < 100 && !AppHost.watch.settings().containsKey(109); i++) {
            Thread.sleep(20);
            AppHost.idle();
        }

        assertTrue(AppHost.watch.settings().containsKey(108));
        // Type 109's value is a map read by field name; type 108 above is only checked for
        // presence.
        assertEquals(23, ((Map<?, ?>) AppHost.watch.settings().get(109)).get("temperature"));
    }
}

/*
 * Checks that the app starts its Bluetooth link service again after Android stops it, by moving
 * the main looper's clock forward in 10-second steps. The ActivityManager's running-service list
 * is faked through its shadow: first it holds the service, then it is emptied. After each step the
 * test reads which services the app started. startedServices removes every start it reads from the
 * queue, so each call sees only the starts made since the call before it.
 */
package cn.dradanor.utils.monitor_restore_processes_helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.ralravik.App;
import cn.ralravik.data.blue.blue_thread.BlueToothService;
import standin.AppHost;

/** Every 10 s the app checks that the link service runs and starts it again once Android has stopped it. */
@RunWith(RobolectricTestRunner.class)
public class MRManagerTest {

    @Test
    public void aStoppedLinkServiceIsStartedAgain() throws Exception {
        App app = AppHost.start();
        ActivityManager activities = app.getSystemService(ActivityManager.class);
        ActivityManager.RunningServiceInfo link = new ActivityManager.RunningServiceInfo();
        link.service = new ComponentName(app, BlueToothService.class);
        // The faked entry carries only the component name, and that is enough for the app's check
        // to count the service as running.
        shadowOf(activities).setServices(Collections.singletonList(link));
        // One 10 s step lets a single check run; because the service is listed, no start of it may
        // be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(startedServices(app).contains(BlueToothService.class.getName()));

        // Android stops the service
        shadowOf(activities).setServices(Collections.emptyList());
        // With the list now empty, the next 10 s step must queue a start of the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(startedServices(app).contains(BlueToothService.class.getName()));
    }

    private static List<String> startedServices(App app) {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Each getNextStartedService call takes one intent off the shadow's queue and returns null
        // once the queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }
}

package cn.dradanor.AliAgent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * A watch that offers Alipay has the link service set up the Alipay agent, whose check with
 * Alipay's service (a stand-in here) is refused; the link stays up.
 */
@RunWith(RobolectricTestRunner.class)
public class AliAgentSdkHelperTest {

    @Test
    public void theAgentIsSetUpAndItsRefusalLeavesTheLinkUp() throws Exception {
        App app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        // the main screen reconnects the watch; coming back to it asks for a sync, which reports
        // the watch's functions
        ActivityController<V2MainActivity> main = Robolectric.buildActivity(V2MainActivity.class).setup();
        AppHost.idle();
        main.pause().stop().restart().resume();
        AppHost.idle();
        // the check waits two seconds after the report without holding up the main thread
        assertFalse(ShadowLog.getLogsForTag("AliAgentSdkHelper").stream().anyMatch(log -> log.msg.startsWith("onFgsCheckError")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(ShadowLog.getLogsForTag("AliAgentSdkHelper").stream().anyMatch(log -> log.msg.startsWith("onFgsCheckError")));
        assertTrue(K6BlueTools.isConnectOk());
    }
}

package standin.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.MessageLog;
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5;
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;
import ce.com.cenewbluesdk.uitl.FilterDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The SDK reaches the stand-in over the Bluetooth shadows as it would a watch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimulatedWatchTest {

    @Test
    public void theSdkFindsBindsSetsAndSyncsTheWatch() {
        Context context = RuntimeEnvironment.getApplication();
        SimulatedWatch watch = SimulatedWatch.install(context, 7);
        List<ScanResult> heard = new ArrayList<>();
        CEScanDev_4_Android5 scan = new CEScanDev_4_Android5(context, (type, result) -> heard.add(result));
        scan.startScan();
        scan.stopScan();
        ScanResult result = heard.get(0);
        // The advertised ids come from the service UUIDs and the manufacturer data, and the name
        // comes from the raw scan record.
        K6ManufacturerInfo info = K6ManufacturerInfo.parse(result.getScanRecord().getServiceUuids(),
                result.getScanRecord().getManufacturerSpecificData());
        assertEquals(SimulatedWatch.PID, info.pid);
        assertEquals(SimulatedWatch.NAME, FilterDevice.parseDeviceName(result.getScanRecord().getBytes()));

        CEDevK6Proxy proxy = new CEDevK6Proxy(context);
        MessageLog log = new MessageLog();
        proxy.setHandler(log);
        proxy.connectDev(result.getDevice().getAddress());
        idle();
        assertTrue(proxy.isConnectOK());
        proxy.startPair();
        idle();
        assertEquals(1, log.last("RCVD_dealPairFinish_k6").arg1);

        int noon = 1709294400;
        // The stored setting's format of 1 is checked again in the watch's sync reply below.
        proxy.getSendHelper().sendTime(new K6_CESyncTime(noon, 0, 1, 0));
        idle();
        assertEquals(1, ((K6_CESyncTime) watch.settings().get(K6_CESyncTime.DATA_TYPE)).getFormat());
        // Two seconds leave room for the watch clock to run on after being set.
        assertTrue(Math.abs(watch.clock() - noon) <= 2);

        proxy.getSendHelper().sendAsynInfo();
        idle();
        Message synced = log.last("RCVD_DATA_TYPE_DEV_SYNC");
        assertNotNull(synced);
        assertEquals(1, ((K6_CESyncTime) log.last("RCVD_TIME_TYPE").getData().getSerializable("data")).getFormat());
        List<?> steps = (List<?>) log.last("RCVD_SPORT_DATA_k6").getData().getSerializable("data");
        // The sync brings at least 23 step records, the first with 200 or more walk steps.
        assertTrue(steps.size() >= 23 && ((K6_Sport) steps.get(0)).getWalkSteps() >= 200);
        List<?> sleep = (List<?>) log.last("RCVD_SLEEP_DATA_k6").getData().getSerializable("data");
        assertEquals(1, ((K6_Sleep) sleep.get(0)).getSleepType());
        assertEquals(4, ((K6_Sleep) sleep.get(sleep.size() - 1)).getSleepType());
        assertNotNull(log.last("RCVD_Daily_Heart_k6"));
        assertNotNull(log.last("RCVD_MIX_SPORT_DATA_k6"));
    }

    /**
     * Runs what the Bluetooth shadows and the SDK posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

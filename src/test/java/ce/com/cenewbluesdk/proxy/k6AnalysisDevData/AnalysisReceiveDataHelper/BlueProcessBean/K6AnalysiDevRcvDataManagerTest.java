/*
 * Drives the SDK's received-data manager with hand-built packets and checks what reaches the app:
 * listeners registered by key, and the Handler messages kept by MessageLog. setUp builds a proxy
 * on the test Application and installs the log as its handler before fetching the manager, so
 * posts made while processing are recorded. Each test feeds packets through process in order and
 * then looks up the last message recorded under a key, whose what field is that key's hashCode.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Message;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.MessageLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's Application class is not in the build yet (README), so a plain one runs the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class K6AnalysiDevRcvDataManagerTest {
    /**
     * A new log per test instance, because JUnit creates a fresh instance for each test method, so
     * messages never carry over between tests.
     */
    private final MessageLog log = new MessageLog();
    private K6AnalysiDevRcvDataManager manager;

    @Before
    public void setUp() {
        CEDevK6Proxy proxy = new CEDevK6Proxy(RuntimeEnvironment.getApplication());
        // Installed before any packet is processed, so every post from the manager lands in
        // log.messages.
        proxy.setHandler(log);
        manager = proxy.getK6AnalysiDevManager();
    }

    /**
     * Wraps the payload in a CMD_SET CEDevData of the given data type, the form process accepts.
     */
    private static CEDevData packet(int dataType, byte... data) {
        CEDevData d = new CEDevData(CEDevData.CMD_SET, dataType);
        d.setData(data);
        return d;
    }

    @Test
    public void packetsShorterThanTheySayAreDroppedAndTheNextStillArrives() {
        List<Object> heard = new ArrayList<>();
        // Both keys get a listener that records whatever is delivered, so an empty list proves
        // neither truncated packet reached a listener.
        manager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_BP", heard::add);
        manager.addBleDataResultListner("RCVD_SPORT_DATA_k6", heard::add);

        // two blood-pressure records announced, one sent
        manager.process(packet(18, new byte[]{0, 0, 2, 1, 0, 0, 0, 120, 80, 0}));
        // two step records announced, one sent
        manager.process(packet(5, concat(new byte[]{0, 0, 2}, new byte[K6_Sport.getItemSize()])));
        // A one-byte type-3 packet sent after the two short ones; its value 87 arriving as arg1
        // shows the manager kept working after dropping them.
        manager.process(packet(3, (byte) 87));

        assertEquals(0, heard.size());
        assertNull(log.last("RCVD_DATA_TYPE_REAL_BP"));
        assertNull(log.last("RCVD_SPORT_DATA_k6"));
        assertEquals(87, log.last("RCVD_battery_k6").arg1);
    }

    @Test
    public void messagesGoUnderTheProcessorsKeyWithStructsInDataAndNumbersInArg1() {
        // code line 12: the 7-byte record with a 2-byte patch version
        manager.process(packet(2, new byte[]{12, 0x39, 0, 4, 3, 0x02, 0x01}));
        // A single signed byte -101 must come through unchanged as arg1, not as its unsigned value
        // 155.
        manager.process(packet(0x83, new byte[]{-101}));

        // Structs travel in the message's Bundle as a Serializable under the key "data", while
        // plain numbers use arg1.
        K6_DevInfoStruct info = (K6_DevInfoStruct) log.last("RCVD_devInfo_k6").getData().getSerializable("data");
        assertEquals(0x39, info.getCustomer_id());
        assertEquals("12_3_258", info.getSoftwareVer());
        assertEquals(-101, log.last("RCVD_DATA_TYPE_WATCH_FACE_SYNC").arg1);
    }

    @Test
    public void aSyncAnswerDeliversEachBundledRecordThenTheCount() {
        byte[] battery = {3, 0, 1, 0, 64};
        byte[] findPhone = {11, 0, 1, 0, 1};
        // Two records joined into one type-122 packet; each must be posted under its own key.
        manager.process(packet(122, concat(battery, findPhone)));

        assertEquals(64, log.last("RCVD_battery_k6").arg1);
        assertEquals(1, log.last("RCVD_FIND_PHONE_k6").arg1);
        // The count, 2, equals the number of bundled records.
        assertEquals(2, log.last("RCVD_DATA_TYPE_DEV_SYNC").arg1);
        // The very last recorded message must be the count, so it follows both records.
        Message last = log.messages.get(log.messages.size() - 1);
        assertEquals("RCVD_DATA_TYPE_DEV_SYNC".hashCode(), last.what);
    }

    /**
     * Returns a new array holding a then b; neither input is changed.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}

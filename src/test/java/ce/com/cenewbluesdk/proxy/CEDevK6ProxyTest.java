/*
 * Runs the K6 proxy under Robolectric against a shadowed Bluetooth peer and checks the messages it
 * posts to a recording handler. connect() builds a GATT service from the proxy's own UUIDs, makes
 * it discoverable on the connection the proxy opens, plays the connected callback and waits until
 * isConnectOK holds. watchSends() then feeds bytes to the proxy as notifications from the watch.
 * Each test needs a fresh proxy from setUp and, for incoming data, connect() before watchSends().
 */
package ce.com.cenewbluesdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;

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
public class CEDevK6ProxyTest {
    /**
     * connectDev gets the same value that names the shadowed remote device, so the proxy's
     * connection lands on the device set up in connect().
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * Installed as the proxy's handler in setUp; the tests look up what the proxy posted by name
     * through last.
     */
    private final MessageLog log = new MessageLog();
    private CEDevK6Proxy proxy;
    private BluetoothGatt gatt;
    /**
     * Kept so watchSends can raise changes on the same characteristic the peer serves.
     */
    private BluetoothGattCharacteristic notify;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        proxy = new CEDevK6Proxy(context);
        proxy.setHandler(log);
    }

    /** Connects the proxy to a GATT peer that serves the link service, and waits for the link. */
    private void connect() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        // The shadow adapter is switched on before the device is looked up and connected.
        shadowOf(manager.getAdapter()).setEnabled(true);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice(ADDRESS);
        BluetoothGattService service = new BluetoothGattService(CEDevK6Proxy.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CEDevK6Proxy.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(CEDevK6Proxy.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The client configuration descriptor lets the proxy switch on notifications for the
        // notify characteristic.
        notify.addDescriptor(new BluetoothGattDescriptor(CEDevK6Proxy.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // Runs when the proxy opens its GATT connection, so service discovery and notification
        // setup on that connection find the service built above.
        shadowOf(device).setGattConnectionInterceptor(g -> {
            shadowOf(g).addDiscoverableService(service);
            shadowOf(g).allowCharacteristicNotification(notify);
        });
        proxy.connectDev(ADDRESS);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Takes the newest connection on the device, which is the one connectDev just opened.
        gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Idling the main looper runs the work the proxy posted on connecting, so the check below
        // sees the finished link.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proxy.isConnectOK());
    }

    /** The watch notifies these bytes. */
    private void watchSends(byte[] bytes) {
        // Calls the proxy's GATT callback directly, then idles the main looper so the posted
        // handling runs before the test checks the log.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, bytes);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSettingSentComesBackThroughItsProcessorWithTheSameValues() {
        connect();
        // Uses distinct values in every field so a field that comes back swapped or shifted fails
        // an assertion.
        proxy.getSendHelper().sendSittingRemind(new K6_SittingRemind(1, 0, 0b1111100, 8, 30, 20, 45));
        shadowOf(Looper.getMainLooper()).idle();
        byte[] written = shadowOf(gatt).getLatestWrittenBytes();

        // Echoes the exact bytes the proxy wrote, as if the watch reported the setting, so the
        // encoder and the processor are checked against each other.
        watchSends(written);

        Message report = log.last("RCVD_SITTING_REMIND_k6");
        assertNotNull(report);
        K6_SittingRemind back = (K6_SittingRemind) report.getData().getSerializable("data");
        assertEquals(1, back.getSwitch_flag());
        assertEquals(0, back.getNoon_onoff());
        assertEquals(0b1111100, back.getRepeat());
        assertEquals(8, back.getStart_time_hour());
        assertEquals(30, back.getStart_time_min());
        assertEquals(20, back.getEnd_time_hour());
        assertEquals(45, back.getEnd_time_min());
        // The send is reported with arg1 1; the no-link test below expects 0.
        assertEquals(1, log.last("SEND_SITTING_REMIND_k6").arg1);
    }

    @Test
    public void theWatchsBindAnswerIsPostedAsBoundOrRefused() {
        connect();
        // A bind answer is a SET frame of the pair data type with one byte: 1 leads to
        // RCVD_dealPairFinish_k6, and 0 to RCVD_ALLOW_WATCH with arg1 0.
        CEDevData answer = new CEDevData(CEDevData.CMD_SET, K6SendDataManager.DATA_TYPE_PAIR);
        answer.setData(new byte[]{1});
        watchSends(CEDevQueue.encode(answer));
        assertNotNull(log.last("RCVD_dealPairFinish_k6"));

        answer.setData(new byte[]{0});
        watchSends(CEDevQueue.encode(answer));
        assertEquals(0, log.last("RCVD_ALLOW_WATCH").arg1);
    }

    @Test
    public void aSendWithoutALinkIsReportedFailedToItsListenerAndTheApp() {
        List<Integer> results = new ArrayList<>();
        // Registered under the same name the send reports under, so both the listener and the
        // handler should see the result.
        proxy.getSendHelper().addSendDataResultListner("SEND_DATA_TYPE_FIND_PHONE", r -> results.add(r));

        // connect() is not called here, so the proxy has no link when it sends.
        proxy.getSendHelper().sendK6_SEND_DATA_TYPE_FIND_PHONE(new K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(1));

        // Exactly one result, 0, reaches the listener.
        assertEquals(List.of(0), results);
        assertEquals(0, log.last("SEND_DATA_TYPE_FIND_PHONE").arg1);
    }
}

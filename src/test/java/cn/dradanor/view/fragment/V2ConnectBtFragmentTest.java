package cn.dradanor.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.util.SharedPreferenceUtils;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * From the Device tab the app scans, lists the watch, binds and connects
 * it; back on the main screen it asks for a sync, and the link service stores the watch's records.
 * A watch that refuses the bind is not kept; the watch's QR code binds it without a search; a bound
 * watch that drops its link is linked again.
 */
@RunWith(RobolectricTestRunner.class)
public class V2ConnectBtFragmentTest {

    private ActivityController<V2MainActivity> mainScreen;

    /**
     * Starts the app with location and Bluetooth allowed (and the given permissions), taps row on
     * the Device tab and returns the screen that opens over the main one.
     */
    private Activity openFromDeviceTab(int row, String... permissions) throws Exception {
        App app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app).grantPermissions(permissions);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        mainScreen = Robolectric.buildActivity(V2MainActivity.class).setup();
        V2MainActivity main = mainScreen.get();
        AppHost.idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof V2EquipmentFragment)
                .findFirst().get().getView().findViewById(row).performClick();
        Activity next = AppHost.next(main);
        mainScreen.pause().stop();
        return next;
    }

    @Test
    public void theDeviceTabBindsTheWatchAndItsSyncIsStored() throws Exception {
        Activity connect = openFromDeviceTab(R.id.fl_rootview);
        assertTrue(AppHost.texts(connect).contains(SimulatedWatch.NAME));

        connect.findViewById(R.id.deviceIcon1).performClick();
        AppHost.idle();
        assertTrue(AppHost.watch.isBound());
        assertTrue(K6BlueTools.isConnectOk());
        assertEquals(SimulatedWatch.ADDRESS, SharedPreferenceUtils.getInstance().getBlueAddress());
        assertTrue(connect.isFinishing());

        // back on the main screen, which asks for a sync
        mainScreen.restart().resume();
        AppHost.idle();
        String user = SharedPreferenceUtils.getInstance().getUserId() + "";
        String now = System.currentTimeMillis() + "";
        assertFalse(DataManagerFactory.getInstance().getDevSportDataManager().getDataList(user, "0", now).isEmpty());
        assertNotNull(DataManagerFactory.getInstance().getHeartDataManager().getLastData(user, SimulatedWatch.ADDRESS));
        assertNotNull(DataManagerFactory.getInstance().getBloodOxygenManager().getLastTimeData());
        assertNotNull(DataManagerFactory.getInstance().getPressureManager().getLastTimeData());
    }

    @Test
    public void aWatchThatRefusesTheBindIsNotKept() throws Exception {
        Activity connect = openFromDeviceTab(R.id.fl_rootview);
        AppHost.watch.acceptsBind = false;
        connect.findViewById(R.id.deviceIcon1).performClick();
        AppHost.idle();
        assertTrue(AppHost.texts(connect).contains(connect.getString(R.string.illegal_watch_refused_match)));
        assertEquals("", SharedPreferenceUtils.getInstance().getBlueAddress());
        // a watch that is not bound is not linked again when it drops
        AppHost.watch.dropLink();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(AppHost.watch.isLinked());
    }

    /** With the app open, the bound watch's link is made again once it is back in range, and its readings are stored. */
    @Test
    public void theBoundWatchIsLinkedAgainAfterADrop() throws Exception {
        V2MainActivity main = DeviceTab.open();
        AppHost.watch.dropLink();
        AppHost.idle();
        assertTrue(AppHost.texts(main).contains(main.getString(R.string.CE_Disconnected)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AppHost.texts(main).contains(main.getString(R.string.CE_Connected)));
        AppHost.watch.measureBloodPressure(131, 83);
        AppHost.idle();
        assertEquals(131, DataManagerFactory.getInstance().getBloodPressureManager().getLastTimeData().getSystolicPressure());
    }

    /** The bound watch's pairing request is answered with its PIN; another device's is left to the system's dialog. */
    @Test
    public void onlyTheBoundWatchIsPairedWithoutADialog() throws Exception {
        V2MainActivity main = DeviceTab.open();
        BluetoothDevice stranger = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
        main.sendOrderedBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, stranger)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN), null);
        AppHost.idle();
        assertNull(shadowOf(stranger).getPin());
        AppHost.watch.requestPairing();
        AppHost.idle();
        assertEquals(BluetoothDevice.BOND_BONDED,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimulatedWatch.ADDRESS).getBondState());
    }

    @Test
    public void aScannedWatchCodeBindsWithoutASearch() throws Exception {
        Activity scan = openFromDeviceTab(R.id.iv_richscan, Manifest.permission.CAMERA);

        // the code on the watch's screen, handed over as the scan view's listener would be
        Field listener = ScanView.class.getDeclaredField("scanListener");
        listener.setAccessible(true);
        ((ScanListener) listener.get(scan.findViewById(R.id.sv_qr_scan)))
                .onScanSuccess("coolwear," + SimulatedWatch.ADDRESS + "," + SimulatedWatch.NAME + ",5", BarcodeFormat.QR_CODE);
        Activity connect = AppHost.next(scan);
        assertTrue(AppHost.watch.isBound());
        assertEquals(SimulatedWatch.ADDRESS, SharedPreferenceUtils.getInstance().getBlueAddress());
        assertEquals(SimulatedWatch.NAME, SharedPreferenceUtils.getInstance().getBlueDeviceName());
        assertTrue(connect.isFinishing());
    }
}

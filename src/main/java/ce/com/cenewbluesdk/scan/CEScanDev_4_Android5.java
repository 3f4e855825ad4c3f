package ce.com.cenewbluesdk.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import ce.com.cenewbluesdk.uitl.Lg;

/**
 * The scan with the LE scanner of Android 5 and later. Every advertisement is passed on; telling
 * watches apart is the caller's job (K6ManufacturerInfo). With Bluetooth off it scans nothing.
 */
public class CEScanDev_4_Android5 extends CEScanDevBase {
    private final Context context;
    private final FindBlueTooth5 findBlueTooth;
    private BluetoothLeScanner scanner;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            findBlueTooth.findDev(callbackType, result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Lg.e("CEScanDev_4_Android5", "scan failed " + errorCode);
        }
    };

    public CEScanDev_4_Android5(Context context, FindBlueTooth5 findBlueTooth) {
        this.context = context.getApplicationContext();
        this.findBlueTooth = findBlueTooth;
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void startScan() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(callback);
        }
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan(callback);
            scanner = null;
        }
    }
}

/*
 * Starts and stops Bluetooth LE scans for a Service in two ways. A PendingIntent scan delivers
 * matches to this app's foreground service action, and a callback scan only logs them. The
 * constructor builds each target only when its API-level check in V2SystemUtils passes. onOpen and
 * onClose use the PendingIntent, and onOpenByCallBack and closeByCallBack use the callback. Each
 * start and stop method repeats the constructor's check before touching its target, so an unbuilt
 * target is never used.
 */
package cn.ralravik.data.blue.MySystemScan;

import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.utils.V2SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统扫描广播工具类
 */
public class MySystemScanHelper {
    BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Null unless systemAbove(26) held at construction; onOpen and onClose repeat that exact
     * check, so they never reach it while null.
     */
    PendingIntent pendingIntent;

    /**
     * Built only when systemAbove(23) held; the batch and failure overrides just defer to the base
     * class, and onScanResult logs each match.
     */
    ScanCallback scanCallback;


    public MySystemScanHelper(Service context) {
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        if (V2SystemUtils.systemAbove(26)) {
            // setPackage keeps the intent inside this app. Request code 1 with FLAG_UPDATE_CURRENT
            // makes a later construction reuse the same PendingIntent with refreshed extras, so
            // onClose's stopScan matches the scan onOpen began.
            Intent intent = new Intent("cn.ralravik.data.blue.blue_thread.BlueToothService_action");
            intent.setPackage(context.getPackageName());
            pendingIntent = PendingIntent.getForegroundService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (V2SystemUtils.systemAbove(23)) {
            scanCallback = new ScanCallback() {
                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    Lg.e("ScanResult = " + result);
                }
            };
        }
    }

    public void closeByCallBack() {
        if (!V2SystemUtils.systemAbove(23)) {
            return;
        }
        // Like the other start and stop calls, this assumes the adapter exists;
        // getBluetoothLeScanner returns null while Bluetooth is off, so the stop is skipped then.
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null)
            scanner.stopScan(scanCallback);
    }

    public void onClose() {
        if (!V2SystemUtils.systemAbove(26)) {
            return;
        }

        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null)
            scanner.stopScan(pendingIntent);
    }

    public void onOpen() {
        if (!V2SystemUtils.systemAbove(26)) {
            return;
        }

        List<ScanFilter> filters = new ArrayList<>();

        ScanFilter.Builder b = new ScanFilter.Builder();
        // With both name and address set, a device passes only if both match the stored values;
        // setDeviceAddress throws IllegalArgumentException if the stored address is not a valid
        // MAC string.
        b.setDeviceName(SharedPreferenceUtils.getInstance().getBlueDeviceName());
        b.setDeviceAddress(SharedPreferenceUtils.getInstance().getBlueAddress());
        ScanFilter filter1 = b.build();
        filters.add(filter1);

        ScanSettings.Builder localBuilder = new ScanSettings.Builder();
        //低功耗
        localBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        localBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        //所有
        localBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // setLegacy exists from API 26, which the guard above keeps this path within; true limits
        // results to legacy advertising packets.
        localBuilder.setLegacy(true);

        // The start below runs only while the adapter is enabled, so calling onOpen with Bluetooth
        // off does nothing.
        ScanSettings localScanSettings = localBuilder.build();
        //开始扫描
        if (bluetoothAdapter.isEnabled())
            bluetoothAdapter.getBluetoothLeScanner().startScan(filters, localScanSettings, pendingIntent);
    }

    /**
     * Matches reach scanCallback, whose onScanResult logs each one; closeByCallBack stops this
     * scan.
     */
    public void onOpenByCallBack() {
        if (!V2SystemUtils.systemAbove(23)) {
            return;
        }

        List<ScanFilter> filters = new ArrayList<>();

        ScanFilter.Builder b = new ScanFilter.Builder();
        b.setDeviceName(SharedPreferenceUtils.getInstance().getBlueDeviceName());
        ScanFilter filter1 = b.build();
        filters.add(filter1);

        ScanSettings.Builder localBuilder = new ScanSettings.Builder();
        //低功耗
        localBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        localBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        //所有
        localBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        localBuilder.setReportDelay(3000);

        ScanSettings localScanSettings = localBuilder.build();
        //开始扫描
        if (bluetoothAdapter.isEnabled())
            bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
    }


}

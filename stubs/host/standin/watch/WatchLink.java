// Stand-in for the watch's radio: its advertisement, its bonding and its GATT server, on Robolectric's Bluetooth shadows.
package standin.watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The watch's side of the air. It advertises to LE scans (its name, manufacturer data under
 * {@link K6ManufacturerInfo#COMPANY_ID}: product id then id bytes, and the link service), it can
 * be bonded, and on each GATT connection the phone makes it serves the link service: every chunk
 * the phone writes goes to the watch as it is written, and the watch's frames are notified in
 * chunks of MTU - 3 bytes once the phone has switched notifications on.
 * <p>
 * The shadows have no server side, so the phone's own GATT callback is wrapped: the shadow calls
 * the wrapper, which passes every event on to the phone and sees the writes on the way.
 */
final class WatchLink {
    /** The watch behind the radio. */
    interface Peer {
        /** The phone has connected and switched notifications on. */
        void linked();

        /** A chunk the phone wrote, in the order written. */
        void written(byte[] chunk);
    }

    /** The PIN the watch is paired with. */
    static final String PIN = "0000";
    private static final int DEFAULT_MTU = 23;

    private final Context context;
    private final BluetoothDevice device;
    private final Peer peer;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic notify;
    private boolean notifying;
    private int mtu = DEFAULT_MTU;

    /**
     * Makes the watch at address known to the phone's Bluetooth (which it switches on): named
     * name, bondable, accepting GATT connections, and heard by every LE scan, running or to come.
     */
    WatchLink(Context context, String address, String name, byte[] manufacturerData, Peer peer) {
        this.context = context.getApplicationContext();
        this.peer = peer;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadowOf(device).setCreatedBond(true);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement(name, manufacturerData)),
                -50, SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(result);
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    BluetoothDevice device() {
        return device;
    }

    /** Whether the phone is connected and listening. */
    boolean isLinked() {
        return gatt != null && notifying;
    }

    /** Flags, complete local name, the link service's 16-bit UUID, manufacturer data. */
    private static byte[] advertisement(String name, byte[] manufacturerData) {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(2);
        ad.write(0x01);
        ad.write(0x06);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        ad.write(n.length + 1);
        ad.write(0x09);
        ad.write(n, 0, n.length);
        long uuid16 = CEDevK6Proxy.SERVICE_UUID.getMostSignificantBits() >>> 32;
        ad.write(3);
        ad.write(0x03);
        ad.write((int) uuid16);
        ad.write((int) (uuid16 >> 8));
        ad.write(manufacturerData.length + 3);
        ad.write(0xFF);
        ad.write(K6ManufacturerInfo.COMPANY_ID);
        ad.write(K6ManufacturerInfo.COMPANY_ID >> 8);
        ad.write(manufacturerData, 0, manufacturerData.length);
        return ad.toByteArray();
    }

    /** A new connection from the phone: offer the link service and accept it. */
    private void accept(BluetoothGatt g) {
        BluetoothGattService service = new BluetoothGattService(CEDevK6Proxy.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CEDevK6Proxy.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(CEDevK6Proxy.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        n.addDescriptor(new BluetoothGattDescriptor(CEDevK6Proxy.CCC_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(n);
        shadowOf(g).addDiscoverableService(service);
        shadowOf(g).allowCharacteristicNotification(n);
        gatt = g;
        notify = n;
        notifying = false;
        mtu = DEFAULT_MTU;
        phone = shadowOf(g).getGattCallback();
        shadowOf(g).setGattCallback(new Relay(g, phone));
        shadowOf(g).notifyConnection(device.getAddress());
    }

    /** Notifies one frame, in chunks of MTU - 3 bytes; false when the phone is not listening. */
    boolean notifyFrame(byte[] frame) {
        if (!isLinked()) {
            return false;
        }
        for (int offset = 0; offset < frame.length; offset += mtu - 3) {
            byte[] chunk = Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + mtu - 3));
            notify.setValue(chunk);
            phone.onCharacteristicChanged(gatt, notify, chunk);
        }
        return true;
    }

    /** The watch drops the link, as when it goes out of range. */
    void drop() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    /**
     * Asks the phone to pair as the system does when a bond starts: an ordered pairing request
     * goes to the app's receivers, and the watch is bonded when the PIN they set is its own. The
     * PIN is looked at once the request has been delivered (a receiver that answers aborts the
     * broadcast, so no final receiver would run).
     */
    void requestPairing() {
        context.sendOrderedBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_KEY, Integer.parseInt(PIN)), null);
        new Handler(Looper.getMainLooper()).post(() -> {
            byte[] pin = shadowOf(device).getPin();
            if (pin != null && PIN.equals(new String(pin, StandardCharsets.US_ASCII))) {
                bonded();
            }
        });
    }

    /** Bonded: listed among the phone's bonded devices, and the change broadcast. */
    private void bonded() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
    }

    /** Passes the shadow's events on to the phone, keeping what the watch's side needs to know. */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGatt g;
        private final BluetoothGattCallback to;

        Relay(BluetoothGatt g, BluetoothGattCallback to) {
            this.g = g;
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == WatchLink.this.gatt) {
                WatchLink.this.gatt = null;
                notifying = false;
            }
            to.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            to.onServicesDiscovered(gatt, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (CEDevK6Proxy.CCC_UUID.equals(descriptor.getUuid())) {
                notifying = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue());
            }
            to.onDescriptorWrite(gatt, descriptor, status);
            if (notifying) {
                peer.linked();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                WatchLink.this.mtu = mtu;
            }
            to.onMtuChanged(gatt, mtu, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] chunk = characteristic.getValue();
            to.onCharacteristicWrite(gatt, characteristic, status);
            if (CEDevK6Proxy.WRITE_UUID.equals(characteristic.getUuid()) && chunk != null) {
                peer.written(chunk.clone());
            }
        }
    }
}

package ce.com.cenewbluesdk.proxy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean.BaseK6AnalysiDevData;
import ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean.K6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.fileprint.PRINT_PARAMS;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

/**
 * The link to the watch over Bluetooth LE, and what the processors and the app reach it by.
 * <p>
 * GATT: the watch serves {@link #SERVICE_UUID} with a characteristic the phone writes frames to,
 * {@link #WRITE_UUID} (write or write without response), and one the watch notifies frames on,
 * {@link #NOTIFY_UUID}, whose client configuration descriptor {@link #CCC_UUID} the phone sets to
 * notify. The frames are those of {@link CEDevQueue}.
 * <p>
 * Connecting: connectGatt, then on connected discoverServices, then the notify characteristic
 * is switched on (setCharacteristicNotification and the CCC descriptor, when it has one), then
 * MTU {@link #MTU} is asked for (chunks become MTU - 3 bytes; 20 when the watch does not answer).
 * Then the link is up: {@link #isConnectOK()}, state 1 goes out as RCVD_BLUE_CONNECT_STATE_CHANGE
 * (2 while connecting, 0 when down), and the queued frames are written, one chunk per write.
 * <p>
 * The watch answers a get with a set packet of the same data type and sends its reports as set
 * packets. What it notifies is reassembled and handed to the processors, which post Messages to
 * the app's handler; two types the proxy reads itself: the answer to a bind
 * ({@link K6SendDataManager#DATA_TYPE_PAIR}) and the OTA steps (through the OTA processors).
 */
public class CEDevK6Proxy {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ce00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ce01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ce02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int MTU = 247;
    /** Local data type of the connection state the proxy hands to its processor (never on air). */
    public static final int DATA_TYPE_BLUE_CONNECT_STATE = -300;
    /** Size of the file pieces sent by startFileTrans. */
    public static final int FILE_PIECE = 1024;
    private static final int RECONNECT_DELAY_MS = 5000;
    private static final int FACE_START_TIMEOUT_MS = 5000;
    private static final String FILE_KEY = K6_Action.SEND_R.SEND_START_FILE_DOWNLOAD;

    private final Context context;
    /** All link work runs here, in order, whatever thread the Bluetooth stack calls back on. */
    private final Handler linkHandler = new Handler(Looper.getMainLooper());
    private final K6AnalysiDevRcvDataManager k6AnalysiDevManager;
    private final K6SendDataManager sendHelper;
    private final CEDevQueue queue = new CEDevQueue();
    private Handler handler;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private String address;
    private boolean connectOK;
    private boolean writing;
    private boolean roundRobin;
    /** Set by connectDev: the link to the bound watch is held, made again after each drop, until disConnect. */
    private boolean keepLink;
    private int chunkSize = 20;
    private K6_MessageNoticeStruct msg;
    private String devVersion;
    private int filePieces;
    private int filePiecesSent;
    private byte[] otaFile;

    public CEDevK6Proxy(Context context) {
        this.context = context;
        k6AnalysiDevManager = new K6AnalysiDevRcvDataManager(this);
        sendHelper = new K6SendDataManager(this);
    }

    public static void lge(String msg) {
        Lg.e("CEDevK6Proxy", msg);
    }

    public K6SendDataManager getSendHelper() {
        return sendHelper;
    }

    public K6AnalysiDevRcvDataManager getK6AnalysiDevManager() {
        return k6AnalysiDevManager;
    }

    /** The proxy makes its own connections, so it is its own connect utility. */
    public CEDevK6Proxy getConnectUtil() {
        return this;
    }

    /** The handler the app's Messages go to. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void sendMeg(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * A Message for the app: what is the key's hash code; an Integer goes in arg1, and anything
     * Serializable in the data bundle under "data".
     */
    public Message createMessage(String key, Object obj) {
        return createMessage(key, obj, obj instanceof Integer ? (Integer) obj : 0);
    }

    public Message createMessage(String key, Object obj, int arg1) {
        Message message = Message.obtain();
        message.what = key == null ? 0 : key.hashCode();
        message.arg1 = arg1;
        if (obj instanceof Serializable) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) obj);
            message.setData(bundle);
        }
        return message;
    }

    /** Same as with the key of the processor that handles dataType. */
    public Message createMessage(int dataType, Object obj) {
        return createMessage(BaseK6AnalysiDevData.keyOf(dataType), obj);
    }

    public Message createMessage(int dataType, Object obj, int arg1) {
        return createMessage(BaseK6AnalysiDevData.keyOf(dataType), obj, arg1);
    }

    public boolean isConnectOK() {
        return connectOK;
    }

    /** The bound watch, the one reconnects go to; "" unbinds. */
    public void setBlueAddress(String address) {
        CEBlueSharedPreference.setBlueAddress(address);
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    /** A notice to send as soon as the link is up (an incoming call while disconnected); null drops it. */
    public void setMsg(K6_MessageNoticeStruct msg) {
        this.msg = msg;
    }

    /** Whether to reconnect by itself after the link drops. */
    public void roundRobin(boolean on) {
        roundRobin = on;
    }

    /** Connects to the watch and keeps the link to it while it is the bound one (see {@link #keepLink}). */
    public void connectDev(String address) {
        keepLink = true;
        connect(address);
    }

    public void connectDevice(String address, String name) {
        lge("connect " + name + " " + address);
        connect(address);
    }

    /**
     * Drops any link and connects anew to the bound watch; a connection still on its way is left to
     * finish (the transfer screen asks again on each state that is not connected).
     */
    public void reConnectDirect() {
        String bound = CEBlueSharedPreference.getBlueAddress();
        if (!TextUtils.isEmpty(bound) && (gatt == null || connectOK)) {
            connect(bound);
        }
    }

    /** Connects to the bound watch unless the link is up; the notice set by setMsg goes when it is. */
    public void reConnectWithNtf() {
        if (!connectOK) {
            reConnectDirect();
        }
    }

    public void disConnect() {
        roundRobin = false;
        keepLink = false;
        linkHandler.removeCallbacks(reconnect);
        linkDown();
    }

    /** Asks the watch to bind; its answer posts RCVD_dealPairFinish_k6, or RCVD_ALLOW_WATCH 0 when it refuses. */
    public void startPair() {
        CEDevData data = new CEDevData(CEDevData.CMD_SET, K6SendDataManager.DATA_TYPE_PAIR);
        data.setData(new byte[]{1});
        data.setItemL(1);
        data.setItemNumber(1);
        sendData(data, K6_Action.SEND_R.SEND_PAIR_FINISH);
    }

    /** The phone's media volume in percent, as the answer to the watch's music command 10. */
    public void setVolume(int volume) {
        sendHelper.sendK6_DATA_TYPE_MUSIC_CONTROL(new K6_DATA_TYPE_MUSIC_CONTROL(10, new byte[]{(byte) volume}));
    }

    /** A faster link while a file goes over, a balanced one otherwise. */
    public void setSpeedUp(boolean speedUp) {
        if (gatt != null) {
            gatt.requestConnectionPriority(speedUp ? BluetoothGatt.CONNECTION_PRIORITY_HIGH : BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        }
    }

    /** Sends a QR code; the QR screens learn it arrived from RCVD_DATA_TYPE_QR_CODE_INFO, arg1 1 (0 when not). */
    public void sendQRInfo(K6_DATA_TYPE_QR_CODE_INFO info) {
        sendData(info.toCEDevData(), K6_Action.RCVD.RCVD_DATA_TYPE_QR_CODE_INFO);
    }

    /**
     * Sends a file the app built (watch face, power-on logo). json: "filePath", "cmd" (the kind:
     * 2 custom face, 3 market face, 4 photo face, 5 logo) and "index"; a logo's index is its file's
     * first byte (0 power-on, 1 power-off), the id its delete goes by. It goes in
     * {@link #FILE_PIECE}-byte pieces, each a {@link K6SendDataManager#DATA_TYPE_FILE} packet of
     * kind (1), index (1), file length (4), offset (4), bytes. Each piece written posts
     * RCVD_BLE_FILE_DOWNLOAD_PROGRESS (arg1 percent), the last DIAL_TRANSMISSION_COMPLETED; the
     * watch then answers on the face type 0x83 with one signed byte, -101 meaning received.
     */
    public void startFileTrans(String json) {
        try {
            JSONObject o = new JSONObject(json);
            byte[] file = readFile(o.getString("filePath"));
            int cmd = o.optInt("cmd");
            byte[] head = {(byte) cmd, cmd == 5 && file.length > 0 ? file[0] : (byte) o.optInt("index")};
            filePieces = (file.length + FILE_PIECE - 1) / FILE_PIECE;
            filePiecesSent = 0;
            CEDevQueue.isSyncDial = filePieces > 0;
            for (int offset = 0; offset < file.length; offset += FILE_PIECE) {
                byte[] piece = Arrays.copyOfRange(file, offset, Math.min(file.length, offset + FILE_PIECE));
                byte[] b = new byte[10 + piece.length];
                System.arraycopy(head, 0, b, 0, 2);
                System.arraycopy(ByteUtil.intToByte4(file.length), 0, b, 2, 4);
                System.arraycopy(ByteUtil.intToByte4(offset), 0, b, 6, 4);
                System.arraycopy(piece, 0, b, 10, piece.length);
                CEDevData data = new CEDevData(CEDevData.CMD_SET, K6SendDataManager.DATA_TYPE_FILE);
                data.setData(b);
                data.setItemL(piece.length);
                data.setItemNumber(1);
                sendData(data, FILE_KEY);
            }
        } catch (JSONException | IOException e) {
            lge("file transfer " + e);
        }
    }

    /**
     * Starts a firmware update: an OTA status packet (201) with the image length (4). The watch
     * answers 201 with one status byte (1 ready, posted as RCVD_OTA_INFO_k6 arg1), then asks for
     * the image piece by piece with OTA data packets (202) of offset (4) and length (2), each
     * answered with a 202 of offset (4) and the bytes, and posted as RCVD_OTA_PROGRESS_k6.
     * json: "url" (the image file), "netVer" (its version) and "devVer" (the watch's).
     */
    public void startOta(String json) {
        try {
            otaFile = readFile(new JSONObject(json).getString("url"));
            CEDevData data = new CEDevData(CEDevData.CMD_SET, K6SendDataManager.DATA_TYPE_OTA_STATUS);
            data.setData(ByteUtil.intToByte4(otaFile.length));
            data.setItemL(4);
            data.setItemNumber(1);
            sendData(data, K6_Action.SEND_R.SEND_START_OTA);
        } catch (JSONException | IOException e) {
            lge("ota " + e);
        }
    }

    public void dealOtaInfo(byte[] data) {
        int status = data[0];
        if (status != 1) {
            otaFile = null;
        }
        sendMeg(createMessage(K6_Action.RCVD.RCVD_OTA_INFO, status));
    }

    public void dealOtaData(byte[] data) {
        if (otaFile == null) {
            return;
        }
        int offset = ByteUtil.byte4ToInt(data);
        int end = Math.min(otaFile.length, offset + ByteUtil.byte2ToInt(new byte[]{data[4], data[5]}));
        byte[] b = new byte[4 + end - offset];
        System.arraycopy(data, 0, b, 0, 4);
        System.arraycopy(otaFile, offset, b, 4, end - offset);
        CEDevData answer = new CEDevData(CEDevData.CMD_SET, K6SendDataManager.DATA_TYPE_OTA_DATA);
        answer.setData(b);
        answer.setItemL(end - offset);
        answer.setItemNumber(1);
        sendData(answer, null);
        sendMeg(createMessage(K6_Action.RCVD.RCVD_OTA_PROGRESS, end * 100 / otaFile.length));
    }

    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Queues a packet for the watch; key is the send key its result is reported under (null for
     * none). Without a link it is reported failed at once.
     */
    public void sendData(CEDevData data, String key) {
        if (!connectOK) {
            onSent(key == null ? "" : key, false);
            return;
        }
        if (PRINT_PARAMS.SENDDATA_PRINT) {
            lge("send " + CEBC.byte2hex(CEDevQueue.encode(data)));
        }
        queue.add(data, key);
        writeNext();
    }

    /** Starts the wait for the watch's "face file may come" answer. */
    void awaitWatchFaceStart() {
        linkHandler.removeCallbacks(faceStartTimeout);
        linkHandler.postDelayed(faceStartTimeout, FACE_START_TIMEOUT_MS);
    }

    private final Runnable faceStartTimeout = new Runnable() {
        @Override
        public void run() {
            sendMeg(createMessage(K6_Action.RCVD.RCVD_K6_DATA_TYPE_WATCH_FACE_START, new K6_DATA_TYPE_WATCH_FACE_START()));
        }
    };

    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            if (gatt == null && !TextUtils.isEmpty(address)
                    && (roundRobin || keepLink && address.equals(CEBlueSharedPreference.getBlueAddress()))) {
                connect(address);
            }
        }
    };

    @SuppressWarnings("MissingPermission")
    private void connect(String address) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            lge("cannot connect to " + address);
            return;
        }
        linkDown();
        this.address = address;
        chunkSize = 20;
        reportState(K6_Action.RCVD.BLUE_CONNECTING);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = Build.VERSION.SDK_INT >= 23
                ? device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(context, false, gattCallback);
    }

    /** Closes the link, fails what was waiting to be written, and reconnects later when asked to or holding it. */
    @SuppressWarnings("MissingPermission")
    private void linkDown() {
        boolean wasUp = gatt != null;
        if (gatt != null) {
            BluetoothGatt old = gatt;
            gatt = null;
            old.disconnect();
            old.close();
        }
        connectOK = false;
        writing = false;
        writeCharacteristic = null;
        for (String key : queue.clear()) {
            onSent(key, false);
        }
        if (wasUp) {
            reportState(K6_Action.RCVD.BLUE_DISCONNECT);
            if (roundRobin || keepLink) {
                linkHandler.postDelayed(reconnect, RECONNECT_DELAY_MS);
            }
        }
    }

    private void reportState(int state) {
        CEDevData data = new CEDevData(CEDevData.CMD_SET, DATA_TYPE_BLUE_CONNECT_STATE);
        data.setData(new byte[]{(byte) state});
        k6AnalysiDevManager.process(data);
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    private void enableNotifications(BluetoothGatt g) {
        BluetoothGattService service = g.getService(SERVICE_UUID);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
        writeCharacteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (notify == null || writeCharacteristic == null) {
            lge("not a watch: no link service");
            linkDown();
            return;
        }
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor ccc = notify.getDescriptor(CCC_UUID);
        if (ccc != null) {
            ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (g.writeDescriptor(ccc)) {
                return;
            }
        }
        requestMtu(g);
    }

    @SuppressWarnings("MissingPermission")
    private void requestMtu(BluetoothGatt g) {
        if (!g.requestMtu(MTU)) {
            linkReady();
        }
    }

    private void linkReady() {
        connectOK = true;
        reportState(K6_Action.RCVD.BLUE_CONNECTED);
        if (msg != null) {
            sendHelper.sendMessage_notice(msg);
            msg = null;
        }
        writeNext();
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    private void writeNext() {
        if (writing || !connectOK) {
            return;
        }
        byte[] chunk = queue.nextChunk(chunkSize);
        if (chunk == null) {
            return;
        }
        writing = true;
        writeCharacteristic.setValue(chunk);
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            chunkWritten(false);
        }
    }

    private void chunkWritten(boolean ok) {
        writing = false;
        String key = ok ? queue.written() : queue.drop();
        if (key != null) {
            onSent(key, ok);
        }
        writeNext();
    }

    private void onSent(String key, boolean ok) {
        if (FILE_KEY.equals(key)) {
            if (!ok) {
                CEDevQueue.isSyncDial = false;
                return;
            }
            filePiecesSent++;
            sendMeg(createMessage(K6_Action.RCVD.RCVD_BLE_FILE_DOWNLOAD_PROGRESS, filePiecesSent * 100 / filePieces));
            if (filePiecesSent == filePieces) {
                CEDevQueue.isSyncDial = false;
                sendMeg(createMessage(K6_Action.RCVD.DIAL_TRANSMISSION_COMPLETED, 1));
            }
        } else if (!key.isEmpty()) {
            sendHelper.onSendResult(key, ok);
        }
    }

    /** A notification from the watch: the packets it completes go to the processors. */
    private void onReceived(byte[] chunk) {
        for (CEDevData data : queue.receive(chunk)) {
            if (data.getDataType() == K6SendDataManager.DATA_TYPE_PAIR) {
                dealPairFinish(data.getData());
                continue;
            }
            if (data.getDataType() == K6_DATA_TYPE_WATCH_FACE_START.DATA_TYPE) {
                linkHandler.removeCallbacks(faceStartTimeout);
            }
            k6AnalysiDevManager.process(data);
        }
    }

    private void dealPairFinish(byte[] data) {
        if (data.length > 0 && data[0] == 1) {
            sendMeg(createMessage(K6_Action.RCVD.RCVD_PAIR_FINISH, 1));
        } else {
            sendMeg(createMessage(K6_Action.RCVD.RCVD_ALLOW_WATCH, 0));
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            linkHandler.post(new Runnable() {
                @SuppressWarnings("MissingPermission")
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        g.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        linkDown();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            linkHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        enableNotifications(g);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            linkHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && !connectOK) {
                        requestMtu(g);
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int mtu, final int status) {
            linkHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt || connectOK) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        chunkSize = mtu - 3;
                    }
                    linkReady();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            linkHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && writing) {
                        chunkWritten(status == BluetoothGatt.GATT_SUCCESS);
                    }
                }
            });
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] chunk = value.clone();
            linkHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        onReceived(chunk);
                    }
                }
            });
        }
    };
}

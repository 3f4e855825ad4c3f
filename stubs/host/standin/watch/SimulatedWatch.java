// Stand-in for the watch: a plain simulated watch the app's SDK reaches over Bluetooth LE; it keeps what the app writes and answers as the SDK's processors expect.
package standin.watch;

import android.content.Context;
import android.util.Log;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.proxy.CEDevQueue;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * A watch for the app to talk to, installed into the host's Bluetooth ({@link #install}): it is
 * heard by scans, bonds, and accepts the link (WatchLink). It reads what the app writes with the
 * SDK's own framing, keeps the watch's state from it in plain maps and fields, and answers as the
 * SDK's processors expect: a get with a set of the same type, bind (112), sync (122) with its
 * identity, the settings it holds and its records since the last sync (WatchHistory), watch
 * faces and files with -101 on 0x83, OTA by asking for the image piece by piece, and a measurement
 * the phone stops with its end on 21 (a start gets no answer: the app reads 21 as ended). The wrist's
 * own events go out when a run or a test calls the event methods (find phone, music keys,
 * photo, call, SMS reply, measurements, motion game, workout state).
 */
public final class SimulatedWatch implements WatchLink.Peer {
    public static final String ADDRESS = "D0:1C:E0:00:0A:05";
    public static final String NAME = "Sim Watch";
    /** Product id in the advertisement; the app lists watches from type 5 on. */
    public static final int PID = 5;
    /** Answer to a face chosen or a file received. */
    public static final int FACE_OK = -101;
    private static final String TAG = "SimulatedWatch";
    private static final int DAY = 24 * 3600;
    private static final int OTA_PIECE = 1024;
    /** Data types of the measurements the phone starts, in K6_DATA_TYPE_HR_CONTROL's order. */
    private static final List<Integer> MEASUREMENTS = Arrays.asList(K6SendDataManager.DATA_TYPE_HEART_REAL,
            K6SendDataManager.DATA_TYPE_REAL_ECG, K6SendDataManager.DATA_TYPE_REAL_BP, K6SendDataManager.DATA_TYPE_REAL_O2);
    private static final int TYPE_HR_CONTROL = 21;
    /** Settings the watch reports back in a sync, as their processors read them. */
    private static final List<Integer> REPORTED = Arrays.asList(K6_CESyncTime.DATA_TYPE, K6_SendAlarmInfoStruct.DATA_TYPE,
            K6_SittingRemind.DATA_TYPE, K6_NoDisturb.DATA_TYPE, K6_UnitSettingStruct.DATA_TYPE,
            K6_Send_Watch_Face_And_Notification_Set.DATA_TYPE, K6_DATA_TYPE_TARGET_ALARM.DATA_TYPE,
            K6_DATA_TYPE_DRINK_ALARM.DATA_TYPE, K6_DATA_TYPE_HAND_RISE_SWITCH.DATA_TYPE,
            K6_DATA_TYPE_HEART_AUTO_SWITCH.DATA_TYPE, K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE);

    /** Identity, as device info (2), battery (3), hardware info (23) and function control (22) tell it. */
    public int codeId = 6;
    public int customerId = 1;
    public int hardwareId = 1;
    public int pictureId = 3;
    public int patch = 0;
    public int battery = 87;
    public int screenWidth = 240;
    public int screenHeight = 240;
    /** 0: 2 bytes a pixel. */
    public int screenRgb = 0;
    /** The function-control bits: every feature (see K6_DATA_TYPE_FUNCTION_CONTROL). */
    public byte[] features = {(byte) 0xff, 0x3f};
    /** Whether the watch accepts a bind (112); a watch bound elsewhere refuses. */
    public boolean acceptsBind = true;

    private final WatchLink link;
    private final WatchHistory history;
    private final CEDevQueue in = new CEDevQueue();
    private final List<CEDevData> received = new ArrayList<>();
    private final Map<Integer, byte[]> held = new LinkedHashMap<>();
    private final Map<Integer, Object> settings = new LinkedHashMap<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final List<K6_DATA_TYPE_CONTACT_SYNC> contacts = new ArrayList<>();
    private final Map<Integer, K6_DATA_TYPE_QR_CODE_INFO> qrCodes = new TreeMap<>();
    private final Map<Integer, byte[]> files = new LinkedHashMap<>();
    private boolean bound;
    private long clockBase = -1;
    private long clockSetAt;
    private int zone = Integer.MIN_VALUE;
    private int lastSync;
    private int faceIndex;
    /** The custom face's layout, the first 5 bytes of its file (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2). */
    private byte[] customLayout = new byte[5];
    private String musicTrack;
    private int volume = -1;
    private byte[] fileIn;
    private int fileProgress;
    private byte[] ota;
    private int otaReceived;

    private SimulatedWatch(Context context, long seed) {
        history = new WatchHistory(seed);
        byte[] address = address();
        byte[] manufacturer = {(byte) PID, address[3], address[4], address[5]};
        link = new WatchLink(context, ADDRESS, NAME, manufacturer, this);
    }

    /** A watch whose records come from seed 1. */
    public static SimulatedWatch install(Context context) {
        return install(context, 1);
    }

    /**
     * Puts a watch into the host's Bluetooth (switched on): scans hear it, it bonds, and the
     * phone's GATT connections to {@link #ADDRESS} reach it. Its records come from seed.
     */
    public static SimulatedWatch install(Context context, long seed) {
        return new SimulatedWatch(context, seed);
    }

    /**
     * The settings the app wrote, by data type, decoded: the SDK's struct where it reads that
     * type (time, sedentary, units, notification set, goal, drink and raise-to-wake reminders,
     * automatic heart rate, menstrual cycle, app workout), a list of K6_SendAlarmInfoStruct for the
     * alarms, named fields for user info, goals, weather and do-not-disturb, the byte for one-byte
     * switches (data switch, photo mode, call state, find, measurements, motion game), the bytes
     * otherwise.
     */
    public Map<Integer, Object> settings() {
        return settings;
    }

    /** Every packet the watch read, in order. */
    public List<CEDevData> received() {
        return received;
    }

    /** Notifications pushed, oldest first: time, type, title, content. */
    public List<Map<String, Object>> notices() {
        return notices;
    }

    public Map<String, Object> lastNotice() {
        return notices.isEmpty() ? null : notices.get(notices.size() - 1);
    }

    /** The phone book; an entry's position is its index plus 1. */
    public List<K6_DATA_TYPE_CONTACT_SYNC> contacts() {
        return contacts;
    }

    /** QR codes by slot. */
    public Map<Integer, K6_DATA_TYPE_QR_CODE_INFO> qrCodes() {
        return qrCodes;
    }

    /** Files received whole, by kind (2 custom face, 3 market face, 4 photo face, 5 logo) &lt;&lt; 8 | index. */
    public Map<Integer, byte[]> files() {
        return files;
    }

    public byte[] file(int kind, int index) {
        return files.get(kind << 8 | index);
    }

    /** Percent of the file coming in (100 once whole). */
    public int fileProgress() {
        return fileProgress;
    }

    /** The firmware image being received, or null. */
    public byte[] otaImage() {
        return ota;
    }

    public int otaProgress() {
        return ota == null || ota.length == 0 ? 0 : (int) (otaReceived * 100L / ota.length);
    }

    /** The face showing, as the app chose it (0x83). */
    public int faceIndex() {
        return faceIndex;
    }

    /** The phone's track name (music command 7), or null. */
    public String musicTrack() {
        return musicTrack;
    }

    /** The phone's volume in percent (music command 10), -1 before the phone tells it. */
    public int volume() {
        return volume;
    }

    public boolean isBound() {
        return bound;
    }

    public boolean isLinked() {
        return link.isLinked();
    }

    /** The watch's clock in seconds since 1970: the time the app set, running on. */
    public int clock() {
        long now = System.currentTimeMillis();
        return (int) (clockBase < 0 ? now / 1000 : clockBase + (now - clockSetAt) / 1000);
    }

    /** The watch's offset from UTC in seconds, as the app set it (the host's until then). */
    public int zone() {
        return zone == Integer.MIN_VALUE ? TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 : zone;
    }

    /** Find phone: 1 ring, 0 stop. */
    public boolean findPhone(int onoff) {
        return send(11, (byte) onoff);
    }

    /** A music key: 1-6 player keys, 7 asks for the track, 8/9 volume up/down, 10 asks for the volume. */
    public boolean musicControl(int cmd) {
        return send(14, (byte) cmd);
    }

    /** The shutter on the wrist. */
    public boolean takePhoto() {
        return send(K6SendDataManager.DATA_TYPE_PHOTO, (byte) 1);
    }

    /** What to do with a call: 2 end (reject) it, 3 silence the ringer. */
    public boolean callControl(int control) {
        return send(K6SendDataManager.DATA_TYPE_CALL, (byte) control);
    }

    /** The quick SMS reply at position, chosen on the watch. */
    public boolean smsReply(int position) {
        return send(119, (byte) position);
    }

    /** A heart-rate measurement's reading, then its end. */
    public boolean measureHeart(int bpm) {
        return measured(0, bytes(clock()), new byte[]{(byte) bpm});
    }

    /** A blood-pressure reading, then the closing record and the end. */
    public boolean measureBloodPressure(int systolic, int diastolic) {
        return measured(2, bytes(clock()), new byte[]{(byte) systolic, (byte) diastolic, 0}, bytes(clock()), new byte[]{0, 0, 1});
    }

    /** A blood-oxygen reading, then the closing record and the end. */
    public boolean measureOxygen(int percent) {
        return measured(3, bytes(clock()), new byte[]{(byte) percent, 0}, bytes(clock()), new byte[]{0, 1});
    }

    /** ECG samples, one a second up to now, then the closing sample (time 0) and the end. */
    public boolean measureEcg(int... samples) {
        byte[][] parts = new byte[samples.length * 2 + 2][];
        for (int i = 0; i < samples.length; i++) {
            parts[2 * i] = bytes(clock() - samples.length + 1 + i);
            parts[2 * i + 1] = ByteUtil.int2bytes2(samples[i]);
        }
        parts[2 * samples.length] = bytes(0);
        parts[2 * samples.length + 1] = ByteUtil.int2bytes2(0);
        return measured(1, parts);
    }

    /** A throw in a motion game: speed, x and y distance. */
    public boolean motionGame(int speed, int x, int y) {
        return send(144, concat(ByteUtil.int2bytes2(speed), ByteUtil.int2bytes2(x), ByteUtil.int2bytes2(y)));
    }

    /**
     * The phone-led workout's state from the wrist (2 pause, 3 restart, 4 end, 5 report), with the
     * sport, time and distance the phone last sent.
     */
    public boolean exerciseState(int status) {
        byte[] sport = held.containsKey(K6_SEND_APP_SPORT_STRUCT.DATA_TYPE)
                ? held.get(K6_SEND_APP_SPORT_STRUCT.DATA_TYPE).clone() : new byte[10];
        sport[1] = (byte) status;
        return send(K6_SEND_APP_SPORT_STRUCT.DATA_TYPE, sport);
    }

    /** Asks the phone to pair, as a bond starts: bonded when the app's receiver gives the PIN. */
    public void requestPairing() {
        link.requestPairing();
    }

    /** The watch goes out of range. */
    public void dropLink() {
        link.drop();
    }

    @Override
    public void linked() {
        in.clear();
    }

    @Override
    public void written(byte[] chunk) {
        for (CEDevData packet : in.receive(chunk)) {
            received.add(packet);
            try {
                handle(packet);
            } catch (RuntimeException e) {
                Log.w(TAG, "dropped packet of type " + packet.getDataType() + ": " + e);
            }
        }
    }

    private void handle(CEDevData p) {
        int type = p.getDataType();
        byte[] d = p.getData();
        if (p.getCmd() == CEDevData.CMD_GET) {
            answer(type, d);
        } else if (p.getCmd() == CEDevData.CMD_DEL) {
            delete(type, d);
        } else if (type == K6SendDataManager.DATA_TYPE_PAIR) {
            bound = acceptsBind;
            send(type, (byte) (bound ? 1 : 0));
        } else if (type == 0x83) {
            faceIndex = d[1] & 0xff;
            send(0x83, (byte) FACE_OK);
        } else if (type == K6SendDataManager.DATA_TYPE_FILE) {
            filePiece(d);
        } else if (type == K6SendDataManager.DATA_TYPE_OTA_STATUS) {
            ota = new byte[ByteUtil.byte4ToInt(d)];
            otaReceived = 0;
            send(type, (byte) (ota.length > 0 ? 1 : 0));
            askOta();
        } else if (type == K6SendDataManager.DATA_TYPE_OTA_DATA && ota != null) {
            int offset = ByteUtil.byte4ToInt(d);
            System.arraycopy(d, 4, ota, offset, d.length - 4);
            otaReceived = offset + d.length - 4;
            askOta();
        } else if (type == 110) {
            notices.add(notice(d));
        } else if (type == K6_DATA_TYPE_CONTACT_SYNC.DATA_TYPE) {
            contacts.add(new K6_DATA_TYPE_CONTACT_SYNC(d));
        } else if (type == K6_DATA_TYPE_QR_CODE_INFO.DATA_TYPE) {
            ByteParser r = new ByteParser(d);
            int slot = r.readInt(1);
            int qrType = r.readInt(1);
            String name = new String(r.readBytes(r.readInt(1)), StandardCharsets.UTF_8);
            int length = r.readInt(2);
            qrCodes.put(slot, new K6_DATA_TYPE_QR_CODE_INFO(slot, qrType, name, length,
                    new String(r.readBytes(length), StandardCharsets.UTF_8)));
        } else if (type == 14 && d.length > 0 && (d[0] == 7 || d[0] == 10)) {
            if (d[0] == 7) {
                musicTrack = new String(d, 1, d.length - 1);
            } else {
                volume = d[1] & 0xff;
            }
        } else {
            if (type == K6_CESyncTime.DATA_TYPE) {
                clockBase = ByteUtil.byte4ToInt(d) & 0xffffffffL;
                clockSetAt = System.currentTimeMillis();
                zone = ByteUtil.byte4ToInt(Arrays.copyOfRange(d, 4, 8));
            } else if (MEASUREMENTS.contains(type) && d[0] == 0) {
                send(TYPE_HR_CONTROL, (byte) MEASUREMENTS.indexOf(type), (byte) 0);
            }
            held.put(type, d);
            settings.put(type, decode(type, d));
        }
    }

    /** A get is answered with a set of the same type. */
    private void answer(int type, byte[] d) {
        if (type == K6SendDataManager.DATA_TYPE_DEVINFO) {
            for (CEDevData report : identity()) {
                send(report);
            }
        } else if (type == K6SendDataManager.DATA_TYPE_DEV_SYNC) {
            sync();
        } else if (type == K6SendDataManager.DATA_TYPE_BTEDR_ADDR) {
            send(type, address());
        } else if (type == K6_DATA_TYPE_WATCH_FACE_INFO.DATA_TYPE) {
            send(type, concat(new byte[]{(byte) faceIndex}, customLayout, new byte[4], new byte[1]));
        } else if (type == K6_DATA_TYPE_WATCH_FACE_START.DATA_TYPE) {
            send(type, (byte) 1);
        } else if (type == K6_DATA_TYPE_CONTACT_SYNC.DATA_TYPE) {
            int next = ByteUtil.byte2ToInt(d);
            CEDevData entry = (next < contacts.size() ? contacts.get(next) : new K6_DATA_TYPE_CONTACT_SYNC()).toCEDevData();
            if (next < contacts.size()) {
                System.arraycopy(ByteUtil.int2bytes2(next + 1), 0, entry.getData(), 0, 2);
            }
            send(entry);
        } else if (REPORTED.contains(type) && held.containsKey(type)) {
            send(setting(type));
        }
    }

    private void delete(int type, byte[] d) {
        if (type == K6_DATA_TYPE_CONTACT_SYNC.DATA_TYPE) {
            int position = ByteUtil.byte2ToInt(d);
            if (position >= 1 && position <= contacts.size()) {
                contacts.remove(position - 1);
            }
        } else if (type == K6_DATA_TYPE_QR_CODE_INFO.DATA_TYPE) {
            if (d.length == 0) {
                qrCodes.clear();
            } else {
                qrCodes.remove(d[0] & 0xff);
            }
        } else if (type == K6SendDataManager.DATA_TYPE_FILE) {
            files.remove((d[0] & 0xff) << 8 | (d[1] & 0xff));
        }
    }

    /** A piece of a file: kind, index, file length (4), offset (4), bytes; a whole file is answered -101. */
    private void filePiece(byte[] d) {
        int length = ByteUtil.byte4ToInt(Arrays.copyOfRange(d, 2, 6));
        int offset = ByteUtil.byte4ToInt(Arrays.copyOfRange(d, 6, 10));
        if (offset == 0 || fileIn == null || fileIn.length != length) {
            fileIn = new byte[length];
        }
        System.arraycopy(d, 10, fileIn, offset, d.length - 10);
        int received = offset + d.length - 10;
        fileProgress = (int) (received * 100L / length);
        if (received == length) {
            files.put((d[0] & 0xff) << 8 | (d[1] & 0xff), fileIn);
            if (d[0] == 2) {
                customLayout = Arrays.copyOf(fileIn, 5);
            }
            fileIn = null;
            send(0x83, (byte) FACE_OK);
        }
    }

    /** Asks for the next piece of the firmware image: offset (4), length (2). */
    private void askOta() {
        if (otaReceived < ota.length) {
            send(K6SendDataManager.DATA_TYPE_OTA_DATA, concat(bytes(otaReceived),
                    ByteUtil.int2bytes2(Math.min(OTA_PIECE, ota.length - otaReceived))));
        }
    }

    /** Device info, battery, hardware info and function control. */
    private List<CEDevData> identity() {
        return Arrays.asList(
                packet(K6SendDataManager.DATA_TYPE_DEVINFO, concat(new byte[]{(byte) codeId}, ByteUtil.int2bytes2(customerId),
                        new byte[]{(byte) hardwareId, (byte) pictureId, (byte) patch})),
                packet(3, new byte[]{(byte) battery}),
                packet(23, concat(ByteUtil.int2bytes2(screenWidth), ByteUtil.int2bytes2(screenHeight), new byte[]{(byte) screenRgb})),
                packet(22, features));
    }

    /** A setting as the watch holds it; the time is its clock now. */
    private CEDevData setting(int type) {
        if (type == K6_CESyncTime.DATA_TYPE) {
            K6_CESyncTime time = (K6_CESyncTime) settings.get(type);
            return new K6_CESyncTime(clock(), zone(), time.getFormat(), time.getMdFormat()).toCEDevData();
        }
        return packet(type, held.get(type));
    }

    /**
     * The answer to a sync: identity, the settings held, and, while the app lets it upload (113),
     * the records since the last sync (at most two days back), each as type (2), length (2), data.
     */
    private void sync() {
        List<CEDevData> records = new ArrayList<>(identity());
        for (int type : REPORTED) {
            if (held.containsKey(type)) {
                records.add(setting(type));
            }
        }
        Object uploads = settings.get(K6SendDataManager.DATA_TYPE_DATA_SWITCH);
        if (uploads == null || !uploads.equals(0)) {
            int now = clock();
            records.addAll(history.records(Math.max(lastSync, now - 2 * DAY), now, zone()));
            lastSync = now;
        }
        ByteArrayOutputStream bundle = new ByteArrayOutputStream();
        for (CEDevData r : records) {
            bundle.write(ByteUtil.int2bytes2(r.getDataType()), 0, 2);
            bundle.write(ByteUtil.int2bytes2(r.getData().length), 0, 2);
            bundle.write(r.getData(), 0, r.getData().length);
        }
        send(packet(K6SendDataManager.DATA_TYPE_DEV_SYNC, bundle.toByteArray()));
    }

    /** A measurement's records (total (2), count (1), then each of the parts' pairs), then its end on 21. */
    private boolean measured(int control, byte[]... parts) {
        int count = parts.length / 2;
        byte[] header = concat(ByteUtil.int2bytes2(count), new byte[]{(byte) count});
        boolean sent = send(MEASUREMENTS.get(control), concat(header, concat(parts)));
        return send(TYPE_HR_CONTROL, (byte) control, (byte) 0) && sent;
    }

    private Object decode(int type, byte[] d) {
        ByteParser r = new ByteParser(d);
        switch (type) {
            case K6_CESyncTime.DATA_TYPE:
                return new K6_CESyncTime(d);
            case 105:
                return fields("userId", r.readInt(4), "sex", r.readInt(1), "age", r.readInt(1),
                        "height", r.readInt(1), "weight", r.readInt(1), "wearHand", r.readInt(1));
            case K6_SendAlarmInfoStruct.DATA_TYPE:
                List<K6_SendAlarmInfoStruct> alarms = new ArrayList<>();
                for (int i = r.readInt(1); i > 0; i--) {
                    r.addOffset(1);
                    alarms.add(new K6_SendAlarmInfoStruct(r.readInt(1), r.readInt(1), r.readInt(1), r.readInt(1), ""));
                }
                return alarms;
            case 107:
                return fields("step", r.readInt(4), "distance", r.readInt(4), "calorie", r.readInt(4),
                        "sleep", r.readInt(2), "duration", r.readInt(2));
            case 108:
                Map<String, Object> forecast = fields("time", r.readInt(4));
                List<int[]> days = new ArrayList<>();
                for (int i = r.readInt(1); i > 0; i--) {
                    days.add(new int[]{r.readInt(1), (byte) r.readInt(1), (byte) r.readInt(1), r.readInt(1)});
                }
                forecast.put("days", days);
                return forecast;
            case 109:
                return fields("code", r.readInt(1), "temperature", (int) (byte) r.readInt(1),
                        "windSpeed", r.readInt(1), "humidity", r.readInt(1));
            case K6_SittingRemind.DATA_TYPE:
                return new K6_SittingRemind(d);
            case K6_NoDisturb.DATA_TYPE:
                Map<String, Object> dnd = fields("onoff", r.readInt(1));
                List<K6_NoDisturb> windows = new ArrayList<>();
                for (int i = r.readInt(1); i > 0; i--) {
                    windows.add(new K6_NoDisturb(r.readBytes(4)));
                }
                dnd.put("windows", windows);
                return dnd;
            case K6_SEND_APP_SPORT_STRUCT.DATA_TYPE:
                return new K6_SEND_APP_SPORT_STRUCT(d);
            case K6_UnitSettingStruct.DATA_TYPE:
                return new K6_UnitSettingStruct(d);
            case K6_Send_Watch_Face_And_Notification_Set.DATA_TYPE:
                return new K6_Send_Watch_Face_And_Notification_Set(d);
            case K6_DATA_TYPE_TARGET_ALARM.DATA_TYPE:
                return new K6_DATA_TYPE_TARGET_ALARM(d);
            case K6_DATA_TYPE_DRINK_ALARM.DATA_TYPE:
                return new K6_DATA_TYPE_DRINK_ALARM(d);
            case K6_DATA_TYPE_HAND_RISE_SWITCH.DATA_TYPE:
                return new K6_DATA_TYPE_HAND_RISE_SWITCH(d);
            case K6_DATA_TYPE_HEART_AUTO_SWITCH.DATA_TYPE:
                return new K6_DATA_TYPE_HEART_AUTO_SWITCH(d);
            case K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE:
                return new K6_DATA_TYPE_WOMAN_STAGE_INFO(d);
            default:
                return d.length == 1 ? (Object) (d[0] & 0xff) : d;
        }
    }

    /** A notification: time (4), kind (1), encoding (1: 1 ASCII, 2 UTF-8), title length (1), title, content length (2), content. */
    private static Map<String, Object> notice(byte[] d) {
        ByteParser r = new ByteParser(d);
        Map<String, Object> notice = fields("time", r.readInt(4), "type", r.readInt(1));
        Charset charset = r.readInt(1) == 1 ? StandardCharsets.US_ASCII : StandardCharsets.UTF_8;
        notice.put("title", new String(r.readBytes(r.readInt(1)), charset));
        notice.put("content", new String(r.readBytes(r.readInt(2)), charset));
        return notice;
    }

    private static Map<String, Object> fields(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    private boolean send(int type, byte... data) {
        return send(packet(type, data));
    }

    /** Frames the packet with the SDK's framing and notifies it; false without a link. */
    private boolean send(CEDevData packet) {
        return link.notifyFrame(CEDevQueue.encode(packet));
    }

    private static CEDevData packet(int type, byte[] data) {
        CEDevData p = new CEDevData(CEDevData.CMD_SET, type);
        p.setData(data);
        p.setItemL(data.length);
        p.setItemNumber(1);
        return p;
    }

    private static byte[] address() {
        byte[] b = new byte[6];
        String[] parts = ADDRESS.split(":");
        for (int i = 0; i < 6; i++) {
            b[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return b;
    }

    private static byte[] bytes(int value) {
        return ByteUtil.intToByte4(value);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}

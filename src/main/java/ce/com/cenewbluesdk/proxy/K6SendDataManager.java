package ce.com.cenewbluesdk.proxy;

import android.os.Message;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_ALIPAY_RAW_DATA;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_SYN_NNNOMAL_CHOICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MusicInfo;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every packet the app sends to the watch. Each send goes out under a K6_Action.SEND_R key: when
 * it has been written (or could not be) the listener of that key is told 1 (or 0), and the app
 * gets a message whose what is the key's hash code and arg1 the same 1 or 0.
 * <p>
 * Data types of the packets that have no struct of their own; a get is answered by the watch
 * with a set of the same type.
 */
public class K6SendDataManager implements IK6SendDataManager {
    public static final int DATA_TYPE_DEVINFO = 2;
    /** Start (1) or stop (0) of a measurement, sent on the type its readings come back on. */
    public static final int DATA_TYPE_HEART_REAL = 7;
    public static final int DATA_TYPE_REAL_BP = 18;
    public static final int DATA_TYPE_REAL_ECG = 19;
    public static final int DATA_TYPE_REAL_O2 = 20;
    /** Phone to watch the call state (1 ringing, 2 ended); watch to phone a call command. */
    public static final int DATA_TYPE_CALL = 111;
    /** Phone asks to bind (1); the watch answers 1 accepted, 0 refused. */
    public static final int DATA_TYPE_PAIR = 112;
    /** Whether the watch may upload its records (1) or not (0). */
    public static final int DATA_TYPE_DATA_SWITCH = 113;
    /** Phone to watch the camera-shutter mode on/off; watch to phone "take a photo". */
    public static final int DATA_TYPE_PHOTO = 116;
    public static final int DATA_TYPE_RESTART = 117;
    /** Get: the watch answers with the 6-byte address of its classic Bluetooth. */
    public static final int DATA_TYPE_BTEDR_ADDR = 120;
    /** Get: the watch answers with all its records bundled (see ProcessDATA_TYPE_DEV_SYNC). */
    public static final int DATA_TYPE_DEV_SYNC = 122;
    /** Pieces of a file (watch face, power-on logo): see CEDevK6Proxy.startFileTrans. */
    public static final int DATA_TYPE_FILE = 0x84;
    /** The watch's motion sensor for games on/off. */
    public static final int DATA_TYPE_MOTION_GAME = 143;
    public static final int DATA_TYPE_OTA_STATUS = 201;
    public static final int DATA_TYPE_OTA_DATA = 202;

    private final CEDevK6Proxy proxy;
    private final Map<String, K6BleDataResult<Integer>> listeners = new HashMap<>();

    public K6SendDataManager(CEDevK6Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void addSendDataResultListner(String key, K6BleDataResult<Integer> result) {
        listeners.put(key, result);
    }

    /** Reports how the packet sent under key went. */
    void onSendResult(String key, boolean ok) {
        int result = ok ? K6_Action.SEND_R.DATA_SEND_SUCCESS : K6_Action.SEND_R.DATA_SEND_FAIL;
        K6BleDataResult<Integer> listener = listeners.get(key);
        if (listener != null) {
            listener.bleDataResult(result);
        }
        Message msg = proxy.createMessage(key, result);
        proxy.sendMeg(msg);
    }

    private void send(BaseData data, String key) {
        proxy.sendData(data.toCEDevData(), key);
    }

    private void send(int cmd, int dataType, byte[] data, String key) {
        CEDevData devData = new CEDevData(cmd, dataType);
        devData.setData(data);
        devData.setItemL(data.length);
        devData.setItemNumber(data.length == 0 ? 0 : 1);
        proxy.sendData(devData, key);
    }

    public void getDevInfo() {
        send(CEDevData.CMD_GET, DATA_TYPE_DEVINFO, new byte[0], null);
    }

    public void setEnableGsDataTrans() {
        setEnableGsDataTrans(true);
    }

    public void setEnableGsDataTrans(boolean open) {
        send(CEDevData.CMD_SET, DATA_TYPE_DATA_SWITCH, new byte[]{(byte) (open ? 1 : 0)}, K6_Action.SEND_R.SEND_SET_DATA_SWITCH);
    }

    public void sendAsynInfo() {
        send(CEDevData.CMD_GET, DATA_TYPE_DEV_SYNC, new byte[0], K6_Action.SEND_R.REQUEST_SEND_ASYN_INFO);
    }

    public void sendTime(K6_CESyncTime time) {
        send(time, K6_Action.SEND_R.SEND_TIME);
    }

    public void sendUserInfo(K6_SendUserInfo userInfo) {
        send(userInfo, K6_Action.SEND_R.SEND_USER_INFO);
    }

    public void sendUnitSetting(K6_UnitSettingStruct unitSetting) {
        send(unitSetting, K6_Action.SEND_R.SEND_DEV_UNITSET);
    }

    public void sendAlarmInfo(ArrayList<K6_SendAlarmInfoStruct> alarms) {
        proxy.sendData(K6_SendAlarmInfoStruct.toCEDevData(alarms), K6_Action.SEND_R.SEND_ALARM);
    }

    public void sendMessage_notice(K6_MessageNoticeStruct notice) {
        send(notice, K6_Action.SEND_R.SEND_MESSAGE_NOTICE);
    }

    /** An incoming call (type 1) or other notice with the caller's name and number. */
    public void sendMessage_notice(int time, String name, String number, byte type) {
        K6_MessageNoticeStruct notice = new K6_MessageNoticeStruct(time, type);
        notice.setSendContext(name, (byte) 2, number);
        sendMessage_notice(notice);
    }

    /** The phone's call state: 1 ringing, 2 ended. */
    public void sendCall(int state) {
        send(CEDevData.CMD_SET, DATA_TYPE_CALL, new byte[]{(byte) state}, null);
    }

    public void sendWeatherInfo(K6_SendWeatherStruct weather) {
        send(weather, K6_Action.SEND_R.SEND_WEATHER_STRUCT);
    }

    public void sendRealTimeWeather(K6_SendRealTimeWeather weather) {
        send(weather, K6_Action.SEND_R.SEND_REAL_TIME_WEATHER);
    }

    public void sendGoal(K6_SendGoal goal) {
        send(goal, K6_Action.SEND_R.SEND_DEV_GOAL);
    }

    public void sendWatchFace(K6_Send_Watch_Face_And_Notification_Set set) {
        send(set, K6_Action.SEND_R.SEND_WATCH_FACE_AND_NOTIFICATION_SET);
    }

    /** The windows with the switch (1 on, 0 off) in front: switch, count, then 4 bytes each. */
    public void sendNoDisturb(ArrayList<K6_NoDisturb> windows, int state) {
        byte[] b = new byte[2 + windows.size() * 4];
        b[0] = (byte) state;
        b[1] = (byte) windows.size();
        for (int i = 0; i < windows.size(); i++) {
            System.arraycopy(windows.get(i).getBytes(), 0, b, 2 + i * 4, 4);
        }
        CEDevData devData = new CEDevData(CEDevData.CMD_SET, K6_NoDisturb.DATA_TYPE);
        devData.setData(b);
        devData.setItemL(4);
        devData.setItemNumber(windows.size());
        proxy.sendData(devData, K6_Action.SEND_R.SEND_FORGET_DISTURB);
    }

    public void sendSittingRemind(K6_SittingRemind remind) {
        send(remind, K6_Action.SEND_R.SEND_SITTING_REMIND);
    }

    public void sendDATA_TARGET_ALARM(K6_DATA_TYPE_TARGET_ALARM alarm) {
        send(alarm, K6_Action.SEND_R.SEND_TYPE_TARGET_ALARM);
    }

    public void sendK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM alarm) {
        send(alarm, K6_Action.SEND_R.SEND_K6_DATA_TYPE_DRINK_ALARM);
    }

    public void sendK6_DATA_TYPE_WOMAN_STAGE_INFO(K6_DATA_TYPE_WOMAN_STAGE_INFO info) {
        send(info, K6_Action.SEND_R.SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO);
    }

    public void sendK6_SEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE find) {
        send(find, K6_Action.SEND_R.SEND_DATA_TYPE_FIND_PHONE);
    }

    public void sendK6_DATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH handRise) {
        send(handRise, K6_Action.SEND_R.SEND_DATA_TYPE_HAND_RISE_SWITCH);
    }

    public void sendK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH heartAuto) {
        send(heartAuto, K6_Action.SEND_R.SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH);
    }

    public void sendPhotoSwitch(boolean open) {
        send(CEDevData.CMD_SET, DATA_TYPE_PHOTO, new byte[]{(byte) (open ? 1 : 0)}, K6_Action.SEND_R.SEND_SET_PHOTO_SWITCH);
    }

    public void sendDeviceRestart() {
        send(CEDevData.CMD_SET, DATA_TYPE_RESTART, new byte[0], K6_Action.SEND_R.SEND_RESTART_SET);
    }

    /** Without a track nothing goes out, and the send is reported failed. */
    public void sendMusicInfo(K6_MusicInfo musicInfo) {
        if (musicInfo == null) {
            onSendResult(K6_Action.SEND_R.SEND_MUSIC_CONTROLL_SET, false);
        } else {
            send(musicInfo, K6_Action.SEND_R.SEND_MUSIC_CONTROLL_SET);
        }
    }

    public void sendAppSport(K6_SEND_APP_SPORT_STRUCT appSport) {
        send(appSport, K6_Action.SEND_R.SEND_APP_SPORT_STRUCT);
    }

    public void sendK6_DATA_TYPE_REAL_BP(int onoff) {
        send(CEDevData.CMD_SET, DATA_TYPE_REAL_BP, new byte[]{(byte) onoff}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_REAL_BP);
    }

    public void sendK6_DATA_TYPE_REAL_O2(int onoff) {
        send(CEDevData.CMD_SET, DATA_TYPE_REAL_O2, new byte[]{(byte) onoff}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_REAL_O2);
    }

    public void sendK6_DATA_TYPE_REAL_HR_SWITCH(int onoff) {
        send(CEDevData.CMD_SET, DATA_TYPE_HEART_REAL, new byte[]{(byte) onoff}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_REAL_HR_SWITCH);
    }

    public void sendK6_DATA_TYPE_REAL_ECG(int onoff) {
        send(CEDevData.CMD_SET, DATA_TYPE_REAL_ECG, new byte[]{(byte) onoff}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_REAL_ECG);
    }

    /** Shows the watch's face at index. */
    public void sendK6_DATA_TYPE_WATCH_FACE_SYNC(int index) {
        send(new K6_DATA_TYPE_WATCH_FACE_SYN_NNNOMAL_CHOICE(index), K6_Action.SEND_R.SEND_K6_DATA_TYPE_WATCH_FACE_SYNC);
    }

    public void sendK6_DATA_TYPE_MUSIC_CONTROL(K6_DATA_TYPE_MUSIC_CONTROL control) {
        send(control, K6_Action.SEND_R.SEND_DATA_TYPE_MUSIC_CONTROL);
    }

    /** Asks for the watch's faces (K6_DATA_TYPE_WATCH_FACE_INFO). */
    public void getFileDownloadInfo() {
        send(CEDevData.CMD_GET, K6_DATA_TYPE_WATCH_FACE_INFO.DATA_TYPE, new byte[0], K6_Action.SEND_R.SEND_DATA_TYPE_WATCH_FACE_INFO);
    }

    /** Asks whether a face file may come now; an answer that does not come is reported as timed out. */
    public void sendWatchFaceStart() {
        send(CEDevData.CMD_GET, K6_DATA_TYPE_WATCH_FACE_START.DATA_TYPE, new byte[0], K6_Action.SEND_R.SEND_K6_DATA_TYPE_WATCH_FACE_START);
        proxy.awaitWatchFaceStart();
    }

    /** Asks for the phone-book entry after position. */
    public void sendContactsSync(int position) {
        send(CEDevData.CMD_GET, K6_DATA_TYPE_CONTACT_SYNC.DATA_TYPE, ByteUtil.int2bytes2(position), K6_Action.SEND_R.SEND_K6_DATA_TYPE_CONTACT_SYNC);
    }

    public void sendDelContacts(int position) {
        send(CEDevData.CMD_DEL, K6_DATA_TYPE_CONTACT_SYNC.DATA_TYPE, ByteUtil.int2bytes2(position), K6_Action.SEND_R.SEND_DATA_TYPE_CONTACT_DELETE);
    }

    public void sendAddContacts(String name, String number) {
        K6_DATA_TYPE_CONTACT_SYNC contact = new K6_DATA_TYPE_CONTACT_SYNC();
        contact.setPhoneName(name);
        contact.setPhoneNumber(number);
        send(contact, K6_Action.SEND_R.SEND_DATA_TYPE_CONTACT_ADD);
    }

    public void sendQRCodeDel(int index) {
        send(CEDevData.CMD_DEL, K6_DATA_TYPE_QR_CODE_INFO.DATA_TYPE, new byte[]{(byte) index}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_QR_CODE_DEL);
    }

    public void sendQRCodeClear() {
        send(CEDevData.CMD_DEL, K6_DATA_TYPE_QR_CODE_INFO.DATA_TYPE, new byte[0], K6_Action.SEND_R.SEND_K6_DATA_TYPE_QR_CODE_CLEAR);
    }

    /** Deletes the photo face id: a file delete of kind 4 (faces made from photos). */
    public void sendDelPhotoWatchFace(int id) {
        send(CEDevData.CMD_DEL, DATA_TYPE_FILE, new byte[]{4, (byte) id}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_PHOTO_WATCHFACE_DEL);
    }

    /** Deletes the power-on/off logo id: a file delete of kind 5 (logos). */
    public void sendDelPhotoWatchLogo(int id) {
        send(CEDevData.CMD_DEL, DATA_TYPE_FILE, new byte[]{5, (byte) id}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_POWER_LOGO_DEL);
    }

    public void sendSwitchGSensor(int open) {
        send(CEDevData.CMD_SET, DATA_TYPE_MOTION_GAME, new byte[]{(byte) open}, K6_Action.SEND_R.SEND_K6_DATA_TYPE_MOTION_GAME);
    }

    public void sendK6_SEND_DATA_TYPE_BTEDR_ADDR() {
        send(CEDevData.CMD_GET, DATA_TYPE_BTEDR_ADDR, new byte[0], null);
    }

    public void sendAlData(byte[] data) {
        K6_DATA_TYPE_ALIPAY_RAW_DATA raw = new K6_DATA_TYPE_ALIPAY_RAW_DATA();
        raw.setBytes(data);
        send(raw, null);
    }
}

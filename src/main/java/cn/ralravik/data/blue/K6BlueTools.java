/*
 * Static command layer for the watch link. Each public command method packs its argument into a
 * Message whose what code selects the command and whose Bundle carries the payload under the key
 * "data". Every one of them goes through sendMessage, which delivers through the App's device
 * Messenger. When that Messenger is absent or the send throws RemoteException, sendMessage instead
 * sends a bare copy holding only the what code through the object returned by getMk6h. Connection
 * state is read directly from the App's K6 device manager rather than requested by message.
 */
package cn.ralravik.data.blue;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import ce.com.cenewbluesdk.entity.Device;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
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
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;

import java.io.Serializable;
import java.util.ArrayList;

public class K6BlueTools {
    /**
     * Named codes for connection and pairing commands; the other commands pass their codes inline
     * at each call.
     */
    public static final int initDeviceSession = -10000;
    public static final int CONNECT_DEV = -100001;
    public static final int DISCONNECT_DEV = -100002;
    public static final int SET_BLUE_ADDRESS = -100003;
    public static final int START_PAIR = -100008;
    public static final int CONNECT_DEV2 = -100012;
    public static final int CLEAR_BLUE_ADDRESS = -100007;
    public static final int RECONNECT_DEV_DIRECT = -100009;
    public static final int TRANSFER_DIAL_SPEEDUP = -100010;
    public static final int CLOSE_NOTIFICATION = -100011;
    public static final int STARTPHONESTATE = -100013;
    /**
     * Holds the Device built by the two-argument connectDev and is replaced on each such call.
     */
    private static Device device = null;

    /**
     * 获取当前设备的连接状态
     *
     * @return 1-已经连接
     */
    public static int getCurrConnectState() {
        // Reads the state synchronously from the K6 device manager; isConnectOk treats 1 as
        // connected, so any other value counts as not connected.
        return App.getInstance().getK6DevManager().getDevConnState();
    }

    /**
     * Goes through sendMessage like every other command, unlike MusicBroadcastReceiver, which
     * sends music control through the BleFactory proxy directly.
     */
    public static void SEND_DATA_TYPE_MUSIC_CONTROL(K6_DATA_TYPE_MUSIC_CONTROL k6_data_type_music_control) {
        sendMessage(createSerializableMessage(-464718916, k6_data_type_music_control));
    }

    /**
     * Message.obtain takes a recycled instance from the global pool. The payload goes into a fresh
     * Bundle under "data", which the receiving side must read with the same key. Only sendUserInfo
     * uses this Parcelable variant.
     */
    protected static Message createParcelableMessage(int what, Parcelable obj) {
        Message msg = Message.obtain();
        msg.what = what;

        Bundle localBundle = new Bundle();
        localBundle.putParcelable("data", obj);
        msg.setData(localBundle);
        return msg;
    }

    protected static Message createSerializableMessage(int what, Serializable obj) {
        Message msg = Message.obtain();
        msg.what = what;

        Bundle localBundle = new Bundle();
        localBundle.putSerializable("data", obj);
        msg.setData(localBundle);
        return msg;
    }

    /**
     * Same as createSerializableMessage but also carries one int in arg1; sendNoDisturb uses it to
     * pass its source value.
     */
    protected static Message createSerializableMessageWithArg(int what, Serializable obj, int arg) {
        Message msg = Message.obtain();
        msg.what = what;

        Bundle localBundle = new Bundle();
        localBundle.putSerializable("data", obj);
        msg.setData(localBundle);
        msg.arg1 = arg;
        return msg;
    }

    /**
     * 清除蓝牙地址
     */
    public static void clearBlueAddress() {
        // The int 0 is autoboxed to an Integer to fit the Serializable parameter; the what code
        // alone identifies the command.
        sendMessage(createSerializableMessage(CLEAR_BLUE_ADDRESS, 0));
    }

    public static void closeNotification() {
        sendMessage(createSerializableMessage(CLOSE_NOTIFICATION, 0));
    }

    /**
     * APP连接到设备
     *
     * @param macAddress 目标设备的MAC地址
     */
    public static void connectDev(String macAddress) {
        // Sends the bare address under CONNECT_DEV, while the two-argument overload wraps the
        // address and name in a Device and uses CONNECT_DEV2.
        sendMessage(createSerializableMessage(CONNECT_DEV, macAddress));
    }

    /**
     * APP连接到设备
     *
     * @param macAddress 目标设备的MAC地址
     */
    public static void connectDev(String macAddress, String deviceName) {
        device = new Device(macAddress, deviceName);
        sendMessage(createSerializableMessage(CONNECT_DEV2, device));
    }

    public static void delWatchScreen(int screen) {
        sendMessage(createSerializableMessage(-1396200130, screen));
    }

    /**
     * APP断开与设备的连接
     */
    public static void disConnectDev() {
        sendMessage(createSerializableMessage(DISCONNECT_DEV, 0));
    }

    public static boolean isConnectOk() {
        // True only for state 1; for example, a state of 0 or 2 returns false.
        if (getCurrConnectState() == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void qrCodeDel(int data) {
        sendMessage(createSerializableMessage(-1983004086, data));
    }

    public static void reconectDevDirect() {
        sendMessage(createSerializableMessage(RECONNECT_DEV_DIRECT, 0));
    }

    public static void removePhoto(int photoId) {
        sendMessage(createSerializableMessage(-1423117922, photoId));
    }

    public static void request_data_type_watch_face_info() {
        sendMessage(createSerializableMessage(983704121, 0));
    }

    public static void sendAddContacts(K6_DATA_TYPE_CONTACT_SYNC obj) {
        sendMessage(createSerializableMessage(-1644334917, obj));
    }

    public static void sendAlarmInfo(ArrayList<K6_SendAlarmInfoStruct> alarmList) {
        // ArrayList is Serializable, so the whole list goes into the Bundle as one value; its
        // elements must also be Serializable when the Bundle is marshalled.
        sendMessage(createSerializableMessage(906713296, alarmList));
    }

    public static void sendAppSportCmd(K6_SEND_APP_SPORT_STRUCT appsportCMD) {
        sendMessage(createSerializableMessage(-153896843, appsportCMD));
    }

    public static void sendAsynInfo() {
        sendMessage(createSerializableMessage(-524105985, 0));
    }

    public static void sendClearQRCode() {
        sendMessage(createSerializableMessage(1297833164, 0));
    }

    public static void sendContactsSync(int index) {
        sendMessage(createSerializableMessage(1536777863, index));
    }

    public static void sendDelContacts(int index) {
        sendMessage(createSerializableMessage(2102584113, index));
    }

    public static void sendDevUnitSetting(K6_UnitSettingStruct unitStruct) {
        sendMessage(createSerializableMessage(1960225005, unitStruct));
    }

    public static void sendDeviceRestart() {
        sendMessage(createSerializableMessage(1240821807, 0));
    }

    public static void sendGoal(K6_SendGoal k6_sendgoal) {
        sendMessage(createSerializableMessage(1479885142, k6_sendgoal));
    }

    private static void sendMessage(Message msg) {
        Lg.e("准备发送一个消息到蓝牙进程");
        // The Messenger is tried first, and on success the return stops here so the command is not
        // also sent through the second path.
        if (App.getInstance().getDevMessenger() != null) {
            try {
                App.getInstance().getDevMessenger().send(msg);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // If both the Messenger and getMk6h return null, nothing is sent and no error is raised.
        if (App.getInstance().getMk6h() != null) {
            // The copy carries only the what code, with arg1 set to 0, so the Bundle payload and
            // any arg1 are lost. For example, sendNoDisturb(list, 2) arrives this way with neither
            // the list nor the source 2.
            Message msg2 = new Message();
            msg2.what = msg.what;
            msg2.arg1 = 0;
            App.getInstance().getMk6h().send(msg2);
        }
    }

    public static void sendMessage_notice(K6_MessageNoticeStruct messageNoticeStruct) {
        sendMessage(createSerializableMessage(661768355, messageNoticeStruct));
    }

    public static void sendMusicInfoFromApp(K6_MusicInfo musicData) {
    }

    public static void sendNoDisturb(ArrayList<K6_NoDisturb> noDisturbList, int source) {
        // source travels in arg1 rather than in the Bundle.
        sendMessage(createSerializableMessageWithArg(457568294, noDisturbList, source));
    }

    public static void sendPhotoSwitch(boolean isOpen) {
        // Boolean.valueOf gives the Serializable wrapper; setSpeedUp gets the same result through
        // autoboxing.
        sendMessage(createSerializableMessage(851570421, Boolean.valueOf(isOpen)));
    }

    public static void sendREQUEST_SEND_MUSIC_CONTROL(String listName) {
        sendMessage(createSerializableMessage(505643100, listName));
    }

    public static void sendRealTimeWeather(K6_SendRealTimeWeather k6_sendRealTimeWeather) {
        sendMessage(createSerializableMessage(673966558, k6_sendRealTimeWeather));
    }

    public static void sendSetting(K6_SittingRemind sittingRemind) {
        sendMessage(createSerializableMessage(1908388315, sittingRemind));
    }

    public static void sendTime() {
        sendMessage(createSerializableMessage(-640319962, 0));
    }

    public static void sendUserInfo(K6_SendUserInfo userInfo) {
        // The only command built as a Parcelable message, so the receiver must read it with
        // getParcelable rather than getSerializable.
        sendMessage(createParcelableMessage(720395583, userInfo));
    }

    public static void sendWatchFace(K6_Send_Watch_Face_And_Notification_Set sendWatchFaceSt) {
        sendMessage(createSerializableMessage(-1772418215, sendWatchFaceSt));
    }

    public static void sendWeatherInfo(K6_SendWeatherStruct weatherStruct) {
        sendMessage(createSerializableMessage(2076461619, weatherStruct));
    }

    public static void send_k6_data_type_qr_code_info(K6_DATA_TYPE_QR_CODE_INFO qrCodeInfo) {
        sendMessage(createSerializableMessage(-1343427025, qrCodeInfo));
    }

    public static void send_k6_data_type_real_bp(int value) {
        // Each real-time measurement request sends its int argument, boxed, as the whole payload.
        sendMessage(createSerializableMessage(-1778083998, value));
    }

    public static void send_k6_data_type_real_ecg(int leadStatus) {
        sendMessage(createSerializableMessage(713973461, leadStatus));
    }

    public static void send_k6_data_type_real_hr(int value) {
        sendMessage(createSerializableMessage(1887588981, value));
    }

    public static void send_k6_data_type_real_o2(int value) {
        sendMessage(createSerializableMessage(-1778083625, value));
    }

    public static void send_k6_data_type_watch_face_sync(int page) {
        sendMessage(createSerializableMessage(1319382400, page));
    }

    /**
     * 设置K6 APP与设备连接的蓝牙地址
     *
     * @param blueAddress 蓝牙地址
     */
    public static void setBlueAddress(String blueAddress) {
        // Sends the address under SET_BLUE_ADDRESS; clearBlueAddress uses CLEAR_BLUE_ADDRESS and
        // sends no address.
        sendMessage(createSerializableMessage(SET_BLUE_ADDRESS, blueAddress));
    }

    public static void setDATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_hand_rise_switch) {
        sendMessage(createSerializableMessage(198756417, k6_data_type_hand_rise_switch));
    }

    public static void setEnableGsDataTrans(boolean isOpen) {
        sendMessage(createSerializableMessage(1738654581, Boolean.valueOf(isOpen)));
    }

    public static void setK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm) {
        sendMessage(createSerializableMessage(221573885, k6_data_type_drink_alarm));
    }

    public static void setK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch) {
        sendMessage(createSerializableMessage(-704984514, k6_data_type_heart_auto_switch));
    }

    public static void setK6_DATA_TYPE_WOMAN_STAGE_INFO(K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info) {
        sendMessage(createSerializableMessage(1796312825, k6_data_type_woman_stage_info));
    }

    public static void setSEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE k6_data_type_find_phone_or_device) {
        sendMessage(createSerializableMessage(-2019029201, k6_data_type_find_phone_or_device));
    }

    public static void setSpeedUp(boolean isOpen) {
        sendMessage(createSerializableMessage(TRANSFER_DIAL_SPEEDUP, isOpen));
    }

    public static void setTargetAlarm(K6_DATA_TYPE_TARGET_ALARM k6_data_type_target_alarm) {
        sendMessage(createSerializableMessage(950135281, k6_data_type_target_alarm));
    }

    /*
     * APP告知固件开始文件传输
     */
    public static void startFileDownload(String path) {
        // Only the path string crosses in the Bundle, not the file contents.
        sendMessage(createSerializableMessage(870558583, path));
    }

    public static void startOTA(String otaPath) {
        sendMessage(createSerializableMessage(-153358526, otaPath));
    }

    public static void startPair() {
        sendMessage(createSerializableMessage(START_PAIR, 0));
    }

    public static void startPhoneStateListener() {
        sendMessage(createSerializableMessage(STARTPHONESTATE, 0));
    }

    public static void switchGSensor(int time) {
        // time is boxed into an Integer payload; no range is checked here.
        sendMessage(createSerializableMessage(2083050030, time));
    }

    public static void watchFaceStart() {
        sendMessage(createSerializableMessage(-2048979459, 0));
    }

}

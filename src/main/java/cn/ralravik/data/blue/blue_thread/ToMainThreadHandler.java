/*
 * Turns command messages that a client sends to the Bluetooth service into calls on the K6 proxy
 * obtained from BleFactory. handleMessage matches msg.what against fixed codes, reads any payload
 * through getData from the Bundle key "data", and calls the matching proxy or send-helper method.
 * Most device commands first require isConnectOK() and, when they carry a payload, a payload of
 * the expected type. Otherwise createSendFailMessage builds a reply with the same what and arg1 0,
 * and service.sendMsgToMain sends it out. The -10000 command hands the client's msg.replyTo to the
 * service through setMessenger.
 */
package cn.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Message;

import ce.com.cenewbluesdk.entity.Device;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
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
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.activity.device.notification.MyPhoneStateListener;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * Keeps no per-message state: each message is handled on its own, and the only fields are the
 * owning service and a phone-state listener created on demand.
 */
public class ToMainThreadHandler extends Handler{
    /**
     * The owning service: it receives the client's Messenger, sends failure replies out through
     * sendMsgToMain and closes the notification.
     */
    private BlueToothService service;
    /**
     * Stays null until the first STARTPHONESTATE command, then lives as long as this handler.
     */
    private MyPhoneStateListener myPhoneStateListener;

    /**
     * The implicit super() binds this handler to the Looper of the thread that constructs it, so
     * handleMessage runs on that thread.
     */
    public ToMainThreadHandler(BlueToothService service) {
        this.service = service;
    }

    /**
     * The codes are tested in one if/else chain, so at most one branch runs per message. An
     * unmatched what is ignored and gets no reply.
     */
    @Override
    public void handleMessage(Message msg) {
        // Stores msg.replyTo as the reply target. When a device is already connected, it also
        // requests device info and calls the no-argument setEnableGsDataTrans, so this exchange
        // also happens for a client that binds while connected.
        if (msg.what == -10000){
            Logger.e("mira","接到绑定服务的命令");
            service.setMessenger(msg.replyTo);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().getDevInfo();
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans();
            }

        } else if (msg.what == K6BlueTools.CONNECT_DEV){
            // A payload that is not a String, including a missing one, is ignored without a
            // failure reply.
            Object obj = getData(msg);
            if(obj instanceof String){
                BleFactory.getInstance().getK6Proxy().connectDev((String) obj);
            }

        }else if (msg.what == K6BlueTools.CONNECT_DEV2){
            // The payload is cast without a type check, so it must be a non-null Device. After the
            // connect call, roundRobin(true) is switched on in the proxy.
            Device obj = (Device) getData(msg);
            BleFactory.getInstance().getK6Proxy().connectDevice(obj.getAddress(),obj.getName());

            BleFactory.getInstance().getK6Proxy().roundRobin(true);
        } else if (msg.what == K6BlueTools.DISCONNECT_DEV){
            BleFactory.getInstance().getK6Proxy().disConnect();
        } else if (msg.what == K6BlueTools.SET_BLUE_ADDRESS){
            Object obj = getData(msg);
            if(obj instanceof String){
                // The same address is written to both the proxy and its connect util, so the two
                // hold one value.
                BleFactory.getInstance().getK6Proxy().setBlueAddress(String.valueOf(obj));
                BleFactory.getInstance().getK6Proxy().getConnectUtil().setBlueAddress(String.valueOf(obj));
            }
        } else if (msg.what == K6BlueTools.CLEAR_BLUE_ADDRESS){
            BleFactory.getInstance().getK6Proxy().disConnect();
        } else if (msg.what == K6BlueTools.START_PAIR){
            BleFactory.getInstance().getK6Proxy().startPair();
        }else if (msg.what == K6BlueTools.RECONNECT_DEV_DIRECT){
            BleFactory.getInstance().getK6Proxy().reConnectDirect();
        } else if(msg.what == -524105985){
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendAsynInfo();
        } else if(msg.what == -640319962){
            // The time comes from K6_CESyncTime.getCurrentTime() at the moment the message is
            // handled, not when it was posted.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendTime(K6_CESyncTime.getCurrentTime());
        } else if(msg.what == 505643100){
            // No connection is needed here, but the payload must be non-null because toString() is
            // called on it.
            Object obj = getData(msg);
            //保存到本地
            SharedPreferenceUtils.getInstance().setMusicPackageName(obj.toString());
        } else if (msg.what == 720395583){
            Object obj = getData(msg);
            // instanceof is false for null, so a missing payload, a payload of the wrong type and
            // a disconnected device all take the failure reply.
            if (obj instanceof K6_SendUserInfo&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUserInfo((K6_SendUserInfo) obj);
            }else{
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if (msg.what == 1960225005){
            Object obj = getData(msg);
            if (obj instanceof K6_UnitSettingStruct&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUnitSetting((K6_UnitSettingStruct) obj);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if (msg.what == 906713296){
            // The cast accepts only an ArrayList or null; any other payload type throws
            // ClassCastException. A null list takes the failure reply.
            ArrayList arrayList = (ArrayList) getData(msg);
            if (arrayList != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlarmInfo(arrayList);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 661768355){
            Object obj = getData(msg);
            if (obj instanceof K6_MessageNoticeStruct&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMessage_notice((K6_MessageNoticeStruct) obj);
            }else{
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 2076461619){
            Object obj = getData(msg);
            if (obj instanceof K6_SendWeatherStruct&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWeatherInfo((K6_SendWeatherStruct) obj);
            }else{
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 673966558){
            Object obj = getData(msg);
            if (obj instanceof K6_SendRealTimeWeather&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendRealTimeWeather((K6_SendRealTimeWeather) obj);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1479885142){
            Object obj = getData(msg);
            if (obj instanceof K6_SendGoal&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendGoal((K6_SendGoal) obj);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1738654581){
            Object obj = getData(msg);
            if (obj instanceof Boolean&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                // Passes the Boolean to the one-argument setEnableGsDataTrans, then calls
                // MyNotificationUtil.isServiceRunning with the owning service.
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans((Boolean) obj);

                MyNotificationUtil.isServiceRunning(service);

            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if(msg.what == -1772418215){
            Object obj = getData(msg);
            if (obj instanceof K6_Send_Watch_Face_And_Notification_Set&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWatchFace((K6_Send_Watch_Face_And_Notification_Set) obj);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if(msg.what == 457568294){
            ArrayList arrayList = (ArrayList) getData(msg);
            // msg.arg1 carries the state sent with the list. For example, arg1 = 1 with a non-null
            // list calls sendNoDisturb(list, 1).
            int state = msg.arg1;
            if (arrayList != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendNoDisturb(arrayList,state);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 1908388315){
            // Here and in the next branches the cast comes before the null check. A null payload
            // passes the cast and takes the failure reply; any other type throws
            // ClassCastException.
            K6_SittingRemind k6SittingRemind = (K6_SittingRemind) getData(msg);
            if (k6SittingRemind != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendSittingRemind(k6SittingRemind);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 950135281){
            K6_DATA_TYPE_TARGET_ALARM k6_data_type_target_alarm = (K6_DATA_TYPE_TARGET_ALARM) getData(msg);
            if (k6_data_type_target_alarm != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_TARGET_ALARM(k6_data_type_target_alarm);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 221573885){
            K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm = (K6_DATA_TYPE_DRINK_ALARM) getData(msg);
            if (k6_data_type_drink_alarm != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_DRINK_ALARM(k6_data_type_drink_alarm);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 1796312825){
            K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getData(msg);
            if (k6_data_type_woman_stage_info != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WOMAN_STAGE_INFO(k6_data_type_woman_stage_info);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == -2019029201){
            K6_DATA_TYPE_FIND_PHONE_OR_DEVICE k6_data_type_find_phone_or_device = (K6_DATA_TYPE_FIND_PHONE_OR_DEVICE) getData(msg);
            if (k6_data_type_find_phone_or_device != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_SEND_DATA_TYPE_FIND_PHONE(k6_data_type_find_phone_or_device);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 198756417){
            K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_hand_rise_switch= (K6_DATA_TYPE_HAND_RISE_SWITCH) getData(msg);
            if (k6_data_type_hand_rise_switch != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HAND_RISE_SWITCH(k6_data_type_hand_rise_switch);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == -704984514){
            K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch = (K6_DATA_TYPE_HEART_AUTO_SWITCH) getData(msg);
             if (k6_data_type_heart_auto_switch != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HEART_AUTO_SWITCH(k6_data_type_heart_auto_switch);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 720700847){
            // When connected, this branch only logs and sends nothing to the device or to the
            // client. Only the disconnected case replies.
            L.e("rd95","接收到设备侧电话控制命令 ");
            if (!BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 870558583) {
            String path = (String) getData(msg);
            // || is evaluated left to right, so isEmpty() runs only on a non-null path, and the
            // connection is checked last. For example, "" fails without asking the proxy.
            if (path == null || path.isEmpty() || !BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(createSendFailMessage(msg));
            } else {
                Lg.d("FileTransControl ToMainTreadHandler");
                BleFactory.getInstance().getK6Proxy().startFileTrans(path);
            }
        }else if(msg.what == -153358526){
            String path = (String) getData(msg);
            if (path == null || path.isEmpty() || !BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(createSendFailMessage(msg));
            } else {
            // Same check as the file-transfer branch: the OTA starts only with a non-empty path on
            // a connected device.
            BleFactory.getInstance().getK6Proxy().startOta(path);
            }
        } else if(msg.what == 851570421){
            Object obj = getData(msg);
            if (obj instanceof Boolean&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendPhotoSwitch((Boolean) obj);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 1240821807){
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDeviceRestart();
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == K6BlueTools.TRANSFER_DIAL_SPEEDUP){
            Object obj = getData(msg);
            if (obj instanceof Boolean&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                // The speed-up flag goes to the proxy itself, not to its send helper. It still
                // needs a Boolean payload and a connection.
                BleFactory.getInstance().getK6Proxy().setSpeedUp((Boolean) obj);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else  if(msg.what == 1880930855){
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // The payload is read only after the connection check, and it is passed on without
                // a null or type check.
                K6_MusicInfo musicMessage = (K6_MusicInfo) getData(msg);
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMusicInfo(musicMessage);
            }else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if(msg.what == -153896843){
            // From here to the contact branches, the payload is cast but never null-checked, so
            // only the connection decides between sending and the failure reply.
            K6_SEND_APP_SPORT_STRUCT k6_send_app_sport_struct = (K6_SEND_APP_SPORT_STRUCT) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAppSport(k6_send_app_sport_struct);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if(msg.what == -1778083998){
            // Integer payloads are cast directly. A payload of another type throws
            // ClassCastException before the connection is checked.
            Integer bp = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_BP(bp);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == -1778083625){
            Integer o2 = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_O2(o2);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == 1887588981){
            Integer real_hr = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_HR_SWITCH(real_hr);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 713973461){
            Integer real_ecg = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_ECG(real_ecg);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == 1319382400){
            Integer k6_data_type_watch_face_sync = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WATCH_FACE_SYNC(k6_data_type_watch_face_sync);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == -464718916){
            K6_DATA_TYPE_MUSIC_CONTROL music_control = (K6_DATA_TYPE_MUSIC_CONTROL) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(music_control);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == 983704121){
            Integer k6_data_type_watch_face_sync = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()){
                // The request sent here takes no argument.
                BleFactory.getInstance().getK6Proxy().getSendHelper().getFileDownloadInfo();
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == -2048979459) {
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWatchFaceStart();
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == 1536777863) {
            Integer contact_sync = (Integer) getData(msg);
            if(BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendContactsSync(contact_sync);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == 2102584113) {
            Integer contact_del = (Integer) getData(msg);
            if(BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDelContacts(contact_del);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
        else if(msg.what == -1644334917) {
            K6_DATA_TYPE_CONTACT_SYNC k6_data_type_contact_sync = (K6_DATA_TYPE_CONTACT_SYNC) getData(msg);
            if(BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // When connected, the payload must be non-null, because its name and number are
                // read from it and sent as two arguments.
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAddContacts(k6_data_type_contact_sync.getPhoneName(),k6_data_type_contact_sync.getPhoneNumber());
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if (msg.what == K6BlueTools.CLOSE_NOTIFICATION){
            // Guarded against a null service. This command never sends a failure reply.
            if(service!=null) {
                service.closeNotification();
            }
        } else if (msg.what == K6BlueTools.STARTPHONESTATE){
            // The listener is created only once per handler. Repeated STARTPHONESTATE commands reuse it
            // and do not create a new one.
            if (myPhoneStateListener==null){
                // The listener is built with the owning service.
                myPhoneStateListener = new MyPhoneStateListener(service);
            }
        }
        else if(msg.what == -1343427025){
            // The branches from here to the end call the proxy without checking isConnectOK() and
            // never send a failure reply. This one goes to the proxy's sendQRInfo, not to the send
            // helper.
            K6_DATA_TYPE_QR_CODE_INFO qr_code_info = (K6_DATA_TYPE_QR_CODE_INFO) getData(msg);
            BleFactory.getInstance().getK6Proxy().sendQRInfo(qr_code_info);
        }
        else if(msg.what == -1983004086){
            // (int) on an Object casts to Integer and then unboxes, so the payload must be a
            // non-null Integer. For example, Integer 3 becomes del_id 3.
            int del_id = (int) getData(msg);
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendQRCodeDel(del_id);
        }
        else if(msg.what == 1297833164){
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendQRCodeClear();
        }
        else if(msg.what == -1423117922){
            int del_id = (int) getData(msg);
            // Same unboxing rule as the QR delete; the id goes to the photo watch-face delete.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendDelPhotoWatchFace(del_id);
        }
        else if(msg.what == -1396200130){
            int del_id = (int) getData(msg);
            // Same unboxing rule; the id goes to the photo watch-logo delete.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendDelPhotoWatchLogo(del_id);
        } else if (msg.what == 2083050030) {
            int open = (int) getData(msg);
            // open is unboxed from an Integer payload in the same way and sent as an int.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendSwitchGSensor(open);
        }
    }

    /**
     * Builds a new reply that carries only the failed command's what and arg1 = 0; the payload is
     * not copied. The client tells failures apart by what: for example, a failed 720395583 comes
     * back as what 720395583, arg1 0. A new Message is needed because the Looper recycles the
     * incoming one after handleMessage returns.
     */
    private Message createSendFailMessage(Message msg){
        Message message = new Message();
        message.arg1 = 0;
        message.what = msg.what;
        return message;
    }

    /**
     * Message.getData() creates an empty Bundle when none was set, so this returns null instead of
     * throwing when no payload was attached. The class loader must be set before get(), which
     * unparcels the Bundle, so that app and SDK classes inside it can be loaded.
     */
    public Object getData(Message message){
        message.getData().setClassLoader(ToMainThreadHandler.class.getClassLoader());
        return message.getData().get("data");
    }
}

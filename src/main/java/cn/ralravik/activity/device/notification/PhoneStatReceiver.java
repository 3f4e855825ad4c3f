/*
 * Forwards incoming-call events from the phone to a connected watch through the K6 proxy, using
 * phone-state, outgoing-call and answer broadcasts. On ringing it resolves the caller's name with
 * readContactWithPhoneLookup. If the watch is connected it sends a message notice at once;
 * otherwise it hands a pending notice to setMsg and asks for a reconnect. The incomingFlag field
 * is shared across broadcasts on the same instance: ringing sets it, and an outgoing call or idle
 * clears it. It gates sendCall(1) on off-hook and sendCall(2) on idle. All handling is skipped
 * while the phone-push preference reads 0.
 */
package cn.ralravik.activity.device.notification;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.BaseBroadcastReceiver;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import cn.ralravik.util.UriSharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneStatReceiver extends BaseBroadcastReceiver {
    private String phoneNumber;
    /**
     * True from a ringing state until the next idle state or outgoing call; it separates the end
     * of an incoming call from other state changes.
     */
    private boolean incomingFlag = false;

    /**
     * 根据电话号码取得联系人
     */
    private String readContact(String phoneNumber, Context context) {

        // 联系人URI
        Uri contacts_uri = Uri.parse("content://com.android.contacts/raw_contacts");
        // 联系人中的电话表URI
        Uri data_uri = Uri.parse("content://com.android.contacts/data");
        // 联系人列表
        ArrayList<HashMap<String, String>> cantact_list = new ArrayList<HashMap<String, String>>();
        // 获取手机联系人
        Cursor c = context.getContentResolver().query(contacts_uri, new String[]{"contact_id"}, null, null, null);
        // Scans every raw contact and runs one data query per contact, so the work grows with the
        // size of the address book.
        if (c != null) {
            while (c.moveToNext()) {
                // 得到联系人Id
                String contact_Id = c.getString(0);
                // 获得联系人姓名以及电话的联系方式
                Cursor data_c = context.getContentResolver().query(data_uri, new String[]{"data1", "mimetype"},
                        "contact_id=?", new String[]{contact_Id}, null);
                if (data_c != null) {
                    // One map per raw contact; a later phone row overwrites an earlier one, so
                    // only the last number stored for a contact is compared.
                    HashMap<String, String> map = new HashMap<String, String>();
                    while (data_c.moveToNext()) {
                        // 获得联系人姓名以及电话号码
                        String data = data_c.getString(0);
                        String type = data_c.getString(1);
                        // 判断当前类型
                        if ("vnd.android.cursor.item/phone_v2".equals(type)) {
                            map.put("phone", data);
                        } else if ("vnd.android.cursor.item/name".equals(type)) {
                            map.put("name", data);
                        }
                    }
                    // Maps are added even when empty; the loop below passes over any map lacking a
                    // name or a phone.
                    cantact_list.add(map);
                    data_c.close();
                }
            }
            c.close();
        }
        for (int i = 0; i < cantact_list.size(); i++) {
            for (int j = 0; j < cantact_list.get(i).size(); j++) {
                String phone = cantact_list.get(i).get("phone");
                String name = cantact_list.get(i).get("name");
                Log.e("phone_number", "- phone -" + phone);
                Log.e("phone_name", "- name -" + name);
                if (null != name && null != phone && null != phoneNumber) {
                    // Only spaces are removed, so "123 456" matches "123456" but "123-456" does
                    // not.
                    phone = phone.replace(" ", "");   /** 去掉空格再比较 */
                    if (phone.equals(phoneNumber)) {
                        return name;
                    }
                }
            }
        }
        // Empty string when nothing matched or the contacts cursor was null.
        return "";
    }

    private String readContactNew(String phoneNumber, Context context) {
        ContentResolver cr = context.getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(Uri.parse("content://com.android.contacts/raw_contacts"),
                null, null, null, null);
        // Walks raw contacts in cursor order and returns the name of the first contact whose
        // cleaned number equals the argument exactly.
        while (cursor.moveToNext()) {
            // 取得联系人Id
            int nameFieldColumnIndex = cursor.getColumnIndex("_id");
            int _id = cursor.getInt(nameFieldColumnIndex);
            // 取得电话号码
            Cursor phone = cr.query(Uri.parse("content://com.android.contacts/raw_contacts/" + _id + "/data"),
                    null, null, null, null);

            String curPhone = "";
            String curName = "";
            // The last phone_v2 row and the last name row of the contact win, because each match
            // overwrites the previous value.
            while (phone.moveToNext()) {
                String mimetype = phone.getString(phone.getColumnIndex("mimetype"));
                if (mimetype.equals("vnd.android.cursor.item/phone_v2")) {
                    int ColumnIndex = phone.getColumnIndex("data1");
                    curPhone = phone.getString(ColumnIndex);
                    continue;
                }
                if (mimetype.equals("vnd.android.cursor.item/name")) {
                    int ColumnIndex = phone.getColumnIndex("data1");
                    curName = phone.getString(ColumnIndex);
                }
            }
            // Dashes and spaces are removed before comparing, e.g. "123-45 67" becomes "1234567".
            curPhone = curPhone.replace("-", "").replace(" ", "").trim();
            if (curPhone.equals(phoneNumber)) {
                cursor.close();
                return curName;
            }
        }
        cursor.close();
        return "";
    }


    private String readContactWithPhoneLookup(String phoneNumber, Context context) {
        try {
            /** 判断当前是否有读取联系人的权限 */
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                return phoneNumber;
            }

            // Encoding keeps characters such as '+' intact inside the single filter path segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};

            Cursor cursor = null;
            long tPhoneId = 0;
            String tPhoneName = "";
            String contactName = "";
            Uri dataUri = null;
            Cursor dataCursor = null;
            String aphonenumber = "";
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If several contacts match the number, the id and name of the last row are kept.
            while (cursor != null && cursor.moveToNext()) {
                try {
                    tPhoneId = cursor.getLong(0);
                    tPhoneName = cursor.getString(1);
                } catch (Exception e) {
                    Log.e("qob", "cursor.getString Exception " + e);
                }
            }
            if (tPhoneName != null && tPhoneName.length() > 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return tPhoneName;
            }
            // An id still at 0 means no row matched or no read succeeded, so the number is used as
            // the label.
            if (tPhoneId == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return phoneNumber;
            }
            Log.e("qob", "tPhoneId " + tPhoneId + " tPhoneName " + tPhoneName);

            // The _ID from PhoneLookup is a contact id, used here to read the data rows of that contact.
            dataUri = ContactsContract.Data.CONTENT_URI;

            try {

                // Fallback for a matched contact with an empty display name: reads that contact's
                // data rows and keeps the last structured-name row.
                dataCursor = context.getContentResolver().query(dataUri, null,
                        ContactsContract.Data.CONTACT_ID + "=?", new String[]{String.valueOf(tPhoneId)}, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            while (dataCursor != null && dataCursor.moveToNext()) {

                String mimetype = dataCursor.getString(dataCursor.getColumnIndex("mimetype"));

                if (mimetype.equals("vnd.android.cursor.item/phone_v2")) {
                    aphonenumber = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                } else if (mimetype.equals("vnd.android.cursor.item/name")) {
                    contactName = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                }
                Log.e("qob", "type: " + mimetype + " aa " + contactName + " bb " + aphonenumber);
            }

            if (cursor != null) {
                cursor.close();
            }
            if (dataCursor != null) {
                dataCursor.close();
            }
            // The returned label is the structured name if found, else the input number; the phone
            // row read above only feeds the log.
            if (null != contactName && contactName.length() > 0) {
                return contactName;
            } else {
                return phoneNumber;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return phoneNumber;
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ifilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        ifilter.addAction(Intent.ACTION_ANSWER);
        return ifilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e(Lg.getClassName(this), "aaaaa");
        // With phone push turned off, no call event is forwarded, but a reconnect with
        // notification is still requested.
        if (UriSharedPreferenceUtils.getAppDevicePushPhone() == 0) {
            Logger.e(Lg.getClassName(this), "电话通知开关开闭，不推送");
            BleFactory.getInstance(context).getK6Proxy().reConnectWithNtf();
            return;
        }

        String action = intent.getAction();


        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            // 如果是拨打电话
            String outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Logger.e(Lg.getClassName(this), "电话.去电=" + outgoingNumber);
            // An outgoing call clears the flag, so the OFFHOOK and IDLE states that follow send no
            // incoming-call signals.
            incomingFlag = false;
        } else if (Intent.ACTION_ANSWER.equals(action)) {
            Logger.e(Lg.getClassName(this), "处理来电............");
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state comes from TelephonyManager at receipt time, not from an extra in the
            // intent.
            int callState = tm.getCallState();
            switch (callState) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.e(Lg.getClassName(this), "CALL_STATE_RINGING    来电");
                    String incomingNumber = intent.getStringExtra("incoming_number");
                    String phone = "";
                    incomingFlag = true;
                    // A null or blank number becomes "", and phone stays "" so the notice carries
                    // no number.
                    if (incomingNumber == null || TextUtils.isEmpty(incomingNumber.trim())) {
                        Logger.e("phoneStatReceiver", "电话号码为空");
                        incomingNumber = "";
                    } else {
                        phone = incomingNumber;
                    }
                    // When no contact matches, the name is the number itself, e.g. an unknown
                    // "5551234" is sent as both name and phone.
                    String name = readContactWithPhoneLookup(incomingNumber, context);
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    // Connected: the notice goes out now with type byte 1. Not connected: a
                    // K6_MessageNoticeStruct is passed to setMsg before reconnectWithNtf is
                    // called.
                    if (BleFactory.getInstance(context).getK6Proxy().isConnectOK()) {
                        BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendMessage_notice(TimeUtil.now(), name, phone, (byte) 1);
                        Log.e("phone", "联系人: " + name + "|电话号码:" + phone + "开始发送消息");
                    } else {
                        Lg.e("liu", "监听电话消息 蓝牙没有连接  不发送");
                        K6_MessageNoticeStruct incomingMsg =
                                new K6_MessageNoticeStruct(TimeUtil.now(), (byte) 1);
                        // The pending notice carries only the name; the number is given as an
                        // empty string.
                        incomingMsg.setSendContext(name, (byte) 2, "");
                        BleFactory.getInstance(context).getK6Proxy().setMsg(incomingMsg);
                        BleFactory.getInstance(context).getK6Proxy().reConnectWithNtf();
                    }

                    Log.e("phone", "发送了来电信息");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("phone", "PhoneStatReceiver onReceive: CALL_STATE_IDLE  ");
                    // Idle after ringing, whether answered or not, sends sendCall(2) to the watch.
                    if (incomingFlag) {
                        BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall(2);
                    }
                    incomingFlag = false;
                    // Clearing the stored message drops any notice still pending from a call that
                    // has now ended.
                    BleFactory.getInstance(context).getK6Proxy().setMsg(null);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e("phone", "PhoneStatReceiver onReceive: CALL_STATE_OFFHOOK  ");
                    // Off-hook after ringing means the call was picked up; the flag stays true, so
                    // the later idle state also sends sendCall(2).
                    if (incomingFlag) {
                        Log.e("phone", "CALL_STATE_OFFHOOK");
                        BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall(1);
                    }
                    break;
                default:
                    Log.e("phone", "onReceive: " + callState);
                    break;
            }
        }
    }
}

/*
 * Forwards phone call states to a connected Bluetooth device through the BleFactory K6 proxy,
 * gated by a push-phone setting. The constructor registers the listener for call-state changes,
 * and onCallStateChanged then handles ringing, answered and idle states. It uses incomingFlag to
 * remember that the current call began by ringing. On ringing it resolves the caller to a contact
 * name with readContactWithPhoneLookup and sends a notice with the time, name and number. Answer
 * and hang-up codes follow only for such incoming calls, and the last ringing number is kept in
 * the static phoneNumber.
 */
package cn.ralravik.activity.device.notification;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import cn.ralravik.util.UriSharedPreferenceUtils;

public class MyPhoneStateListener extends PhoneStateListener {
    /**
     * Holds the last number seen while ringing and is shared across instances; it is not cleared
     * when the call ends.
     */
    public static String phoneNumber;
    /**
     * Stays true from ringing until the next idle state, so outgoing calls, which go straight to
     * offhook, send no call codes.
     */
    private boolean incomingFlag = false;
    private Context context;

    public MyPhoneStateListener(Context context) {
        try {
            this.context = context;
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Constructing the object is enough to start receiving callbacks. A failure here, such
            // as a missing telephony service, is only printed and leaves the listener
            // unregistered.
            telephony.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            Logger.e(Lg.getClassName(this) ,"电话监听开启");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int phoneOn;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        phoneOn = UriSharedPreferenceUtils.getAppDevicePushPhone();
        // A stored 0 drops every state change, including idle, so incomingFlag and the proxy's
        // message are not reset while the switch is off.
        if(phoneOn == 0){
            Logger.e(Lg.getClassName(this) ,"电话通知开关开闭，不推送");
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE://电话空闲
                Logger.e(Lg.getClassName(this) ,"手机空闲"+incomingNumber);
                // Code 2 is sent only if the call began by ringing. The flag and the proxy's
                // message are then reset for the next call.
                if (incomingFlag) {
                    BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall((byte) 2);
                }
                incomingFlag = false;
                BleFactory.getInstance(context).getK6Proxy().setMsg(null);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK://  电话接听
                Logger.e(Lg.getClassName(this) ,"手机挂断、接听"+incomingNumber);
                // Answering an incoming call sends code 1; offhook without earlier ringing sends
                // nothing.
                if(incomingFlag){
                    BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall((byte) 1);
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:// 电话铃响
                Logger.e(Lg.getClassName(this) ,"手机铃响");
                phoneNumber = incomingNumber;
                incomingFlag = true;
                String name = "";

                // A null or blank number becomes an empty string, so neither the lookup nor the
                // notice receives null.
                if(incomingNumber == null || TextUtils.isEmpty(incomingNumber.trim())){
                    Logger.e("MyPhoneStateListener","电话号码为空");
                    incomingNumber = "";
                }

               String nn = readContactWithPhoneLookup(incomingNumber,context);
               // The lookup returns the number itself when no name is found, so for an unknown
               // caller 5551234 the name sent is "5551234".
               if(!TextUtils.isEmpty(nn)){
                   name = nn;
               }

                // The flag is set even while disconnected, so a later answer or hang-up still
                // attempts its call code.
                if (BleFactory.getInstance(context).getK6Proxy().isConnectOK()) {
                    BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendMessage_notice(TimeUtil.now(), name, incomingNumber, (byte) 1);

                    Logger.e(Lg.getClassName(this) ,"联系人:"+name +" " + "号码："+incomingNumber);
                }
                break;
        }
    }


    private String readContactWithPhoneLookup(String incomingNumber, Context context) {
        try {
            // Without READ_CONTACTS the number is returned unchanged, as it is on every path that
            // finds no name, including exceptions.
            if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                return incomingNumber;
            }

            Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(incomingNumber));
            String[] projection = new String[]{
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String tPhoneName = "", tMimeType;
            long tPhoneId = 0;
            // When several contacts match, the id and name of the last row win; with no rows
            // tPhoneId stays 0.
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
            // Zero means the lookup matched no contact, so there is no id to search further.
            if (tPhoneId == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return incomingNumber;
            }
            Log.e("qob", "tPhoneId " + tPhoneId + " tPhoneName " + tPhoneName);
            String aa = "";
            String bb = "";
            // Falls back to the contact's data rows and takes the name entry's DATA1 when the
            // display name was empty.
            Uri dataUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, tPhoneId + "/" + ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
            Cursor cursor_b = null;
            try {
                cursor_b = context.getContentResolver().query(dataUri, null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The last name row fills aa; the value from the phone row in bb is only logged.
            while (cursor_b != null && cursor_b.moveToNext()) {
                tMimeType = cursor_b.getString(cursor_b.getColumnIndex(ContactsContract.RawContacts.Data.MIMETYPE));
                if (tMimeType.equals("vnd.android.cursor.item/phone_v2")) {
                    bb = cursor_b.getString(cursor_b.getColumnIndex(ContactsContract.RawContacts.Data.DATA1));
                } else if (tMimeType.equals("vnd.android.cursor.item/name")) {
                    aa = cursor_b.getString(cursor_b.getColumnIndex(ContactsContract.RawContacts.Data.DATA1));
                }
                Log.e("qob", "type: " + tMimeType + " aa " + aa + " bb " + bb);
            }
            if (cursor != null) {
                cursor.close();
            }
            if (cursor_b != null) {
                cursor_b.close();
            }

            // A found name is returned; otherwise control falls through to return the number.
            if (aa!=null && aa.length()>0) {
                return aa;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return incomingNumber;
    }
}

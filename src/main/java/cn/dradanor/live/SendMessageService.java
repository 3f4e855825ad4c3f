package cn.dradanor.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * Sends the quick SMS replies the watch asks for.
 */
public class SendMessageService {

    private static final String TAG = "SendMessageService";
    private final Context context;

    public SendMessageService(Context context) {
        this.context = context;
    }

    /**
     * Sends content to phoneNumber as one text message (the quick replies are short lines);
     * nothing is sent without a number or a text, or without the SMS permission.
     */
    public void sendSMS(String phoneNumber, String content) {
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(content)) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "no SEND_SMS permission");
            return;
        }
        try {
            SmsManager.getDefault().sendTextMessage(phoneNumber, null, content, null, null);
        } catch (Exception e) {
            Log.w(TAG, "sms not sent", e);
        }
    }
}

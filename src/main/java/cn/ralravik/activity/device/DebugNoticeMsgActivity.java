/*
 * Provides a debug form that sends one test notification to the device. The user picks a source
 * app with radio buttons and types a sender and text. The Send button builds a
 * K6_MessageNoticeStruct with the current time and a type code and passes it to
 * K6BlueTools.sendMessage_notice.
 */
package cn.ralravik.activity.device;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.dortafen.sport.R;

public class DebugNoticeMsgActivity extends Activity implements View.OnClickListener {

    private EditText    mEtSender;
    private EditText    mEtContent;


    private RadioButton mRbCall, mRbMsg,  mRbFacebook, mRbTwitter,mRbQQ,mRbWechat,  mRbMail,rb_whatsapp;
    private RadioButton rb_instagram,rb_skype,rb_linked_in,rb_line;

    /**
     * Type code sent with the notice; it is kept across clicks, so if no button is checked the
     * previous code, initially 0, is sent again.
     */
    private int    noticeType = 0;
    /**
     * Sender and content also persist: an empty field leaves the last non-empty value in place,
     * initially the empty string.
     */
    private String sender     = "";
    private String content    = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_notice_msg);

        initView();
    }

    private void initView() {
        mRbCall = findViewById(R.id.rb_call);
        mRbMsg = findViewById(R.id.rb_message);

        mRbQQ = findViewById(R.id.rb_qq);
        mRbWechat = findViewById(R.id.rb_wechat);
        mRbMail = findViewById(R.id.rb_mail);
        mRbFacebook = findViewById(R.id.rb_facebook);
        mRbTwitter = findViewById(R.id.rb_twitter);

        rb_whatsapp = findViewById(R.id.rb_whatsapp);
        rb_instagram = findViewById(R.id.rb_instagram);
        rb_skype = findViewById(R.id.rb_skype);
        rb_linked_in = findViewById(R.id.rb_linked_in);
        rb_line = findViewById(R.id.rb_line);

        mEtSender = findViewById(R.id.sender);
        mEtContent = findViewById(com.baidu.R.id.content);

        findViewById(R.id.send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each check runs in turn, so if several buttons are checked the last one in this order
        // wins.
        if (id == R.id.send) {
            // Codes run from 1 for call through 12 for line, following the order of these checks.
            if (mRbCall.isChecked()) {
                noticeType = 1;
            }
            if (mRbMsg.isChecked()) {
                noticeType = 2;
            }
            if (mRbQQ.isChecked()) {
                noticeType = 3;
            }
            if (mRbWechat.isChecked()) {
                noticeType = 4;
            }
            if (mRbMail.isChecked()) {
                noticeType = 5;
            }
            if (mRbFacebook.isChecked()) {
                noticeType = 6;
            }
            if (mRbTwitter.isChecked()) {
                noticeType = 7;
            }
            if (rb_whatsapp.isChecked()) {
                noticeType = 8;
            }
            if (rb_instagram.isChecked()) {
                noticeType = 9;
            }
            if (rb_skype.isChecked()) {
                noticeType = 10;
            }
            if (rb_linked_in.isChecked()) {
                noticeType = 11;
            }
            if (rb_line.isChecked()) {
                noticeType = 12;
            }

            // Text is trimmed first, so whitespace-only input counts as empty and keeps the
            // previous value.
            if (!TextUtils.isEmpty(mEtSender.getText().toString().trim())) {
                sender = mEtSender.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                content = mEtContent.getText().toString().trim();
            }
            L.e("-- 开始发送通知栏消息到手环... --");
            // noticeType is cast to byte; every code assigned above is at most 12, so it fits
            // unchanged.
            K6_MessageNoticeStruct message_notice_struct = new K6_MessageNoticeStruct(TimeUtil.now(), (byte) noticeType);
            message_notice_struct.setSendContext(sender, (byte) 2, content);
            K6BlueTools.sendMessage_notice(message_notice_struct);
        }
    }
}

/*
 * Lets the user choose which notifications and watch-face options are pushed to the band, held as
 * one integer. The saved integer seeds PushSettingAdapter when the screen opens. On back, the
 * adapter's current value is read, saved to preferences and sent to the device. Replies from the
 * device are only logged.
 */
package cn.ralravik.activity.device;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;

import cn.ralravik.adapter.PushSettingAdapter;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

public class MessagePushActivity extends BaseBlueActivity {
    ListView pushSettingList;
    PushSettingAdapter pushSettingAdapter;
    /**
     * Stays 0 until onCreate loads the saved value from preferences.
     */
    int pushSettingValue=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_pushmsg);
        setTitle(getString(R.string.CE_MessagePush));
        //获取本地保存的推送消息状态值
        pushSettingValue = SharedPreferenceUtils.getInstance().getPushSettingValue();
        initListView();
    }

    private void initListView() {
        pushSettingList = (ListView) findViewById(R.id.pushSettingList);
        pushSettingAdapter = new PushSettingAdapter(this, pushSettingValue);
        pushSettingList.setAdapter(pushSettingAdapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        syncMsgPushToBle();
    }

    /**
     * 同步 推送设置到手环
     */
    public void syncMsgPushToBle() {
        // Takes the value from the adapter, so edits made in the list are what gets saved and
        // sent.
        pushSettingValue = pushSettingAdapter.getPushSettingValue();
        SharedPreferenceUtils.getInstance().setPushSettingValue(pushSettingValue);//保存本地
        K6BlueTools.sendWatchFace(new K6_Send_Watch_Face_And_Notification_Set(pushSettingValue));
    }

    @Override
    public void OnDataReceived(Message message) {
        // watch face / notification settings reply from the device
        if (message.what == -1772418215) {
            L.e("rd95", "OnDataReceived: + message = message.what=RCVD_Watch_Face_And_Notification_Set_k6");
        }
    }
}

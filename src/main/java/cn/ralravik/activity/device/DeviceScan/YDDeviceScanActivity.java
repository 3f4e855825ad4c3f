package cn.ralravik.activity.device.DeviceScan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dortafen.sport.R;
import cn.ralravik.baseActivity.BaseBlueActivity;

/**
 * 搜索设备: tells the user the phone is looking for the watch and to keep it close with Bluetooth
 * on.
 */
public class YDDeviceScanActivity extends BaseBlueActivity {

    TextView mScanTitleTv;
    TextView mScanSubTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yddevice_scan);
        ButterKnife.bind(this);
        mScanTitleTv.setText(R.string.connect_bt_scan_title);
        mScanSubTitleTv.setText(R.string.connect_bt_scan_description);
    }
}

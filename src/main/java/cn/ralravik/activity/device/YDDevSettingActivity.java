/*
 * Shows the bound watch's stored name, address and firmware version, and lets the user toggle
 * raise-to-wake, open the update screen, or restart the watch. The raise-to-wake setting is read
 * once in onCreate and that one object is kept by the switch listener. While connected, each
 * toggle changes it, sends it to the watch and saves it under HAND_RISE. Toggling and restarting
 * both check K6BlueTools.isConnectOk() first, and the update mark is re-read on every resume.
 */
package cn.ralravik.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;

import cn.dortafen.sport.R;
import cn.ralravik.Equipment.EquipmentPresenter;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.MySwitchButton;

/**
 * 设备设置: the bound watch's name and address, its raise-to-wake switch, its firmware version with
 * the mark of a waiting update, and the ways to update its firmware or its UI resources
 * (YDOtaActivity) and to restart it.
 */
public class YDDevSettingActivity extends BaseTitleBlueActivity {

    /** Where the raise-to-wake setting is kept, shared with the lift-wrist screen. */
    private static final String HAND_RISE = "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH";

    MySwitchButton mScreenSwitch;
    TextView mVersionNumTv;
    ImageView mOtaUpdateFlagIv;
    LinearLayout ll_ui;
    TextView tvDevName;
    TextView tvDevMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yddev_setting);
        ButterKnife.bind(this);
        setTitle(getString(R.string.pro_tab_device));
        tvDevName.setText(SharedPreferenceUtils.getInstance().getBlueDeviceName());
        tvDevMac.setText(SharedPreferenceUtils.getInstance().getBlueAddress());
        // The version is stored as an object and is null until one has been saved, which shows as
        // empty text.
        Object version = SharedPreferenceUtils.readObject("SOFT_WARE_VERSION");
        mVersionNumTv.setText(version == null ? "" : version.toString());

        // Final so that the listener changes and resends this same instance on every toggle,
        // instead of reading the setting again.
        final K6_DATA_TYPE_HAND_RISE_SWITCH handRise = handRise();
        mScreenSwitch.setOpen(handRise.getOnoff() == 1);
        mScreenSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (!K6BlueTools.isConnectOk()) {
                    // Nothing was sent to the watch, so the switch goes back to its previous
                    // state.
                    mScreenSwitch.setOpen(!isOpen);
                    ToastUtil.showToast(YDDevSettingActivity.this, R.string.device_not_connected);
                    return;
                }
                handRise.setOnoff(isOpen ? 1 : 0);
                // The setting is saved only after being sent, so what is kept matches what the
                // watch was told.
                K6BlueTools.setDATA_TYPE_HAND_RISE_SWITCH(handRise);
                SharedPreferenceUtils.saveObject(HAND_RISE, handRise);
            }
        });
    }

    private static K6_DATA_TYPE_HAND_RISE_SWITCH handRise() {
        K6_DATA_TYPE_HAND_RISE_SWITCH handRise = (K6_DATA_TYPE_HAND_RISE_SWITCH) SharedPreferenceUtils.readObject(HAND_RISE);
        // With nothing saved, a new setting with every field 0 is used, so the switch starts off.
        return handRise != null ? handRise : new K6_DATA_TYPE_HAND_RISE_SWITCH(0, 0, 0, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate, so returning from the update screen shows the
        // current state of EquipmentPresenter.isNeedOta.
        mOtaUpdateFlagIv.setVisibility(EquipmentPresenter.isNeedOta ? View.VISIBLE : View.GONE);
    }

    /** 固件升级 */
    void settingOtaUpdateClick() {
        startActivity(new Intent(this, YDOtaActivity.class));
    }

    /** UI resources update: the update screen in its UI mode. */
    void updateUi() {
        startActivity(new Intent(this, YDOtaActivity.class).putExtra("UPDATEUI", true));
    }

    /** 重启手表 */
    void settingRestartClicked() {
        // Restarting without a link only shows the not-connected toast.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.sendDeviceRestart();
        } else {
            ToastUtil.showToast(this, R.string.device_not_connected);
        }
    }
}

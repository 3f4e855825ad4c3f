/*
 * Edits the GPS workout settings. Four switches each write one boolean preference that other
 * screens read, such as the screen-on flag applied when the workout screen resumes. Two items open
 * the background-permission explanation screen and the app's system details page. The background
 * location item is shown only on Android Q and later, where that permission exists separately.
 */
package cn.dradanor.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MyItemView;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2GpsSportSettingVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBinding;

import com.gyf.barlibrary.ImmersionBar;

public class V2GpsSportSettingActivity extends BaseActivity<V2GpsSportSettingVM, V2ActivityGpsSportSettingBinding> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    private MyItemView background_location_permission;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch maps to its own preference by view id. The value is written on every toggle,
        // with no separate save step.
        if (buttonView.getId() == R.id.pause_auto) {
            SharedPreferenceUtils.getInstance().setGPSSettingAUTOpause(isChecked);
        }
        if (buttonView.getId() == R.id.text_to_speech) {
            SharedPreferenceUtils.getInstance().setGPSSettingSpeech(isChecked);
        }
        if (buttonView.getId() == R.id.creen_always_on) {
            SharedPreferenceUtils.getInstance().setGPSSettingScreenOn(isChecked);
        }
        if (buttonView.getId() == R.id.heart_rate_alert) {
            SharedPreferenceUtils.getInstance().setGPSSettingHeartRateAlert(isChecked);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.background_permission:
                // Opens the background-permission screen with the text resource for GPS workouts.
                V2BackGroundPermissionActivity.start(this, R.string.background_permission_text_content_for_gpssport);
                break;

            case R.id.background_location_permission:
                // Opens the app's page in system settings, where the user can grant background
                // location.
                V2SystemUtils.gotoAppDetailIntent(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_gps_sport_setting);
        setTitle(R.string.gps_sport_setting);
        initImmersionBar();

        background_location_permission = (MyItemView) findViewById(R.id.background_location_permission);

        // The switches are set from the stored preferences before the listeners are attached, so
        // loading the initial states does not write the preferences back.
        bindingView.creenAlwaysOn.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingScreenOn());
        bindingView.pauseAuto.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause());
        bindingView.textToSpeech.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingSpeech());
        bindingView.heartRateAlert.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingHeartRateAlert());
        bindingView.creenAlwaysOn.setOnCheckedChangeListener(this);
        bindingView.pauseAuto.setOnCheckedChangeListener(this);
        bindingView.textToSpeech.setOnCheckedChangeListener(this);
        bindingView.heartRateAlert.setOnCheckedChangeListener(this);
        bindingView.backgroundPermission.setOnClickListener(this);
        bindingView.backgroundLocationPermission.setOnClickListener(this);

        // Matches the Q check in V2GpsSportActivity.requestLocationBackgroundPermission. Below Q
        // there is no separate background location permission to grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            background_location_permission.setVisibility(View.VISIBLE);
        } else {
            background_location_permission.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses the immersion bar library to fit the root view as the title bar under the status bar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }
}

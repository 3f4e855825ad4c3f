/*
 * The screen takes its state only from the view model's LiveData. Each value sets both switches
 * and shows or hides the all-day row, and each switch change goes back to the view model. A field
 * equal to 1 means on; any other value reads as off.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2AutomaticHeartMonitoringVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Switches automatic heart rate measurement and all-day heart rate on the watch. The all-day row
 * is shown only while automatic measurement is on; each switch is handed to the view model, which
 * sends and stores it.
 */
public class V2AutomaticHeartMonitoringActivity extends BaseActivity<V2AutomaticHeartMonitoringVM, V2ActivityAutomaticHeartMonitoringBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_automatic_heart_monitoring);
        setTitle(R.string.equipment_heart_monitoring);
        // Runs after setContentView because it reads bindingView.rootView.
        initImmersionBar();
        initView();
    }

    private void initView() {
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_HEART_AUTO_SWITCH heartAutoSwitch) {
                // A null value is skipped, so the switches keep their current state.
                if (heartAutoSwitch == null) {
                    return;
                }
                // Example: auto 1 and all-day 0 turn the first switch on, turn the second off and
                // show the row. With auto 0 the row is hidden even when all-day is 1.
                bindingView.swRemind.setOpen(heartAutoSwitch.getAutoHROnoff() == 1);
                bindingView.swRemind2.setOpen(heartAutoSwitch.getHr24hOnoff() == 1);
                bindingView.layoutHr24h.setVisibility(heartAutoSwitch.getAutoHROnoff() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        bindingView.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                // Only the view model is told here; the all-day row's visibility changes only when
                // the view model posts a new value.
                viewModel.syncAutoHeartToDevice(isOpen);
            }
        });
        bindingView.swRemind2.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                // This switch can only be reached while the all-day row is visible, which means
                // automatic measurement is on.
                viewModel.syncHR24HourToDevice(isOpen);
            }
        });
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }
}

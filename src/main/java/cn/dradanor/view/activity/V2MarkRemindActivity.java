/*
 * Screen with a single switch for the target alarm reminder. The view model's LiveData sets the
 * switch from the alarm's on/off value, and toggling the switch passes the new state to
 * viewModel.sysTodev.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;

import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2MarkRemindVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;

public class V2MarkRemindActivity extends BaseActivity<V2MarkRemindVM, V2ActivityMarkRemindBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mark_remind);
        setTitle(R.string.equipment_mark_remind);
        initImmersionBar();
        initView();
    }

    private void initView() {
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_TARGET_ALARM>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_TARGET_ALARM alarm) {
                // A null alarm leaves the switch as it is. An onoff value of 1 shows it open, and
                // any other value shows it closed.
                if( alarm == null){
                    return;
                }
                bindingView.swRemind.setOpen(alarm.getOnoff() == 1);
            }
        });
        // The listener's boolean is forwarded to sysTodev unchanged.
        bindingView.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean hide) {
                viewModel.sysTodev(hide);
            }
        });
    }

    public void initImmersionBar() {
        // Uses rootView from the binding as the title bar when ImmersionBar is initialised.
        // onCreate calls this after setContentView and setTitle.
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }
}

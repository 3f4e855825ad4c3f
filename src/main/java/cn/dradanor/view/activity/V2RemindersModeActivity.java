package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2RemindersModeVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityRemindersModeBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Chooses which menstrual reminders the watch gives: the cycle, ovulation and, under it, the
 * ovulation peak and end. It edits the settings the cycle screen hands over under "bean", sends
 * each change to the watch and hands the edited settings back under the same key.
 */
public class V2RemindersModeActivity extends BaseActivity<V2RemindersModeVM, V2ActivityRemindersModeBinding> {

    private K6_DATA_TYPE_WOMAN_STAGE_INFO bean;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_reminders_mode);
        initImmersionBar();
        setTitle(R.string.reminders_mode);
        bean = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getIntent().getSerializableExtra("bean");
        // Opened without settings there is nothing to edit.
        if (bean == null) {
            finish();
            return;
        }
        bindingView.swCycleReminders.setOpen(bean.getCycle_remind() == 1);
        bindingView.swOvulationReminder.setOpen(bean.getOvulation_remind() == 1);
        bindingView.swOvulationPeakReminders.setOpen(bean.getOvulation_peak_remind() == 1);
        bindingView.swEndOfOvulationReminder.setOpen(bean.getOvulation_end_remind() == 1);
        showOvulationDetails(bean.getOvulation_remind() == 1);

        bindingView.swCycleReminders.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                bean.setCycle_remind(isOpen ? 1 : 0);
                sync();
            }
        });
        bindingView.swOvulationReminder.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                bean.setOvulation_remind(isOpen ? 1 : 0);
                showOvulationDetails(isOpen);
                sync();
            }
        });
        bindingView.swOvulationPeakReminders.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                bean.setOvulation_peak_remind(isOpen ? 1 : 0);
                sync();
            }
        });
        bindingView.swEndOfOvulationReminder.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                bean.setOvulation_end_remind(isOpen ? 1 : 0);
                sync();
            }
        });
    }

    /**
     * The peak and end reminders belong to the ovulation reminder, so they show only while it is
     * on.
     */
    private void showOvulationDetails(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        bindingView.itemOvulationPeakReminders.setVisibility(visibility);
        bindingView.swOvulationPeakReminders.setVisibility(visibility);
        bindingView.itemEndOfOvulationReminder.setVisibility(visibility);
        bindingView.swEndOfOvulationReminder.setVisibility(visibility);
    }

    /**
     * Sends and stores the settings, and keeps them as the result for the cycle screen.
     */
    private void sync() {
        viewModel.sysTodev(bean);
        Intent data = new Intent();
        data.putExtra("bean", bean);
        setResult(RESULT_OK, data);
    }
}

package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.BasePhone;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2BackGroundPermissionVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Guides the user through what keeps the app alive in the background: notification access, and
 * this phone maker's auto-launch, battery, background location and app lock settings. Each "go"
 * button opens the matching settings screen; rows the maker has no guide for stay hidden.
 */
public class V2BackGroundPermissionActivity extends BaseActivity<V2BackGroundPermissionVM, V2ActivityBackGroundPermissionBinding>
        implements View.OnClickListener {

    /**
     * Extra with the string resource that says why the caller needs the app in the background.
     */
    public static final String CONTENT_RES_ID = "CONTENT_RES_ID";

    /**
     * Opens the guide with contentResId as the reason shown at the top; a context that is no
     * activity, such as the application, starts it in a new task.
     */
    public static void start(Context context, int contentResId) {
        Intent intent = new Intent(context, V2BackGroundPermissionActivity.class);
        intent.putExtra(CONTENT_RES_ID, contentResId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_back_ground_permission);
        setTitle(R.string.equipment_background_permission);
        initImmersionBar();
        initView();
    }

    private void initView() {
        // Without the extra, the screen explains the watch connection, the reason most callers
        // have.
        bindingView.tvWhyDetail.setText(getIntent().getIntExtra(CONTENT_RES_ID,
                R.string.background_permission_bluetooth_tips_dialog_content));
        bindingView.tvPhoneNameContent.setText(viewModel.getName());

        BasePhone phone = viewModel.mBackGroundPermissionApplyHelper.getPhone();
        boolean hasLauncher = showGuide(bindingView.llLaucher, bindingView.tvLauncherContent, phone.getLauncherContent());
        boolean hasBattery = showGuide(bindingView.llBattery, bindingView.tvBatteryContent, phone.getBattery());
        showGuide(bindingView.llLockApp, bindingView.tvLockAppContent, phone.getAppLock());
        // Background location is explained for every phone; a maker's own guide replaces the
        // general text.
        bindingView.tvBackGpsContent.setText(phone.getBackgroundGPSInfo() == -1
                ? R.string.background_location_content : phone.getBackgroundGPSInfo());
        // A phone with no maker guide at all gets the general advice instead.
        int other = hasLauncher || hasBattery ? View.GONE : View.VISIBLE;
        bindingView.tvBackgroundPermissionOtherTitle.setVisibility(other);
        bindingView.tvOtherPhone.setVisibility(other);

        bindingView.tvJumpMessage.setOnClickListener(this);
        bindingView.tvJumpLauncher.setOnClickListener(this);
        bindingView.tvJumpBattery.setOnClickListener(this);
        bindingView.llBackGps.setOnClickListener(this);
    }

    /**
     * Shows row with the guide text contentResId, or hides it when the maker has none (-1).
     */
    private boolean showGuide(View row, TextView contentView, int contentResId) {
        if (contentResId == -1) {
            row.setVisibility(View.GONE);
            return false;
        }
        row.setVisibility(View.VISIBLE);
        contentView.setText(contentResId);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return, since the user may have granted the access in system settings.
        bindingView.llMessage.setVisibility(MyNotificationUtil.isNotificationListenerEnabled(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.tvJumpMessage) {
            MyNotificationUtil.openNotificationListenSettings(this);
        } else if (v == bindingView.tvJumpLauncher) {
            viewModel.gotoLauncherSelf();
        } else if (v == bindingView.tvJumpBattery) {
            viewModel.gotoBatteryProtect();
        } else if (v == bindingView.llBackGps) {
            // Location "all the time" is granted on the app's own settings page.
            V2SystemUtils.gotoAppDetailIntent(this);
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }
}

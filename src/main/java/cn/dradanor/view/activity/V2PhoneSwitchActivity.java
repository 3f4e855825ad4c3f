package cn.dradanor.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Switches the call alerts sent to the watch on or off and leads to the permissions they need:
 * the phone permissions (asked here, the switch row stays covered until they are given), SMS for
 * quick replies, the app's permission page and the background guide.
 */
public class V2PhoneSwitchActivity extends BaseActivity<NoViewModel, V2ActivityPhoneSwitchBinding> implements View.OnClickListener {

    private static final int REQUEST_PHONE = 21;
    private static final int REQUEST_SMS = 22;

    /**
     * What the watch needs to learn of a call and show who calls.
     */
    private static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, V2PhoneSwitchActivity.class));
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_phone_switch);
        initImmersionBar();
        setTitle(R.string.Phone);

        // The setting is stored as 0 for off and anything else for on.
        bindingView.swPhone.setOpen(UriSharedPreferenceUtils.getAppDevicePushPhone() != 0);
        bindingView.swPhone.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                UriSharedPreferenceUtils.setAppDevicePushPhone(isOpen ? "1" : "0");
            }
        });
        bindingView.settingMark.setOnClickListener(this);
        bindingView.mivSmsPermission.setOnClickListener(this);
        bindingView.authorityManagement.setOnClickListener(this);
        bindingView.backgroundPermission.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return, since the permissions may have been given in system settings.
        bindingView.settingMark.setVisibility(hasPermissions(PHONE_PERMISSIONS) ? View.GONE : View.VISIBLE);
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.settingMark) {
            ActivityCompat.requestPermissions(this, PHONE_PERMISSIONS, REQUEST_PHONE);
        } else if (v == bindingView.mivSmsPermission) {
            if (Build.VERSION.SDK_INT >= 23 && !hasPermissions(new String[]{Manifest.permission.SEND_SMS})) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, REQUEST_SMS);
            }
        } else if (v == bindingView.authorityManagement) {
            V2SystemUtils.gotoAppDetailIntent(this);
        } else if (v == bindingView.backgroundPermission) {
            startActivity(new Intent(this, V2BackGroundPermissionActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE) {
            bindingView.settingMark.setVisibility(hasPermissions(PHONE_PERMISSIONS) ? View.GONE : View.VISIBLE);
        }
    }
}

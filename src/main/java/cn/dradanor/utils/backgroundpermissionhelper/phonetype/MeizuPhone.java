/*
 * Opens the background-running and power screens of a vendor security app, trying candidates in
 * order, and returns guidance string ids. When every candidate fails, each launch method raises a
 * NullPointerException. goLauncherSelf reuses one Intent for its first two attempts and hands the
 * third to the base class's startComponent. goProtectBattery hands every attempt to
 * startComponent.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dortafen.sport.R;

/**
 * 魅族
 */
public class MeizuPhone extends BasePhone {
    public static final String NAME = "Flyme";

    public MeizuPhone(String phoneBrand) {
        super(phoneBrand);
    }

    @Override
    public void goLauncherSelf(Context context) {
        // One Intent is shared, so the NEW_TASK flag added in the first try still applies when the
        // second try only swaps the component.
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                intent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity"));
                context.startActivity(intent);
            } catch (Exception ex) {
                try {
                    // The last candidate goes through startComponent rather than the shared
                    // intent.
                    startComponent(context,
                            ComponentName.unflattenFromString("com.meizu.safe.security.SHOW_APPSEC"));
                } catch (Exception exx) {
                    // Throwing null raises a NullPointerException, so the caller learns of a
                    // failure only after all three candidates have failed.
                    throw null;
                }
            }
        }
    }

    @Override
    public void goProtectBattery(Context context) {
        try {
            // The power permission screen is tried first; the background screen, which
            // goLauncherSelf also opens first, comes second.
            ComponentName componentName = ComponentName
                    .unflattenFromString("com.meizu.safe/.powerui.PowerAppPermissionActivity");
            startComponent(context, componentName);
        } catch (Exception ex) {
            try {
                ComponentName componentName = ComponentName
                        .unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
                startComponent(context, componentName);
            } catch (Exception exx) {
                throw null;
            }
        }
    }

    @Override
    public int getLauncherContent() {
        // The launcher, battery and app-lock ids here are the sansumg-named resources that the
        // handler for the "samsung" brand string also returns.
        return R.string.background_permission_sansumg_launcher_content;
    }

    @Override
    public int getBattery() {
        return R.string.background_permission_sansumg_battery_launcher;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return R.string.background_permission_oppo_background_location;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_sansumg_app_lock_launcher;
    }
}

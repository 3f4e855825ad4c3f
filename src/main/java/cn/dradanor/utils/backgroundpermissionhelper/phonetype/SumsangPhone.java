/*
 * Opens a vendor device-care app's screens for the auto-start and battery steps, trying candidate
 * components in order, and returns guidance string ids. When all candidates fail, each launch
 * method raises a NullPointerException. goLauncherSelf makes one attempt through the base class's
 * startComponent, then two launches of a shared Intent. goProtectBattery uses startComponent for
 * both of its attempts.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dortafen.sport.R;

/**
 * 三星
 */
public class SumsangPhone extends BasePhone {

    public static final String NAME = "samsung";

    public SumsangPhone(String phoneBrand) {
        super(phoneBrand);
    }

    @Override
    public void goLauncherSelf(Context context) {
        // The intent is used only by the second and third attempts; the first goes through
        // startComponent.
        final Intent intent = new Intent();
        try {
            ComponentName componentName = ComponentName
                    .unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity");
            startComponent(context, componentName);
        } catch (Exception e) {
            try {
                // The flag added here stays on the shared intent into the third attempt, which
                // only changes the component.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity"));
                context.startActivity(intent);
            } catch (Exception e0) {
                try {
                    // This candidate is the auto-run list in the same package as the first
                    // attempt's dashboard.
                    intent.setComponent(new ComponentName("com.samsung.android.sm_cn",
                            "com.samsung.android.sm.ui.ram.AutoRunActivity"));
                    context.startActivity(intent);
                } catch (Exception e1) {
                    // Throwing null raises a NullPointerException once all three candidates have
                    // failed.
                    throw null;
                }

            }
        }
    }


    @Override
    public void goProtectBattery(Context context) {
        try {
            // The battery screen is tried first, then the dashboard that goLauncherSelf also tries
            // first.
            ComponentName componentName = ComponentName
                    .unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.battery.BatteryActivity");
            startComponent(context, componentName);
        } catch (Exception ex) {
            try {
                ComponentName componentName = ComponentName
                        .unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity");
                startComponent(context, componentName);
            } catch (Exception exx) {
                throw null;
            }
        }
    }

    @Override
    public int getLauncherContent() {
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

/*
 * Sends the user to screens in a vendor system-manager package to allow auto-start and battery
 * protection, and returns the resource ids of matching guidance strings. Each method tries a fixed
 * list of component names in order until one launches. goLauncherSelf builds its own explicit
 * NEW_TASK intents and raises a NullPointerException after the third candidate fails.
 * goProtectBattery goes through the base class's startComponent and ignores a failure of its
 * second candidate. The three getters return the same ids as the handler for the "HUAWEI" brand
 * string.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dortafen.sport.R;

/**
 * 华为
 */
public class HonorPhone extends BasePhone {

    /**
     * Two brand strings are kept as public constants for this one class.
     */
    public static final String NAME = "HONOR";
    public static final String NAME_1 = "Huawei";

    public HonorPhone(String phoneBrand) {
        super(phoneBrand);
    }


    @Override
    public void goLauncherSelf(Context context) {
        // Each nested try runs only after the previous startActivity throws, for example when that
        // component is not installed on the device.
        try {
            ComponentName componentName = ComponentName
                    .unflattenFromString("com.huawei.systemmanager/.optimize.bootstart.BootStartActivity");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ComponentName componentName = ComponentName
                        .unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(componentName);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    // The two-argument constructor names the target with its class written in
                    // full, instead of the short "package/.Class" form used above.
                    ComponentName componentName = new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Throwing null raises a NullPointerException, so the caller sees a failure
                    // only once all three candidates have failed; each failure is printed first.
                    throw null;
                }
            }
        }
    }

    @Override
    public void goProtectBattery(Context context) {
        try {
            // The protect screen is tried first through the base class's startComponent, and any
            // exception from it moves on to the main screen.
            ComponentName componentName = ComponentName
                    .unflattenFromString("com.huawei.systemmanager/.optimize.process.ProtectActivity");
            startComponent(context, componentName);
        } catch (Exception ex) {
            try {
                ComponentName componentName = ComponentName
                        .unflattenFromString("com.huawei.systemmanager/.mainscreen.MainScreenActivity");
                // If this second launch also throws, the empty catch drops the error and the user
                // sees nothing.
                startComponent(context, componentName);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getLauncherContent() {
        // The ids come from R, the app's generated resources.
        return R.string.background_permission_huawei_launcher_content;
    }

    @Override
    public int getBattery() {
        return R.string.background_permission_huawei_battery_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_huawei_app_lock_launcher;
    }
}

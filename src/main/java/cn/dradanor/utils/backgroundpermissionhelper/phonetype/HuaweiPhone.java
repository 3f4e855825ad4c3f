/*
 * Opens the auto-start and battery-protection screens of a vendor system-manager package, walking
 * through fallbacks until a launch succeeds, and returns the ids of the guidance strings.
 * goLauncherSelf tries up to four intents in order. The first is a fixed component, the second is
 * chosen by Android API level, and the third carries only an action. The last has no catch, so its
 * failure reaches the caller. goProtectBattery tries two components through the base class's
 * startComponent and silently stops if both fail.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.dortafen.sport.R;

/**
 * 华为
 */
public class HuaweiPhone extends BasePhone {
    public static final String NAME = "HUAWEI";

    public HuaweiPhone(String phoneBrand) {
        super(phoneBrand);
    }

    @Override
    public void goLauncherSelf(Context context) {
        // reused below when no SDK branch matches
        ComponentName componentName = null;
        try {
            // The assignment happens before startActivity, so if this launch throws, componentName
            // already holds this component when the SDK branches below run.
            componentName = ComponentName
                    .unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            // ACTION_MAIN is set alongside the explicit component, and the component alone decides
            // which activity is started.
            intent.setAction(Intent.ACTION_MAIN);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The branches go from the newest API level down. P and above, and M through N,
                // pick the startup list; O and O_MR1 pick the app-control screen; LOLLIPOP and
                // LOLLIPOP_MR1 pick the permission manager. For example, on API 27 the P check
                // fails and the O check matches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    componentName = new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    componentName = ComponentName
                            .unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    componentName = ComponentName
                            .unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    componentName = ComponentName
                            .unflattenFromString("com.huawei.systemmanager/com.huawei.permissionmanager.ui.MainActivity");
                }
                // Below LOLLIPOP no branch assigns, so the component from the first attempt is
                // launched again, this time without ACTION_MAIN.
                intent.setComponent(componentName);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    Intent intent = new Intent();
                    // setAction replaces the previous action, so this string is overwritten two
                    // lines down; the intent ends up carrying only ACTION_MAIN and no component.
                    intent.setAction("com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_MAIN);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // This innermost catch has no try of its own, so an exception from the final
                    // startActivity propagates to the caller.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName fallbackName = ComponentName
                            .unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    // The second setAction replaces ACTION_MAIN, so the intent carries the
                    // extra-settings action together with the explicit app-control component.
                    intent.setAction("com.android.settings.action.EXTRA_SETTINGS");
                    intent.setComponent(fallbackName);
                    context.startActivity(intent);
                }
            }
        }
    }


    @Override
    public void goProtectBattery(Context context) {
        try {
            // The main screen is tried before the protect screen, and a failure of the second is
            // swallowed by the empty catch.
            ComponentName componentName = ComponentName
                    .unflattenFromString("com.huawei.systemmanager/.mainscreen.MainScreenActivity");
            startComponent(context, componentName);
        } catch (Exception ex) {
            try {
                ComponentName componentName = ComponentName
                        .unflattenFromString("com.huawei.systemmanager/.optimize.process.ProtectActivity");
                startComponent(context, componentName);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getLauncherContent() {
        // These are the same three string ids that the handler for the "HONOR" and "Huawei" brand
        // strings returns.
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

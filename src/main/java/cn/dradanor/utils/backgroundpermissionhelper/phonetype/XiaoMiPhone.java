/*
 * Opens a vendor security center's auto-start management screen and a power-keeper hidden-apps
 * screen, and returns guidance string ids. goLauncherSelf targets one component three times: twice
 * through the base class's startComponent, then with its own NEW_TASK intent. If that last launch
 * fails, it raises a NullPointerException. goProtectBattery makes a single attempt with no catch,
 * so any exception reaches the caller.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dortafen.sport.R;

/**
 * 小米
 */
public class XiaoMiPhone extends BasePhone {

    /**
     * Four brand strings are kept as public constants for this handler.
     */
    public static final String NAME = "Xiaomi";
    public static final String NAME1 = "Redmi";
    public static final String NAME2 = "miui";
    public static final String NAME3 = "MI";

    public XiaoMiPhone(String phoneBrand) {
        super(phoneBrand);
    }

    @Override
    public void goLauncherSelf(Context context) {
        try {
            ComponentName componentName = ComponentName
                    .unflattenFromString("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
            // The second attempt below repeats this same startComponent call with the same
            // component.
            startComponent(context, componentName);
        } catch (Exception e) {
            try {
                ComponentName componentName = ComponentName
                        .unflattenFromString("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
                startComponent(context, componentName);
            } catch (Exception ex) {
                Intent inent = new Intent();
                try {
                    inent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The two-argument constructor spells out the same component as above; here it
                    // is launched directly with NEW_TASK instead of through startComponent.
                    inent.setComponent(new ComponentName("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    context.startActivity(inent);
                } catch (Exception exx) {
                    // Throwing null raises a NullPointerException after the third attempt fails.
                    throw null;
                }
            }
        }
    }

    @Override
    public void goProtectBattery(Context context) {
        // There is no try here, so a failure in startComponent propagates straight to the caller.
        ComponentName componentName = ComponentName
                .unflattenFromString("com.miui.powerkeeper/.ui.HiddenAppsContainerManagementActivity");
        startComponent(context, componentName);
    }

    @Override
    public int getLauncherContent() {
        return R.string.background_permission_xiaomi_launcher_content;
    }

    @Override
    public int getBattery() {
        return R.string.background_permission_xiaomi_battery_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_xiaomi_app_lock_launcher;
    }
}

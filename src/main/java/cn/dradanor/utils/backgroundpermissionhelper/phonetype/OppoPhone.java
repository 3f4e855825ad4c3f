/*
 * Opens a vendor security center's startup-permission screen, falling back to a second package,
 * and raises a NullPointerException if both fail. For the battery step it opens the platform's
 * power-usage summary. The getters return this handler's own guidance string ids, including one
 * for background location.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dortafen.sport.R;

/**
 * oppo
 */
public class OppoPhone extends BasePhone {
    public static final String NAME = "OPPO";

    public OppoPhone(String phoneBrand) {
        super(phoneBrand);
    }


    @Override
    public void goLauncherSelf(Context context) {
        try {
            // Both candidates go through the base class's startComponent, and only an exception
            // from the first moves on to the second.
            ComponentName componentName = ComponentName.unflattenFromString("com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity");
            startComponent(context, componentName);
        } catch (Exception e) {
            try {
                ComponentName comp = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
                startComponent(context, comp);
            } catch (Exception ee) {
                throw null;
            }
        }
    }


    @Override
    public void goProtectBattery(Context context) {

        // resolveActivity checks that some activity handles this action before launching; when
        // none does, the method returns without any feedback.
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {  // 说明系统中存在这个activity
            // No NEW_TASK flag is added, so this needs an Activity context; from other contexts
            // startActivity throws, and nothing here catches it.
            context.startActivity(intent);
        }


    }

    @Override
    public int getLauncherContent() {
        return R.string.background_permission_oppo_launcher_content;
    }

    @Override
    public int getBattery() {
        return R.string.background_permission_oppo_battery_launcher;
    }


    @Override
    public int getBackgroundGPSInfo() {
        return R.string.background_permission_oppo_background_location;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_oppo_app_lock_launcher;
    }
}

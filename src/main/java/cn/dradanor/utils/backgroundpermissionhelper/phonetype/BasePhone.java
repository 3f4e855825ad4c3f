package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * One phone maker's way to the settings that keep the app running: auto-start, battery
 * protection, and the string ids of the guide texts for them (-1 where the maker has none).
 */
public abstract class BasePhone {

    /**
     * The brand or system name the phone was recognised by.
     */
    protected final String phoneBrand;

    public BasePhone(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    /**
     * Opens the maker's auto-start settings for this app.
     */
    public abstract void goLauncherSelf(Context context);

    /**
     * Opens the maker's battery protection settings.
     */
    public abstract void goProtectBattery(Context context);

    public abstract int getLauncherContent();

    public abstract int getBattery();

    public abstract int getAppLock();

    /**
     * Guide text for allowing location in the background; -1 unless the maker has one.
     */
    public int getBackgroundGPSInfo() {
        return -1;
    }

    /**
     * Starts the given settings screen in a new task, so any context will do; throws when the
     * screen does not exist on this phone.
     */
    protected void startComponent(Context context, ComponentName componentName) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }
}

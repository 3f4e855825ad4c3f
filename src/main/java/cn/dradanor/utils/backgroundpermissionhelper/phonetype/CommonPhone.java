/*
 * Opens the general system Settings screen for both the auto-start step and the battery-protection
 * step. If launching fails, it shows a toast instead. All three guidance getters return -1 instead
 * of a string resource id.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.ralravik.util.ToastUtil;
import cn.dortafen.sport.R;

/**
 * 兼容所有手机的处理
 */
public class CommonPhone extends BasePhone {


    public CommonPhone(String phoneBrand) {
        super(phoneBrand);
    }


    @Override
    public void goLauncherSelf(Context activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // NEW_TASK lets startActivity run from a non-Activity context, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(activity, R.string.background_permission_jump_error);
        }
    }

    @Override
    public void goProtectBattery(Context activity) {
        try {
            // No NEW_TASK flag is added here, so a non-Activity context makes startActivity throw,
            // and the catch shows the toast.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(activity, R.string.background_permission_jump_error);
        }
    }

    @Override
    public int getLauncherContent() {
        // -1 is returned in place of a string resource id, here and in the two getters below, so
        // this class offers no guidance text.
        return -1;
    }

    @Override
    public int getBattery() {
        return -1;
    }

    @Override
    public int getAppLock() {
        return -1;
    }
}

/*
 * A plain AndroidViewModel, with no Bluetooth message handling, that creates one
 * BackGroundPermissionApplyHelper at construction. It forwards the phone name lookup and the
 * battery-protection and self-launch navigations to that helper, passing the Application as
 * context.
 */
package cn.dradanor.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.dradanor.utils.backgroundpermissionhelper.BackGroundPermissionApplyHelper;

public class V2BackGroundPermissionVM extends AndroidViewModel {
    public BackGroundPermissionApplyHelper mBackGroundPermissionApplyHelper;

    public V2BackGroundPermissionVM(@NonNull Application application) {
        super(application);
        mBackGroundPermissionApplyHelper = new BackGroundPermissionApplyHelper();
    }

    public String getName() {
        return mBackGroundPermissionApplyHelper.getPhoneName();
    }

    public void gotoBatteryProtect() {
        mBackGroundPermissionApplyHelper.gotoBatteryProtect(getApplication());
    }

    public void gotoLauncherSelf() {
        mBackGroundPermissionApplyHelper.gotoLauncherSelf(getApplication());
    }
}

package cn.dradanor.mvp.view.activity;

import cn.dradanor.intefaces.OnRequestPermissionsListener;

import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * Permission result callback that forwards the outcome to the activity's permissionsListener, if
 * one is set.
 */
class MultipleActivity$2 implements OnPermission {
    MultipleActivity activity;
    @Override
    public void hasPermission(List<String> granted, boolean all) {
        OnRequestPermissionsListener permissionsListener = activity.permissionsListener;
        if(permissionsListener != null && all){
            permissionsListener.permissionGranted();
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean never) {
        OnRequestPermissionsListener permissionsListener = activity.permissionsListener;
        if(permissionsListener != null){
            permissionsListener.permissionDenied();
        }
    }
}

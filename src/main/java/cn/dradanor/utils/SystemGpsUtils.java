package cn.dradanor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dortafen.sport.R;

/**
 * Location-service checks and the prompts that send the user to turn location on or to let the
 * app run in the background.
 */
public class SystemGpsUtils {

    /**
     * True when the phone's location service is on through GPS or the network.
     */
    public static boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks, with the text of contentResId, to turn location on; confirming opens the system
     * location settings.
     */
    public static void showOpenLocDialog(Activity activity, int contentResId) {
        showGoDialog(activity, contentResId, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Asks, with the text of contentResId, to let the app run in the background; confirming opens
     * the app's background permission screen.
     */
    public static void showOpenBackgroundPermissionDialog(Activity activity, int contentResId) {
        showGoDialog(activity, contentResId, new Intent(activity, V2BackGroundPermissionActivity.class));
    }

    private static void showGoDialog(Activity activity, int contentResId, Intent intent) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final CustomDialog dialog = DialogHelper.showDoubleDialog(activity,
                WordUtil.getString(R.string.prompt), activity.getString(contentResId));
        dialog.setOnLeftBtnListener(v -> dialog.dismiss());
        dialog.setOnRightBtnListener(v -> {
            dialog.dismiss();
            activity.startActivity(intent);
        });
        dialog.show();
    }
}

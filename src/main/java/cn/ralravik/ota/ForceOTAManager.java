/*
 * Decides from reported device info whether firmware must be force-updated and, if so, opens the
 * forced-update screen with a bundled image name. processForceOTA stores the info and resets the
 * flag before checking, so isNeedForceUpdate reflects only the most recent call. Customer ids 2 to
 * 4 and 33 each have their own version threshold; other customers are never forced. One lazily
 * created instance holds this state.
 */
package cn.ralravik.ota;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.App;
import cn.ralravik.baseActivity.ActivityController;
import cn.dradanor.view.activity.V2ForceOtaUpdateActivity;

public class ForceOTAManager {
    private static ForceOTAManager instance;
    private K6_DevInfoStruct mK6_DevInfoStruct;

    private boolean needForceUpdate = false;
    private static final String LINE = "_";

    private ForceOTAManager() {
    }

    /**
     * Synchronized so two first callers on different threads still share a single instance.
     */
    public static synchronized ForceOTAManager getInstance() {
        if (instance == null) {
            instance = new ForceOTAManager();
        }
        return instance;
    }

    private void startForceOtaActivity(String imgName) {
        if (!ActivityController.isExist(V2ForceOtaUpdateActivity.class.getName())) {
            // Skipped when the activity is already open, so repeated device-info reports do not
            // stack screens; the image name is prefixed with the asset folder path.
            V2ForceOtaUpdateActivity.startActivity(App.getInstance(), "android_asset/" + imgName, mK6_DevInfoStruct);
        }
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public void processForceOTA(K6_DevInfoStruct devInfo) {
        mK6_DevInfoStruct = devInfo;
        needForceUpdate = false;
        // For customers 2 to 4, an update is forced when code id is below 6, or is exactly 6 with
        // picture id below 3.
        if (devInfo.getCustomer_id() < 5 && devInfo.getCustomer_id()>1) {
            if (devInfo.getCode_id() < 6 || (devInfo.getCode_id() == 6 && devInfo.getPicture_id() < 3)) {
                needForceUpdate = true;
                // Example: customer 3 with hardware 7 gives "v3_7_6_3_0.img".
                String imgName = "v" + devInfo.getCustomer_id() + LINE + devInfo.getHardware_id() + LINE + "6_3_0.img";
                startForceOtaActivity(imgName);
            }
        } else if (devInfo.getCustomer_id() == 33) {
            // For customer 33 only the code id is checked; below 3 forces the update.
            if (devInfo.getCode_id() < 3) {
                needForceUpdate = true;
                String imgName = "v33_33_3_0_0.img";
                startForceOtaActivity(imgName);
            }
        }
    }
}

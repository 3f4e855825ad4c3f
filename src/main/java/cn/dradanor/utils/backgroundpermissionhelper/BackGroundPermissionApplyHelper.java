package cn.dradanor.utils.backgroundpermissionhelper;

import android.content.Context;
import android.os.Build;

import cn.ralravik.util.ToastUtil;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.BasePhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.CommonPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.HonorPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.HuaweiPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.MeizuPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.OppoPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.SumsangPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.XiaoMiPhone;
import cn.dortafen.sport.R;

/**
 * Picks the phone type of this phone by its brand (or, for Meizu and MIUI, by its system name)
 * and sends the user to that maker's auto-start and battery settings.
 */
public class BackGroundPermissionApplyHelper {

    private final BasePhone phone;

    public BackGroundPermissionApplyHelper() {
        phone = choosePhone(Build.BRAND, Build.MANUFACTURER, Build.DISPLAY);
    }

    /**
     * The brand is matched first, then the maker, each exactly as the phone types spell them;
     * phones matching none get CommonPhone.
     */
    private static BasePhone choosePhone(String brand, String manufacturer, String display) {
        for (String name : new String[]{brand, manufacturer}) {
            if (HuaweiPhone.NAME.equals(name)) {
                return new HuaweiPhone(name);
            }
            if (HonorPhone.NAME.equals(name) || HonorPhone.NAME_1.equals(name)) {
                return new HonorPhone(name);
            }
            if (XiaoMiPhone.NAME.equals(name) || XiaoMiPhone.NAME1.equals(name) || XiaoMiPhone.NAME3.equals(name)) {
                return new XiaoMiPhone(name);
            }
            if (OppoPhone.NAME.equals(name)) {
                return new OppoPhone(name);
            }
            if (SumsangPhone.NAME.equals(name)) {
                return new SumsangPhone(name);
            }
        }
        if (display != null && display.contains(MeizuPhone.NAME)) {
            return new MeizuPhone(MeizuPhone.NAME);
        }
        if (display != null && display.toLowerCase().contains(XiaoMiPhone.NAME2)) {
            return new XiaoMiPhone(XiaoMiPhone.NAME2);
        }
        return new CommonPhone(brand);
    }

    /**
     * The phone type found for this phone, whose guide texts the background permission screen
     * shows.
     */
    public BasePhone getPhone() {
        return phone;
    }

    /**
     * The name the phone was recognised by, e.g. "HUAWEI" or "samsung".
     */
    public String getPhoneName() {
        return phone.getPhoneBrand();
    }

    /**
     * Opens the battery protection settings; when the maker's screens are all missing, says so.
     */
    public void gotoBatteryProtect(Context context) {
        try {
            phone.goProtectBattery(context);
        } catch (Exception e) {
            ToastUtil.showToast(context, R.string.background_permission_jump_error);
        }
    }

    /**
     * Opens the auto-start settings; when the maker's screens are all missing, says so.
     */
    public void gotoLauncherSelf(Context context) {
        try {
            phone.goLauncherSelf(context);
        } catch (Exception e) {
            ToastUtil.showToast(context, R.string.background_permission_jump_error);
        }
    }
}

package com.talsaro.v2.gps.map.gpsutils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

/**
 * The Gaode (AMap) SDK refuses to locate until the app has told it that its privacy policy was
 * shown and agreed to; the app's own policy dialog comes first, so both are reported as done.
 */
public class GaodeUtils {

    public static void gaodeUpdatePrivacy(Context context) {
        if (context == null) return;
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}

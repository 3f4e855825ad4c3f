/*
 * Declares user-info submission during registration, plain or multipart with a head image, each
 * carrying the email and password, plus a login call using the same credentials.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import java.util.Map;

import okhttp3.RequestBody;

public interface IBaseRegUserInfoModel {
    void appSetUserInfo(Context context, Map<String, String> userInfoMap,String email, String password);
    void appSetUserInfoWithHeadImage(Context context, Map<String, RequestBody> userInfoMap,String email, String password);
    void appLogin(Context context, String email, String password);
}

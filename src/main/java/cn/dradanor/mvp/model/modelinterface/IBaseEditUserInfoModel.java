/*
 * Declares two ways to submit edited user-info fields: plain string pairs, or multipart request
 * bodies when a head image is included.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import java.util.Map;

import okhttp3.RequestBody;

public interface IBaseEditUserInfoModel {
    void appSetUserInfo(Context context, Map<String, String> userInfoMap);
    void appSetUserInfoWithHeadImage(Context context, Map<String, RequestBody> userInfoMap);
}

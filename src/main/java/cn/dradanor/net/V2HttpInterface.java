/*
 * Declares the service's HTTP endpoints for Retrofit: watch faces and the dial market, device
 * config, weather, OTA info, logs and feedback, and account actions such as register, login,
 * password reset and profile updates. Each method returns an RxJava2 Observable, and the request
 * is sent only on subscription, once per subscription. Several paths are declared twice with
 * different wrappers, V2BaseHttpResponse or BaseEntity, so callers choose the wrapper that their
 * parsing expects.
 */
package cn.dradanor.net;

import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.ota.OtaModel;
import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceDetailBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.network.config.BaseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Query and part names go out exactly as written; for example, findPwdEmail uses the capitalized
 * key Language while getOtaInfo uses language. In the multipart method, each map key becomes a
 * part name.
 */
public interface V2HttpInterface {

    /**
     * The string passes through the Gson converter like any other body, and the reply is a raw
     * BaseEntity with no typed result.
     */
    @POST("TalsaRoService/log/log")
    Observable<BaseEntity> postLog(@Body String log);

    /**
     * The Gson converter serializes the map as a JSON object body.
     */
    @POST("TalsaRoService/error/feedback.do")
    Observable<BaseEntity> feedback(@Body Map<String, String> stringMap);

    /**
     * Same path as dialList, but wrapped in V2BaseHttpResponse; the deviceList argument is sent
     * under the query name index.
     */
    @GET("TalsaRoService/app/faceConfig.do?")
    Observable<V2BaseHttpResponse<List<FaceConfigBean>>> faceConfig(@Query("deviceId") int deviceId,
                                                                    @Query("index") String deviceList);

    /**
     * Same path as getMoreDial; it returns one face's detail for the given bin id, wrapped in
     * V2BaseHttpResponse.
     */
    @GET("TalsaRoService/app/faceDetail.do?")
    Observable<V2BaseHttpResponse<FaceDetailBean>> faceDetail(@Query("binId") String binId);

    /**
     * Paged face list wrapped in V2BaseHttpResponse. dialMarket and getFaceMore call the same path
     * with identical parameters and a BaseEntity wrapper.
     */
    @GET("TalsaRoService/app/faces.do?")
    Observable<V2BaseHttpResponse<FaceMoreBaseBean>> faceMore(@Query("deviceId") String deviceId, @Query("pageIndex") int pageIndex);

    /**
     * Same path as getDeviceDetail, wrapped in V2BaseHttpResponse.
     */
    @GET("TalsaRoService/app/appConfig.do?")
    Observable<V2BaseHttpResponse<DeviceDetailBean>> deviceDetail(@Query("deviceId") String deviceId);

    /**
     * Weather lookup on a path outside TalsaRoService. All seven values, coordinates included, are
     * sent as string query parameters, and Retrofit leaves out any parameter whose value is null.
     */
    @GET("weather/info.do?")
    Observable<BaseEntity<WeatherBean>> getWeather(@Query("appVersion") String appVersion,
                                                   @Query("appName") String appName,
                                                   @Query("cid") String cid,
                                                   @Query("lon") String lon,
                                                   @Query("lat") String lat,
                                                   @Query("lang") String lang,
                                                   @Query("city") String city);


    /**
     * BaseEntity twin of faceConfig; here too, deviceList is sent under the name index.
     */
    @GET("TalsaRoService/app/faceConfig.do?")
    Observable<BaseEntity<List<FaceConfigBean>>> dialList(@Query("deviceId") int deviceId,
                                                          @Query("index") String deviceList);

    /**
     * BaseEntity version of the paged face list; pageIndex is sent as given, and no paging is done
     * here.
     */
    @GET("TalsaRoService/app/faces.do?")
    Observable<BaseEntity<FaceMoreBaseBean>> dialMarket(@Query("deviceId") String deviceId, @Query("pageIndex") int pageIndex);

    /**
     * BaseEntity twin of faceDetail.
     */
    @GET("TalsaRoService/app/faceDetail.do?")
    Observable<BaseEntity<FaceDetailBean>> getMoreDial(@Query("binId") String binId);

    /**
     * Same path, parameters and wrapper as dialMarket.
     */
    @GET("TalsaRoService/app/faces.do?")
    Observable<BaseEntity<FaceMoreBaseBean>> getFaceMore(@Query("deviceId") String deviceId, @Query("pageIndex") int pageIndex);

    /**
     * 获取服务器上设备的版本号
     *
     * @param product       设备硬件平台型号
     * @param customerId    客户ID
     * @param language      语言
     * @param appVersion    App 版本号
     * @param deviceVersion 设备版本号
     * @return
     */
    @GET("TalsaRoService/app/getAppInfo.do?")
    Observable<BaseEntity<List<OtaModel>>> getOtaInfo(@Query("product") String product,
                                                      @Query("customerId") String customerId,
                                                      @Query("language") String language,
                                                      @Query("appVersion") String appVersion,
                                                      @Query("deviceVersion") String deviceVersion);

    /**
     * BaseEntity twin of deviceDetail.
     */
    @GET("TalsaRoService/app/appConfig.do?")
    Observable<BaseEntity<DeviceDetailBean>> getDeviceDetail(@Query("deviceId") String deviceId);

    /**
     * Each map entry is sent as a form field, and Retrofit throws if a key or value is null. It
     * uses the same path as appSetUserInfo, minus the trailing question mark.
     */
    @FormUrlEncoded
    @POST("TalsaRoService/user/setUserInfo.do")
    Observable<BaseEntity<UserInfoBean>> setGoalData(@FieldMap Map<String, String> stringMap);

    /**
     * 取消注册
     *
     * @param email -邮箱地址
     * @param token 发送返回消息中的token
     * @return
     */
    @GET("TalsaRoService/user/unregister.do")
    Observable<BaseEntity> unregister(@Query("email") String email,
                                      @Query("token") String token);

    /**
     * 注册邮箱
     *
     * @param email    邮箱
     * @param password 密码
     * @return
     */
    @GET("TalsaRoService/user/registEmail.do?")
    Observable<BaseEntity<UserInfoBean>> appRegister(@Query("email") String email,
                                                     @Query("password") String password);

    /**
     * 登录操作
     *
     * @param email    邮箱
     * @param password 密码
     * @return
     */
    @GET("TalsaRoService/user/login.do?")
    Observable<BaseEntity<UserInfoBean>> appLogin(@Query("email") String email,
                                                  @Query("password") String password);

    /**
     * 重置邮箱密码
     *
     * @param email    邮箱
     * @param password 密码
     * @return
     */
    @GET("TalsaRoService/user/resetPwd.do?")
    Observable<BaseEntity<UserInfoBean>> resetPwd(@Query("email") String email,
                                                  @Query("password") String password,
                                                  @Query("code") String code);

    /**
     * 找回邮箱密码
     *
     * @param email   -邮箱地址
     * @param appName - APP 名称
     * @param language -语言
     * @return
     */
    @GET("TalsaRoService/user/findPwdEmail.do?")
    Observable<BaseEntity> findPwdEmail(@Query("email") String email,
                                        @Query("appName") String appName,
                                        @Query("Language")  String language);
    /**
     * 通过code验证邮箱地址。
     *
     * @param email -邮箱地址
     * @param code  -验证码
     * @return
     */
    @GET("TalsaRoService/user/verifyCode.do?")
    Observable<BaseEntity> verifyCode(@Query("email") String email,
                                      @Query("code") String code);

    /**
     * 不带图片
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("TalsaRoService/user/setUserInfo.do?")
    Observable<BaseEntity<UserInfoBean>> appSetUserInfo(@FieldMap Map<String, String> options);


    /**
     * 带图片参数的
     *
     * @param bodyMap
     * @return
     */
    @Multipart
    @POST("TalsaRoService/user/setUserInfo.do?")
    Observable<BaseEntity<UserInfoBean>> appSetUserInfoWithHeadImage(@PartMap Map<String, RequestBody> bodyMap);

}

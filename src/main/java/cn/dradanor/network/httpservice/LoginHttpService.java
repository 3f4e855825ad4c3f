package cn.dradanor.network.httpservice;

import cn.ralravik.entity.USerInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Account calls of the login and registration screens: the endpoints of the same names in
 * V2HttpInterface and HTTPConstant. The paths start at the host root, so they hold whether the
 * Retrofit they are created from has the server root or its TalsaRoService folder as base URL.
 */
public interface LoginHttpService {

    @GET("/TalsaRoService/user/login.do")
    Observable<USerInfo> appLogin(@Query("email") String email,
                                  @Query("password") String password);

    @GET("/TalsaRoService/user/registEmail.do")
    Observable<USerInfo> appRegister(@Query("email") String email,
                                     @Query("password") String password);

    @GET("/TalsaRoService/user/loginThird.do")
    Observable<USerInfo> appThirdLogin(@Query("openid") String openId,
                                       @Query("type") int type);

    /**
     * Profile without a head image; token and userId identify the account as TokenInterceptor
     * does.
     */
    @FormUrlEncoded
    @POST("/TalsaRoService/user/setUserInfo.do")
    Observable<USerInfo> appSetUserInfo(@FieldMap Map<String, String> options,
                                        @Header("token") String token,
                                        @Header("userId") String userId);

    @Multipart
    @POST("/TalsaRoService/user/setUserInfo.do")
    Observable<USerInfo> appSetUserInfoWithHeadImage(@PartMap Map<String, RequestBody> bodyMap,
                                                     @Header("token") String token,
                                                     @Header("userId") String userId);
}

/*
 * Runs the server calls behind the profile screen for a RegInfoContract.View: password login,
 * third-party login, and saving the user's profile with or without a head image. Each network call
 * builds a LoginHttpService from YDHttpHelper's shared Retrofit, shows the view's progress dialog,
 * runs the request on an IO thread and hands the USerInfo or the failure back to the view on the
 * main thread. The only state kept is the view given to the constructor. Profile saving also reads
 * the stored token and user id from SharedPreferenceUtils.
 */
package cn.ralravik.Register;

import android.annotation.SuppressLint;
import android.util.Log;

import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.network.httpservice.LoginHttpService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegInfoPresenter implements RegInfoContract.Presenter {

    /**
     * Receives every result. It is set once in the constructor and never replaced, so all
     * callbacks reach the view this presenter was created with.
     */
    private RegInfoContract.View mRegInfoView;

    public RegInfoPresenter(RegInfoContract.View regInfoView) {
        mRegInfoView = regInfoView;
    }

    @Override
    @SuppressLint("CheckResult")
    public void appLogin(String phoneNumber, String password) {
        // The dialog opens before the request. Neither callback below closes it, which leaves that
        // to the view's result methods.
        mRegInfoView.showProgressDialog();
        LoginHttpService httpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        Observable<USerInfo> observable = httpService.appLogin(phoneNumber, password);
        observable.subscribeOn(Schedulers.io())//在IO线程中进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程中，处理请求结果
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        // Every USerInfo the Observable emits lands here whatever code it carries,
                        // because no code is checked in this class. Only errors signalled by the
                        // Observable reach the second consumer.
                        mRegInfoView.showLoginOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRegInfoView.showLoginError();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void appSetUserInfoWithHeadImage(File headIconFile, USerInfo.Info info) {

        // A user id of -2 takes the tourist route. Nothing is sent to the server and no progress
        // dialog is shown; the info is wrapped in a fresh USerInfo and handed straight to
        // showModeTourists.
        if (info.getUserId() == -2) {
            USerInfo uSerInfo = new USerInfo();
            uSerInfo.setResult(info);
            Log.d("dev_tag",uSerInfo.toString());

            // For tourists the head icon is recorded as the file's local absolute path instead of
            // being uploaded. A null file leaves the icon value unchanged.
            if (headIconFile != null) {
                info.setHeadIcon(headIconFile.getAbsolutePath());
            }
            mRegInfoView.showModeTourists(uSerInfo);
            return;
        }


        // These are two parallel forms of the same fields. The RequestBody map feeds the multipart
        // request used when an image exists, and the String map feeds the request without one, so
        // a new field must be added to both.
        Map<String, RequestBody> registInfo = new HashMap<>();
        Map<String, String> registInfo1 = new HashMap<>();

        // Numbers become text through string concatenation, so a sex value of 1 is sent as "1".
        // The nickname is passed as it is.
        RequestBody sex = RequestBody.create(MediaType.parse("text/plain"), "" + info.getSex());
        RequestBody birthYear = RequestBody.create(MediaType.parse("text/plain"),
                info.getBirthYear() + "");
        RequestBody weight = RequestBody.create(MediaType.parse("text/plain"), info.getWeight() + "");
        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), info.getHeight() + "");
        RequestBody nickName = RequestBody.create(MediaType.parse("text/plain"), info.getNickName());

        registInfo.put("sex", sex);
        registInfo.put("birthYear", birthYear);
        registInfo.put("weight", weight);
        registInfo.put("height", height);
        registInfo.put("nickName", nickName);

        registInfo1.put("sex", "" + info.getSex());
        registInfo1.put("birthYear", info.getBirthYear() + "");
        registInfo1.put("weight", info.getWeight() + "");
        registInfo1.put("height", info.getHeight() + "");
        registInfo1.put("nickName", info.getNickName());

        // goalStep is included only when positive. A value of 0 or below leaves the key out of
        // both maps.
        if (info.getGoalStep() > 0) {
            RequestBody goalStep = RequestBody.create(MediaType.parse("text/plain"), info.getGoalStep() + "");
            registInfo.put("goalStep", goalStep);
            registInfo1.put("goalStep", info.getGoalStep() + "");
        }

        String token;
        String userId;
        //本地没有保存userId时，使用info中的token和userId
        if (SharedPreferenceUtils.getInstance().getUserId() == -1) {
            token = info.getToken();
            userId = info.getUserId() + "";
        }//否则使用保存的token和userId
        else {
            // Once a user id is stored, the stored token and id are sent even if info holds
            // others. For example, a saved id of 42 goes out as "42" whatever info.getUserId()
            // returns.
            token = SharedPreferenceUtils.getInstance().getToken();
            userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        }

        LoginHttpService httpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);

        final Observable<USerInfo> test;
        // The upload route is taken only when the file is non-null and exists on disk. A file that
        // is missing falls back to the text-only request with no message.
        if (headIconFile != null && headIconFile.exists()) {
            Log.d("headImageFile", "headImage = true" + headIconFile.getAbsolutePath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), headIconFile);
            // The key splices a quote and a filename attribute after headIcon. For head.jpg the
            // key becomes headIcon";filename="head.jpg, so a part header that quotes the key reads
            // name="headIcon";filename="head.jpg".
            registInfo.put("headIcon\";filename=\"" + headIconFile.getName(), requestFile);
            test = httpService.appSetUserInfoWithHeadImage(registInfo, token, userId);
        } else {
            test = httpService.appSetUserInfo(registInfo1, token, userId);
        }
        // The dialog opens only after the request has been chosen, so the tourist branch above
        // never shows it. No callback below closes it.
        mRegInfoView.showProgressDialog();
        test.subscribeOn(Schedulers.io())//在IO线程中进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程中，处理请求结果
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        // Both outcomes are logged under the qob tag before the view is told.
                        Log.e("qob", "uSerInfo " + uSerInfo);
                        mRegInfoView.showUserInfoOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("qob", "throwable " + throwable);
                        mRegInfoView.showUserInfoError();
                    }
                });
    }

    @Override
    public void appThirdLogin(String openId, int loginType) {
        // Follows the same flow as appLogin but is keyed by a third-party openId and an integer
        // loginType. Success and failure reuse showLoginOk and showLoginError, so the view
        // receives no sign of which login produced the result.
        mRegInfoView.showProgressDialog();
        LoginHttpService httpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);

        Observable<USerInfo> observable = httpService.appThirdLogin(openId, loginType);

        observable.subscribeOn(Schedulers.io())//在IO线程中进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程中，处理请求结果
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        mRegInfoView.showLoginOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRegInfoView.showLoginError();
                    }
                });
    }
}

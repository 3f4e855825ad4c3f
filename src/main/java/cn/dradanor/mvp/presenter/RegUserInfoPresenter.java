/*
 * Validates a new user's profile, submits it to the server with or without a head image, or for a
 * user id of -2 stores it locally, and then writes the profile to preferences and opens the main
 * screen. The constructor subscribes to the model's user-info LiveData: when a bean arrives and
 * nobody is logged in, a login is requested with the bean's email and password; otherwise the bean
 * is saved and the main page opens. Saving fills default goals for zero values, derives the age,
 * writes a JSON summary for the device and asks the sport and sleep managers to check server data.
 * The picker lists stay null until initDataList runs.
 */
package cn.dradanor.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.ralravik.App;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.mvp.model.RegUserInfoModel;
import cn.dradanor.mvp.model.modelinterface.IBaseRegUserInfoModel;
import cn.dradanor.mvp.view.interfaceview.IRegUserInfoView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dortafen.sport.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RegUserInfoPresenter<T extends IRegUserInfoView> extends BasePresenter<T> {
    /**
     * Picker values for the profile form; all four are null until initDataList fills them.
     */
    public List<String> heightList, yearList, targetList, weightList;
    private IBaseRegUserInfoModel regUserInfoModel;

    public RegUserInfoPresenter(T view) {
        super(view);
        // ViewModelProvider returns the same model instance for the same activity and class, so
        // this presenter shares it with anything else in that activity using RegUserInfoModel.
        regUserInfoModel = new ViewModelProvider(viewRef.get().getSelfActivity(), new ViewModelProvider.AndroidViewModelFactory(App.getInstance())).get(RegUserInfoModel.class);
        // Must run after the model is assigned, because the subscription casts and observes that
        // model.
        subscriptionUserInfo();
    }

    /**
     * The observer is tied to the activity's lifecycle, so it stops receiving values once the
     * activity is destroyed.
     */
    private void subscriptionUserInfo() {
        ((RegUserInfoModel) regUserInfoModel).setUserInfoLiveData.observe(viewRef.get().getSelfActivity(), new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                // Null emissions are ignored, so nothing is saved and no navigation happens for
                // them.
                if (userInfoBean == null) {
                    return;
                }
                // When not logged in, only a login request is made here and nothing is saved; when
                // logged in, isLoged is true, so saveUserInfo keeps the stored token.
                if (!Utils.isLoged()) {
                    unLogin(userInfoBean);
                } else {
                    saveUserInfo(userInfoBean, Utils.isLoged());
                    enterMainPage();
                }

            }
        });
    }

    private void unLogin(UserInfoBean userInfoBean) {
        regUserInfoModel.appLogin(viewRef.get().getSelfContext(), userInfoBean.getEmail(), userInfoBean.getPassword());
    }

    public void initDataList() {
        heightList = AppUtils.getHeightDatas();
        yearList = AppUtils.getYearDatas();
        targetList = AppUtils.getTargetDatas();
        weightList = AppUtils.getWeightDatas();
    }

    /**
     * Copies the bean into preferences field by field, storing the whole bean both before and
     * after the age is set.
     */
    private void saveUserInfo(UserInfoBean userInfoBean, boolean isLoged) {
        SharedPreferenceUtils.saveObject("MODE_TOURISTS_BEAN", userInfoBean);
        SharedPreferenceUtils.getInstance().setUserId(userInfoBean.getUserId());
        // A zero goal means unset and gets a default: sleep 7*3600+30*60 = 27000, i.e. 7 h 30 min
        // in seconds; step 10000; distance 5000; duration 3*3600 = 10800; calorie 1200.
        if (userInfoBean.getGoalSleep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalSleep(7 * 60 * 60 + 30 * 60);
        } else {
            SharedPreferenceUtils.getInstance().setGoalSleep(userInfoBean.getGoalSleep());
        }
        if (userInfoBean.getGoalStep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalStep(userInfoBean.getGoalStep());
        }
        if (userInfoBean.getGoalDistance() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDistance(5000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDistance(userInfoBean.getGoalDistance());
        }
        if (userInfoBean.getGoalDuration() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDuration(3 * 60 * 60);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDuration(userInfoBean.getGoalDuration());
        }
        if (userInfoBean.getGoalCalorie() == 0) {
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        } else {
            SharedPreferenceUtils.getInstance().setGoalCalorie(userInfoBean.getGoalCalorie());
        }
        SharedPreferenceUtils.getInstance().setPhone(userInfoBean.getPhone());
        SharedPreferenceUtils.getInstance().setEmail(userInfoBean.getEmail());
        SharedPreferenceUtils.getInstance().setSex(userInfoBean.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(userInfoBean.getBirthYear());
        SharedPreferenceUtils.getInstance().setWeight(userInfoBean.getWeight());
        SharedPreferenceUtils.getInstance().setPassword(userInfoBean.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(userInfoBean.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(userInfoBean.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(userInfoBean.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(userInfoBean.getHeadIcon());
        SharedPreferenceUtils.getInstance().setHeight(userInfoBean.getHeight());
        SharedPreferenceUtils.getInstance().setNickName(userInfoBean.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(userInfoBean.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(userInfoBean.getUserName());
        // Age is the current year minus the birth year; a birth year equal to or after the current
        // year gives 0 or less, which is replaced by 20.
        int age = Calendar.getInstance().get(Calendar.YEAR) - userInfoBean.getBirthYear();
        if (age < 1) {
            age = 20;
        }
        // Written back into the bean so the object saved under "USERINFOBEAN" below carries the
        // derived age.
        userInfoBean.setUserAge(age);
        SharedPreferenceUtils.getInstance().setUserAge(age);
        SharedPreferenceUtils.getInstance().setRegistTime(userInfoBean.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(userInfoBean.getWeixinId());
        SharedPreferenceUtils.getInstance().setThirdId(userInfoBean.getThirdId());
        // The token from the bean is stored only for a user who is not yet logged in, so a
        // logged-in session keeps its existing token.
        if (!isLoged) {
            SharedPreferenceUtils.getInstance().setToken(userInfoBean.getToken());
        }

        SharedPreferenceUtils.saveObject("USERINFOBEAN", userInfoBean);

        // Built from the preference values just written rather than from the bean; height and
        // weight are cast to int, dropping any fractional part, before the map is serialised to
        // JSON.
        Map<String, Object> userInfoBeanMap = new HashMap<>();
        userInfoBeanMap.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        userInfoBeanMap.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        userInfoBeanMap.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        userInfoBeanMap.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        userInfoBeanMap.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        UriSharedPreferenceUtils.setAppDeviceUserInfo(new JSONObject(userInfoBeanMap).toString());
        L.e("---写入用户登录初始化数据完成---");

        {
            // After the profile is stored, the sport and sleep data managers are asked to check
            // data on the server.
            DataManagerFactory.getInstance().getDevSportDataManager().checkServerData();
            DataManagerFactory.getInstance().getSleepDataManager().checkServerData();

        }

    }

    /**
     * Chooses between a local save, a multipart upload with the head image and a plain field
     * update, depending on the user id and whether the image file exists.
     */
    public void appSetUserInfoWithHeadImage(File headImageFile, UserInfoBean userInfoBean) {
        // A user id of -2 skips the server: the image path becomes the head icon, the profile is
        // saved and the main page opens; a null viewRef stops before saving.
        if (userInfoBean.getUserId() == -2) {
            if (headImageFile != null)
                userInfoBean.setHeadIcon(headImageFile.getAbsolutePath());
            if (viewRef == null) return;
            saveUserInfo(userInfoBean, Utils.isLoged());
            enterMainPage();

            return;
        }
        // params holds multipart bodies for the image upload and tmpMap plain strings for the
        // update without an image; both carry the same fields so either path sends the same
        // profile.
        Map<String, RequestBody> params = new HashMap<>();
        Map<String, String> tmpMap = new HashMap<>();
        RequestBody requestBodyMap_sex = RequestBody.create(MediaType.parse("text/plain"), userInfoBean.getSex() + "");
        RequestBody requestBodyMap_birthday = RequestBody.create(MediaType.parse("text/plain"), userInfoBean.getBirthYear() + "");
        RequestBody requestBodyMap_weight = RequestBody.create(MediaType.parse("text/plain"), userInfoBean.getWeight() + "");
        RequestBody requestBodyMap_height = RequestBody.create(MediaType.parse("text/plain"), userInfoBean.getHeight() + "");
        RequestBody requestBodyMap_nickname = RequestBody.create(MediaType.parse("text/plain"), userInfoBean.getNickName());
        params.put("sex", requestBodyMap_sex);
        params.put("birthYear", requestBodyMap_birthday);
        params.put("weight", requestBodyMap_weight);
        params.put("height", requestBodyMap_height);
        params.put("nickName", requestBodyMap_nickname);
        tmpMap.put("sex", userInfoBean.getSex() + "");
        tmpMap.put("birthYear", userInfoBean.getBirthYear() + "");
        tmpMap.put("weight", userInfoBean.getWeight() + "");
        tmpMap.put("height", userInfoBean.getHeight() + "");
        tmpMap.put("nickName", userInfoBean.getNickName());
        // goalStep is sent only when positive, leaving the server's value unchanged otherwise.
        if (userInfoBean.getGoalStep() > 0) {
            RequestBody requestBodyMap_goalStep = RequestBody.create(MediaType.parse("text/plain"), userInfoBean.getGoalStep() + "");
            params.put("goalStep", requestBodyMap_goalStep);
            tmpMap.put("goalStep", userInfoBean.getGoalStep() + "");
        }
        String token;
        String userId;
        // A stored user id of -1 means no user is saved yet, so the token and id come from the
        // bean; otherwise the stored token and id are used.
        if (SharedPreferenceUtils.getInstance().getUserId() == -1) {
            token = userInfoBean.getToken();
            userId = userInfoBean.getUserId() + "";
        } else {
            token = SharedPreferenceUtils.getInstance().getToken();
            userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        }
        // The image is sent only if the file exists; a missing or null file falls back to the
        // update without an image.
        if (headImageFile != null && headImageFile.exists()) {
            Log.d("headImageFile", "headImage = true" + headImageFile.getAbsolutePath());
            RequestBody requestBody_headIcon = RequestBody.create(MediaType.parse("multipart/form-data"), headImageFile);
            // The key puts the quoted file name after the field name, so the form part for the
            // head icon also carries a filename attribute.
            params.put("headIcon\";filename=\"" + headImageFile.getName(), requestBody_headIcon);
            regUserInfoModel.appSetUserInfoWithHeadImage(viewRef.get().getSelfContext(), params, token, userId);
        } else {
            regUserInfoModel.appSetUserInfo(viewRef.get().getSelfContext(), tmpMap, token, userId);
        }
    }

    /**
     * Checks fields in a fixed order (nickname, sex, birth year, height, weight, step goal), shows
     * a toast for the first one that fails and returns false; returns true only when all pass.
     */
    public boolean checkedIn(UserInfoBean bean) {
        if (TextUtils.isEmpty(bean.getNickName())) {
            ToastUtil.show(WordUtil.getString(R.string.CE_inputNike));
            return false;
        }
        // chexkSEX returns true when the check fails, so true here means reject.
        if (chexkSEX(bean)) return false;
        if (bean.getBirthYear() <= 0) {
            ToastUtil.show(WordUtil.getString(R.string.CE_SelectYear));
            return false;
        }
        if (bean.getHeight() <= 0) {
            ToastUtil.show(WordUtil.getString(R.string.CE_SelectHeight));
            return false;
        }
        if (bean.getWeight() <= 0) {
            ToastUtil.show(WordUtil.getString(R.string.CE_SelectWeight));
            return false;
        }
        if (bean.getGoalStep() <= 0) {
            ToastUtil.show(WordUtil.getString(R.string.CE_SelectStep));
            return false;
        }
        return true;
    }

    /**
     * Returns true after showing a toast when sex is -1, meaning no sex was chosen; a null bean
     * returns false and so passes.
     */
    public boolean chexkSEX(UserInfoBean userInfoBean) {
        if (userInfoBean == null) return false;
        if (userInfoBean.getSex() == -1) {
            ToastUtil.show(WordUtil.getString(R.string.CE_SelectSex));
            return true;
        }
        return false;
    }

    /**
     * Clears the FIRSTENTER flag, finishes all tracked activities and then opens the main
     * activity.
     */
    private void enterMainPage() {
        SPUtils.putBoolean("FIRSTENTER", false);
        ActivityManager.getAppManager().finishAllActivity();
        readyGo(V2MainActivity.class);
    }
}

/*
 * Login screen presenter that checks the typed account and password, asks a LoginModel to log in,
 * and routes the user once the model publishes the result. The constructor gets the model from a
 * ViewModelProvider scoped to the view's activity and subscribes to two LiveData streams on it:
 * user info and login error. A user-info value stores the id and token, then opens either the
 * profile setup screen or the main screen. Opening the main screen also copies the profile into
 * preferences, with defaults for empty goals. An error value only re-enables the input fields.
 */
package cn.dradanor.mvp.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.ralravik.App;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.mvp.model.LoginModel;
import cn.dradanor.mvp.model.modelinterface.IBaseLoginModel;
import cn.dradanor.mvp.view.activity.RegUserInfo_newActivity;
import cn.dradanor.mvp.view.interfaceview.ILoginView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter<T extends ILoginView> extends BasePresenter<T> {
    /**
     * Declared as the interface, but both subscriptions cast it to LoginModel to reach its
     * LiveData fields, so it must stay a LoginModel.
     */
    private IBaseLoginModel loginModel;

    public LoginPresenter(T viewRef) {
        super(viewRef);
        // The model is scoped to the view's activity and must be assigned before the two
        // subscriptions below, which cast and observe it.
        loginModel = new ViewModelProvider(this.viewRef.get().getSelfActivity(), new ViewModelProvider.AndroidViewModelFactory(App.getInstance())).get(LoginModel.class);
        subscriptionUserInfo();//订阅用户信息
        subscriptionLoginStatus();//订阅用户登录是否异常
    }

    /**
     * 进入主界面
     */
    private void enterMain(UserInfoBean userInfoBean) {
        // Every open activity is closed first, so going back cannot return to the login screen;
        // preferences are written after the launch is requested.
        ActivityManager.getAppManager().finishAllActivity();
        readyGo(cn.dradanor.view.activity.V2MainActivity.class);
        saveUserInfo(userInfoBean);
    }

    /**
     * 进入设置用户信息
     */
    private void enterSetUserInfo(UserInfoBean userInfoBean) {
        // Unlike enterMain, nothing goes to preferences here; the bean travels to the setup screen
        // in the bundle under "bean".
        ActivityManager.getAppManager().finishAllActivity();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", userInfoBean);
        readyGo(RegUserInfo_newActivity.class,bundle);
    }


    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfoBean userInfoBean) {
        SharedPreferenceUtils.getInstance().setUserId(userInfoBean.getUserId());
        // Each goal the server returns as 0 is replaced by a fixed default (sleep 27000, step
        // 10000, duration 10800, calorie 1200, distance 5), and any non-zero value is stored as
        // is.
        if (userInfoBean.getGoalSleep() == 0)
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        else
            SharedPreferenceUtils.getInstance().setGoalSleep(userInfoBean.getGoalSleep());

        if (userInfoBean.getGoalStep() == 0) SharedPreferenceUtils.getInstance().setGoalStep(10000);
        else SharedPreferenceUtils.getInstance().setGoalStep(userInfoBean.getGoalStep());

        if (userInfoBean.getGoalDuration() == 0)
            SharedPreferenceUtils.getInstance().setGoalDuration(10800);
        else SharedPreferenceUtils.getInstance().setGoalDuration(userInfoBean.getGoalDuration());

        if (userInfoBean.getGoalCalorie() == 0)
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        else SharedPreferenceUtils.getInstance().setGoalCalorie(userInfoBean.getGoalCalorie());

        SharedPreferenceUtils.getInstance().setPhone(userInfoBean.getPhone());
        SharedPreferenceUtils.getInstance().setEmail(userInfoBean.getEmail());
        SharedPreferenceUtils.getInstance().setSex(userInfoBean.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(userInfoBean.getBirthYear());
        SharedPreferenceUtils.getInstance().setPassword(userInfoBean.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(userInfoBean.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(userInfoBean.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(userInfoBean.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(userInfoBean.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(userInfoBean.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(userInfoBean.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(userInfoBean.getUserName());
        // Age is the current year minus the birth year. A birth year of 0, or one that gives less
        // than 1 (such as a birth year equal to this year, which gives 0), stores 20 instead.
        int age = Calendar.getInstance().get(Calendar.YEAR) - userInfoBean.getBirthYear();
        if (age < 1 || userInfoBean.getBirthYear() == 0) age = 20;
        SharedPreferenceUtils.getInstance().setUserAge(age);
        SharedPreferenceUtils.getInstance().setRegistTime(userInfoBean.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(userInfoBean.getWeixinId());
        SharedPreferenceUtils.getInstance().setToken(userInfoBean.getToken());
        SharedPreferenceUtils.getInstance().setThirdId(userInfoBean.getThirdId());
        SharedPreferenceUtils.getInstance().setHeight(userInfoBean.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(userInfoBean.getWeight());
        // The whole bean is also saved as one object under "USERINFOBEAN", next to the separate
        // fields above.
        SharedPreferenceUtils.saveObject("USERINFOBEAN", userInfoBean);
        // The JSON is built from values read back out of preferences, so it holds the age fallback
        // above. Height and weight are cast to int, which drops any fractional part.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        map.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        map.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        map.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        map.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        UriSharedPreferenceUtils.setAppDeviceUserInfo(new JSONObject(map).toString());

        if (userInfoBean.getGoalDistance() == 0)
            SharedPreferenceUtils.getInstance().setGoalDistance(5);
        else
            SharedPreferenceUtils.getInstance().setGoalDistance(userInfoBean.getGoalDistance());
    }

    /**
     * 订阅登录异常状态
     */
    private void subscriptionLoginStatus() {
        // With no view there is no activity to act as lifecycle owner, so nothing is subscribed.
        if (viewRef == null)
            return;
        ((LoginModel) loginModel).appLoginError.observe(viewRef.get().getSelfActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                viewRef.get().setEditStatus(true);
            }
        });
    }

    /**
     * 订阅用户信息
     */
    private void subscriptionUserInfo() {
        if (viewRef == null)
            return;
        ((LoginModel) loginModel).uSerInfoMutableLiveData.observe(viewRef.get().getSelfActivity(), new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                // Inputs disabled by checkParameter are re-enabled first. The user id is stored as
                // a string and the token goes to SPUtils before routing.
                viewRef.get().setEditStatus(true);
                UriSharedPreferenceUtils.setKEY_USERID(userInfoBean.getUserId() + "");
                SPUtils.putString("token", userInfoBean.getToken());
                // FIRSTENTER counts as true when it was never written. Only then does modifyFlag
                // matter: 0 opens profile setup, any other value opens the main screen. Later
                // entries always open the main screen.
                if (SPUtils.getBoolean("FIRSTENTER", true)) {//第一次进入
                    if (userInfoBean.getModifyFlag() == 0) {//没有设置资料
                        L.e("用户未设置资料-->进入设置个人信息界面");
                        enterSetUserInfo(userInfoBean);
                    } else {//已设置资料
                        L.e("用户已经设置了资料-->进入主页");
                        enterMain(userInfoBean);
                    }
                } else {//不是第一次进入
                    enterMain(userInfoBean);
                }
            }
        });
    }

    /**
     * Checks run in order (empty account, empty password, email format, password shorter than 8).
     * The first failure shows a toast and returns without reaching the model. For example, a valid
     * email with a 7-character password stops at the length check. The code sets no upper length
     * limit.
     */
    public void checkParameter(String account, String pwd) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(WordUtil.getString(R.string.CE_inputEmail_tip));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(WordUtil.getString(R.string.CE_inputPassWord));
            return;
        }
        if (!Utils.checkEmail(account)) {
            ToastUtil.show(WordUtil.getString(R.string.CE_input11Count));
            return;
        }
        if (pwd.length() < 8) {
            ToastUtil.show(WordUtil.getString(R.string.CE_input8_16PassWord));
            return;
        }
        // Inputs stay disabled while the request runs; either LiveData observer re-enables them.
        if (viewRef != null) {
            viewRef.get().setEmailAndPwd(account, pwd);
            viewRef.get().setEditStatus(false);
        }
        // The result does not return here; it arrives through the observers subscribed in the
        // constructor.
        loginModel.appLogin(viewRef.get().getSelfContext(), account, pwd);
    }

    /**
     * 抖动指定视图
     */
    public void startShakeByView(View view) {
        // Moves from -10 to 10 in 50 ms. REVERSE mode with 3 repeats gives four passes, about 200
        // ms in all, and the view ends on -10.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", -10f, 10f);
        translationX.setDuration(50);
        translationX.setRepeatMode(ValueAnimator.REVERSE);
        translationX.setRepeatCount(3);
        translationX.start();
    }
}

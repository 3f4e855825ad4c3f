/*
 * Login screen for email and password, with a guest entry and third-party buttons. A password
 * login is validated in sendDataToHttp, and then viewModel.appLogin runs while the input fields
 * are locked. The answer comes back through two LiveData observers set up in onCreate: a status
 * change means failure, and a user info object goes to showLoginOk. A success code leads either to
 * the profile setup screen or, after saveUserInfo writes the server profile to local preferences,
 * to the main screen. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * fills the fields with an email and code sent from the password recovery screen.
 */
package cn.dradanor.view.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.Register.RegUserInfoActivity;
import cn.ralravik.Register.RegisterActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.SystemUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2LoginVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityLoginBinding;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is also the click listener for every view wired in setOnclick, so onClick picks its
 * branch by comparing the clicked view with the binding fields.
 */
public class V2LoginActivity extends BaseActivity<V2LoginVM, V2ActivityLoginBinding> implements View.OnClickListener {

    /**
     * These values are stored in login_type when a third-party button is tapped. Password login
     * sets login_type back to -1, and enterSetUserInfo treats any value above 0 as a third-party
     * login.
     */
    public static final int WEIXIN_CODE = 1;
    public static final int QQ_CODE = 2;
    public static final int FACEBOOK_CODE = 3;
    public static final int GOOGLE_CODE = 5; //Google登录平台标记
    //接收从找回秘密函数那边返回用户的输入账号与密码
    public static String RECEIVER_ACTION_FINDPSD = "cn.ralravik.activity.login.FindPSDActivity3";
    /**
     * These hold the last username and password that passed validation in sendDataToHttp, and
     * enterSetUserInfo copies them into the profile it sends on. They stay null until such a login
     * is attempted.
     */
    private String username;
    private String password;
    private int login_type = -1; //当前登录用户所用的方式
    /**
     * enterSetUserInfo reads these only when login_type is above 0, to prefill the avatar and
     * nickname for the setup screen.
     */
    private String mThreeUserIconUrl; // 第三方登录授权的头像地址
    private String mThreeUserName; // 第三方登录授权的用户名
    /**
     * regReceiver creates and registers this during onCreate, and onDestroy unregisters it.
     */
    private MyLoginReceiver myLoginReceiver;
    /**
     * Shortcuts to binding views, assigned in initView. They are null until initView runs.
     */
    EditText emailEdit;
    EditText passwordEdit;
    TextView joinNowText;
    Button wechatButton;
    Button facebookButton;
    CheckBox rememberCheck;
    CheckBox agreeCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_login);
        // initView must come before showThreeLoginButton, which reads the wechatButton and
        // facebookButton fields that initView assigns.
        initView();
        regReceiver();
        showThreeLoginButton();
        // Any status change is treated as a failed request: the fields become editable again, the
        // network error toast shows and the loading indicator is dismissed.
        viewModel.mStatusViewStatusMutableLiveData.observe(this, new Observer<V2LoginVM.StatusViewStatus>() {
            @Override
            public void onChanged(@Nullable V2LoginVM.StatusViewStatus statusViewStatus) {
                showLoginError();
                dismissLoading();
            }
        });
        // A non-null user info is the server's answer, and showLoginOk decides from its code what
        // happens next. A null value is ignored and leaves the loading indicator showing.
        viewModel.mUSerInfoMutableLiveData.observe(this, new Observer<USerInfo>() {
            @Override
            public void onChanged(@Nullable USerInfo uSerInfo) {
                if (uSerInfo != null) {
                    showLoginOk(uSerInfo);
                    dismissLoading();
                }
            }
        });
        // The policy link text is underlined and colored white across its full length, the same
        // styling initView gives the join-now text.
        SpannableString joinNowString = new SpannableString(getString(R.string.pro_regwelcome_policy));
        joinNowString.setSpan(new UnderlineSpan(), 0, joinNowString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        joinNowString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, joinNowString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bindingView.tvRegwelcomePolicy.setText(joinNowString);
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered by regReceiver during onCreate, before the base class
        // tears down.
        unregisterReceiver(myLoginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guest mode requested by the launching intent runs skipLogin. The extra is removed first,
        // so a later onResume on the same intent does not run it again.
        boolean touristsMode = getIntent().getBooleanExtra("TOURISTS_MODE", false);
        if (touristsMode) {
            getIntent().removeExtra("TOURISTS_MODE");
            skipLogin();
        }
    }

    // 点击事件处理
    @Override
    public void onClick(View view) {
        if (view == bindingView.tvSkip) {
            skipLogin();
        } else if (view == bindingView.tvPolicy || view == bindingView.tvRegwelcomePolicy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (view == bindingView.tvAgreements) {
            PrivacyActivity.actionStart(this, getString(R.string.agreements_url));
        } else if (view == bindingView.tvLoginJoinnow) {
            Intent intent = new Intent(V2LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
        } else if (view == bindingView.tvForgetpwd) {
            Intent intent = new Intent(V2LoginActivity.this, FindPSDActivity.class);
            startActivity(intent);
        } else if (view == bindingView.btLoginGoogle) {
            //Google登录
            setNoEdit(emailEdit, passwordEdit);
            // Each third-party button locks both input fields and records its login type before
            // calling onThirdLogin. The fields are unlocked by setCanEdit, which showLoginOk and
            // showLoginError call.
            login_type = GOOGLE_CODE;
            onThirdLogin(GOOGLE_CODE);
        } else if (view == bindingView.btLoginFacebook) {
            //FaceBook登录
            setNoEdit(emailEdit, passwordEdit);
            login_type = FACEBOOK_CODE;
            onThirdLogin(FACEBOOK_CODE);
        } else if (view == bindingView.btLoginWechat) {
            //微信
            setNoEdit(emailEdit, passwordEdit);
            login_type = WEIXIN_CODE;
            onThirdLogin(WEIXIN_CODE);
        } else if (view == bindingView.btLogin) {
            // The agreement checkbox gates password login. While it is unchecked, the agreement
            // row shakes and the method returns before the saved credentials or login_type change.
            if (!agreeCheck.isChecked()) {
                startShakeByView(bindingView.agreementLinear);
                return;
            }
            //账号密码登录
            login_type = -1;
            // These locals shadow the fields of the same name. The fields are assigned only after
            // sendDataToHttp accepts the input.
            String username = emailEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            // The saved credentials are written before validation runs, so they hold whatever was
            // typed. Unchecking remember stores empty strings, which initView later reads as
            // nothing remembered.
            if (rememberCheck.isChecked()) {
                SPUtils.putString("username", username);
                SPUtils.putString("password", password);
            } else {
                SPUtils.putString("username", "");
                SPUtils.putString("password", "");
            }
            sendDataToHttp(username, password);
        } else if (view == bindingView.btExit) {
            //Back to the welcome page
            Intent intent1 = new Intent(V2LoginActivity.this, YDWelcomeActivity.class);
            // Finishing after starting the welcome screen removes this login screen from the back
            // stack.
            startActivity(intent1);
            finish();
        } else if (view == bindingView.btOpenclosepwd) {
            //是否显示密码
            ImageView eyeView = (ImageView) view;
            // The eye icon's selected state tracks visibility, with selected meaning the password
            // is shown. Hiding restores the text class with the password variation, and showing
            // sets the visible password variation alone.
            if (eyeView.isSelected()) {
                eyeView.setSelected(false);
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                eyeView.setSelected(true);
                passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }
    }

    /**
     * 第三方登录
     */
    private void onThirdLogin(int code) {
    }

    // 以游客身份进入个人信息设置界面
    private void skipLogin() {
        USerInfo touristsState = (USerInfo)SharedPreferenceUtils.readObject("MODE_TOURISTS_BEAN");

        // Builds a guest profile with fixed values: the app name as nickname, birth year 1990,
        // height 170, weight 60, step goal 10000 and user id -2. The string fields are left empty,
        // except the phone field.
        USerInfo uSerInfo = new USerInfo();
        USerInfo.Info userInfo = new USerInfo.Info();
        userInfo.setHeadIcon("");
        userInfo.setNickName(SystemUtil.getApplicationName());
        userInfo.setBirthYear(1990);
        userInfo.setHeight(170);
        userInfo.setWeight(60);
        userInfo.setGoalStep(10000);
        userInfo.setPassword("");
        userInfo.setPhone("phone");
        userInfo.setQqId("");
        userInfo.setRegistTime("");
        userInfo.setThirdId("");
        userInfo.setToken("");
        userInfo.setUserName("");
        userInfo.setWeiboId("");
        userInfo.setWeixinId("");
        userInfo.setUserId(-2);
        uSerInfo.setResult(userInfo);

        // As in enterMain and enterSetUserInfo, ActivityController.finishAll runs before the next
        // screen starts. The profile travels to the setup screen as the RegisterActivity.USERINFO
        // extra.
        ActivityController.finishAll();
        Intent intent = new Intent(this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, uSerInfo);
        startActivity(intent);
    }

    /**
     * Only the RECEIVER_ACTION_FINDPSD action is registered, so MyLoginReceiver receives just
     * those broadcasts.
     */
    private void regReceiver() {
        myLoginReceiver = new MyLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECEIVER_ACTION_FINDPSD);
        registerReceiver(myLoginReceiver, intentFilter);
    }

    /**
     * ========================EditText不能编辑的辅助方法=================
     */

    private void setNoEdit(EditText et01, EditText et02) {
        // Clearing both focus flags stops the fields from taking focus or touch input while a
        // request is pending.
        et01.setFocusable(false);
        et01.setFocusableInTouchMode(false);
        et02.setFocusable(false);
        et02.setFocusableInTouchMode(false);
    }

    private void setCanEdit(EditText et01, EditText et02) {
        // Focus is requested on the email field and then on the password field, so the password
        // field ends up holding focus.
        et01.setFocusableInTouchMode(true);
        et01.setFocusable(true);
        et01.requestFocus();
        et02.setFocusableInTouchMode(true);
        et02.setFocusable(true);
        et02.requestFocus();
    }

    private void initView() {
        //邮箱和密码输入框
        emailEdit = bindingView.etLoginEmail;
        passwordEdit = bindingView.etLoginPwd;
        joinNowText = bindingView.tvLoginJoinnow;
        wechatButton = bindingView.btLoginWechat;
        facebookButton = bindingView.btLoginFacebook;
        rememberCheck = bindingView.cbRemember;
        agreeCheck = bindingView.cbAgree;
        //初始化监听器
        setOnclick();
        //先从SharedPreferences里面取出请求回来的账号和密码
        emailEdit.setText(SPUtils.getString("username", ""));
        passwordEdit.setText(SPUtils.getString("password", ""));
        // The remember box follows the saved username: a non-blank value checks it. The empty
        // strings written when remember was unchecked leave it clear.
        if (!TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
            rememberCheck.setChecked(true);
        } else {
            rememberCheck.setChecked(false);
        }
        SpannableString joinNowString = new SpannableString(getString(R.string.pro_login_joinnow_2));
        joinNowString.setSpan(new UnderlineSpan(), 0, joinNowString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        joinNowString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, joinNowString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        joinNowText.setText(joinNowString);
    }

    private void loginByThree(String thirdId, int thirdType) {
        setNoEdit(emailEdit, passwordEdit);
        viewModel.loginByThree(thirdId, thirdType);
    }

    private void startShakeByView(View view) {
        // The view moves between -10 and 10 pixels on X for 50 ms per pass, reversing each time.
        // Three repeats make four passes, about 200 ms in all, ending at -10.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", -10, 10);
        objectAnimator.setDuration(50);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(3);
        objectAnimator.start();
    }

    /**
     * 设置所有需要监听的监听器
     */
    private void setOnclick() {
        // Every listed view routes to onClick, so a new clickable view needs both a line here and
        // a matching branch there.
        bindingView.btExit.setOnClickListener(this);
        bindingView.btOpenclosepwd.setOnClickListener(this);
        bindingView.btLogin.setOnClickListener(this);
        bindingView.btLoginWechat.setOnClickListener(this);
        bindingView.btLoginFacebook.setOnClickListener(this);
        bindingView.tvForgetpwd.setOnClickListener(this);
        bindingView.tvLoginJoinnow.setOnClickListener(this);
        bindingView.btLoginGoogle.setOnClickListener(this);
        bindingView.tvRegwelcomePolicy.setOnClickListener(this);
        bindingView.tvSkip.setOnClickListener(this);
        bindingView.tvPolicy.setOnClickListener(this);
        bindingView.tvAgreements.setOnClickListener(this);
    }

    /**
     * 根据语言和apk配置显示第三方登录按钮
     */
    private void showThreeLoginButton() {
        // When the show_three_login boolean resource is false, the whole third-party row is
        // hidden, along with the separator, its label and the policy link.
        if (getResources().getBoolean(R.bool.show_three_login)) {
            bindingView.llLoginThree.setVisibility(View.VISIBLE);
        } else {
            bindingView.llLoginThree.setVisibility(View.GONE);
            bindingView.viewOrloginwithLeft.setVisibility(View.GONE);
            bindingView.tvOrloginwith.setVisibility(View.GONE);
            bindingView.tvRegwelcomePolicy.setVisibility(View.GONE);
        }
        // The WeChat button is visible in both branches, and only the Facebook and Google buttons
        // depend on isChina. These calls run even when the enclosing row is already gone.
        if (V2SystemUtils.isChina()) {
            wechatButton.setVisibility(View.VISIBLE);
            facebookButton.setVisibility(View.GONE);
            bindingView.btLoginGoogle.setVisibility(View.GONE);
        } else {
            wechatButton.setVisibility(View.VISIBLE);
            facebookButton.setVisibility(View.VISIBLE);
            bindingView.btLoginGoogle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送账号密码到服务器进行匹配
     */
    private void sendDataToHttp(String username, String password) {
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // username, empty password, email format via Utils.checkEmail, then a password shorter
        // than 8 characters. For example, a valid email with a 7-character password shows only the
        // length toast.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_inputPassWord, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.checkEmail(username)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 8) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only accepted input reaches the fields that enterSetUserInfo later copies into the
        // profile.
        this.username = username;
        this.password = password;

        // The loading indicator and the locked fields stay until one of the two LiveData observers
        // in onCreate fires.
        showLoading();
        setNoEdit(emailEdit, passwordEdit);

        viewModel.appLogin(username, password);
    }

    /**
     * 显示登录失败
     */
    public void showLoginError() {
        // The same network error toast is shown for every failed status, whatever the cause.
        setCanEdit(emailEdit, passwordEdit);
        Toast.makeText(V2LoginActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    public void showLoginOk(USerInfo uSerInfo) {
        setCanEdit(emailEdit, passwordEdit);
        // Codes 106 and 107 each show their own toast, -1 shows the network error toast, and only
        // 0 continues. Any other code leaves the screen as it is, with the fields unlocked.
        if (uSerInfo.getCode() == 106) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();
        } else if (uSerInfo.getCode() == 107) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_passWordError, Toast.LENGTH_SHORT).show();
        } else if (uSerInfo.getCode() == -1) {
            Toast.makeText(V2LoginActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        } else if (uSerInfo.getCode() == 0) {
            //登录中...
            boolean isFirst = SPUtils.getBoolean("FIRSTENTER", true);
            // FIRSTENTER reads as true when it was never stored. While it is true, a modifyFlag of
            // 0 sends the user to profile setup and any other value to the main screen. Once it is
            // false, the user always goes to the main screen.
            if (isFirst) {
                //判断第一次进入,看是否设置过个人信息
                if (uSerInfo.getResult().getModifyFlag() == 0) {
                    //没有设置过 -> 进入设置个人信息界面
                    L.e("用户未设置资料-->进入设置个人信息界面");
                    enterSetUserInfo(uSerInfo);
                } else {
                    //设置过 -> 进入主界面
                    L.e("用户已经设置了资料-->进入主页");
                    enterMain(uSerInfo.getResult());
                }
            } else {
                //普通进入主界面
                enterMain(uSerInfo.getResult());
            }
        }
    }

    /**
     * 进入主界面
     */
    private void enterMain(USerInfo.Info info) {
        // saveUserInfo is called only on this path, so only a login that reaches the main screen
        // writes the server profile to local preferences.
        ActivityController.finishAll();
        this.startActivity(new Intent(V2LoginActivity.this, V2MainActivity.class));
        saveUserInfo(info);
    }

    /**
     * 进入设置个人信息界面
     */
    private void enterSetUserInfo(USerInfo uSerInfo) {
        // The phone and password in the result are replaced with the validated input kept in the
        // fields. For a third-party login, the stored avatar URL and name also replace the
        // server's.
        uSerInfo.getResult().setPhone(this.username);
        uSerInfo.getResult().setPassword(this.password);
        if (login_type > 0) {
            uSerInfo.getResult().setHeadIcon(mThreeUserIconUrl);
            uSerInfo.getResult().setNickName(mThreeUserName);
        }
        ActivityController.finishAll();
        Intent intent = new Intent(this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, uSerInfo);
        startActivity(intent);
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(USerInfo.Info mInfo) {
        // Writes each profile field to SharedPreferenceUtils. Where the server sent 0, a default
        // is stored instead: 27000 for sleep, 10000 for steps, 10800 for duration, 1200 for
        // calories and 5 for distance.
        L.e("服务器下载的数据:");
        L.e("" + mInfo);

        L.e("--写入用户登录初始化数据--");
        SharedPreferenceUtils.getInstance().setUserId(mInfo.getUserId());
        if (mInfo.getGoalSleep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalSleep(mInfo.getGoalSleep());
        }
        if (mInfo.getGoalStep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalStep(mInfo.getGoalStep());
        }
        if (mInfo.getGoalDuration() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDuration(10800);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDuration(mInfo.getGoalDuration());
        }
        if (mInfo.getGoalCalorie() == 0) {
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        } else {
            SharedPreferenceUtils.getInstance().setGoalCalorie(mInfo.getGoalCalorie());
        }
        SharedPreferenceUtils.getInstance().setPhone(mInfo.getPhone());
        SharedPreferenceUtils.getInstance().setEmail(mInfo.getEmail());
        SharedPreferenceUtils.getInstance().setSex(mInfo.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(mInfo.getBirthYear());
        SharedPreferenceUtils.getInstance().setPassword(mInfo.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(mInfo.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(mInfo.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(mInfo.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(mInfo.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(mInfo.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(mInfo.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(mInfo.getUserName());

        Calendar calendar = Calendar.getInstance();
        // Age is the current year minus the birth year. A birth year of 0, or one at or after the
        // current year (age below 1), falls back to 20.
        int age = calendar.get(Calendar.YEAR) - mInfo.getBirthYear();
        if (age < 1 || mInfo.getBirthYear() == 0) {
            age = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge(age);

        SharedPreferenceUtils.getInstance().setRegistTime(mInfo.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(mInfo.getWeixinId());
        SharedPreferenceUtils.getInstance().setToken(mInfo.getToken());
        SharedPreferenceUtils.getInstance().setThirdId(mInfo.getThirdId());
        SharedPreferenceUtils.getInstance().setThirdType(mInfo.getThirdType());
        SharedPreferenceUtils.getInstance().setHeight(mInfo.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(mInfo.getWeight());
        // 保存对象
        SharedPreferenceUtils.saveObject("USERINFO", mInfo);

        //下面把用户相关基本信息(用户的Id,性别,年龄,身高,体重)写入设备用户信息
        Map<String, Object> userParams = new HashMap<String, Object>();
        // The device user JSON is built from values read back from preferences, so it carries the
        // age and values just stored. Height and weight are cast to int, and the goal distance set
        // below is not included.
        userParams.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        userParams.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        userParams.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        userParams.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        userParams.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        JSONObject jsonObject = new JSONObject(userParams);
        UriSharedPreferenceUtils.setAppDeviceUserInfo(jsonObject.toString());
        //目标距离
        if (mInfo.getGoalDistance() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDistance(5);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDistance(mInfo.getGoalDistance());
        }
    }
    /**
     * =======================广播接收者：从找回密码或者注册返回输入的账号与密码==================
     */
    public class MyLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra fills its field only when it is non-null and non-empty, so a broadcast
            // carrying just the email keeps the current password text.
            String emailStr = intent.getStringExtra("intent_email");
            String codeStr = intent.getStringExtra("intent_code");
            L.e("== 找回密码过来的广播 ==" + emailStr);
            // 密码不写入日志
            L.e("== 找回密码过来的广播 ==" + (TextUtils.isEmpty(codeStr) ? "" : "***"));

            if (emailStr != null && !"".equals(emailStr)) {
                emailEdit.setText(emailStr);
            }
            if (codeStr != null && !"".equals(codeStr)) {
                passwordEdit.setText(codeStr);
            }
        }
    }
}

/*
 * Runs the email and password login screen: input is checked locally, then passed to
 * LoginPresenter, which reports back through showLoginOk or showLoginError. Between a request and
 * its answer, setNoEdit locks both fields and shows the progress bar, and setCanEdit undoes that
 * in each callback. A success code either opens profile setup, when the modify flag is 0, or
 * writes the user's fields into SharedPreferenceUtils and opens the main screen. Both routes first
 * call ActivityController.finishAll. A receiver registered in onCreate and removed in onDestroy
 * fills the fields from the find-password broadcast. login_type records which third-party button
 * started a flow, and -1 means password login.
 */
package cn.ralravik.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.Register.RegUserInfoActivity;
import cn.ralravik.Register.RegisterActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dortafen.sport.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the View side of LoginContract: the presenter keeps this instance and calls
 * showLoginOk and showLoginError on the main thread.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    /*** 找回密码页面发来的广播 */
    public static String RECEIVER_ACTION_FINDPSD = "cn.ralravik.activity.login.FindPSDActivity3";
    /**
     * These codes are stored in login_type and passed to the presenter as the third-party login
     * type; any value above 0 makes enterSetUserInfo copy the third-party name and icon.
     */
    public static final int WEIXIN_CODE = 1;
    public static final int QQ_CODE = 2;
    public static final int FACEBOOK_CODE = 3;
    /**
     * -1 marks a plain password login; onLoginButtonClick and onActivityResult both reset it to
     * this value.
     */
    private int login_type = -1;
    @BindView(R.id.et_login_email)
    EditText mEtUsername;
    @BindView(R.id.et_login_pwd)
    EditText mEtPassword;
    @BindView(R.id.pb_logining)
    ProgressBar pb_logining;
    @BindView(R.id.tv_login_joinnow)
    TextView mJoinNowTv;
    @BindView(R.id.bt_login_wechat)
    Button bt_login_wechat;
    @BindView(R.id.bt_login_facebook)
    Button bt_login_facebook;
    private long exitTime = 0;
    //******    MVP相关  ***********
    private LoginPresenter mLoginPresenter;
    /**
     * Assigned only after every check in sendDataToHttp passes; enterSetUserInfo copies them into
     * the record sent to profile setup.
     */
    private String password;
    private String username;
    private MyLoginReceiver myLoginReceiver;
    /**
     * Copied into the user record by enterSetUserInfo only when login_type is above 0.
     */
    private String mThreeUserName;
    private String mThreeUserIconUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up, content is drawn behind a transparent status bar; setStatusBarColor
        // only takes effect with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// clear FLAG_TRANSLUCENT_STATUS flag:
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // the bound fields are null until then.
        ButterKnife.bind(this);
        //提示文字颜色
        SpannableString ss = new SpannableString(getString(R.string.pro_login_joinnow));
        // Only the tail of the join-now text is underlined and turned white, starting at the index
        // read from an integer resource and running to the end of the string.
        ss.setSpan(new UnderlineSpan(), getResources().getInteger(R.integer.index_login_blow_line), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//下划线
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), getResources().getInteger(R.integer.index_login_blow_line), ss.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mJoinNowTv.setText(ss);
        //注册广播
        reg();
        //******    MVP相关  ***********
        mLoginPresenter = new LoginPresenter(this);
        //根据 地区信息 ,进行 三方登陆按钮的调节
        showThreeLoginButton();

    }

    /**
     * Order here is: clear the activity stack, start the main screen, then persist the profile
     * with saveUserInfo.
     */
    private void enterMain(USerInfo.Info result) {
        ActivityController.finishAll();
        startActivity(new Intent(LoginActivity.this, V2MainActivity.class));//主页面
        saveUserInfo(result);
    }

    /**
     * Mutates the server's result in place by adding the typed email and password, plus the
     * third-party name and icon when login_type is above 0, then hands the whole record to
     * RegUserInfoActivity under the RegisterActivity.USERINFO extra; getResult() must be non-null,
     * which holds on the code 0 path that calls this.
     */
    private void enterSetUserInfo(USerInfo userInfo) {
        userInfo.getResult().setPhone(username);
        userInfo.getResult().setPassword(password);
        if (login_type > 0) {
            userInfo.getResult().setHeadIcon(mThreeUserIconUrl);
            userInfo.getResult().setNickName(mThreeUserName);
        }
        ActivityController.finishAll();
        Log.d("LoginLog", "USerInfo =" + userInfo.getResult().toString());
        Intent intent = new Intent(LoginActivity.this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, userInfo);
        startActivity(intent);
    }

    /**
     * Locks the fields and delegates to the presenter; the outcome arrives later through
     * showLoginOk or showLoginError, which unlock them.
     */
    private void loginByThree(String userId, int login_type) {
        setNoEdit(mEtUsername, mEtPassword, pb_logining);
        //******    MVP相关  ***********
        mLoginPresenter.loginByThree(userId, login_type);
    }

    /**
     * Listens only for RECEIVER_ACTION_FINDPSD; the registration must be matched by the
     * unregisterReceiver call in onDestroy.
     */
    private void reg() {
        myLoginReceiver = new MyLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION_FINDPSD);
        registerReceiver(myLoginReceiver, filter);
    }

    /**
     * Copies each field of the server result into SharedPreferenceUtils. Any goal that comes back
     * as 0 is replaced by a fixed default: sleep 27000, step 10000, duration 60 * 3 * 60 = 10800,
     * calorie 1200 and distance 5.
     */
    private void saveUserInfo(final USerInfo.Info result) {
        L.e("服务器下载的数据:");
        L.e("" + result);
        L.e("--写入用户登录初始化数据--");
        SharedPreferenceUtils.getInstance().setUserId(result.getUserId());
        if (result.getGoalSleep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalSleep(result.getGoalSleep());
        }
        if (result.getGoalStep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalStep(result.getGoalStep());
        }
        if (result.getGoalDuration() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDuration(60 * 3 * 60);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDuration(result.getGoalDuration());
        }
        if (result.getGoalCalorie() == 0) {
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        } else {
            SharedPreferenceUtils.getInstance().setGoalCalorie(result.getGoalCalorie());
        }
        SharedPreferenceUtils.getInstance().setPhone(result.getPhone());
        SharedPreferenceUtils.getInstance().setEmail(result.getEmail());
        SharedPreferenceUtils.getInstance().setSex(result.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(result.getBirthYear());
        SharedPreferenceUtils.getInstance().setPassword(result.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(result.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(result.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(result.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(result.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(result.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(result.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(result.getUserName());
        // Age is the current year minus the birth year. An unset birth year of 0, or a future year
        // that gives a result below 1, falls back to 20.
        Calendar instance = Calendar.getInstance();
        int nowYear = instance.get(Calendar.YEAR);
        int userAge = nowYear - result.getBirthYear();
        // The zero check is needed because a birth year of 0 would otherwise give the whole
        // current year as the age, which passes the userAge < 1 test.
        if (result.getBirthYear() == 0 || userAge < 1) {
            userAge = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge(userAge);
        SharedPreferenceUtils.getInstance().setRegistTime(result.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(result.getWeixinId());

        SharedPreferenceUtils.getInstance().setToken(result.getToken());
        SharedPreferenceUtils.getInstance().setThirdId(result.getThirdId());
        SharedPreferenceUtils.getInstance().setThirdType(result.getThirdType());
        SharedPreferenceUtils.getInstance().setHeight(result.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(result.getWeight());

        //设置 初始化数据 准备 , 还有 获取方式.
        Map<String, Object> paramsInit = new HashMap<>();
        // These values are read back from preferences just after being written, so the age here is
        // the adjusted one; height and weight are truncated to int.
        paramsInit.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        paramsInit.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        paramsInit.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        paramsInit.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        paramsInit.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        // The five keys become one JSON string, which UriSharedPreferenceUtils stores as the
        // device user info.
        String toString = new JSONObject(paramsInit).toString();
        //初始化数据 保存
        UriSharedPreferenceUtils.setAppDeviceUserInfo(toString);
        // The distance goal is written after the JSON is saved and is not one of its keys.
        if (result.getGoalDistance() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDistance(5);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDistance(result.getGoalDistance());
        }
    }

    @OnClick(R.id.bt_login)
    public void onLoginButtonClick() {
        // Resetting here stops an earlier third-party attempt from making enterSetUserInfo copy
        // the third-party name and icon into a password login.
        login_type = -1;
        sendDataToHttp(mEtUsername.getText().toString().trim(), mEtPassword.getText().toString().trim());

    }

    @OnClick(R.id.tv_login_joinnow)
    public void onRegistButtonClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forgetpwd)
    public void onFindPwdButtonClick() {

        startActivity(new Intent(this, FindPSDActivity.class));
    }

    @OnClick(R.id.bt_openclosepwd)
    public void onOpenPwdButtonClick(ImageView iv) {
        if (iv.isSelected()) {
            iv.setSelected(false);
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//看不见的密码
        } else {
            iv.setSelected(true);
            mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//看得见的密码
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 验证 用户名 密码
     * @param username
     * @param password
     */
    private void sendDataToHttp(String username, String password) {
        // Checks run in order, and the first failure shows its toast and returns before any field
        // or state changes. Inputs arrive already trimmed, so a password of eight spaces counts as
        // empty. Seven characters are rejected and eight accepted, and no upper length is checked
        // here.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.CE_inputPassWord, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.checkEmail(username)) {
            Toast.makeText(this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 8) {
            Toast.makeText(this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            return;
        }
        this.username = username;
        this.password = password;
        pb_logining.setVisibility(View.VISIBLE);
        setNoEdit(mEtUsername, mEtPassword, pb_logining);
        mLoginPresenter.appLogin(username, password);
    }

    /**
     * Clearing both focus flags stops the fields from being edited by touch or keys until
     * setCanEdit runs.
     */
    private void setNoEdit(EditText email, EditText password, ProgressBar pb) {
        pb.setVisibility(View.VISIBLE);
        email.setFocusable(false);
        email.setFocusableInTouchMode(false);
        password.setFocusable(false);
        password.setFocusableInTouchMode(false);
    }

    /**
     * Focus is requested on the email field and then on the password field, so the password field
     * ends up focused.
     */
    private void setCanEdit(EditText email, EditText password, ProgressBar pb) {
        pb.setVisibility(View.INVISIBLE);
        email.setFocusableInTouchMode(true);
        email.setFocusable(true);
        email.requestFocus();
        password.setFocusableInTouchMode(true);
        password.setFocusable(true);
        password.requestFocus();
    }

    /**
     * login_type is set before onThirdLogin so that later callbacks know which provider started
     * the flow.
     */
    @OnClick(R.id.bt_login_wechat)
    public void onWeiXinLoginClick() {
        setNoEdit(mEtUsername, mEtPassword, pb_logining);
        login_type = WEIXIN_CODE;
        onThirdLogin(WEIXIN_CODE);
    }

    @OnClick(R.id.bt_login_facebook)
    public void onFaceBookButtonClick() {
        setNoEdit(mEtUsername, mEtPassword, pb_logining);
        login_type = FACEBOOK_CODE;
        onThirdLogin(FACEBOOK_CODE);
    }

    /**
     * 三方登陆
     * @param code
     */
    private void onThirdLogin(int code) {}

    /**
     * Closes only this screen and starts nothing else.
     */
    @OnClick(R.id.bt_login_exit)
    public void onLoginExitButtonClick() {
        finish();
    }

    //以下为MVP 逻辑
    @Override
    public void showLoginOk(USerInfo userInfo) {
        // The fields are unlocked for every code. Codes 106, 107 and -1 each show their own toast,
        // code 0 is routed by the modify flag, and any other code shows nothing.
        setCanEdit(mEtUsername, mEtPassword, pb_logining);
        if (userInfo.getCode() == 106) {
            Toast.makeText(LoginActivity.this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();
        } else if (userInfo.getCode() == 107) {
            Toast.makeText(LoginActivity.this, R.string.CE_passWordError, Toast.LENGTH_SHORT).show();
        } else if (userInfo.getCode() == -1) {
            Toast.makeText(LoginActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        } else if (userInfo.getCode() == 0) {
            USerInfo.Info result = userInfo.getResult();
            // A modify flag of 0 goes to profile setup; any other value goes to the main screen.
            if (result.getModifyFlag() == 0) {
                L.e("用户未设置资料-->进入设置个人信息界面");
                enterSetUserInfo(userInfo);
            } else {
                L.e("用户已经设置了资料-->进入主页");
                enterMain(result);
            }
        }
    }

    @Override
    public void showLoginError() {
        // The presenter calls this for any Throwable from the request, and it shows the same toast
        // as response code -1.
        setCanEdit(mEtUsername, mEtPassword, pb_logining);
        Toast.makeText(LoginActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onDestroy's counterpart reg(); the receiver is removed
        // before the base class is torn down.
        unregisterReceiver(myLoginReceiver);
        super.onDestroy();

    }

    /**
     * As a non-static inner class it writes straight into this activity's fields. A missing or
     * empty extra leaves the matching field's current text unchanged.
     */
    public class MyLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intent_email = intent.getStringExtra("intent_email");
            String intent_code = intent.getStringExtra("intent_code");
            L.e("== 找回密码过来的广播 ==" + intent_email);
            // 密码不写入日志
            L.e("== 找回密码过来的广播 ==" + (TextUtils.isEmpty(intent_code) ? "" : "******"));
            if (intent_email != null && (!"".equals(intent_email))) {
                mEtUsername.setText(intent_email);
            }
            if (intent_code != null && (!"".equals(intent_code))) {
                mEtPassword.setText(intent_code);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlocks the fields and clears login_type for any request code and result, including a
        // cancelled one.
        setCanEdit(mEtUsername, mEtPassword, pb_logining);
        L.e("---三方登录----开始回调---");
        L.e("-requestCode-" + requestCode + ";-resultCode-" + resultCode + ";-data-" + data + ";");
        login_type = -1;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Hides the progress bar before the default back handling runs.
        pb_logining.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    /**
     * 根据地区, 设置 要显示  那些 按钮 .,
     * 中国地区:只显示微信
     * 非中国地区:显示微信 和 FACEBOOK
     */
    private void showThreeLoginButton() {
        // WeChat is visible in both branches; only the Facebook button depends on
        // V2SystemUtils.isChina(), and it is hidden when that returns true.
        if (V2SystemUtils.isChina()) {
            //系统以及 IP 都在 中国
            bt_login_facebook.setVisibility(View.GONE);
            bt_login_wechat.setVisibility(View.VISIBLE);
        } else {
            bt_login_wechat.setVisibility(View.VISIBLE);
            bt_login_facebook.setVisibility(View.VISIBLE);
        }
    }
}

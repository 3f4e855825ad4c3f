/*
 * Runs the login screen. It fills the email and password boxes from saved preferences, checks the
 * agreement box before handing the trimmed input to LoginPresenter, and offers routes to
 * registration, password recovery, policy pages and a guest profile. The base class calls
 * handleIntentExtras before initView, so the guest flag is already known when onResume runs, and
 * onResume opens the guest profile screen once. A broadcast receiver registered in initView and
 * removed in onDestroy refills the boxes when the password-reset flow sends back an email or code.
 */
package cn.dradanor.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.dradanor.Constant;
import cn.dradanor.mvp.presenter.LoginPresenter;
import cn.dradanor.mvp.view.interfaceview.ILoginView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.SPUtils;
import cn.dortafen.sport.R;

public class Login_newActivity extends MultipleActivity<LoginPresenter<ILoginView>, ILoginView> implements ILoginView {
    @BindView(R.id.agreementLinear)
    LinearLayout agreementLinear;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;
    @BindView(R.id.bt_login_facebook)
    Button btLoginFacebook;
    @BindView(R.id.bt_login_wechat)
    Button btLoginWechat;
    @BindView(R.id.tv_login_joinnow)
    TextView tvLoginJoinNow;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_login_email)
    EditText etLoginEmail;

    private String email;

    private String password;

    /**
     * True when the launching intent asked for guest mode; onResume clears it after acting on it.
     */
    private boolean isTourists;

    private MyLoginReceiver myLoginReceiver;



    @Override
    protected void handleIntentExtras(@NonNull Bundle extras) {
        super.handleIntentExtras(extras);
        //游客模式下在onResume中直接跳过登录
        isTourists = extras.getBoolean("TOURISTS_MODE");
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    protected View getTitleBarView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The remember box is checked exactly when the saved username is non-blank after trimming;
        // a saved password alone leaves it unchecked.
        etLoginEmail.setText(SPUtils.getString("username", ""));
        etLoginPwd.setText(SPUtils.getString("password", ""));
        if (!TextUtils.isEmpty(etLoginEmail.getText().toString().trim())) {
            cbRemember.setChecked(true);
        } else {
            cbRemember.setChecked(false);
        }

        SpannableString spannableString = new SpannableString(getString(R.string.pro_login_joinnow_2));// 定义需要连接的文字
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Underline and white colour both span the whole join-now text, from index 0 to its
        // length.
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 设置下划线文字
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 设置文字前景色
        tvLoginJoinNow.setText(spannableString);

        // Registered only after the views are bound, because the receiver writes into the
        // EditTexts; onDestroy unregisters it.
        regReceiver();
    }

    @Override
    @OnClick({R.id.tv_agreements, R.id.bt_openclosepwd, R.id.bt_login, R.id.tv_login_joinnow, R.id.tv_forgetpwd, R.id.bt_exit, R.id.tv_skip, R.id.tv_policy, R.id.tv_regwelcome_policy})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_agreements:
                PrivacyActivity.actionStart(Login_newActivity.this, getString(R.string.agreements_url));
                break;
            case R.id.bt_openclosepwd:
                ImageView ivOpenClosePwd = (ImageView) v;
                // The icon's selected state tracks visibility, and selected means plain text. The
                // icon starts unselected, so the first tap selects it and shows the password, and
                // the next tap restores the masked input type.
                if (ivOpenClosePwd.isSelected()) {
                    ivOpenClosePwd.setSelected(false);
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivOpenClosePwd.setSelected(true);
                    etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.bt_login:
                // Without agreement the row shakes and the method returns before anything is saved
                // or sent.
                if (!cbAgree.isChecked()) {
                    presenter.startShakeByView(agreementLinear);
                    return;
                }
                // Set before checkParameter runs, so any code that reads the shared login type
                // sees -1 for this attempt.
                Constant.LOGIN_TYPE = -1;
                String email = etLoginEmail.getText().toString().trim();
                String pwd = etLoginPwd.getText().toString().trim();
                // Credentials are stored only when remember is checked. Otherwise both saved
                // values are overwritten with empty strings, so the next initView leaves the boxes
                // blank and the box unchecked.
                if (cbRemember.isChecked()) {
                    SPUtils.putString("username", email);
                    SPUtils.putString("password", pwd);
                } else {
                    SPUtils.putString("username", "");
                    SPUtils.putString("password", "");
                }
                presenter.checkParameter(email, pwd);
                break;
            case R.id.tv_login_joinnow:
                readyGo(RegisterAccountActivity.class);
                break;
            case R.id.tv_forgetpwd:
                readyGo(FindPSDActivity.class);
                break;
            case R.id.bt_exit:
                // Starts the welcome screen first, then asks the app-wide ActivityManager to
                // finish an activity.
                readyGo(YDWelcomeActivity.class);
                ActivityManager.getAppManager().finishActivity();
                break;
            //游客模式，跳过登录
            case R.id.tv_skip:
                skipLogin();
                break;
            case R.id.tv_policy:
            case R.id.tv_regwelcome_policy:
                readyGo(PrivacyActivity.class);
                break;
        }
    }


    /**
     * Builds a guest profile with user id -2, empty account fields and default body data (birth
     * year 1990, height 170, weight 60, a 10000-step goal). It passes the profile as the
     * serializable "bean" extra to the profile setup screen.
     */
    private void skipLogin() {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(-2);
        userInfoBean.setHeadIcon("");
        userInfoBean.setNickName("CoolWear");
        userInfoBean.setBirthYear(1990);
        userInfoBean.setHeight(170);
        userInfoBean.setWeight(60);
        userInfoBean.setGoalStep(10000);
        userInfoBean.setPassword("");
        userInfoBean.setPhone("phone");
        userInfoBean.setQqId("");
        userInfoBean.setRegistTime("");
        userInfoBean.setThirdId("");
        userInfoBean.setToken("");
        userInfoBean.setUserName("");
        userInfoBean.setWeixinId("");
        userInfoBean.setUserId(-2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", userInfoBean);
        readyGo(RegUserInfo_newActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base onDestroy unbinds the views, since the receiver writes into
        // the bound EditTexts.
        unregisterReceiver(myLoginReceiver);
        super.onDestroy();
    }

    /**
     * 从重设密码界面返回的时候，给输入框重新赋值
     */
    public class MyLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a non-null, non-empty extra replaces a box's text, so a broadcast carrying just
            // the email leaves the password box unchanged.
            String email = intent.getStringExtra("intent_email");
            String passwd = intent.getStringExtra("intent_code");
            if (email != null && !"".equals(email)) {
                etLoginEmail.setText(email);
            }
            if (passwd != null && !"".equals(passwd)) {
                etLoginPwd.setText(passwd);
            }
        }
    }

    private void regReceiver() {
        myLoginReceiver = new MyLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with the password-reset action reach the receiver.
        intentFilter.addAction(Constant.BROADCASTACTION.RECEIVER_ACTION_FINDPSD);
        registerReceiver(myLoginReceiver, intentFilter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isTourists) {
            // Cleared before skipLogin, so coming back to this screen later does not open the
            // guest profile again.
            isTourists = false;
            skipLogin();
        }
    }

    @Override
    public void setEditStatus(boolean isClick) {
        // Both boxes get the same focus setting; passing false stops either one from taking focus
        // by touch.
        etLoginEmail.setFocusable(isClick);
        etLoginEmail.setFocusableInTouchMode(isClick);
        etLoginPwd.setFocusable(isClick);
        etLoginPwd.setFocusableInTouchMode(isClick);
    }

    @Override
    public void setEmailAndPwd(String email, String passwd) {
        this.email = email;
        this.password = passwd;
    }

    @Override
    protected LoginPresenter<ILoginView> createPresenter() {
        // The presenter gets this activity as its view.
        return new LoginPresenter<ILoginView>(this);
    }

}

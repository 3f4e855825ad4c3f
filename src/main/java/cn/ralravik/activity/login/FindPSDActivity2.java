/*
 * Second step of the reset flow: takes the address from the INTENT_EMAIL extra, lets the user type
 * the emailed code, and checks it with the server through verifyCode(email, code). A click on next
 * validates the input, locks the field and calls verifyCode, which calls verification. On success
 * FindPSDActivity3 is opened with the address and the code as extras, and this screen finishes.
 * The ll_yzm area asks for the code to be emailed again and restarts a 90-second countdown that
 * keeps the area unclickable until the countdown ends. The same lock and unlock helpers as the
 * first step guard the field during each request.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.SMSVerify;
import cn.ralravik.util.L;
import cn.ralravik.util.SystemUtil;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dortafen.sport.R;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPSDActivity2 extends BaseTitleBlueActivity implements View.OnClickListener {

    @BindView(R.id.et_smsverify) EditText etsmsverify;
    @BindView(R.id.tv_smsverify) TextView tvsmsverify;
    @BindView(R.id.pb_loading) ProgressBar mPbLoading;
    @BindView(R.id.ll_yzm) LinearLayout llyzm;

    // 当前界面传过来的Email
    private String email;
    /**
     * Trimmed text of the code field, read again by both onNextButtonClick and verifyCode before
     * every check.
     */
    private String code;
    // 验证码倒计时
    private CountDownTimer mSmsTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd2);
        setTitle(getString(R.string.findpwd));
        setTitleTextColor(getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back);
        //删除按钮下面的线
        setNavBarLineGone();
        ButterKnife.bind(this);
        //获取intent传过来的邮箱
        email = getIntent().getStringExtra(FindPSDActivity.INTENT_EMAIL);
        // The countdown starts at once because the previous screen has just asked for a code, so
        // the resend area starts out disabled.
        setSMSTime();
    }

    /**
     * 请求邮件验证码的返回
     */
    private StringCallback MatchingVerifyCodeStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            L.e("链接异常信息:" + e.toString());
            //设置可编辑
            setCanEdit(etsmsverify, mPbLoading);
        }

        @Override
        public void onResponse(String response, int id) {
            SMSVerify smsVerify2 = null;
            try {
                smsVerify2 = new Gson().fromJson(response, SMSVerify.class);
                L.e("请求邮件验证码返回的数据:" + smsVerify2.toString());
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
            int code = 1;
            if (smsVerify2 != null) {
                code = smsVerify2.getCode();
            }
            //设置可编辑
            setCanEdit(etsmsverify, mPbLoading);
            switch (code) {
                case 0:
                    Toast.makeText(FindPSDActivity2.this, R.string.yd_mail_send_ok, Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    /**
     * 验证验证码是否正确
     * 1)正确，跳转到修改密码界面，并将邮箱和验证码传过去
     * 2)不正确，请重新输入验证码
     */
    private StringCallback matchingVerifyCodeStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
            //设置可编辑
            setCanEdit(etsmsverify, mPbLoading);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                L.e(response);
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                //设置可编辑
                setCanEdit(etsmsverify, mPbLoading);
                switch (code) {
                    case 0:
                        //跳转到修改密码的界面
                        Intent intent = new Intent(getApplicationContext(), FindPSDActivity3.class);
                        //将邮箱和验证码传过去
                        intent.putExtra(FindPSDActivity.INTENT_EMAIL, email);
                        intent.putExtra(FindPSDActivity.INTENT_CODE, FindPSDActivity2.this.code);
                        startActivity(intent);
                        finish();
                        break;
                    case 102:    //短信验证码无效
                        Toast.makeText(FindPSDActivity2.this, R.string.yd_verifycode_invalid, Toast.LENGTH_SHORT).show();
                        break;
                    case 103:    //验证码错误
                        Toast.makeText(FindPSDActivity2.this, R.string.yd_verifycode_error, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (JSONException e) {
                Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same request as the first step, but success only unlocks the field and the user stays on
     * this screen. It does not lock the field itself; onYzmLLClick does that before calling it.
     */
    private void getEmailVerify(final String email) {
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .findPwdEmail(
                        email,
                        SystemUtil.getApplicationName(),
                        SystemUtil.getLanCode(SystemUtil.getSystemLanguage())
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver(this, true) {
                    @Override
                    protected void onSuccess(Object t) {
                        setCanEdit(etsmsverify, mPbLoading);
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) {
                        super.onCodeError(entity);
                        setCanEdit(etsmsverify, mPbLoading);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean onNetworkError) {
                        setCanEdit(etsmsverify, mPbLoading);
                    }
                });
    }


    /**
     * If the address extra is null or empty, nothing happens and no message is shown. An empty
     * code gives a toast and leaves the field editable. Only a non-empty code locks the field and
     * goes on to verifyCode. The literal-first equals also returns false for a null email, so the
     * order of the two tests does not matter.
     */
    @OnClick(R.id.btn_next)
    public void onNextButtonClick() {
        //获取输入的验证码
        code = etsmsverify.getText().toString().trim();
        //判断邮箱是否为空
        if (!"".equals(email) && (email != null)) {
            //获取输入的验证码
            if ("".equals(code)) {
                Toast.makeText(this, R.string.yd_pls_inputcode, Toast.LENGTH_SHORT).show();
            } else {
                //设置不可编辑状态
                setNoEdit(etsmsverify, mPbLoading);
                //网络请求，匹配验证码
                verifyCode();
            }
        }
    }

    /**
     * 请求网络，匹配验证码
     */
    private void verifyCode() {
        // Rereads the field and repeats the email and code checks, so the method does not depend
        // on its caller having checked them, before handing the code to verification.
        code = etsmsverify.getText().toString().trim();
        if (!"".equals(email) && (email != null)) {
            if ("".equals(code)) {
                Toast.makeText(this, R.string.yd_pls_inputcode, Toast.LENGTH_SHORT).show();
                return;
            }
            verification(code);
        }
    }


    /**
     * Locks the field, asks the server to email a new code, and restarts the countdown, whose
     * ticks make this area unclickable again.
     */
    @OnClick(R.id.ll_yzm)
    public void onYzmLLClick() {
        //设置不可编辑
        setNoEdit(etsmsverify, mPbLoading);
        getEmailVerify(email);
        setSMSTime();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        if (mSmsTimer != null) {
            mSmsTimer.cancel();
        }
        super.onDestroy();
    }

    private void setSMSTime() {
        // Runs for 90000 ms and ticks every 1000 ms. Each tick reapplies the non-clickable state
        // and the alternate background, and onFinish restores the label, the clickability and the
        // normal background.
        mSmsTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                llyzm.setClickable(false);
                // Integer division gives whole seconds. For example, 45300 ms left becomes 45,
                // shown as "(45" followed by the unit string and ")".
                tvsmsverify.setText("(" + millisUntilFinished / 1000 + getResources().getString(R.string.CE_unit_s) + ")");
                llyzm.setBackgroundResource(R.drawable.shape_yzm_white5);
            }

            @Override
            public void onFinish() {
                tvsmsverify.setText(getResources().getString(R.string.CE_Code));
                llyzm.setClickable(true);
                llyzm.setBackgroundResource(R.drawable.shape_yzm_white);
            }
        }.start();
    }

    /**
     * 设置可编辑
     *
     * @param et 需要设置的EditText
     */
    private void setCanEdit(EditText et, ProgressBar pb) {
        // Gives back touch and key focus and requests focus so the user can correct the code
        // straight away.
        et.setFocusableInTouchMode(true);
        et.setFocusable(true);
        et.requestFocus();
    }

    /**
     * 设置不可编辑
     *
     * @param et 需要设置的EditText
     */
    private void setNoEdit(EditText et, ProgressBar pb) {
        // Removing both focus flags keeps the code from being changed while a request is pending.
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
    }

    /**
     * The code is passed in as smsCode and captured for the success intent, so the code the server
     * accepted is the one sent on under INTENT_CODE.
     */
    private void verification(String smsCode) {
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .verifyCode(email, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver(this, true) {
                    @Override
                    protected void onSuccess(Object t) {
                        // Unlocks the field before leaving. The screen then finishes, so going
                        // back skips the code step.
                        setCanEdit(etsmsverify, mPbLoading);
                        //跳转到修改密码的界面
                        Intent intent = new Intent(getApplicationContext(), FindPSDActivity3.class);
                        //将邮箱和验证码传过去
                        intent.putExtra(FindPSDActivity.INTENT_EMAIL, email);
                        intent.putExtra(FindPSDActivity.INTENT_CODE, smsCode);
                        startActivity(intent);
                        finish();
                    }

                    // A rejected code keeps the base class's handling through super and then
                    // unlocks the field for another try.
                    @Override
                    protected void onCodeError(BaseEntity entity) {
                        super.onCodeError(entity);
                        setCanEdit(etsmsverify, mPbLoading);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean onNetworkError) {
                        // Network or other failures only unlock the field, with no message shown
                        // here.
                        setCanEdit(etsmsverify, mPbLoading);
                    }
                });
    }
}

/*
 * Reads an email address, checks it on the device and asks the server through findPwdEmail to send
 * a password-reset code to that address, passing the app name and language code with it. A click
 * hides the keyboard and runs sendEmail, which runs getEmailVerify only when every local check
 * passes. While the request is pending, the input field is made non-focusable so the address
 * cannot be changed, and every outcome makes it editable again. On success the screen opens
 * FindPSDActivity2 with the address under INTENT_EMAIL and finishes, so going back does not return
 * here.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.SMSVerify;
import cn.ralravik.util.L;
import cn.ralravik.util.SystemUtil;
import cn.ralravik.util.Utils;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dortafen.sport.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;

public class FindPSDActivity extends BaseTitleBlueActivity {

    @BindView(R.id.et_emailnumber)EditText etemailnumber;
    @BindView(R.id.pb_loading) ProgressBar mLoadingPB;

    /**
     * Extra keys shared by the reset flow: FindPSDActivity2 reads INTENT_EMAIL and passes both
     * keys on to FindPSDActivity3.
     */
    public static final String INTENT_CODE = "intent_code";
    public static final String INTENT_EMAIL = "intent_email";

    /**
     * Trimmed text last read by sendEmail. It is overwritten on every click, even when the text
     * turns out empty or badly formed.
     */
    private String email;

    /**
     * 验证用户邮箱是否注册过的返回
     */
    private StringCallback requestEmailStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            L.e("链接异常信息:" + e.toString());
            Toast.makeText(FindPSDActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
            //设置可编辑
            setCanEdit(etemailnumber, mLoadingPB);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                SMSVerify smsVerify1 = new Gson().fromJson(response, SMSVerify.class);
                L.e("请求邮件验证码返回的数据:" + smsVerify1.toString());
                int code = smsVerify1.getCode();
                //设置可编辑
                setCanEdit(etemailnumber, mLoadingPB);
                switch (code) {
                    case 0:
                        //跳转到第二个设置密码的活动
                        Intent intent1 = new Intent(getApplicationContext(), FindPSDActivity2.class);
                        intent1.putExtra(INTENT_EMAIL, email);
                        startActivity(intent1);
                        finish();
                        break;
                    case 106:
                        Toast.makeText(FindPSDActivity.this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();//该邮箱未注册
                        break;
                    case -1:
                        Toast.makeText(FindPSDActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                L.e("json解析错误:");
            }
        }
    };

    /**
     * Hides the soft keyboard before validating, so a toast from the checks is not hidden behind
     * it.
     */
    @OnClick(2131296628) public void onForgetPwdButtonClick() {
        //隐藏键盘
        Utils.hintKbTwo(this);
        sendEmail();
    }

    /**
     * Locks the field first, then sends the request on an io thread and delivers the result on the
     * main thread, so the observer methods may touch views. Each of the three outcomes unlocks the
     * field again.
     */
    private void getEmailVerify(final String email){
        setNoEdit(etemailnumber, mLoadingPB);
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
                    // Any successful result counts as the code being sent. The final email
                    // parameter, not the field, is passed on, so the address that was actually
                    // checked is the one used.
                    @Override
                    protected void onSuccess(Object t) {
                        setCanEdit(etemailnumber, mLoadingPB);
                        //跳转到第二个设置密码的活动
                        Intent intent1 = new Intent(getApplicationContext(), FindPSDActivity2.class);
                        intent1.putExtra(INTENT_EMAIL, email);
                        startActivity(intent1);
                        finish();
                    }

                    // Keeps the base class's handling of a server error code by calling super
                    // before unlocking.
                    @Override
                    protected void onCodeError(BaseEntity entity) {
                        super.onCodeError(entity);
                        setCanEdit(etemailnumber, mLoadingPB);
                    }

                    // Transport or parsing failures only unlock the field; this screen shows no
                    // message of its own.
                    @Override
                    protected void onFailure( Throwable e, boolean onNetworkError) {
                        setCanEdit(etemailnumber, mLoadingPB);
                    }
                });
    }


    /**
     * 发送邮箱，进行验证
     */
    private void sendEmail() {
        //获取用户输入的邮箱
        email = etemailnumber.getText().toString().trim();
        if(TextUtils.isEmpty(email)){
            Toast.makeText(this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            //设置可编辑
            setCanEdit(etemailnumber, mLoadingPB);
            return;
        }else {
            //判断邮箱格式是否正确
            boolean result = Utils.checkEmail(email);
            if(!result){
                Toast.makeText(this, R.string.CE_inputEmail_format_error, Toast.LENGTH_SHORT).show();
                //设置可编辑
                setCanEdit(etemailnumber, mLoadingPB);
                return;
            }else {
                // Skips the request when the device reports no network, so no lock and unlock
                // happens for a call that cannot go out.
                if (!Utils.isNetworkConnected(this)){//判断网络
                    Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                    //设置可编辑
                    setCanEdit(etemailnumber, mLoadingPB);
                }else {//发送邮箱，进行验证
                    getEmailVerify(email);
                }
            }
        }
    }

    /**
     * 设置可编辑
     * @param et 需要设置的EditText
     */
    private void setCanEdit(EditText et, ProgressBar pb){
        // Reverses setNoEdit by making the field focusable for touch and key input again, then
        // gives it focus so the user can retype at once.
        et.setFocusableInTouchMode(true);
        et.setFocusable(true);
        et.requestFocus();
    }
    /**
     * 设置不可编辑
     * @param et 需要设置的EditText
     */
    private void setNoEdit(EditText et, ProgressBar pb){
        // Clearing both focus flags stops the field from taking input while a request is pending.
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // window's content.
        ButterKnife.bind(this);
        setTitleTextColor(getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.arrow_white_left_big);
        setTitle(getString(R.string.YD_forgetPwd_title));
        //删除按钮下面的线
        setNavBarLineGone();
    }
}

/*
 * Lets a user set a new password after an email verification step. The email and code arrive as
 * intent extras, the two entry fields are checked locally, and a valid password is sent with the
 * email and code to the resetPwd service. Tapping complete first locks both fields against focus,
 * and every outcome unlocks them again, whether a local check fails, the server reports an error
 * code or the request fails. On success it broadcasts the email and new password to the login
 * screen's receiver, opens the new login screen and closes itself. The eye icons toggle each field
 * between masked and visible text independently.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dortafen.sport.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindPSDActivity3 extends BaseTitleBlueActivity implements View.OnClickListener {

    /**
     * The new password and its confirmation; both are trimmed before being compared.
     */
    private EditText etnewpsd, etnewpsd2;

    private ImageView ivpsd2, ivpsd;
    /**
     * Read once in initData from the "intent_email" extra and passed unchanged to the reset
     * request; null if the extra is absent.
     */
    private String mEmail;
    /**
     * Read from the "intent_code" extra and sent with the request as the verification code.
     */
    private String mCode;
    private ProgressBar pbLoading;
    private Button mComplete;
    /**
     * Holds the trimmed first field from the last press of complete.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd3);
        initData();
        initView();

        setTitle(getString(R.string.resetpwd_title));
        setTitleTextColor(getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back);
        setNavBarLineGone();
    }

    private void initData() {
        mEmail = getIntent().getStringExtra("intent_email");
        mCode = getIntent().getStringExtra("intent_code");
    }

    private void initView() {
        etnewpsd = findViewById(R.id.et_newpsd);
        etnewpsd2 = findViewById(R.id.et_newpsd2);
        mComplete = findViewById(R.id.btn_complete);
        ivpsd2 = findViewById(R.id.iv_psd2);
        ivpsd = findViewById(R.id.iv_psd);
        pbLoading = findViewById(R.id.pb_loading);

        ivpsd2.setOnClickListener(this);
        ivpsd.setOnClickListener(this);
        mComplete.setOnClickListener(this);

        etnewpsd.setTypeface(Typeface.SANS_SERIF);
        etnewpsd2.setTypeface(Typeface.SANS_SERIF);

    }

    /**
     * The request runs on the IO scheduler and its callbacks run on the main thread, so the
     * handlers can touch views and start activities directly.
     */
    private void reset(final String email, final String password, String code) {
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .resetPwd(email,password,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<UserInfoBean>(this,true) {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        // Re-enables the fields that were locked when complete was tapped.
                        setCanEdit(etnewpsd2, pbLoading);
                        setCanEdit(etnewpsd, pbLoading);
                        Toast.makeText(FindPSDActivity3.this, R.string.CE_SendPassWordSuccess, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(V2LoginActivity.RECEIVER_ACTION_FINDPSD);
                        // setPackage limits the broadcast to receivers in this app.
                        intent.setPackage(getPackageName());
                        intent.putExtra("intent_email", mEmail);
                        // The receiver gets the new password under the "intent_code" key.
                        intent.putExtra("intent_code", password);
                        sendBroadcast(intent);
                        startActivity(new Intent(getApplicationContext(), Login_newActivity.class));
                        // finish removes this screen, so going back from the login screen does not
                        // return here.
                        finish();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<UserInfoBean> dataEntity) {
                        // super keeps the base observer's own handling of the error code, and the
                        // fields are unlocked after it.
                        super.onCodeError(dataEntity);
                        setCanEdit(etnewpsd2, pbLoading);
                        setCanEdit(etnewpsd, pbLoading);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean netWork) {
                        setCanEdit(etnewpsd2, pbLoading);
                        setCanEdit(etnewpsd, pbLoading);
                    }
                });

    }

    /**
     * Checks run in order, so only the first problem is reported: an empty first field, then
     * fields that differ, then a length outside 8 to 16 characters inclusive. For example, "
     * abcdefg " trims to 7 characters and is rejected, while "abcdefgh" passes and is sent. Each
     * rejection unlocks the fields, since onSingleClick locked them before calling here.
     */
    private void resetPWD() {
        String pwd2 = etnewpsd2.getText().toString().trim();
        pwd = etnewpsd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, getString(R.string.CE_inputPassWord), Toast.LENGTH_SHORT).show();
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);
        } else if (!pwd2.equals(pwd)) {
            Toast.makeText(this, getString(R.string.CE_input8_16NewPassWordNotConsistent), Toast.LENGTH_SHORT).show();
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);
        } else if (pwd.length() < 8 || pwd.length() > 16) {//密码长度
            Toast.makeText(this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);
        } else {
            reset(mEmail, pwd, mCode);
        }
    }


    @Override
    public void onSingleClick(View v) {
        super.onSingleClick(v);
        switch (v.getId()) {
            case R.id.iv_psd2://设置密码明文与密码密文
                show2();
                break;
            case R.id.iv_psd:
                show();
                break;
            case R.id.btn_complete:
                // Fields are locked so they cannot be edited while the request is pending;
                // resetPWD or the request callbacks unlock them.
                setNoEdit(etnewpsd2, pbLoading);
                setNoEdit(etnewpsd, pbLoading);
                resetPWD();
                break;
        }
    }

    /**
     * 129 equals TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, the masked type set in the else
     * branch. A masked field therefore becomes visible, and any other input type becomes masked.
     * Setting the selection to the text length keeps the cursor at the end after the type change.
     */
    private void show() {
        if (etnewpsd.getInputType() == 129) {
            ivpsd.setImageResource(R.mipmap.eye_open);
            etnewpsd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etnewpsd.setSelection(etnewpsd.getText().length());
        } else {
            ivpsd.setImageResource(R.mipmap.eye_close2);
            etnewpsd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            etnewpsd.setSelection(etnewpsd.getText().length());
        }

    }

    /**
     * Same toggle as show, applied to the confirmation field and its icon.
     */
    private void show2() {
        if (etnewpsd2.getInputType() == 129) {
            ivpsd2.setImageResource(R.mipmap.eye_open);
            etnewpsd2.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etnewpsd2.setSelection(etnewpsd2.getText().length());
        } else {
            ivpsd2.setImageResource(R.mipmap.eye_close2);
            etnewpsd2.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            etnewpsd2.setSelection(etnewpsd2.getText().length());
        }

    }

    /**
     * Clearing both focus flags stops the field from taking focus by key or by touch; the text
     * keeps its value.
     */
    private void setNoEdit(EditText editText, ProgressBar progressBar) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Restores both focus flags and requests focus, so the field unlocked last gets focus. Callers
     * unlock the confirmation first and the first field second, so the first field ends up
     * focused.
     */
    private void setCanEdit(EditText editText, ProgressBar progressBar) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
    }

}

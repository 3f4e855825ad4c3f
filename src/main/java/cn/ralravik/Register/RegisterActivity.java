/*
 * Implements the account registration screen. It checks the typed email, the password and the
 * agreement checkbox, then asks RegisterPresenter to register and reacts to the code in the
 * returned USerInfo. On success it calls ActivityController.finishAll and opens
 * RegUserInfoActivity with the server's USerInfo, after copying the entered phone and password
 * into it. Two text links open the privacy and agreement pages, and a toggle button switches the
 * password field between hidden and visible.
 */
package cn.ralravik.Register;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.L;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

//注册页面

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    /**
     * Extra key under which nextActivity passes the USerInfo to RegUserInfoActivity. The receiving
     * screen has to read the same key.
     */
    public static String USERINFO = "info";
    @BindView(R.id.et_register_email)
    EditText mEtPhonenumber;
    @BindView(R.id.et_register_pwd)
    EditText mEtRegpsd;

    RegisterPresenter presenter;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.agreementLinear)
    LinearLayout agreementLinear;

    /**
     * These keep the entered values at the moment a request is sent, so nextActivity can copy them
     * into the server's result. They are assigned only after every check has passed.
     */
    private String phonenumber;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        //设置edtext字体为SANS_SERIF
        mEtPhonenumber.setTypeface(Typeface.SANS_SERIF);
        mEtRegpsd.setTypeface(Typeface.SANS_SERIF);

        SpannableString content = new
                SpannableString(getString(R.string.pro_register_policytext2));
        content.setSpan(new UnderlineSpan(), 0, content.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        presenter = new RegisterPresenter(this);
    }


    @OnClick(R.id.bt_register_exit)
    public void onLoginExitButtonClick() {
        finish();
    }


    @OnClick(R.id.tv_policy)
    public void onPolicy() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    @OnClick(R.id.tv_agreements)
    public void onAgreements() {
        PrivacyActivity.actionStart(this, getString(R.string.agreements_url));
    }


    @OnClick(R.id.bt_register)
    public void onRegisterButtonClick() {
        // The account is trimmed and lower-cased before checking; the password is only trimmed,
        // so its case is kept.
        String phonenumberText = mEtPhonenumber.getText().toString().trim().toLowerCase();
        String regpsdText = mEtRegpsd.getText().toString().trim();

        // Checks run in this order and stop at the first failure. A user who leaves both fields
        // empty sees only the email tip.
        if (TextUtils.isEmpty(phonenumberText)) {
            Toast.makeText(this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(regpsdText)) {
            Toast.makeText(this, R.string.CE_inputPassWord, Toast.LENGTH_SHORT).show();
            return;
        }
        // The format check runs only on non-empty text. For example, "abc" fails here and shows
        // the CE_input11Count message.
        if (!Utils.checkEmail(phonenumberText)) {
            Toast.makeText(this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is counted after trimming, and 8 to 16 characters pass. For example, "abcdefgh"
        // (8 characters) passes and a 17-character password is refused.
        if (regpsdText.length() < 8 || regpsdText.length() > 16) {
            Toast.makeText(this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean checked = cbAgree.isChecked();
        // An unticked agreement produces no toast. The agreement row shakes instead and no request
        // is sent.
        if (!checked) {
            startShakeByView(agreementLinear);
            return;
        }

        phonenumber = phonenumberText;
        password = regpsdText;

        presenter.appRegister(phonenumberText, regpsdText);
    }


    @OnClick(R.id.bt_openclosepwd)
    public void onOpenPwdButtonClick(View v) {
        // The button's selected state records whether the password is visible. Selected means
        // shown, so a tap while selected switches back to the masked password type.
        if (v.isSelected()) {
            v.setSelected(false);
            mEtRegpsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            v.setSelected(true);
            mEtRegpsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.yd_loading));
    }

    @Override
    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showRegisterOk(USerInfo uSerInfo) {
        // Only five codes are handled. Code 0 moves on to RegUserInfoActivity, and 102, 103, 108
        // and -1 each show their own toast. Any other code leaves the screen unchanged with no
        // message.
        int code = uSerInfo.getCode();

        if (code == 102) {
            Toast.makeText(this, R.string.CE_CodeOverdue, Toast.LENGTH_SHORT).show();
        } else if (code == 103) {
            Toast.makeText(this, R.string.Comment_SMSCodeError, Toast.LENGTH_SHORT).show();
        } else if (code == 108) {
            Toast.makeText(this, R.string.CE_didRegistCount, Toast.LENGTH_SHORT).show();
        } else if (code == -1) {
            Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        } else if (code == 0) {
            nextActivity(uSerInfo);
        }
    }

    private void nextActivity(USerInfo uSerInfo) {
        // finishAll runs before the new screen starts. The entered phone and password are then
        // written into the result object itself before it is put into the intent.
        ActivityController.finishAll();
        Intent intent = new Intent(this, RegUserInfoActivity.class);
        uSerInfo.getResult().setPassword(password);
        uSerInfo.getResult().setPhone(phonenumber);
        // Intent.putExtra accepts a USerInfo only if it is Parcelable or Serializable. The whole
        // object travels in the intent, including the typed password.
        intent.putExtra(USERINFO, uSerInfo);
        startActivity(intent);
    }

    @Override
    public void showRegisterError() {
        // Reached for any failed request. The presenter has already hidden the dialog by then.
        L.e("链接异常信息: showRegisterError");
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    /**
     * 抖动
     *
     * @param viewDither 需要抖动的view
     */
    private void startShakeByView(View viewDither) {
        ObjectAnimator mAnimator;
        // Moves the view between -10 and +10 pixels along translationX. Each pass takes 50 ms, and
        // with REVERSE mode and 3 repeats there are four passes, about 200 ms in total.
        mAnimator = ObjectAnimator.ofFloat(viewDither, "translationX", -10f, 10f);
        mAnimator.setDuration(50);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(3);
        mAnimator.start();
    }

}

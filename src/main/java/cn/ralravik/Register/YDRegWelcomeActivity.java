/*
 * Implements the registration notice screen. It lays its content behind a transparent status bar,
 * shows the policy and agreement links underlined and coloured, and offers agree, disagree and
 * exit buttons. Agree opens RegisterAccountActivity. Disagree and exit make the same
 * ActivityController call for this class. The policy link opens PrivacyActivity directly, and the
 * agreement link opens it through actionStart with the agreements URL.
 */
package cn.ralravik.Register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseActivity;
import cn.dradanor.mvp.view.activity.RegisterAccountActivity;
import cn.dortafen.sport.R;

//注册须知页面

public class YDRegWelcomeActivity extends BaseActivity {

    @BindView(R.id.tv_regwelcome_policy)
    TextView mRegwelcomePolicyTv;

    @BindView(R.id.tv_regwelcome_agreements)
    TextView mRegwelcomeAgreementsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        // Layout-fullscreen together with layout-stable lets the content extend under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 状态栏透明
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏透明
        }

        setContentView(R.layout.activity_ydreg_welcome);
        ButterKnife.bind(this);

        // A single colour span object is applied to both links. Each span covers index 0 to
        // length, so the whole label is styled; a 14-character label gets spans over 0 to 14.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));

        SpannableString spanPolice = new SpannableString(getString(R.string.pro_regwelcome_policy));
        spanPolice.setSpan(new UnderlineSpan(), 0, spanPolice.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanPolice.setSpan(colorSpan, 0, spanPolice.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegwelcomePolicyTv.setText(spanPolice);

        SpannableString spanPolice2 = new SpannableString(getString(R.string.pro_regwelcome_agreements));
        spanPolice2.setSpan(new UnderlineSpan(), 0, spanPolice2.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanPolice2.setSpan(colorSpan, 0, spanPolice2.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegwelcomeAgreementsTv.setText(spanPolice2);
    }

    @OnClick(R.id.bt_regwelcome_exit)
    public void onExitButtonClick() {
        ActivityController.finishActivity(YDRegWelcomeActivity.class);
    }

    /**
     * Disagree makes exactly the same call as exit, with no separate handling for refusal.
     */
    @OnClick(R.id.bt_regwelcome_disagree)
    public void onDisagreeButtonClick() {
        ActivityController.finishActivity(YDRegWelcomeActivity.class);
    }

    @OnClick(R.id.bt_regwelcome_agree)
    public void onAgreeButtonClick() {
        // Opens RegisterAccountActivity without finishing this screen.
        startActivity(new Intent(this, RegisterAccountActivity.class));
    }

    @OnClick(R.id.tv_regwelcome_policy)
    public void onRegPolicyButtonClick() {
        // The policy link starts PrivacyActivity with no URL extra, unlike the agreements link
        // below.
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    @OnClick(R.id.tv_regwelcome_agreements)
    public void onRegAgreementsButtonClick() {
        PrivacyActivity.actionStart(this, getString(R.string.agreements_url));
    }
}

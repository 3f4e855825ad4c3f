/*
 * Runs the account registration screen: an email field, a password field with a show/hide toggle,
 * an agreement checkbox, and links to the agreement and privacy pages. Every click reaches
 * onClick, which branches on the view id. Registering requires the checkbox to be ticked; if it is
 * not, the agreement row shakes and nothing is sent. When it is ticked, the trimmed email and
 * password go to the presenter's checkParameter, and appRegister is called only if that check
 * passes. The overridden factory methods supply the layout, the presenter and the loading view to
 * the MultipleActivity base.
 */
package cn.dradanor.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralravik.activity.login.PrivacyActivity;
import cn.dradanor.mvp.presenter.RegisterAccountPresenter;
import cn.dradanor.mvp.view.interfaceview.IRegisterAccountView;
import cn.dradanor.utils.ActivityManager;
import cn.dortafen.sport.R;

public class RegisterAccountActivity extends MultipleActivity<RegisterAccountPresenter<IRegisterAccountView>,IRegisterAccountView> implements IRegisterAccountView {
    /**
     * Although the field is named for a phone number, it is bound to the email entry view. This
     * field and the password field are read as trimmed strings when registering.
     */
    @BindView(R.id.et_register_email)
    EditText mEtPhonenumber;
    @BindView(R.id.et_register_pwd)
    EditText mEtRegpsd;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.agreementLinear)
    LinearLayout agreementLinear;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected RegisterAccountPresenter<IRegisterAccountView> createPresenter() {
        return new RegisterAccountPresenter<>(this);
    }

    @Override
    protected View getTitleBarView() {
        // Returns null, so this screen gives the base class no title bar view.
        return null;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEtPhonenumber.setTypeface(Typeface.SANS_SERIF);
        mEtRegpsd.setTypeface(Typeface.SANS_SERIF);
        String text=getString(R.string.pro_register_policytext2);
        SpannableString ss=new SpannableString(text);
        ss.setSpan(new UnderlineSpan(),0,ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    @OnClick({R.id.bt_openclosepwd,R.id.bt_register_exit,R.id.bt_register,R.id.tv_agreements,R.id.tv_policy})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bt_openclosepwd:
                // The toggle's selected state records whether the password is visible. The first
                // tap (unselected) makes it selected and shows plain text; the next tap masks the
                // password again.
                if (view.isSelected()){
                    view.setSelected(false);
                    mEtRegpsd.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else {
                    view.setSelected(true);
                    mEtRegpsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.bt_register_exit:
                // Closes the screen through the app's activity manager, finding it by class,
                // instead of calling finish here.
                ActivityManager.getAppManager().finishActivity(RegisterAccountActivity.class);
                break;
            case R.id.bt_register:
                // Returns early without calling the presenter, so an unticked box never reaches
                // checkParameter or appRegister.
                if (!cbAgree.isChecked()){
                    startShakeByView(agreementLinear);
                    return;
                }
                // Leading and trailing spaces are trimmed before validation, so input made only of
                // spaces reaches checkParameter as an empty string.
                if(presenter.checkParameter(mEtPhonenumber.getText().toString().trim(),mEtRegpsd.getText().toString().trim())){
                    presenter.appRegister(mEtPhonenumber.getText().toString().trim(),mEtRegpsd.getText().toString().trim());
                }
                break;
            case R.id.tv_agreements:
                // The agreement page gets its URL from a string resource, while the policy page
                // below opens PrivacyActivity with no URL passed.
                PrivacyActivity.actionStart(this,getString(R.string.agreements_url));
                break;
            case R.id.tv_policy:
                readyGo(PrivacyActivity.class);
                break;
        }

    }

    /*- 晃动动画-*/
    private void startShakeByView(View mShakeView) {
        // Moves the view horizontally between -10 and 10 pixels. Each pass takes 50 ms, and
        // REVERSE with a repeat count of 3 gives four passes (about 200 ms) that alternate
        // direction.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mShakeView, "translationX", -10f, 10f);
        objectAnimator.setDuration(50);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(3);
        objectAnimator.start();
    }

}

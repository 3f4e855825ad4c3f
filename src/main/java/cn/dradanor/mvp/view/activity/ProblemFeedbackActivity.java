/*
 * A feedback form: the user types a message, sees a live character count out of 1000, and edits a
 * contact field. On confirm, both are sent to the presenter. The contact field is pre-filled with
 * the e-mail from the user profile stored in SharedPreferences. The title bar is white with a
 * black back icon and title, and ImmersionBar switches the status bar to dark icons so they stay
 * readable.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.mvp.presenter.ProblemFeedbackPresenter;
import cn.dradanor.mvp.view.interfaceview.IProblemFeedbackView;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

public class ProblemFeedbackActivity extends MultipleActivity<ProblemFeedbackPresenter<IProblemFeedbackView>, IProblemFeedbackView> implements IProblemFeedbackView {
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_contact)
    TextView etContact;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.problem_feedback));
        setCenterTextColor(R.color.black);
        setLeftText2("", R.mipmap.icon_black_back,0);
        setTitleBackground(R.color.white);
        initImmersionBars();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvCount.setText(s.toString().length() + "/1000");
                } else {
                    tvCount.setText("0/1000");
                }
            }
        });
        // The saved profile may be absent, in which case the contact field keeps its layout
        // default. An empty e-mail is written as "".
        UserInfoBean userInfoBean = (UserInfoBean) SharedPreferenceUtils.readObject("USERINFOBEAN");
        if (userInfoBean != null) {
            etContact.setText(TextUtils.isEmpty(userInfoBean.getEmail()) ? "" : userInfoBean.getEmail());
        }
    }

    private void initImmersionBars() {
        // Dark status bar icons are used because the title background is set to white above.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected ProblemFeedbackPresenter<IProblemFeedbackView> createPresenter() {
        return new ProblemFeedbackPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problemfeedback;
    }

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @OnClick({R.id.bt_sure})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_sure:
                // Both values are trimmed before they reach the presenter, so input made only of
                // spaces arrives as an empty string.
                presenter.sendProblemFeedBack(etContent.getText().toString().trim(), etContact.getText().toString().trim());
                break;
        }
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }
}

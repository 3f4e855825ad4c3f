/*
 * Base screen for the app. Each instance registers with ActivityController when created, is marked
 * current on create and on every resume, and is removed when destroyed. It also drives a shared
 * title bar whose views are looked up by id on first use and cached in fields. Clicks sent to
 * onClick pass through a 500 ms filter before reaching onSingleClick, while onBaseClick sends
 * title-bar clicks to hooks that subclasses can override.
 */
package cn.ralravik.baseActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.dradanor.utils.MultiLanguageUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity基类
 * <p/>
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Title-bar views stay null until a setter first needs them. Each lookup assumes the current
     * layout contains the matching id; otherwise findViewById yields null and the next call on the
     * view throws.
     */
    protected ImageButton leftImageBtn;
    protected Button rightBtn;
    protected ImageButton rightImageBtn;
    protected TextView titleView;
    private ProgressDialog progressDialog;
    /**
     * Forwards filtered clicks to this activity's onSingleClick, so subclasses override
     * onSingleClick rather than onClick.
     */
    private final OnSingleClickHelper mSingleClickHelper = new OnSingleClickHelper() {
        @Override
        public void onSingleClick(View v) {
            BaseActivity.this.onSingleClick(v);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super, so the context is already attached when it is handed to
        // MultiLanguageUtil.
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }

    /**
     * Returns true when the view is one of the four title-bar ids and its hook ran. For example, a
     * click on base_left_imgBtn calls onBackPressed, while any other id returns false and does
     * nothing.
     */
    private boolean processBaseClick(View v) {
        boolean b = true;
        if (v.getId() == R.id.base_left_imgBtn) {// 左边的按钮
            onBackPressed();
        } else if (v.getId() == R.id.base_right_btn) {// 右边按钮
            onRightBtnClick();
        } else if (v.getId() == R.id.base_right_imgBtn) {// 右侧有图片功能
            onRightImageBtnClick();
        } else if (v.getId() == R.id.base_title_tv) {
            onTitleClick();
        } else {
            b = false;
        }
        return b;
    }

    protected void setLeftImageBtnDrawable(int resid) {
        if (null == leftImageBtn) {
            leftImageBtn = findViewById(R.id.base_left_imgBtn);
        }
        leftImageBtn.setImageDrawable(getResources().getDrawable(resid));
    }

    /**
     * Returns true only when a showing dialog was dismissed; a missing or hidden dialog, or an
     * exception thrown during dismiss, yields false.
     */
    public Boolean dismissProgressDialog() {
        boolean b = false;
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
                b = true;
            }
        } catch (Exception ignored) {
        }
        return b;
    }

    /**
     * 处理基本的点击事件
     */
    public final void onBaseClick(View v) {
        // Bypasses the single-click helper, so repeated taps on title-bar views each reach their
        // hook.
        processBaseClick(v);
    }

    @Override
    public void onClick(View v) {
        mSingleClickHelper.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        ActivityController.addActivity(this);
        // Marking the screen current here, as well as in onResume, makes a new screen current even
        // before it resumes.
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityController.removeActivity(this);
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks this screen as current whenever it returns to the foreground, for example after
        // a screen opened on top of it is closed.
        ActivityController.setCurrentActivity(this);
    }

    /**
     * 触发右键
     */
    protected void onRightBtnClick() {// 默认什么都不做。触发点击事件时再重载。
    }

    protected void onRightImageBtnClick() {// 默认什么都不做。触发点击事件时再重载。
    }

    /**
     * 触发标题
     */
    protected void onTitleClick() {// 默认什么都不做。触发点击事件时再重载。
    }

    public void onSingleClick(View v) {
        // 默认什么都不做。触发点击事件时再重载。
    }

    public void setNavBarLineGone() {
        findViewById(R.id.navbar_line).setVisibility(View.GONE);
    }

    public void setRigthBtnText(String text) {
        if (rightBtn == null) {
            rightBtn = findViewById(R.id.base_right_btn);
        }

        rightBtn.setText(text);
        showRightBtn();
    }

    public void setRigthBtnTextColor(int color) {
        if (rightBtn == null) {
            rightBtn = findViewById(R.id.base_right_btn);
        }
        rightBtn.setTextColor(color);
        showRightBtn();
    }

    public void setRigthBtnTextSize(float size) {
        if (rightBtn == null) {
            rightBtn = findViewById(R.id.base_right_btn);
        }
        rightBtn.setTextSize(size);
        showRightBtn();
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string and routes it through the CharSequence overload, so both overloads
        // write to the title-bar TextView.
        setTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            titleView = findViewById(R.id.base_title_tv);
        }
        titleView.setText(title);
    }

    public void setTitleBarBg(int color) {
        findViewById(R.id.base_titleView_top).setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        if (titleView == null) {
            titleView = findViewById(R.id.base_title_tv);
        }
        titleView.setTextColor(color);
    }

    public void showProgressDialog(String notice) {
        if (null == progressDialog) {
            // Created once and reused; later calls only change the message.
            progressDialog = new ProgressDialog(this, 5);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(notice);
        // Reset to non-cancelable on every show, so the back key cannot close the dialog and it
        // stays until it is dismissed in code.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The right text button and right image button are shown one at a time: showing one hides the
     * other, but only if the other has already been looked up.
     */
    public void showRightBtn() {
        if (rightBtn == null) {
            rightBtn = findViewById(R.id.base_right_btn);
        }
        rightBtn.setVisibility(View.VISIBLE);
        if (null != rightImageBtn) {
            rightImageBtn.setVisibility(View.GONE);
        }
    }

    public void showRightImageButton() {
        if (null == rightImageBtn) {
            rightImageBtn = findViewById(R.id.base_right_imgBtn);
        }
        rightImageBtn.setVisibility(View.VISIBLE);
        if (null != rightBtn) {
            rightBtn.setVisibility(View.GONE);
        }
    }

}

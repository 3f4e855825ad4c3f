package cn.ralravik.baseActivity;

import android.os.Bundle;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;

import cn.dortafen.sport.R;

/**
 * Base of the older setting and account screens: a Bluetooth-listening screen whose layout has the
 * common title bar (back button base_left_imgBtn, title base_title_tv, bar base_titleView_top).
 * Once the screen's layout is set, initImmersionBar moves the title bar below the status bar; a
 * screen with another bar overrides it. A title set before the layout is shown once the layout is
 * set.
 */
public class BaseTitleBlueActivity extends BaseBlueActivity {

    /** The title bar's back button, for screens that handle its clicks themselves. */
    protected ImageView mIbBack;

    /** The title set before setContentView, while the screen has no title bar yet. */
    private CharSequence mPendingTitle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (mPendingTitle != null) {
            super.setTitle(mPendingTitle);
            mPendingTitle = null;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView == null && findViewById(R.id.base_title_tv) == null) {
            mPendingTitle = title;
        } else {
            super.setTitle(title);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initImmersionBar();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.base_titleView_top).init();
    }

    /** Sets the image of the title bar's back button. */
    public void setBackIcon(int resId) {
        setLeftImageBtnDrawable(resId);
    }
}

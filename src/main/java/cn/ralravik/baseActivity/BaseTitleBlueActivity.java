package cn.ralravik.baseActivity;

import android.os.Bundle;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;

import cn.dortafen.sport.R;

/**
 * Base of the older setting and account screens: a Bluetooth-listening screen whose layout has the
 * common title bar (back button base_left_imgBtn, title base_title_tv, bar base_titleView_top).
 * Once the screen's layout is set, initImmersionBar moves the title bar below the status bar; a
 * screen with another bar overrides it.
 */
public class BaseTitleBlueActivity extends BaseBlueActivity {

    /** The title bar's back button, for screens that handle its clicks themselves. */
    protected ImageView mIbBack;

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

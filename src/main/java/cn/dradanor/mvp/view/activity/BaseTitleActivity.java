/*
 * Provides a shared title bar for activities: initView looks up the title container and its left,
 * centre and right text views, and every setter afterwards checks its view for null, so layouts
 * lacking any of these ids still work. Clicks on the left and right views come back through
 * onClick, which dispatches by view id to overridable handlers; by default the left one acts as
 * the back button. The setText2 methods combine a label with an optional end-side icon and hide
 * the view when both are absent.
 */
package cn.dradanor.mvp.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradanor.mvp.presenter.BasePresenter;
import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.dradanor.utils.SystemTool;
import cn.dortafen.sport.R;

public abstract class BaseTitleActivity<K extends BasePresenter, V extends IBaseView> extends MVPBaseActivity<K, V> implements View.OnClickListener {

    protected TextView tvLeft;
    protected TextView tvRight;
    protected TextView tvCenter;
    protected LinearLayout titleLayout;

    /**
     * Default back behaviour: the back press runs first, then the keyboard is hidden; subclasses
     * override to replace both.
     */
    protected void onLeftClick(View view) {
        onBackPressed();
        SystemTool.hideKeyboardSafe(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleLayout = findViewById(R.id.ll_title);
        tvLeft = findViewById(R.id.tv_left);
        tvCenter = findViewById(R.id.tv_center);
        tvRight = findViewById(R.id.tv_right);
        // Only the side views get listeners; the centre title is display-only and never reaches
        // onClick.
        if (tvLeft != null)
            tvLeft.setOnClickListener(this);
        if (tvRight != null)
            tvRight.setOnClickListener(this);
    }

    protected void onRightClick(View view) {
        SystemTool.hideKeyboardSafe(context);
    }

    protected void setLeftText2(String text, int drawableId, int padding) {
        if (tvLeft != null) {
            // The view is hidden only when there is neither text nor an icon id; the text is still
            // set below, so a hidden view keeps its content.
            if (TextUtils.isEmpty(text) && drawableId == 0) {
                tvLeft.setVisibility(View.GONE);
            } else {
                tvLeft.setVisibility(View.VISIBLE);
            }
            tvLeft.setText(text + "");
            Drawable right = null;
            // With id 0 getDrawable throws, the exception is only logged, and the null result
            // clears the icon in the branch below.
            try {
                right = getResources().getDrawable(drawableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (right == null) {
                tvLeft.setCompoundDrawables(null, null, null, null);
                return;
            }
            // Padding insets the icon on all sides: a 48x48 icon with padding 4 gets bounds 4,4 to
            // 44,44 and is drawn 40x40. Explicit bounds are needed because setCompoundDrawables,
            // unlike its WithIntrinsicBounds variant, uses them as given.
            right.setBounds(padding, padding, right.getIntrinsicWidth() - padding, right.getIntrinsicHeight() - padding);
            tvLeft.setCompoundDrawables(null, null, right, null);
        }
    }


    protected void setCenterText(String text) {
        if (tvCenter != null)
            tvCenter.setText(text);
    }

    protected void setCenterTextColor(int id) {
        if (tvCenter != null)
            tvCenter.setTextColor(getResources().getColor(id));
    }

    protected void setRightTextColor(int id) {
        if (tvRight != null)
            tvRight.setTextColor(getResources().getColor(id));
    }

    protected void setRightText2(String text, int drawableId, int padding) {
        if (tvRight != null) {
            if (TextUtils.isEmpty(text) && drawableId == 0) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
            }
            tvRight.setText(text + "");
            Drawable right = null;
            try {
                // Non-positive ids skip the lookup entirely, so 0 or a negative id simply removes
                // the icon.
                right = drawableId > 0 ? getResources().getDrawable(drawableId) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (right == null) {
                tvRight.setCompoundDrawables(null, null, null, null);
                return;
            }
            right.setBounds(padding, padding, right.getIntrinsicWidth() - padding, right.getIntrinsicHeight() - padding);
            tvRight.setCompoundDrawables(null, null, right, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Both checks run, but a view has a single id, so at most one handler fires per click.
        if (v.getId() == R.id.tv_left) {
            onLeftClick(v);
        }
        if (v.getId() == R.id.tv_right) {
            onRightClick(v);
        }
    }

    protected void setTitleBackground(int id) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(getResources().getColor(id));
        }
    }

}

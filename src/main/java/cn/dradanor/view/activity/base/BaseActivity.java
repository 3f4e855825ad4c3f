/*
 * Base for screens that pair an AndroidViewModel with a data-binding layout. setContentView
 * inflates the shared v2_activity_base shell and the subclass layout, places the latter in the
 * shell's container and installs the shell on the window. Only then does it create viewModel from
 * the class ClassUtil finds, so both fields are ready once it returns. Title-bar clicks routed to
 * onBaseClick are sent by view id to empty hooks that subclasses override, and back presses go
 * first through the registered callbacks. onCreate, onResume and onDestroy keep
 * ActivityController's list and current activity in step with this screen.
 */
package cn.dradanor.view.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.view.FitLoader;
import cn.dradanor.utils.ClassUtil;
import cn.dradanor.utils.MultiLanguageUtil;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBaseBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装项目基类 ACT
 */
public abstract class BaseActivity<VM extends AndroidViewModel, SV extends ViewDataBinding>
        extends AppCompatActivity {
    /**
     * Tag for the warning logged on a duplicate callback.
     */
    private static final String TAG = "BaseActivity";

    private AnimationDrawable mAnimationDrawable;
    private ProgressDialog progressDialog;


    View base_titleView_top;
    protected ImageView ivRightBtn, iv_right_firstbtn;
    TextView base_title_tv;
    RelativeLayout.LayoutParams params;
    Button rightImgBtn;
    protected Button rightBtn;
    RelativeLayout mContainer;
    View navbar_line;
    ImageView back;

    /**
     * Set by initViewModel during setContentView; it stays null when ClassUtil finds no view-model
     * class.
     */
    protected VM viewModel;
    /**
     * Binding of the subclass layout, created in setContentView.
     */
    protected SV bindingView;

    StatefulLayout mLlStateful;

    /**
     * Binding of the shell layout that holds the root of the subclass layout.
     */
    private V2ActivityBaseBinding mBaseBinding;


    /**
     * Unchecked cast; subclasses may override onObtainVM to supply their own instance.
     */
    private void initViewModel() {
        viewModel = (VM) onObtainVM();
    }


    /**
     * Returns true when the id matches a title-bar control and false otherwise. base_right_btn and
     * iv_right_firstbtn share onRightBtnClick, and the back button runs the full onBackPressed
     * chain.
     */
    private boolean processBaseClick(View view) {
        if (view.getId() == R.id.base_left_imgBtn) {
            onBackPressed();
            return true;
        } else if (view.getId() == R.id.base_right_btn
                || view.getId() == R.id.iv_right_firstbtn) {
            onRightBtnClick();
            return true;
        } else if (view.getId() == R.id.iv_rightBtn) {
            onRightBtn2Click();
            return true;
        } else if (view.getId() == R.id.base_right_imgBtn) {
            onRightImageBtnClick();
            return true;
        } else if (view.getId() == R.id.base_title_tv) {
            onTitleClick();
            return true;
        }
        return false;
    }

    /* 添加返回事件的callback */
    public void addOnBackPressedCallback(@NonNull OnBackPressedCallback callback) {
        // The list is created lazily, so removing a callback before the first add does nothing.
        if (mOnBackPressedCallbacks == null) {
            mOnBackPressedCallbacks = new ArrayList<>();
        }
        // contains compares with equals, so adding the same callback twice keeps one entry and
        // only logs a warning.
        if (!mOnBackPressedCallbacks.contains(callback)) {
            mOnBackPressedCallbacks.add(callback);
        } else {
            Log.w(TAG, "不要重复添加同一个callback对象");
        }
    }

    /**
     * 添加多语言支持
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // MultiLanguageUtil applies its language setting to newBase after the framework has
        // attached it.
        super.attachBaseContext(newBase);
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }

    public void dismissLoading() {
        FitLoader.stopLoading(this);
    }

    //获取组件
    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @Override
    public void onBackPressed() {
        boolean isHandle = false;
        if (mOnBackPressedCallbacks != null) {
            // Callbacks are asked in the order they were added; the first one that returns true
            // ends the loop, so later ones are not called.
            for (int i = 0; i < mOnBackPressedCallbacks.size(); i++) {
                boolean handle = mOnBackPressedCallbacks.get(i).handleOnBackPressed();
                if (handle) {
                    isHandle = true;
                    break;
                }
            }
        }
        // The default back behaviour runs only when no callback handled the press.
        if (!isHandle) {
            super.onBackPressed();
        }
    }

    /**
     * 父类统一点击事件
     */
    public final void onBaseClick(View v) {
        processBaseClick(v);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain status-bar setup; subclasses may call ImmersionBar again afterwards with their own
        // options.
        ImmersionBar.with(this).init();
        // Registers this screen and marks it current; onResume marks it again when the user
        // returns to it, and onDestroy removes it.
        ActivityController.addActivity(this);
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
        // Releases ImmersionBar state and stops any FitLoader still showing, so a loader left open
        // does not outlive the screen.
        ImmersionBar.with(this).destroy();
        clearDialog();
        dismissLoading();
    }

    protected VM onObtainVM() {
        // ViewModelProvider(this) scopes the instance to this activity, so it survives
        // configuration changes; a null class gives a null view model.
        Class vmClass = ClassUtil.getViewModel(this);
        if (vmClass != null) {
            return (VM) new ViewModelProvider(this).get(vmClass);
        }

        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityController.setCurrentActivity(this);
    }


    public void refreshWhiteBg() {
        // Views are looked up in the subclass layout; navbar_line and base_titleView_top are used
        // only when back is found.
        base_titleView_top = bindingView.getRoot().findViewById(R.id.base_titleView_top);
        back = bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        navbar_line = bindingView.getRoot().findViewById(R.id.navbar_line);
        if (null != back) {
            back.setImageResource(R.mipmap.pro_nav_back);
            navbar_line.setVisibility(View.GONE);
            base_titleView_top.setBackgroundColor(getResources().getColor(R.color.homebg));
        }
    }

    protected void showEmptytView() {
        // Does nothing while mLlStateful is null; showError and showContentView use the same
        // guard.
        if (mLlStateful == null) {
            return;
        }
        mLlStateful.showEmpty();
    }

    /**
     * 错误页 点击刷新逻辑
     */
    protected void showError() {
        if (mLlStateful == null) return;

        mLlStateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping retry on the error view calls onRefresh, which is empty here, so
                // subclasses can reload.
                onRefresh();
            }
        });
    }


    protected void showContentView() {
        if (mLlStateful == null) {
            return;
        }
        mLlStateful.showContent();
    }


    /**
     * 列表刷新页面视图
     */
    protected void onRefresh() {
    }


    /**
     * 显示加载
     */
    public void showLoading() {
        // Delegates with an empty title.
        showLoading("");
    }


    public void showLoading(String title) {
        // Shows FitLoader over this activity; dismissLoading hides it, and onDestroy also calls
        // dismissLoading.
        FitLoader.showLoading(this);
    }

    public void clearDialog() {
    }


    /**
     * Content设置
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Both layouts are inflated with no parent, so the subclass root gets explicit
        // MATCH_PARENT params before it is added to the shell's container.
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.v2_activity_base,null,false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        // The container is looked up in the shell by an id from the XUI library's resources.
        mContainer = mBaseBinding.getRoot().findViewById(com.xuexiang.xui.R.id.container);
        mContainer.addView(bindingView.getRoot());
        // Installs the shell on the window directly rather than through this overridden method;
        // the view model is created only after the views exist.
        getWindow().setContentView(mBaseBinding.getRoot());
        initViewModel();

        back = bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        base_title_tv = bindingView.getRoot().findViewById(R.id.base_title_tv);
        navbar_line = bindingView.getRoot().findViewById(R.id.navbar_line);
        // The title turns white and the divider hides only when the subclass layout holds its own
        // back button; base_title_tv is cached here so that setTitle reuses it.
        if (null != back) {
            back.setImageResource(R.mipmap.pro_nav_back);
            base_title_tv.setTextColor(Color.WHITE);
            navbar_line.setVisibility(View.GONE);
        }
    }

    public void setRightBtn2Img(int data) {
        // Finds iv_rightBtn lazily across the whole window, then shows it with the given image.
        if (ivRightBtn == null) {
            ivRightBtn = (ImageView) findViewById(R.id.iv_rightBtn);
        }
        ivRightBtn.setImageResource(data);
        ivRightBtn.setVisibility(View.VISIBLE);
    }


    public void setRightBtnImg(int data) {
        // Same lazy lookup for iv_right_firstbtn, whose clicks share onRightBtnClick with
        // base_right_btn.
        if (iv_right_firstbtn == null) {
            iv_right_firstbtn = (ImageView) findViewById(R.id.iv_right_firstbtn);
        }
        iv_right_firstbtn.setImageResource(data);
        iv_right_firstbtn.setVisibility(View.VISIBLE);
    }


    public void setRigthBtnText(String msg) {
        if (rightBtn == null) {
            rightBtn = (Button) findViewById(R.id.base_right_btn);
        }
        rightBtn.setText(msg);
        // Making the text button visible also hides rightImgBtn when that field is set.
        showRightBtn();
    }


    public void showRightBtn() {
        if (rightBtn == null) {
            rightBtn = (Button) findViewById(R.id.base_right_btn);
        }
        rightBtn.setVisibility(View.VISIBLE);
        if (rightImgBtn != null) {
            rightImgBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string and goes through setTitle(CharSequence), so both paths update the
        // same view.
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Falls back to a lookup across the whole window when setContentView found no title in the
        // subclass layout.
        if (base_title_tv == null) {
            base_title_tv = findViewById(R.id.base_title_tv);
        }
        base_title_tv.setText(title);
    }


    /* 返回事件的callback */
    @Nullable
    private List<OnBackPressedCallback> mOnBackPressedCallbacks = null;

    /* 删除已添加的返回事件的callback */
    public void removeOnBackPressedCallback(@NonNull OnBackPressedCallback callback) {
        // Nothing to remove before the first add.
        if (mOnBackPressedCallbacks == null) {
            return;
        }
        // Removal matches by equals; a callback that is not in the list is ignored.
        mOnBackPressedCallbacks.remove(callback);
    }

    //点击事件
    protected void onRightBtnClick() {
    }

    /**
     * Empty hooks reached through onBaseClick; subclasses override the ones their title bar uses.
     */
    protected void onTitleClick() {
    }

    protected void onRightBtn2Click() {
    }

    protected void onRightImageBtnClick() {
    }
}

/*
 * Base class for the MVP activities. onCreate sets the content view, binds views with ButterKnife,
 * registers the activity with the app-wide ActivityManager and passes any intent extras to the
 * subclass. It then creates the presenter, adds it as a lifecycle observer, and lets the subclass
 * set up its views. Subclasses supply the layout, presenter and title bar, and may supply a data
 * view that gets empty and error overlays. onDestroy undoes the binding, overlays, presenter view
 * and stack entry, and the readyGo helpers start other activities with optional extras.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dradanor.mvp.presenter.BasePresenter;
import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.widget.VaryConfig;
import cn.dradanor.widget.VaryViewHelper;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

public abstract class MVPBaseActivity<K extends BasePresenter, V extends IBaseView> extends AppCompatActivity {

    /**
     * Null when createPresenter returns null; onCreate and onDestroy both check for that.
     */
    protected K presenter;

    protected AppCompatActivity activity;
    protected Context context;
    private Unbinder unbinder;
    protected VaryViewHelper varyViewHelper;

    /***************************************  布局  ***************************************/

    protected abstract int getLayoutId();

    /**
     * Used only when getLayoutId returns 0.
     */
    protected View getContentView() {
        return null;
    }

    /***************************************  数据  ***************************************/

    /**
     * 处理由之前的Activity传过来的数据
     *
     * @param bundle intent的Extras
     */
    protected abstract void handleIntentExtras(@NonNull Bundle bundle);

    /**
     * view初始化后调用，用于初始化view和设置监听
     *
     * @param savedInstanceState savedInstanceState 用于恢复之前状态信息
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected abstract K createPresenter();

    /**
     * 显示数据的view，当显示失败界面和空列表界面时，用于隐藏该view
     */
    protected View getDataView() {
        return null;
    }

    protected VaryConfig getVaryConfig() {
        return null;
    }

    /***************************************  view  ***************************************/
    /**
     * 设置状态栏字体是否为深色
     */
    public void initImmersionBars(boolean fontColor) {
        // Passing true makes the status bar text dark.
        ImmersionBar.with(this).
                statusBarDarkFont(fontColor).
                init();
    }

    /**
     * get titleBar view
     */
    protected abstract View getTitleBarView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this).init();
        // Every subclass is fixed to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        activity = this;

        // A non-zero layout id takes precedence. If the id is 0 and there is no content view,
        // nothing is set, and the ButterKnife bind that follows has no views for any required
        // binding.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            if (getContentView() != null) {
                setContentView(getContentView());
            }
        }
        //butterKnife绑定
        unbinder = ButterKnife.bind(this);
        //保存至栈中
        ActivityManager.getAppManager().addActivity(this);

        // 处理之前Activity传过来的数据
        Bundle extras = getIntent().getExtras();
        // Extras reach the subclass before the presenter and initView exist, so the subclass can
        // only store values at this point. With no extras, the hook is not called.
        if (extras != null) {
            handleIntentExtras(extras);
        }

        // Presenter初始化
        presenter = createPresenter();
        // 添加对View生命周期的观察者
        if (presenter != null) {
            // As a lifecycle observer, the presenter receives this activity's lifecycle events.
            getLifecycle().addObserver(presenter);
        }
        //view初始化
        initView(savedInstanceState);
        //沉浸式
        setImmersionBarView(getTitleBarView());
        //初始化显示缺省页的view
        if (getDataView() != null) {
            // Built only when the subclass returns a data view. getDataView is called twice, so it
            // should return the same view each time. The empty and error layouts are inflated
            // without a parent.
            varyViewHelper = new VaryViewHelper.Builder()
                    .setDataView(getDataView())
                    .setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_emptyview, null))
                    .setErrorView(LayoutInflater.from(context).inflate(R.layout.layout_errorview, null))
                    .setVaryConfig(getVaryConfig())
                    .build();
        }
    }


    @Override
    protected void onDestroy() {
        // After super, cleanup runs in this order: view bindings, overlays, the presenter's view,
        // then the stack entry.
        super.onDestroy();
        //解绑
        if (unbinder != null) {
            unbinder.unbind();
        }
        //释放图层
        if (varyViewHelper != null) {
            varyViewHelper.releaseVaryView();
        }
        //解绑view
        if (presenter != null) {
            presenter.detachView();
        }
        //移除栈中对应的Activity
        ActivityManager.getAppManager().popActivity(this);
    }

    /**
     * 跳转
     */
    public final void readyGo(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    /**
     * The result comes back through onActivityResult with this request code.
     */
    public final void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(this, clz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置沉浸式隐藏
     */
    public void setImmersionBarHide(BarHide barHide) {
        ImmersionBar.with(this)
                .hideBar(barHide)
                .init();
    }

    /***********沉浸式处理********************/
    public void setImmersionBarView(View v) {
        // A null title bar view leaves the bar as onCreate set it.
        if (v != null) {
            ImmersionBar.with(this)
                    .titleBar(v).
                    init();
        }
    }

    public final void readyGo(Class<?> clz, Bundle extras) {
        Intent intent = new Intent(this, clz);
        // A null bundle is allowed and simply adds no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public final void readyGoForResult(Class<?> clz, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    private ActivityOptionsCompat getActivityOptionsCompat() {
        return ActivityOptionsCompat.makeCustomAnimation(this, R.anim.right_to_current, R.anim.current_to_left);
    }

}

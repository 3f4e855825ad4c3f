/*
 * Connects LoginActivity's bound fields and click methods to its layout. The constructor looks up
 * each required view by id, assigns it to the target's field, and attaches a debouncing listener
 * that calls the matching method. Each clicked view is also held here so that unbind can detach
 * its listener and clear the target's fields. unbind succeeds once, and a second call throws.
 */
package cn.ralravik.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * These references let unbind remove the listeners. The exit, show-password, login and
     * forgot-password views have no field on the target, so these are their only references.
     */
    private View wechatView;
    private View loginView;
    private View openClosePwdView;
    private View forgetPwdView;
    private View joinNowView;
    private View facebookView;
    private View exitView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is missing from the layout or the
        // view has another type.
        target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'mEtUsername'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtPassword'", EditText.class);
        target.pb_logining = Utils.findRequiredViewAsType(source, R.id.pb_logining, "field 'pb_logining'", ProgressBar.class);
        // A single lookup serves both the field assignment and the click listener, and the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_login_joinnow, "field 'mJoinNowTv' and method 'onRegistButtonClick'");
        target.mJoinNowTv = Utils.castView(view, R.id.tv_login_joinnow, "field 'mJoinNowTv'", TextView.class);
        this.joinNowView = view;
        // The debouncing listener ignores a click while an earlier debounced click is still
        // pending, so a fast double tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onRegistButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_wechat, "field 'bt_login_wechat' and method 'onWeiXinLoginClick'");
        target.bt_login_wechat = Utils.castView(view, R.id.bt_login_wechat, "field 'bt_login_wechat'", Button.class);
        this.wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onWeiXinLoginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_facebook, "field 'bt_login_facebook' and method 'onFaceBookButtonClick'");
        target.bt_login_facebook = Utils.castView(view, R.id.bt_login_facebook, "field 'bt_login_facebook'", Button.class);
        this.facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onFaceBookButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_exit, "method 'onLoginExitButtonClick'");
        this.exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLoginExitButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_openclosepwd, "method 'onOpenPwdButtonClick'");
        this.openClosePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // The clicked view is cast to ImageView for the method's parameter, and the cast
                // fails with an exception if the view has another type.
                target.onOpenPwdButtonClick(Utils.castParam(p0, "doClick", 0, "onOpenPwdButtonClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onLoginButtonClick'");
        this.loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLoginButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onFindPwdButtonClick'");
        this.forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onFindPwdButtonClick();
            }
        });
    }

    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared below, so a second call finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEtUsername = null;
            target.mEtPassword = null;
            target.pb_logining = null;
            target.mJoinNowTv = null;
            target.bt_login_wechat = null;
            target.bt_login_facebook = null;
            // Removing each listener drops the anonymous listener's reference to the activity
            // before the view reference itself is cleared.
            this.joinNowView.setOnClickListener(null);
            this.joinNowView = null;
            this.wechatView.setOnClickListener(null);
            this.wechatView = null;
            this.facebookView.setOnClickListener(null);
            this.facebookView = null;
            this.exitView.setOnClickListener(null);
            this.exitView = null;
            this.openClosePwdView.setOnClickListener(null);
            this.openClosePwdView = null;
            this.loginView.setOnClickListener(null);
            this.loginView = null;
            this.forgetPwdView.setOnClickListener(null);
            this.forgetPwdView = null;
        }
    }
}

/*
 * Connects the login screen's layout to Login_newActivity. Eight views are stored in the
 * activity's fields, and nine clickable views send their taps to the activity's single onClick,
 * which tells them apart by view id. Each clickable view is also kept here, because the activity
 * holds a field for only one of them and unbind needs every one to remove its listener. Unbind may
 * run only once, and afterwards the activity's bound fields are null.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class Login_newActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private Login_newActivity target;

  /**
   * The join-now text is both a bound field and a click source; this copy survives the field being
   * nulled in unbind.
   */
  private View tvLoginJoinNowView;

  private View btExitView;

  private View btOpenClosePwdView;

  private View btLoginView;

  private View tvForgetPwdView;

  private View tvSkipView;

  private View tvRegWelcomePolicyView;

  private View tvPolicyView;

  private View tvAgreementsView;

  @UiThread
  public Login_newActivity_ViewBinding(Login_newActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_newActivity_ViewBinding(final Login_newActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another class, naming the field
    // in the message.
    target.agreementLinear = Utils.findRequiredViewAsType(source, R.id.agreementLinear, "field 'agreementLinear'", LinearLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
    // The two social buttons are only stored; no click listener is set on them here.
    target.btLoginFacebook = Utils.findRequiredViewAsType(source, R.id.bt_login_facebook, "field 'btLoginFacebook'", Button.class);
    target.btLoginWechat = Utils.findRequiredViewAsType(source, R.id.bt_login_wechat, "field 'btLoginWechat'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_login_joinnow, "field 'tvLoginJoinNow' and method 'onClick'");
    target.tvLoginJoinNow = Utils.castView(view, R.id.tv_login_joinnow, "field 'tvLoginJoinNow'", TextView.class);
    tvLoginJoinNowView = view;
    // Debouncing listeners drop rapid repeated taps, so a quick double tap on login normally
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etLoginEmail'", EditText.class);
    // Views with no field are looked up only to attach the listener, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.bt_exit, "method 'onClick'");
    btExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_openclosepwd, "method 'onClick'");
    btOpenClosePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regwelcome_policy, "method 'onClick'");
    tvRegWelcomePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreements, "method 'onClick'");
    tvAgreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_newActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementLinear = null;
    target.cbAgree = null;
    target.cbRemember = null;
    target.btLoginFacebook = null;
    target.btLoginWechat = null;
    target.tvLoginJoinNow = null;
    target.etLoginPwd = null;
    target.etLoginEmail = null;

    // Listeners are removed through the copies held here, since the activity has no fields for
    // most of these views.
    tvLoginJoinNowView.setOnClickListener(null);
    tvLoginJoinNowView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;
    btOpenClosePwdView.setOnClickListener(null);
    btOpenClosePwdView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvRegWelcomePolicyView.setOnClickListener(null);
    tvRegWelcomePolicyView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvAgreementsView.setOnClickListener(null);
    tvAgreementsView = null;
  }
}

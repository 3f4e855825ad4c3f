/*
 * Connects RegisterActivity to its layout for Butter Knife. The constructor finds each required
 * view by id under the given root, assigns the two text fields, the checkbox and the agreement row
 * to the activity, and attaches click listeners that forward to the activity's handler methods. It
 * keeps every clicked view so that unbind can detach the listeners and clear the activity's
 * fields. unbind may run only once.
 */
package cn.ralravik.Register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * These views carry listeners and are kept only so unbind can remove them.
   */
  private View tvPolicyView;
  private View tvAgreementsView;
  private View btRegisterView;
  private View btRegisterExitView;
  private View btOpenClosePwdView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mEtPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'mEtPhonenumber'", EditText.class);
    target.mEtRegpsd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegpsd'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.agreementLinear = Utils.findRequiredViewAsType(source, R.id.agreementLinear, "field 'agreementLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onPolicy'");
    tvPolicyView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession before calling
    // doClick, so rapid repeat taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreements, "method 'onAgreements'");
    tvAgreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreements();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onRegisterButtonClick'");
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_exit, "method 'onLoginExitButtonClick'");
    btRegisterExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginExitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_openclosepwd, "method 'onOpenPwdButtonClick'");
    btOpenClosePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the tapped view, which onOpenPwdButtonClick uses as its
        // selected-state flag.
        target.onOpenPwdButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhonenumber = null;
    target.mEtRegpsd = null;
    target.cbAgree = null;
    target.agreementLinear = null;

    // Each listener is removed before its reference is dropped, so the views no longer lead back
    // to the activity.
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvAgreementsView.setOnClickListener(null);
    tvAgreementsView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    btRegisterExitView.setOnClickListener(null);
    btRegisterExitView = null;
    btOpenClosePwdView.setOnClickListener(null);
    btOpenClosePwdView = null;
  }
}

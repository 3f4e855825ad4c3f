/*
 * Connects RegisterAccountActivity's two entry fields, its checkbox and its agreement row to views
 * found by id, and sends clicks on five buttons and links to the activity's onClick. The five
 * clickable views are not stored on the activity. They are kept only in this class so that unbind
 * can remove their listeners. unbind clears everything once and throws if it is called again.
 */
package cn.dradanor.mvp.view.activity;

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

public class RegisterAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which turns any later unbind call into
   * an exception.
   */
  private RegisterAccountActivity target;

  /**
   * These clickable views exist only here, because the activity has no fields for them. Without
   * these references unbind could not reach them.
   */
  private View openClosePwdView;
  private View registerExitView;
  private View registerView;
  private View agreementsView;
  private View policyView;

  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    // Looks up views under the window's decor view, so the ids must be present in the activity's
    // full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    this.target = target;

    View view;
      // Each lookup throws, naming the field, if the id is missing or the view is not of the
      // expected type.
      target.mEtPhonenumber =  Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'mEtPhonenumber'", EditText.class);
      target.mEtRegpsd =  Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegpsd'", EditText.class);
      target.cbAgree =  Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
      target.agreementLinear =  Utils.findRequiredViewAsType(source, R.id.agreementLinear, "field 'agreementLinear'", LinearLayout.class);
    // Only the required-view check runs here, with no cast, because no field receives this view. A
    // missing id still throws, with "method 'onClick'" in the message.
    view = Utils.findRequiredView(source, R.id.bt_openclosepwd, "method 'onClick'");
    openClosePwdView = view;
    // All five listeners call the same onClick, which branches on the view id. Debouncing drops
    // clicks that follow each other too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_exit, "method 'onClick'");
    registerExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreements, "method 'onClick'");
    agreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAccountActivity target = this.target;
    // Reading target into a local first allows the field to be cleared at once while the old
    // reference is still used to null its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhonenumber = null;
    target.mEtRegpsd = null;
    target.cbAgree = null;
    target.agreementLinear = null;

    // Detaching the listeners releases the anonymous objects that hold the activity, and then the
    // view references are dropped.
    openClosePwdView.setOnClickListener(null);
    openClosePwdView = null;
    registerExitView.setOnClickListener(null);
    registerExitView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementsView.setOnClickListener(null);
    agreementsView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}

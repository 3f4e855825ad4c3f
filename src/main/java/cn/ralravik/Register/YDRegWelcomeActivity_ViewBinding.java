/*
 * Connects YDRegWelcomeActivity to its layout for Butter Knife. It finds the two link TextViews,
 * which are both fields and click targets, and the three buttons under the given root. It wires
 * each one to its matching handler through a debouncing click listener. unbind detaches every
 * listener, clears the two text fields and refuses a second call.
 */
package cn.ralravik.Register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDRegWelcomeActivity_ViewBinding implements Unbinder {
  private YDRegWelcomeActivity target;

  /**
   * These clicked views are kept only so unbind can remove their listeners.
   */
  private View policyView;
  private View agreementsView;
  private View exitView;
  private View agreeView;
  private View disagreeView;

  @UiThread
  public YDRegWelcomeActivity_ViewBinding(YDRegWelcomeActivity target) {
    // Searches the activity's decor view, so all five ids must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDRegWelcomeActivity_ViewBinding(final YDRegWelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Each link view is fetched once and then cast to TextView, because the same view serves as
    // both field and click target. The message names both uses, so an error for a missing id
    // mentions the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_regwelcome_policy, "field 'mRegwelcomePolicyTv' and method 'onRegPolicyButtonClick'");
    target.mRegwelcomePolicyTv = Utils.castView(view, R.id.tv_regwelcome_policy, "field 'mRegwelcomePolicyTv'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegPolicyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regwelcome_agreements, "field 'mRegwelcomeAgreementsTv' and method 'onRegAgreementsButtonClick'");
    target.mRegwelcomeAgreementsTv = Utils.castView(view, R.id.tv_regwelcome_agreements, "field 'mRegwelcomeAgreementsTv'", TextView.class);
    agreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegAgreementsButtonClick();
      }
    });
    // The three buttons are not stored on the activity; only their listeners are needed.
    view = Utils.findRequiredView(source, R.id.bt_regwelcome_exit, "method 'onExitButtonClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regwelcome_agree, "method 'onAgreeButtonClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regwelcome_disagree, "method 'onDisagreeButtonClick'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisagreeButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YDRegWelcomeActivity target = this.target;
    // target doubles as the bound flag, and null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegwelcomePolicyTv = null;
    target.mRegwelcomeAgreementsTv = null;

    // Each listener is removed before its view reference is dropped.
    policyView.setOnClickListener(null);
    policyView = null;
    agreementsView.setOnClickListener(null);
    agreementsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
  }
}

/*
 * Gives callers typed, final fields for each identified view of the v2_activity_login layout, so
 * no id lookups are needed after inflation. The static inflate methods build a new view tree from
 * that layout, while bind wraps a tree that already exists. Both paths go through ViewDataBinding
 * and cast the result to this type. The fields are filled in the protected constructor by a
 * concrete subclass that has already located every view. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivityLoginBinding extends ViewDataBinding {
  /**
   * Every view field below is final and set exactly once in the constructor, so the same widget
   * instances are held for the binding's whole life.
   */
  @NonNull
  public final LinearLayout agreementLinear;

  @NonNull
  public final ImageView btExit;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btLoginFacebook;

  @NonNull
  public final Button btLoginGoogle;

  @NonNull
  public final Button btLoginWechat;

  @NonNull
  public final ImageView btOpenclosepwd;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final Guideline glOtherlogin;

  @NonNull
  public final ImageView ivMailIcon;

  @NonNull
  public final ImageView ivPwdIcon;

  @NonNull
  public final LinearLayout llLoginJoinnow;

  @NonNull
  public final LinearLayout llLoginThree;

  @NonNull
  public final ProgressBar pbLogining;

  @NonNull
  public final TextView tvAgreements;

  @NonNull
  public final TextView tvForgetpwd;

  @NonNull
  public final TextView tvLoginJoinnow;

  @NonNull
  public final TextView tvLoginJoinnow0;

  @NonNull
  public final TextView tvLoginLogin;

  @NonNull
  public final TextView tvOrloginwith;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegwelcomePolicy;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewLoginDownline;

  @NonNull
  public final View viewOrloginwithLeft;

  @NonNull
  public final View viewOrloginwithRight;

  @NonNull
  public final View viewPwdDownline;

  /**
   * Views are passed by position, and many share a type (nine TextViews, four Views, four
   * Buttons). Swapping two arguments of the same type would still compile but wire the wrong
   * widget to a field. The local field count goes on to ViewDataBinding, which uses it as the
   * number of observable fields it tracks for this binding.
   */
  protected V2ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementLinear, ImageView btExit, Button btLogin, Button btLoginFacebook,
      Button btLoginGoogle, Button btLoginWechat, ImageView btOpenclosepwd, CheckBox cbAgree,
      CheckBox cbRemember, EditText etLoginEmail, EditText etLoginPwd, Guideline glOtherlogin,
      ImageView ivMailIcon, ImageView ivPwdIcon, LinearLayout llLoginJoinnow,
      LinearLayout llLoginThree, ProgressBar pbLogining, TextView tvAgreements, TextView tvForgetpwd,
      TextView tvLoginJoinnow, TextView tvLoginJoinnow0, TextView tvLoginLogin,
      TextView tvOrloginwith, TextView tvPolicy, TextView tvRegwelcomePolicy, TextView tvSkip,
      View viewLoginDownline, View viewOrloginwithLeft, View viewOrloginwithRight,
      View viewPwdDownline) {
    // The superclass has to be set up with the component and root before any field is assigned,
    // because the language requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLinear = agreementLinear;
    this.btExit = btExit;
    this.btLogin = btLogin;
    this.btLoginFacebook = btLoginFacebook;
    this.btLoginGoogle = btLoginGoogle;
    this.btLoginWechat = btLoginWechat;
    this.btOpenclosepwd = btOpenclosepwd;
    this.cbAgree = cbAgree;
    this.cbRemember = cbRemember;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPwd = etLoginPwd;
    this.glOtherlogin = glOtherlogin;
    this.ivMailIcon = ivMailIcon;
    this.ivPwdIcon = ivPwdIcon;
    this.llLoginJoinnow = llLoginJoinnow;
    this.llLoginThree = llLoginThree;
    this.pbLogining = pbLogining;
    this.tvAgreements = tvAgreements;
    this.tvForgetpwd = tvForgetpwd;
    this.tvLoginJoinnow = tvLoginJoinnow;
    this.tvLoginJoinnow0 = tvLoginJoinnow0;
    this.tvLoginLogin = tvLoginLogin;
    this.tvOrloginwith = tvOrloginwith;
    this.tvPolicy = tvPolicy;
    this.tvRegwelcomePolicy = tvRegwelcomePolicy;
    this.tvSkip = tvSkip;
    this.viewLoginDownline = viewLoginDownline;
    this.viewOrloginwithLeft = viewOrloginwithLeft;
    this.viewOrloginwithRight = viewOrloginwithRight;
    this.viewPwdDownline = viewPwdDownline;
  }

  /**
   * The parent supplies layout params for the root element; when attachToRoot is true, the
   * inflated tree is also added to that parent.
   */
  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the v2_activity_login layout producing a binding of this type;
    // inflateInternal selects the binding class from the layout.
    return (V2ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_login, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout params are not resolved against a container, and the
   * tree is returned unattached.
   */
  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot make this the standalone form of inflation.
    return (V2ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_login, null, false, component);
  }

  /**
   * The given view is expected to be the root of a tree inflated from v2_activity_login; binding
   * any other tree does not produce these fields.
   */
  public static V2ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so ViewDataBinding can check the view against this layout before
    // creating or returning its binding.
    return (V2ActivityLoginBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_login);
  }
}

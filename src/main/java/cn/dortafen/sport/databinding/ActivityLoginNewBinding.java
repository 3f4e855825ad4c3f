/*
 * Holds typed references to the views of the activity_login_new layout and supplies static
 * factories that create or attach such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_login_new, and every bind overload ends
 * in ViewDataBinding.bind; the shorter overloads only add DataBindingUtil.getDefaultComponent().
 * The subclass ActivityLoginNewBindingImpl finds the views and passes them to the protected
 * constructor, which stores them in public final fields. Callers then read widgets such as btLogin
 * or etLoginPwd directly instead of looking them up by id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class ActivityLoginNewBinding extends ViewDataBinding {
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

  /**
   * Guideline is a ConstraintLayout helper that is not drawn, so this field only matters for
   * positioning the views constrained to it.
   */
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

  /**
   * These four are typed as plain View, so only the View API is available on them without a cast.
   */
  @NonNull
  public final View viewLoginDownline;

  @NonNull
  public final View viewOrloginwithLeft;

  @NonNull
  public final View viewOrloginwithRight;

  @NonNull
  public final View viewPwdDownline;

  /**
   * Views arrive in this parameter order, which differs from their slot order in the subclass's
   * bindings array; for example, agreementLinear comes from slot 14 and btExit from slot 1.
   * _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected ActivityLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementLinear,
      ImageView btExit, Button btLogin,
      Button btLoginFacebook, Button btLoginGoogle, Button btLoginWechat, ImageView btOpenclosepwd,
      CheckBox cbAgree, CheckBox cbRemember, EditText etLoginEmail, EditText etLoginPwd,
      Guideline glOtherlogin, ImageView ivMailIcon, ImageView ivPwdIcon, LinearLayout llLoginJoinnow,
      LinearLayout llLoginThree,
      ProgressBar pbLogining,
      TextView tvAgreements, TextView tvForgetpwd, TextView tvLoginJoinnow, TextView tvLoginJoinnow0,
      TextView tvLoginLogin, TextView tvOrloginwith, TextView tvPolicy, TextView tvRegwelcomePolicy,
      TextView tvSkip, View viewLoginDownline, View viewOrloginwithLeft, View viewOrloginwithRight,
      View viewPwdDownline) {
    // Java requires the base constructor to run before any final field is assigned, so the view
    // assignments must follow it.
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
   * Standard LayoutInflater rules apply: if root is non-null and attachToRoot is false, root only
   * supplies layout parameters and the caller must add the returned binding's root view itself.
   */
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when inflateInternal returns a binding of this type for
   * R.layout.activity_login_new; any other type raises ClassCastException.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (ActivityLoginNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by delegating to the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null root and false give a standalone tree, so the caller must attach binding.getRoot(),
    // for instance as an activity's content view.
    return (ActivityLoginNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_new, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout rather than creating a new one, using
   * the default component.
   */
  public static ActivityLoginNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginNewBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // The order of arguments, component first and then view and layout id, follows
    // ViewDataBinding.bind rather than this method's own signature.
    return (ActivityLoginNewBinding) ViewDataBinding.bind(component, view, R.layout.activity_login_new);
  }
}

/*
 * Connects the views of a RegUserInfo_newActivity to its fields and sends clicks on eight of them
 * to the activity's single onClick. Unbinding later reverses all of that wiring. The constructor
 * finds each view by id under a root view, casts it to the field's declared type and stores it on
 * the target. Each clickable view is also kept in a private field here, so its listener can still
 * be removed after the target's fields are cleared. unbind may run only once; after it, every
 * bound field on the target is null and no clickable view keeps a listener.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.ShapedImageView;
import cn.dortafen.sport.R;

public class RegUserInfo_newActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private RegUserInfo_newActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can detach their
   * listeners independently of the target's fields.
   */
  private View llCompleteView;
  private View llSportTargetView;
  private View llWeightView;
  private View llHeighView;
  private View llBiryearView;
  private View llWomenView;
  private View llMenView;
  private View sivIconView;

  @UiThread
  public RegUserInfo_newActivity_ViewBinding(RegUserInfo_newActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegUserInfo_newActivity_ViewBinding(final RegUserInfo_newActivity target, View source) {
    this.target = target;

    View view;
      // A required lookup throws, naming the field from the description string, if the id is
      // missing or the view has another type. The layout and the field types must therefore agree.
      target.mTvSportTaget = Utils.findRequiredViewAsType(source, R.id.tv_sport_taget, "field 'mTvSportTaget'", TextView.class);
      target.mTvWeight =  Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
      target.mTvHeight =  Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
      target.mTvBirthYear =  Utils.findRequiredViewAsType(source, R.id.tv_birth_year, "field 'mTvBirthYear'", TextView.class);
      target.mEtMininame =  Utils.findRequiredViewAsType(source, R.id.et_mininame, "field 'mEtMininame'", EditText.class);
    // For clickable views, the plain lookup runs before the cast, so the same View instance is
    // stored on the target and also receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_complete, "field 'mLlComplete' and method 'onClick'");
      target.mLlComplete = Utils.castView(view, R.id.ll_complete, "field 'mLlComplete'", RelativeLayout.class);
    llCompleteView = view;
    // The debouncing listener ignores clicks that follow each other too closely. Every clickable
    // view here calls the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport_target, "field 'mLlSportTarget' and method 'onClick'");
      target.mLlSportTarget =  Utils.castView(view, R.id.ll_sport_target, "field 'mLlSportTarget'", LinearLayout.class);
    llSportTargetView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'mLlWeight' and method 'onClick'");
      target.mLlWeight =  Utils.castView(view, R.id.ll_weight, "field 'mLlWeight'", LinearLayout.class);
    llWeightView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heigh, "field 'mLlHeigh' and method 'onClick'");
      target.mLlHeigh =  Utils.castView(view, R.id.ll_heigh, "field 'mLlHeigh'", LinearLayout.class);
    llHeighView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_biryear, "field 'mLlBiryear' and method 'onClick'");
      target.mLlBiryear =  Utils.castView(view, R.id.ll_biryear, "field 'mLlBiryear'", LinearLayout.class);
    llBiryearView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_women, "field 'mLLWoman' and method 'onClick'");
      target.mLLWoman =  Utils.castView(view, R.id.ll_women, "field 'mLLWoman'", LinearLayout.class);
    llWomenView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_men, "field 'mLLMan' and method 'onClick'");
      target.mLLMan =  Utils.castView(view, R.id.ll_men, "field 'mLLMan'", LinearLayout.class);
    llMenView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_icon, "field 'mSivIcon' and method 'onClick'");
      target.mSivIcon =  Utils.castView(view, R.id.siv_icon, "field 'mSivIcon'", ShapedImageView.class);
    sivIconView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      // The title row is bound as a plain field with no click handling, so unbind does not need to
      // detach anything from it.
      target.llTitle =  Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegUserInfo_newActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as used even if a later step here
    // fails.
    this.target = null;

    target.mTvSportTaget = null;
    target.mTvWeight = null;
    target.mTvHeight = null;
    target.mTvBirthYear = null;
    target.mEtMininame = null;
    target.mLlComplete = null;
    target.mLlSportTarget = null;
    target.mLlWeight = null;
    target.mLlHeigh = null;
    target.mLlBiryear = null;
    target.mLLWoman = null;
    target.mLLMan = null;
    target.mSivIcon = null;
    target.llTitle = null;

    // Each anonymous listener holds the target activity. Removing the listeners stops these views
    // from keeping the activity reachable.
    llCompleteView.setOnClickListener(null);
    llCompleteView = null;
    llSportTargetView.setOnClickListener(null);
    llSportTargetView = null;
    llWeightView.setOnClickListener(null);
    llWeightView = null;
    llHeighView.setOnClickListener(null);
    llHeighView = null;
    llBiryearView.setOnClickListener(null);
    llBiryearView = null;
    llWomenView.setOnClickListener(null);
    llWomenView = null;
    llMenView.setOnClickListener(null);
    llMenView = null;
    sivIconView.setOnClickListener(null);
    sivIconView = null;
  }
}

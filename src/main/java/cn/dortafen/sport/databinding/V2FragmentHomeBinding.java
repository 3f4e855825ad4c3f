/*
 * Exposes the views of layout R.layout.v2_fragment_home as public final fields, and supplies
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * V2FragmentHomeBindingImpl in this package locates the views and passes them to the protected
 * constructor, which only stores them. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and route through the deprecated overloads that take one,
 * so all creation funnels into two base-class calls.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.DinFontTextView;
import cn.ralravik.view.HeartRateProgressView;
import cn.ralravik.view.HomeStepProgressBar;
import cn.ralravik.view.HomeStepProgressBarBg;
import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so an instance exists only through a subclass. This type holds the view references but
 * declares no binding variables and no executeBindings logic; V2FragmentHomeBindingImpl supplies
 * the rebinding cycle.
 */
public abstract class V2FragmentHomeBinding extends ViewDataBinding {
  /**
   * All fields are final and set once in the constructor. Adding, removing or retyping a view
   * therefore needs matching changes to the field, to the constructor parameter in the same
   * position, and to the subclass's argument list.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final HeartRateProgressView heartRateProgress;

  @NonNull
  public final ImageView ivDevStepsIcon;

  /**
   * Declared as plain View, unlike the ImageView fields such as ivDevStepsIcon, so callers get
   * only View methods without a cast. The same holds for ivHomeEcgIcon, ivHomeHeartrate,
   * ivHomeMmhgIcon, ivHomePressure and ivHomeSleepIcon.
   */
  @NonNull
  public final View ivHomeBloodOxygenIcon;

  @NonNull
  public final TextView ivHomeBloodOxygenTitle;

  @NonNull
  public final View ivHomeEcgIcon;

  @NonNull
  public final TextView ivHomeEcgTitle;

  @NonNull
  public final View ivHomeHeartrate;

  @NonNull
  public final View ivHomeMmhgIcon;

  @NonNull
  public final TextView ivHomeMmhgTitle;

  @NonNull
  public final View ivHomePressure;

  @NonNull
  public final TextView ivHomePressureTitle;

  @NonNull
  public final View ivHomeSleepIcon;

  @NonNull
  public final ImageView ivLastWorkIcon;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RelativeLayout rlBloodOxygen;

  @NonNull
  public final RelativeLayout rlBloodPressure;

  @NonNull
  public final RelativeLayout rlEcg;

  @NonNull
  public final RelativeLayout rlHeart;

  @NonNull
  public final RelativeLayout rlLastWork;

  @NonNull
  public final RelativeLayout rlPressure;

  @NonNull
  public final RelativeLayout rlSleep;

  @NonNull
  public final LinearLayout rlTopDetailInfo;

  /**
   * Receives mapped slot 1, a CoordinatorLayout, not the layout's top view. The subclass keeps
   * slot 0, a RelativeLayout, in a separate private field, so this field is not what getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final HomeStepProgressBar stepProgressBar;

  @NonNull
  public final HomeStepProgressBarBg stepProgressBarBg;

  @NonNull
  public final DinFontTextView tvActivityTime;

  @NonNull
  public final TextView tvActivityTimeHourUtil;

  @NonNull
  public final DinFontTextView tvActivityTimeMin;

  @NonNull
  public final TextView tvActivityTimeMinUtil;

  @NonNull
  public final TextView tvBloodOxygenTime;

  @NonNull
  public final TextView tvBluetoothStatus;

  @NonNull
  public final DinFontTextView tvBurned;

  @NonNull
  public final DinFontTextView tvDevSteps;

  @NonNull
  public final TextView tvDevStepsTitle;

  @NonNull
  public final DinFontTextView tvDistance;

  @NonNull
  public final TextView tvDistanceUtil;

  @NonNull
  public final TextView tvEcgTime;

  @NonNull
  public final DinFontTextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateTime;

  @NonNull
  public final TextView tvHeartRateTitle;

  @NonNull
  public final DinFontTextView tvHomeBloodOxygen;

  @NonNull
  public final DinFontTextView tvHomeEcg;

  @NonNull
  public final DinFontTextView tvHomeMmhg;

  @NonNull
  public final DinFontTextView tvHomePressure;

  @NonNull
  public final DinFontTextView tvHomeSleep;

  @NonNull
  public final DinFontTextView tvHomeSleepMin;

  @NonNull
  public final TextView tvHomeSleepMinUtil;

  @NonNull
  public final TextView tvHomeSleepTitle;

  @NonNull
  public final TextView tvHomeSleepUtil;

  @NonNull
  public final TextView tvLastWorkoutShowLastTime;

  @NonNull
  public final DinFontTextView tvLastworkoutBurned;

  @NonNull
  public final DinFontTextView tvLastworkoutDistanse;

  @NonNull
  public final DinFontTextView tvLastworkoutPace;

  @NonNull
  public final TextView tvLastworkoutPaceTitle;

  @NonNull
  public final DinFontTextView tvLastworkoutTime;

  @NonNull
  public final DinFontTextView tvLastworkoutTimeMinute;

  @NonNull
  public final TextView tvMmhgTime;

  @NonNull
  public final TextView tvPressureTime;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvTitleActivityTime;

  @NonNull
  public final TextView tvTitleBurned;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleLastworkout;

  @NonNull
  public final TextView tvTitleLastworkoutBurned;

  @NonNull
  public final TextView tvTitleLastworkoutTime;

  @NonNull
  public final DinFontTextView tvWeather;

  /**
   * Stores each argument as given, with no null checks or casts. The subclass must pass views in
   * exactly this parameter order, casting each mapped slot to the parameter's type; a swapped pair
   * of same-typed arguments compiles but binds the wrong views. _localFieldCount is the number of
   * observed local fields, and the subclass passes 0.
   */
  protected V2FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flRootview, HeartRateProgressView heartRateProgress,
      ImageView ivDevStepsIcon, View ivHomeBloodOxygenIcon, TextView ivHomeBloodOxygenTitle,
      View ivHomeEcgIcon, TextView ivHomeEcgTitle, View ivHomeHeartrate, View ivHomeMmhgIcon,
      TextView ivHomeMmhgTitle, View ivHomePressure, TextView ivHomePressureTitle,
      View ivHomeSleepIcon, ImageView ivLastWorkIcon, ImageView ivWeather, LinearLayout llWeather,
      RelativeLayout rlBloodOxygen, RelativeLayout rlBloodPressure, RelativeLayout rlEcg,
      RelativeLayout rlHeart, RelativeLayout rlLastWork, RelativeLayout rlPressure,
      RelativeLayout rlSleep, LinearLayout rlTopDetailInfo, CoordinatorLayout rootView,
      HomeStepProgressBar stepProgressBar, HomeStepProgressBarBg stepProgressBarBg,
      DinFontTextView tvActivityTime, TextView tvActivityTimeHourUtil,
      DinFontTextView tvActivityTimeMin, TextView tvActivityTimeMinUtil, TextView tvBloodOxygenTime,
      TextView tvBluetoothStatus, DinFontTextView tvBurned, DinFontTextView tvDevSteps,
      TextView tvDevStepsTitle, DinFontTextView tvDistance, TextView tvDistanceUtil,
      TextView tvEcgTime, DinFontTextView tvHeartRate, TextView tvHeartRateTime,
      TextView tvHeartRateTitle, DinFontTextView tvHomeBloodOxygen, DinFontTextView tvHomeEcg,
      DinFontTextView tvHomeMmhg, DinFontTextView tvHomePressure, DinFontTextView tvHomeSleep,
      DinFontTextView tvHomeSleepMin, TextView tvHomeSleepMinUtil, TextView tvHomeSleepTitle,
      TextView tvHomeSleepUtil, TextView tvLastWorkoutShowLastTime,
      DinFontTextView tvLastworkoutBurned, DinFontTextView tvLastworkoutDistanse,
      DinFontTextView tvLastworkoutPace, TextView tvLastworkoutPaceTitle,
      DinFontTextView tvLastworkoutTime, DinFontTextView tvLastworkoutTimeMinute,
      TextView tvMmhgTime, TextView tvPressureTime, TextView tvSleepTime,
      TextView tvTitleActivityTime, TextView tvTitleBurned, TextView tvTitleDistance,
      TextView tvTitleLastworkout, TextView tvTitleLastworkoutBurned,
      TextView tvTitleLastworkoutTime, DinFontTextView tvWeather) {
    // Java requires the base call first. ViewDataBinding keeps the component, the root view and
    // the observed-field count from it before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.heartRateProgress = heartRateProgress;
    this.ivDevStepsIcon = ivDevStepsIcon;
    this.ivHomeBloodOxygenIcon = ivHomeBloodOxygenIcon;
    this.ivHomeBloodOxygenTitle = ivHomeBloodOxygenTitle;
    this.ivHomeEcgIcon = ivHomeEcgIcon;
    this.ivHomeEcgTitle = ivHomeEcgTitle;
    this.ivHomeHeartrate = ivHomeHeartrate;
    this.ivHomeMmhgIcon = ivHomeMmhgIcon;
    this.ivHomeMmhgTitle = ivHomeMmhgTitle;
    this.ivHomePressure = ivHomePressure;
    this.ivHomePressureTitle = ivHomePressureTitle;
    this.ivHomeSleepIcon = ivHomeSleepIcon;
    this.ivLastWorkIcon = ivLastWorkIcon;
    this.ivWeather = ivWeather;
    this.llWeather = llWeather;
    this.rlBloodOxygen = rlBloodOxygen;
    this.rlBloodPressure = rlBloodPressure;
    this.rlEcg = rlEcg;
    this.rlHeart = rlHeart;
    this.rlLastWork = rlLastWork;
    this.rlPressure = rlPressure;
    this.rlSleep = rlSleep;
    this.rlTopDetailInfo = rlTopDetailInfo;
    this.rootView = rootView;
    this.stepProgressBar = stepProgressBar;
    this.stepProgressBarBg = stepProgressBarBg;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityTimeHourUtil = tvActivityTimeHourUtil;
    this.tvActivityTimeMin = tvActivityTimeMin;
    this.tvActivityTimeMinUtil = tvActivityTimeMinUtil;
    this.tvBloodOxygenTime = tvBloodOxygenTime;
    this.tvBluetoothStatus = tvBluetoothStatus;
    this.tvBurned = tvBurned;
    this.tvDevSteps = tvDevSteps;
    this.tvDevStepsTitle = tvDevStepsTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceUtil = tvDistanceUtil;
    this.tvEcgTime = tvEcgTime;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateTime = tvHeartRateTime;
    this.tvHeartRateTitle = tvHeartRateTitle;
    this.tvHomeBloodOxygen = tvHomeBloodOxygen;
    this.tvHomeEcg = tvHomeEcg;
    this.tvHomeMmhg = tvHomeMmhg;
    this.tvHomePressure = tvHomePressure;
    this.tvHomeSleep = tvHomeSleep;
    this.tvHomeSleepMin = tvHomeSleepMin;
    this.tvHomeSleepMinUtil = tvHomeSleepMinUtil;
    this.tvHomeSleepTitle = tvHomeSleepTitle;
    this.tvHomeSleepUtil = tvHomeSleepUtil;
    this.tvLastWorkoutShowLastTime = tvLastWorkoutShowLastTime;
    this.tvLastworkoutBurned = tvLastworkoutBurned;
    this.tvLastworkoutDistanse = tvLastworkoutDistanse;
    this.tvLastworkoutPace = tvLastworkoutPace;
    this.tvLastworkoutPaceTitle = tvLastworkoutPaceTitle;
    this.tvLastworkoutTime = tvLastworkoutTime;
    this.tvLastworkoutTimeMinute = tvLastworkoutTimeMinute;
    this.tvMmhgTime = tvMmhgTime;
    this.tvPressureTime = tvPressureTime;
    this.tvSleepTime = tvSleepTime;
    this.tvTitleActivityTime = tvTitleActivityTime;
    this.tvTitleBurned = tvTitleBurned;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleLastworkout = tvTitleLastworkout;
    this.tvTitleLastworkoutBurned = tvTitleLastworkoutBurned;
    this.tvTitleLastworkoutTime = tvTitleLastworkoutTime;
    this.tvWeather = tvWeather;
  }

  /**
   * Reaches inflateInternal with a null parent and attachToRoot false. The new hierarchy is
   * unattached, and layout params that a parent would supply are not applied; callers needing them
   * should use the three-argument overload.
   */
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot straight through. With a non-null root and false, the root only
   * supplies layout params. With true, the inflated view is added to the root. root may be null.
   */
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared target of the parent-aware path. component is the binding component handed to the new
   * binding; the non-deprecated overload passes the default one here.
   */
  @Deprecated
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's generic result be returned without a cast.
    // The layout id is what ties the result to v2_fragment_home.
    return ViewDataBinding.<V2FragmentHomeBinding>inflateInternal(inflater, R.layout.v2_fragment_home, root, attachToRoot, component);
  }

  /**
   * Target of the one-argument inflate. It is equivalent to the parent-aware path with root null
   * and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2FragmentHomeBinding>inflateInternal(inflater, R.layout.v2_fragment_home, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating, using the default component. The view must come
   * from v2_fragment_home for the cast below to hold.
   */
  public static V2FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind with three arguments resolves to the inherited static
    // ViewDataBinding.bind(Object, View, int), not to these overloads. Its ViewDataBinding result
    // is cast here, so a view from another layout fails at this cast.
    return (V2FragmentHomeBinding)bind(component, view, R.layout.v2_fragment_home);
  }
}

/*
 * Exposes typed references to the views of the v2_activity_menstrual_cycle layout, so callers need
 * no findViewById lookups. The inflate overloads and bind all end in ViewDataBinding, which builds
 * the concrete subclass. That subclass passes each view into the protected constructor, which
 * stores it in a final field. Every overload without a component argument substitutes
 * DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_menstrual_cycle: the reminder switch, then in llAllview one row per
 * setting (last period, period length, cycle length, reminder time, reminder kinds, calendar).
 * rootView is the layout root; every other view is found by its binding tag.
 */
public abstract class V2ActivityMenstrualCycleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAllview;

  @NonNull
  public final LinearLayout llCycleDay;

  @NonNull
  public final LinearLayout llCycleDuration;

  @NonNull
  public final LinearLayout llLastMenstrualPeriod;

  @NonNull
  public final LinearLayout llMenstrualCalendar;

  @NonNull
  public final LinearLayout llRemindersMode;

  @NonNull
  public final LinearLayout llTimeReminder;

  /**
   * Holds the layout root itself, slot 0 of the bindings array, so it is the same view the binding
   * was built on.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swMenstrual;

  @NonNull
  public final TextView tvCycleDay;

  @NonNull
  public final TextView tvCycleDuration;

  @NonNull
  public final TextView tvLastMenstrualPeriod;

  @NonNull
  public final TextView tvTimeReminder;

  /**
   * Views arrive in field order; the Impl hands each one over from its slot of the bindings
   * array.
   */
  protected V2ActivityMenstrualCycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAllview, LinearLayout llCycleDay, LinearLayout llCycleDuration, LinearLayout
      llLastMenstrualPeriod, LinearLayout llMenstrualCalendar, LinearLayout llRemindersMode,
      LinearLayout llTimeReminder, LinearLayout rootView, MySwitchButton swMenstrual, TextView
      tvCycleDay, TextView tvCycleDuration, TextView tvLastMenstrualPeriod, TextView tvTimeReminder) {
    // The Impl passes 0 as the local field count, so the base class tracks no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAllview = llAllview;
    this.llCycleDay = llCycleDay;
    this.llCycleDuration = llCycleDuration;
    this.llLastMenstrualPeriod = llLastMenstrualPeriod;
    this.llMenstrualCalendar = llMenstrualCalendar;
    this.llRemindersMode = llRemindersMode;
    this.llTimeReminder = llTimeReminder;
    this.rootView = rootView;
    this.swMenstrual = swMenstrual;
    this.tvCycleDay = tvCycleDay;
    this.tvCycleDuration = tvCycleDuration;
    this.tvLastMenstrualPeriod = tvLastMenstrualPeriod;
    this.tvTimeReminder = tvTimeReminder;
  }

  /**
   * Inflates v2_activity_menstrual_cycle. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil, so this form behaves like
    // the deprecated overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns a ViewDataBinding, narrowed here to this
    // type; with attachToRoot false, a non-null root only supplies layout parameters to the
    // inflated view.
    return (V2ActivityMenstrualCycleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_menstrual_cycle, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and the caller attaches it
    // later.
    return (V2ActivityMenstrualCycleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_menstrual_cycle, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_menstrual_cycle.
   */
  public static V2ActivityMenstrualCycleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMenstrualCycleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along so the library can pick the binding class that matches this
    // layout.
    return (V2ActivityMenstrualCycleBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_menstrual_cycle);
  }
}

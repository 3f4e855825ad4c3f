/*
 * Exposes the v2_activity_menstrual_calendar layout's calendar widget, root LinearLayout, date
 * text and label text as typed fields. inflate builds a new tree from that layout, and bind wraps
 * a tree that is already inflated. Both go through ViewDataBinding and cast the result to this
 * type. Overloads without a component pass DataBindingUtil's default component on to the overloads
 * that take it explicitly.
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

import cn.dortafen.sport.R;

import com.haibin.calendarview.CalendarView;

public abstract class V2ActivityMenstrualCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel;

  /**
   * Views arrive by position; date and label are both TextViews, so swapping them would compile
   * but wire the wrong text.
   */
  protected V2ActivityMenstrualCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, LinearLayout rootView, TextView tvDate,
      TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies root layout params, and attachToRoot decides whether the tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on v2_activity_menstrual_calendar producing a binding of this type.
    return (V2ActivityMenstrualCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_menstrual_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root wherever it needs.
    return (V2ActivityMenstrualCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_menstrual_calendar, null, false, component);
  }

  /**
   * The view is expected to be the root of a tree inflated from v2_activity_menstrual_calendar.
   */
  public static V2ActivityMenstrualCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMenstrualCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding match the view against this layout before returning a
    // binding.
    return (V2ActivityMenstrualCalendarBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_menstrual_calendar);
  }
}

/*
 * Exposes the views of one inflated layout as typed final fields and provides static factories to
 * create or attach the binding. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete binding class
 * for the layout. The result is only cast to this abstract type here, and the fields are filled by
 * that subclass's constructor.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_gps_sport_record: the calendar of workout days and the chosen day's records.
 */
public abstract class V2ActivityGpsSportRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  /**
   * Called only by the concrete subclass, which passes each view from its slot of the bindings
   * array in this parameter order; _localFieldCount is the number of observable fields it tracks.
   */
  protected V2ActivityGpsSportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn,
      CalendarView calendarView,
      ImageView ivNodata,
      RecyclerView recyclerView,
      LinearLayout rootView,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.calendarView = calendarView;
    this.ivNodata = ivNodata;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  /**
   * Inflates v2_activity_gps_sport_record. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent set on DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityGpsSportRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport_record, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return (V2ActivityGpsSportRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport_record, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_gps_sport_record.
   */
  public static V2ActivityGpsSportRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the data binding mapper builds the concrete binding over the
    // existing views instead of inflating new ones.
    return (V2ActivityGpsSportRecordBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_gps_sport_record);
  }
}

/*
 * Connects YDUnitSettingActivity to its layout. For each of the seven unit text views, the
 * constructor finds the view once, stores it in the activity's field, keeps it in a private field,
 * and attaches a debounced listener that forwards the tapped view to its group's handler. Because
 * of this, the three handlers tell units apart by view id. unbind may run at most once: it nulls
 * the activity fields and then detaches every listener through the private references.
 */
package cn.ralravik.UnitSetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDUnitSettingActivity_ViewBinding implements Unbinder {
  private YDUnitSettingActivity target;

  /**
   * These seven references exist only so unbind can remove the listeners, and each points to the
   * same view as the matching activity field.
   */
  private View kmClickView;

  private View milesClickView;

  private View kgClickView;

  private View poundsClickView;

  private View stonesClickView;

  private View centigradeClickView;

  private View fahrenheitClickView;

  @UiThread
  public YDUnitSettingActivity_ViewBinding(YDUnitSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDUnitSettingActivity_ViewBinding(final YDUnitSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view fails with a message
    // that covers both uses.
    view = Utils.findRequiredView(source, R.id.tv_km, "field 'mKmTv' and method 'onLengthSettingClick'");
    // castView checks that the found view is a TextView before assigning it. The same view object
    // backs the field, the listener and kmClickView.
    target.mKmTv = Utils.castView(view, R.id.tv_km, "field 'mKmTv'", TextView.class);
    kmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view rather than a fixed id, and onLengthSettingClick decides km or
        // miles from v's id.
        target.onLengthSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_miles, "field 'mMilesTv' and method 'onLengthSettingClick'");
    target.mMilesTv = Utils.castView(view, R.id.tv_miles, "field 'mMilesTv'", TextView.class);
    milesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLengthSettingClick(v);
      }
    });
    // The weight group repeats the pattern, with three views feeding one handler.
    view = Utils.findRequiredView(source, R.id.tv_kg, "field 'mKgTv' and method 'onWeightSettingClick'");
    target.mKgTv = Utils.castView(view, R.id.tv_kg, "field 'mKgTv'", TextView.class);
    kgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pounds, "field 'mPoundsTv' and method 'onWeightSettingClick'");
    target.mPoundsTv = Utils.castView(view, R.id.tv_pounds, "field 'mPoundsTv'", TextView.class);
    poundsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stones, "field 'mStTv' and method 'onWeightSettingClick'");
    target.mStTv = Utils.castView(view, R.id.tv_stones, "field 'mStTv'", TextView.class);
    stonesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Centigrade, "field 'mCenTv' and method 'onTemperatureSettingClick'");
    target.mCenTv = Utils.castView(view, R.id.tv_Centigrade, "field 'mCenTv'", TextView.class);
    centigradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemperatureSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Fahrenheit, "field 'mFaTv' and method 'onTemperatureSettingClick'");
    target.mFaTv = Utils.castView(view, R.id.tv_Fahrenheit, "field 'mFaTv'", TextView.class);
    fahrenheitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemperatureSettingClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YDUnitSettingActivity target = this.target;
    // Stops a repeated unbind from running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the fields and the listeners need clearing: the fields hold the views, and the
    // listeners hold the activity through target.
    target.mKmTv = null;
    target.mMilesTv = null;
    target.mKgTv = null;
    target.mPoundsTv = null;
    target.mStTv = null;
    target.mCenTv = null;
    target.mFaTv = null;

    // Uses the private references because the activity fields were nulled just above.
    kmClickView.setOnClickListener(null);
    kmClickView = null;
    milesClickView.setOnClickListener(null);
    milesClickView = null;
    kgClickView.setOnClickListener(null);
    kgClickView = null;
    poundsClickView.setOnClickListener(null);
    poundsClickView = null;
    stonesClickView.setOnClickListener(null);
    stonesClickView = null;
    centigradeClickView.setOnClickListener(null);
    centigradeClickView = null;
    fahrenheitClickView.setOnClickListener(null);
    fahrenheitClickView = null;
  }
}

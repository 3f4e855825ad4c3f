/*
 * Wires YDGoalActivity to its layout. The constructor looks up five required views and stores them
 * straight into the activity's fields, then hooks the next button to onGoalFinishClick through a
 * debounced listener. unbind reverses all of it and works only once per binding, since it clears
 * target and throws if called again.
 */
package cn.ralravik.StepGoal;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDGoalActivity_ViewBinding implements Unbinder {
  private YDGoalActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity holds no field for
   * this button.
   */
  private View goalNextView;

  @UiThread
  public YDGoalActivity_ViewBinding(YDGoalActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDGoalActivity_ViewBinding(final YDGoalActivity target, View source) {
    this.target = target;

    target.mStepValueTv = Utils.findRequiredViewAsType(source, R.id.tv_goal_stepvalue, "field 'mStepValueTv'", TextView.class);
    target.mStepSb = Utils.findRequiredViewAsType(source, R.id.sb_goal_step, "field 'mStepSb'", SeekBar.class);
    target.mWeightValueTv = Utils.findRequiredViewAsType(source, R.id.tv_goal_weightvalue, "field 'mWeightValueTv'", TextView.class);
    target.mWeightSb = Utils.findRequiredViewAsType(source, R.id.sb_goal_weight, "field 'mWeightSb'", SeekBar.class);
    target.mWeightTipTv = Utils.findRequiredViewAsType(source, R.id.tv_goal_weighttip, "field 'mWeightTipTv'", TextView.class);
    goalNextView = Utils.findRequiredView(source, R.id.bt_goal_next, "method 'onGoalFinishClick'");
    goalNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoalFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YDGoalActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepValueTv = null;
    target.mStepSb = null;
    target.mWeightValueTv = null;
    target.mWeightSb = null;
    target.mWeightTipTv = null;

    // Detaching the listener drops the anonymous class's captured target, so the button no longer
    // calls into the activity.
    goalNextView.setOnClickListener(null);
    goalNextView = null;
  }
}

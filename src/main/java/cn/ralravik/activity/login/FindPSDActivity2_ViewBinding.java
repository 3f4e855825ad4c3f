/*
 * Connects FindPSDActivity2's fields and click methods to the views in its layout. The constructor
 * looks up each required view by ID, assigns it to the activity's field and attaches debounced
 * click listeners that call onYzmLLClick and onNextButtonClick. unbind reverses this by clearing
 * the fields and listeners, and a null target marks the bindings as already cleared.
 */
package cn.ralravik.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class FindPSDActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what makes a second unbind throw.
   */
  private FindPSDActivity2 target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View llyzmView;

  private View btnNextView;

  @UiThread
  public FindPSDActivity2_ViewBinding(FindPSDActivity2 target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPSDActivity2_ViewBinding(final FindPSDActivity2 target, View source) {
    this.target = target;

    // The description string names the field in the error raised if the view is missing or of
    // another type.
    target.etsmsverify = Utils.findRequiredViewAsType(source, R.id.et_smsverify, "field 'etsmsverify'", EditText.class);
    target.tvsmsverify = Utils.findRequiredViewAsType(source, R.id.tv_smsverify, "field 'tvsmsverify'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    View view;
    // ll_yzm is both a field and a click target, so it is found once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_yzm, "field 'llyzm' and method 'onYzmLLClick'");
    target.llyzm = Utils.castView(view, R.id.ll_yzm, "field 'llyzm'", LinearLayout.class);
    llyzmView = view;
    // The debouncing listener filters rapid repeat taps before calling onYzmLLClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYzmLLClick();
      }
    });
    // btn_next has no field, only a click method, so it is kept just for detaching later.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextButtonClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPSDActivity2 target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etsmsverify = null;
    target.tvsmsverify = null;
    target.mPbLoading = null;
    target.llyzm = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    llyzmView.setOnClickListener(null);
    llyzmView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

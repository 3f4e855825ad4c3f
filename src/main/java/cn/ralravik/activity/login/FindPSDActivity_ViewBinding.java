/*
 * Binds FindPSDActivity's email field and loading bar by id from a root view, and routes taps on
 * the get-code button to onForgetPwdButtonClick through a debouncing listener. unbind clears those
 * fields and detaches that listener. The one-argument constructor uses the window's decor view as
 * the root.
 */
package cn.ralravik.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class FindPSDActivity_ViewBinding implements Unbinder {
  private FindPSDActivity target;

  private View btnGetCodeView;

  @UiThread
  public FindPSDActivity_ViewBinding(FindPSDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPSDActivity_ViewBinding(final FindPSDActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the member in the error raised if the id is not found under
    // source.
    target.etemailnumber = Utils.findRequiredViewAsType(source, R.id.et_emailnumber, "field 'etemailnumber'", EditText.class);
    target.mLoadingPB = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingPB'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "method 'onForgetPwdButtonClick'");
    // Kept so unbind can remove the click listener.
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPSDActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etemailnumber = null;
    target.mLoadingPB = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}

/*
 * Binds AddPhoneNumberActivity's four view fields from its layout and routes clicks on iv_addPhone
 * to the activity's onClick; unbind undoes both.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class AddPhoneNumberActivity_ViewBinding implements Unbinder {
  private AddPhoneNumberActivity target;

  /**
   * Kept so that unbind can remove the click listener from the contact-picker icon.
   */
  private View view2131297100;

  @UiThread
  public AddPhoneNumberActivity_ViewBinding(AddPhoneNumberActivity target) {
    // When no root is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPhoneNumberActivity_ViewBinding(final AddPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // another type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.et_phoneName = Utils.findRequiredViewAsType(source, R.id.phoneName, "field 'et_phoneName'", AppCompatEditText.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'et_phoneNumber'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_addPhone, "field 'iv_addPhone' and method 'onClick'");
    target.iv_addPhone = Utils.castView(view, R.id.iv_addPhone, "field 'iv_addPhone'", ImageView.class);
    view2131297100 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhoneNumberActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.et_phoneName = null;
    target.et_phoneNumber = null;
    target.iv_addPhone = null;

    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}

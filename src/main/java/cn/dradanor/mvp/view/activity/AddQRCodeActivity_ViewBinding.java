/*
 * Binds AddQRCodeActivity's eight view fields from its layout and routes clicks on bt_select,
 * bt_clean and bt_save to the activity's onClick. The three clickable views are kept in fields so
 * that unbind can detach their listeners. Because unbind clears target first, one binding object
 * serves a single bind-unbind cycle.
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

import cn.dradanor.widget.StateButton;
import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class AddQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  private AddQRCodeActivity target;

  /**
   * Each of these three fields holds one of the clickable buttons, set in the constructor, so that
   * unbind can remove its listener.
   */
  private View view2131296589;

  private View view2131296603;

  private View view2131296604;

  @UiThread
  public AddQRCodeActivity_ViewBinding(AddQRCodeActivity target) {
    // When no root is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQRCodeActivity_ViewBinding(final AddQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field name when a view is missing or has another type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", ImageView.class);
    target.materialSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'materialSpinner'", MaterialSpinner.class);
    target.qrCodeName = Utils.findRequiredViewAsType(source, R.id.et_qrCodeName, "field 'qrCodeName'", AppCompatEditText.class);
    // The clickable views are found with findRequiredView and then cast, so the plain View can be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'bt_select' and method 'onClick'");
    target.bt_select = Utils.castView(view, R.id.bt_select, "field 'bt_select'", StateButton.class);
    view2131296604 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick; all three
    // buttons use the same listener shape.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clean, "field 'bt_clean' and method 'onClick'");
    target.bt_clean = Utils.castView(view, R.id.bt_clean, "field 'bt_clean'", StateButton.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onClick'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", StateButton.class);
    view2131296603 = view;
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
    AddQRCodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.rootView = null;
    target.iv_qrCode = null;
    target.materialSpinner = null;
    target.qrCodeName = null;
    target.bt_select = null;
    target.bt_clean = null;
    target.bt_save = null;

    // Removing the listeners stops the buttons from calling back into the activity after unbind.
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}

/*
 * ButterKnife binding for QrScanActivity. It looks up the title bar, the ScanView and the
 * flashlight icon in the source view, assigns them to the activity's fields and forwards taps on
 * the icon to onClick. unbind clears all of this and throws if it is called twice.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

import me.devilsen.czxing.view.ScanView;

public class QrScanActivity_ViewBinding implements Unbinder {
    private QrScanActivity target;

    /**
     * Held so that unbind can remove the listener from the flashlight icon after the activity's
     * field has been nulled.
     */
    private View view7f090396;

    @UiThread
    public QrScanActivity_ViewBinding(QrScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrScanActivity_ViewBinding(final QrScanActivity target, View source) {
        this.target = target;

        View view;
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.svQrScan = Utils.findRequiredViewAsType(source, R.id.sv_qr_scan, "field 'svQrScan'", ScanView.class);
        // The icon serves both as a field and as a click target, so it is found once and then cast
        // to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_qr_scan_light, "field 'iv_qr_scan_light' and method 'onClick'");
        target.iv_qr_scan_light = Utils.castView(view, R.id.iv_qr_scan_light, "field 'iv_qr_scan_light'", ImageView.class);
        view7f090396 = view;
        // Taps pass through DebouncingOnClickListener before reaching onClick, which toggles the
        // flashlight.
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
        QrScanActivity target = this.target;
        // A non-null target marks live bindings; it is cleared first so that a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.svQrScan = null;
        target.iv_qr_scan_light = null;

        view7f090396.setOnClickListener(null);
        view7f090396 = null;
    }
}

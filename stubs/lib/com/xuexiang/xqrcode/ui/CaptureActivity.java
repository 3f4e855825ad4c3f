// Stand-in for XQRCode's CaptureActivity (com.xuexiang.xqrcode): the scan screen's frame; the camera preview and its frame reading are a device and are not rebuilt.
package com.xuexiang.xqrcode.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xqrcode.XQRCode;

/**
 * Applies the theme passed under KEY_CAPTURE_THEME, shows the subclass's layout (d), lets it find
 * its views (c) and hides the torch buttons (i), since no camera runs here. A scanned code would
 * reach the subclass through f, and a dark scene would show the torch buttons through j.
 */
public abstract class CaptureActivity extends AppCompatActivity {
    public static final String KEY_CAPTURE_THEME = "com.xuexiang.xqrcode.ui.KEY_CAPTURE_THEME";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(KEY_CAPTURE_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        XQRCode.init(this);
        setContentView(d());
        c();
        i();
    }

    /** Finds the views of the layout. */
    protected abstract void c();

    /** The layout of the scan screen. */
    protected abstract int d();

    /** Handles a scanned code: the frame it was read from and its text. */
    protected abstract void f(Bitmap barcode, String code);

    /** Hides the torch buttons. */
    protected abstract void i();

    /** Shows the torch buttons, when the scene is too dark to read. */
    protected abstract void j();
}

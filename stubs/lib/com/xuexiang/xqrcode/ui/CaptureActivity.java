// Stand-in for XQRCode's CaptureActivity (com.xuexiang.xqrcode): the scan screen's frame; the camera preview and its frame reading are a device and are not rebuilt.
package com.xuexiang.xqrcode.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xqrcode.XQRCode;

/**
 * Applies the theme passed under KEY_CAPTURE_THEME, shows the subclass's layout, lets it find its
 * views before the capture and reports the camera's start as failed, since no camera runs here. A
 * scanned code would reach the subclass through handleAnalyzeSuccess.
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
        setContentView(getCaptureLayoutId());
        beforeCapture();
        onCameraInitFailed();
    }

    /** Finds the views of the layout. */
    protected abstract void beforeCapture();

    /** The layout of the scan screen. */
    protected abstract int getCaptureLayoutId();

    /** Handles a scanned code: the frame it was read from and its text. */
    protected abstract void handleAnalyzeSuccess(Bitmap barcode, String code);

    /** The camera could not start: the subclass hides its torch buttons. */
    protected abstract void onCameraInitFailed();

    /** The camera started: the subclass shows its torch buttons. */
    protected abstract void onCameraInitSuccess();
}

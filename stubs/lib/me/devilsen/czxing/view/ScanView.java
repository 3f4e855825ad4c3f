// Stand-in for CZXing's ScanView (me.devilsen.czxing): the scan box without a camera; the camera preview and its decoding are a device and are not rebuilt.
package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the scan box. No camera opens here, so openCamera tells the scan listener that the camera
 * could not be opened, and no code is ever found; the other camera calls have nothing to act on.
 */
public class ScanView extends FrameLayout {

    /** Told whether the camera picture is too dark to read a code. */
    public interface AnalysisBrightnessListener {
        void onAnalysisBrightness(boolean isDark);
    }

    private final ScanBoxView scanBox;
    private ScanListener scanListener;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public void setAnalysisBrightnessListener(AnalysisBrightnessListener listener) {
    }

    public void openCamera() {
        if (scanListener != null) {
            scanListener.onOpenCameraError();
        }
    }

    public void closeCamera() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public void resetZoom() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
    }
}

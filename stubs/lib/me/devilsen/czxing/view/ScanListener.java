// Replacement for CZXing (me.devilsen.czxing): told of a scanned code or that the camera could not open.
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

public interface ScanListener {

    void onScanSuccess(String data, BarcodeFormat format);

    void onOpenCameraError();
}

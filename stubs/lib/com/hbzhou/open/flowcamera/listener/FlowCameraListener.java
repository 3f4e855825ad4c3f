// Replacement for FlowCamera (com.hbzhou.open.flowcamera): told of a taken photo, a recorded video or a camera error.
package com.hbzhou.open.flowcamera.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface FlowCameraListener {

    void captureSuccess(@NonNull File file);

    void recordSuccess(@NonNull File file);

    void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
}

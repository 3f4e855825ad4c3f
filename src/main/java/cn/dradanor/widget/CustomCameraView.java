package cn.dradanor.widget;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.hbzhou.open.flowcamera.listener.ClickListener;
import com.hbzhou.open.flowcamera.listener.FlowCameraListener;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.io.File;

/**
 * Camera screen content of the remote shutter: the preview of MyCameraView filling this view, and
 * photos saved to the app's media folder, where the camera screens read their thumbnail. Results
 * go to the FlowCameraListener.
 */
public class CustomCameraView extends FrameLayout {

    /**
     * Capture modes: photos only (257), videos only.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;

    private final MyCameraView cameraView;
    private FlowCameraListener flowCameraListener;
    private ClickListener leftClickListener;

    public CustomCameraView(@NonNull Context context) {
        this(context, null);
    }

    public CustomCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cameraView = new MyCameraView(context);
        // The preview is a plain TextureView; no GL thread is needed to show the camera.
        cameraView.setPreview(Preview.TEXTURE);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                File file = new File(photoFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
                result.toFile(file, saved -> {
                    if (flowCameraListener == null) {
                        return;
                    }
                    if (saved != null) {
                        flowCameraListener.captureSuccess(saved);
                    } else {
                        flowCameraListener.onError(0, "picture not saved", null);
                    }
                });
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                if (flowCameraListener != null) {
                    flowCameraListener.onError(exception.getReason(), String.valueOf(exception.getMessage()), exception);
                }
            }
        });
    }

    /**
     * The camera opens and closes with the owner's lifecycle.
     */
    public void setBindToLifecycle(LifecycleOwner owner) {
        cameraView.setLifecycleOwner(owner);
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
        cameraView.setWhiteBalance(whiteBalance);
    }

    public void setHdrEnable(Hdr hdr) {
        cameraView.setHdr(hdr);
    }

    /**
     * One of the BUTTON_STATE_ modes; only the video-only mode leaves picture mode.
     */
    public void setCaptureMode(int captureMode) {
        cameraView.setMode(captureMode == BUTTON_STATE_ONLY_RECORDER ? Mode.VIDEO : Mode.PICTURE);
    }

    public void setFlowCameraListener(FlowCameraListener flowCameraListener) {
        this.flowCameraListener = flowCameraListener;
    }

    /**
     * Kept for the left button of the camera controls; this view has no controls of its own, the
     * screen around it has them.
     */
    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * Takes a photo; the saved file comes to FlowCameraListener.captureSuccess.
     */
    public void takePhoto() {
        cameraView.takePicture();
    }

    public void toggleFacing() {
        cameraView.toggleFacing();
    }

    /**
     * The first shared media folder of the app, as CameraActivity uses, else its pictures folder.
     */
    private File photoFolder() {
        File[] mediaDirs = getContext().getExternalMediaDirs();
        File folder = mediaDirs.length > 0 && mediaDirs[0] != null
                ? mediaDirs[0] : getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = getContext().getFilesDir();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}

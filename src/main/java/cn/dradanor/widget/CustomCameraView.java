// Stand-in for the phone camera (a device, not rebuilt): a dark preview that shows no camera image;
// a photo is a plain grey picture of the view's size, saved where the camera screens keep photos.
package cn.dradanor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.hbzhou.open.flowcamera.listener.ClickListener;
import com.hbzhou.open.flowcamera.listener.FlowCameraListener;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen content of the remote shutter: takePhoto saves a picture into the app's photo
 * folder, where the camera screens read their thumbnail and the album lists it, and hands the
 * file to the FlowCameraListener. The camera's settings (lifecycle, white balance, HDR, capture
 * mode, facing) are taken and change nothing here.
 */
public class CustomCameraView extends FrameLayout {

    private FlowCameraListener flowCameraListener;
    private ClickListener leftClickListener;

    public CustomCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setBindToLifecycle(LifecycleOwner owner) {
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
    }

    public void setHdrEnable(Hdr hdr) {
    }

    public void setCaptureMode(int captureMode) {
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
     * Takes a photo; the saved file comes to FlowCameraListener.captureSuccess, a failed save to
     * onError.
     */
    public void takePhoto() {
        File file = new File(photoFolder(getContext()), "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            if (flowCameraListener != null) {
                flowCameraListener.onError(0, String.valueOf(e.getMessage()), e);
            }
            return;
        }
        if (flowCameraListener != null) {
            flowCameraListener.captureSuccess(file);
        }
    }

    public void toggleFacing() {
    }

    /**
     * The folder of the remote camera's photos: the app's first shared media folder, as
     * CameraActivity reads it, else its pictures folder (a phone without shared media).
     */
    public static File photoFolder(Context context) {
        File[] mediaDirs = context.getExternalMediaDirs();
        File folder = mediaDirs.length > 0 && mediaDirs[0] != null
                ? mediaDirs[0] : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        folder.mkdirs();
        return folder;
    }
}

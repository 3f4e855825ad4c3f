// Stand-in for the phone camera (a device, not rebuilt): a preview surface that shows no camera
// image; a photo is a plain grey picture of the preview's size, a recording only starts and stops.
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

import cn.dradanor.widget.CustomCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机预览: the remote-camera screen's preview. takePicture saves a picture into the camera's
 * photo folder (CustomCameraView.photoFolder, where the screen looks for the last capture) and
 * reports it as a photo (type 1); clickVideo starts and stops a recording; changCameraFacing
 * switches between the back (0) and front (1) camera.
 */
public class CameraSurfaceView extends SurfaceView {

    public interface OnSavePictureListener {
        void onSuccess(String path, int type);
    }

    public interface VideroStatus {
        void updateRecord(boolean isRecording);
    }

    /** 0 back camera, 1 front camera. */
    public int mCameraFace = 0;
    private OnSavePictureListener onSavePictureListener;
    private VideroStatus videroStatus;
    private boolean recording;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSavePictureListener(OnSavePictureListener listener) {
        this.onSavePictureListener = listener;
    }

    public void setVideroStatus(VideroStatus status) {
        this.videroStatus = status;
    }

    public void changCameraFacing() {
        mCameraFace = mCameraFace == 0 ? 1 : 0;
    }

    public void takePicture() {
        File file = new File(CustomCameraView.photoFolder(getContext()), "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (onSavePictureListener != null) {
            onSavePictureListener.onSuccess(file.getAbsolutePath(), 1);
        }
    }

    public void clickVideo() {
        recording = !recording;
        if (videroStatus != null) {
            videroStatus.updateRecord(recording);
        }
    }

    /** Stops a running recording, as leaving the screen closes the camera. */
    public void onPause() {
        if (recording) {
            clickVideo();
        }
    }

    public void onResume() {
    }
}

/*
 * Extends the CameraView library view so that its permission check passes on the camera permission
 * alone, whatever audio setting is passed. A private helper finds the hosting Activity through the
 * context chain and asks for the camera and audio permissions chosen by its two flags.
 */
package cn.dradanor.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * CameraView whose permission check only requires the camera permission.
 */
public class MyCameraView extends CameraView {

    public MyCameraView(@NonNull Context context) {
        this(context, null);
    }

    public MyCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("NewApi")
    protected boolean checkPermissions(@NonNull Audio audio) {
        // Below API 23 permissions are granted at install time and checkSelfPermission is not
        // available, so the check passes at once.
        if (Build.VERSION.SDK_INT < 23) return true;
        android.content.Context context = getContext();
        boolean hasAudio = audio != Audio.OFF;
        // Only the camera permission is checked, regardless of audio.
        boolean hasCamera = context.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        // A denied camera permission is the only case that returns false.
        if (!hasCamera) return false;
        return true;
    }

    @TargetApi(23)
    private void requestPermissions(boolean camera, boolean audio) {
        android.content.Context context = getContext();
        Activity activity = null;
        // Walks each base context down the ContextWrapper chain; if several Activities are
        // wrapped, the last one met, the innermost, is kept.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        List<String> permissions = new ArrayList<>();
        if (camera) permissions.add(Manifest.permission.CAMERA);
        if (audio) permissions.add(Manifest.permission.RECORD_AUDIO);
        // With no Activity in the chain nothing is requested, and with both flags false an empty
        // array is sent; 16 is the request code a result callback would receive.
        if (activity != null) {
            activity.requestPermissions(permissions.toArray(new String[0]), 16);
        }
    }

}

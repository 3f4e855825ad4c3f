/*
 * Runs a camera screen that takes shots from on-screen buttons and from commands that arrive
 * through OnDataReceived. onCreate wires the views and configures the custom camera view. It then
 * marks the photo screen open in Global and tells the device through K6BlueTools, and onDestroy
 * reverses both. Each captured photo becomes the rounded thumbnail that opens the photo list, and
 * at start the newest gallery image fills that thumbnail. onResume shows a link to the overlay
 * permission page while that permission is missing.
 */
package cn.ralravik.activity.device;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralravik.App;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.Global;
import cn.ralravik.util.SystemUtil;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.voice.SportAudio;
import cn.dradanor.view.activity.V2PhotoActivity;
import cn.dradanor.widget.CustomCameraView;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;
import com.hbzhou.open.flowcamera.listener.ClickListener;
import com.hbzhou.open.flowcamera.listener.FlowCameraListener;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.io.File;

public class Camera3Activity extends BaseBlueActivity {

    private CustomCameraView flowCamera;

    private ImageView ivPhoto;
    private ImageView btnPhoto;
    private ImageButton  backBtn;
    private ImageView btn_switch;
    private TextView tv_permission;

    /**
     * Shared SportAudio instance, notified on each button shot and reset in onDestroy.
     */
    private SportAudio sportAudio;

    /**
     * Looks up the most recently modified JPEG/PNG image in the media store on a
     * background thread and shows it as the preview thumbnail.
     */
    private void readDefaultFile() {
        // The media-store queries run off the main thread, and the Glide load is posted back with
        // runOnUiThread because it touches ivPhoto.
        new Thread(new Runnable() {
            @SuppressLint("Range")
            @Override
            public void run() {
                try {
                    ContentResolver resolver = getContentResolver();
                    Uri[]           urls     = new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
                    String[]        thum     = new String[]{MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATA};
                    // Stays empty when no matching image row exists, which makes the UI step
                    // return without touching the thumbnail.
                    String          mImageUri = "";
                    {
                        // Image
                        Cursor cursor = resolver.query(urls[0], thum, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, thum[0] + " DESC");
                        if (cursor != null && cursor.moveToFirst()) {
                            mImageUri = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        }

                        // Each cursor is closed before the variable is reused for the next query.
                        if (cursor != null) cursor.close();

                        // Video
                        cursor = resolver.query(urls[1], thum, null, null, thum[0] + " DESC");
                        if (cursor != null) cursor.moveToFirst();

                        if (cursor != null) cursor.close();
                    }

                    // A final copy is needed so the inner Runnable can capture the value.
                    String finalMImageUri = mImageUri;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(finalMImageUri)) {
                                return;
                            }
                            try {
                                GlideUtil.loadRoundedImage(Camera3Activity.this, finalMImageUri, ivPhoto);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void OnDataReceived(Message msg) {
        // Commands arrive with this message code: arg1 1 takes a picture, 0 closes the screen, and
        // any other value is ignored.
        if (msg.what == -661392495) {
            int arg1 = msg.arg1;
            if (arg1 == 1) {
                flowCamera.takePhoto();
            } else if (arg1 == 0) {
                finish();
            }
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.rl_root)).init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo: // Photo List
                startActivity(new Intent(this, V2PhotoActivity.class));
                break;
            case R.id.btn_photo: // Photo shot
                // Button shots also notify sportAudio, which remote shots do not.
                flowCamera.takePhoto();
                if (sportAudio != null) {
                    sportAudio.takePhoto();
                }
                break;
            case R.id.btn_switch: // Switch camera
                if (flowCamera!=null){
                    flowCamera.toggleFacing();
                }
                break;
            case R.id.base_left_imgBtn: // Return to back
                finish();
                break;
            case R.id.tv_permission: // go to Permission page.
                V2SystemUtils.gotoAppOverlay(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera3);
        initImmersionBar();
        flowCamera = findViewById(R.id.customCamera);
        ivPhoto = findViewById(R.id.iv_photo);
        btnPhoto = findViewById(R.id.btn_photo);
        backBtn = findViewById(R.id.base_left_imgBtn);
        btn_switch = findViewById(R.id.btn_switch);
        tv_permission = findViewById(R.id.tv_permission);

        btn_switch.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        tv_permission.setOnClickListener(this);

        flowCamera.setBindToLifecycle(this);
        flowCamera.setWhiteBalance(WhiteBalance.AUTO);
        flowCamera.setCaptureMode(257);
        flowCamera.setHdrEnable(Hdr.ON);
        // Only captureSuccess acts here; the saved file becomes the rounded thumbnail.
        flowCamera.setFlowCameraListener(new FlowCameraListener() {
            @Override
            public void captureSuccess(@NonNull File file) {
                try {
                    GlideUtil.loadRoundedImage(Camera3Activity.this, file.getAbsolutePath(), ivPhoto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void recordSuccess(@NonNull File file) {

            }

            @Override
            public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {

            }
        });

        flowCamera.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {

            }
        });
        //SportAudio
        sportAudio = SportAudio.instance();
        // The application context is passed, so the shared audio object does not hold on to this
        // activity.
        sportAudio.setContext(App.getInstance());
        // Loads the newest gallery image as the initial thumbnail before any photo is taken.
        readDefaultFile();

        // Marks the photo screen open in Global and tells the device through K6BlueTools;
        // onDestroy undoes both.
        Global.photo_activity_is_opened = true;
        K6BlueTools.sendPhotoSwitch(true);
    }

    @Override
    protected void onDestroy() {
        // The cleanup is wrapped so that an exception in it still lets super.onDestroy run.
        try {
            K6BlueTools.sendPhotoSwitch(false);
            Global.photo_activity_is_opened = false;
            if (sportAudio != null) {
                sportAudio.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //overlays
        if (!SystemUtil.hasOverlayPermission(App.getInstance())) {
            tv_permission.setVisibility(View.VISIBLE);
        } else {
            tv_permission.setVisibility(View.GONE);
        }
    }
}

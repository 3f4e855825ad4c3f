/*
 * Runs a photo and video camera screen built on CameraSurfaceView, which reports saved files
 * through onSuccess and recording state through updateRecord. Shots come from the button or from
 * remote commands in OnDataReceived, and both play a half-second flash over view_stand. The
 * canTakePhoto flag is cleared for remote shots and restored when the flash ends; while it is
 * false, clicks and further remote shots are dropped. A main-looper Handler drives the
 * once-a-second recording clock in tv_time. The camera follows onPause and onResume, and each
 * resume reloads the thumbnail from the app's media directory.
 */
package cn.ralravik.activity.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.App;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.Global;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.ralravik.view.CameraSurfaceView;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.utils.voice.SportAudio;
import cn.dradanor.view.activity.V2PhotoActivity;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.io.File;
import java.util.Objects;

public class CameraActivity extends BaseBlueActivity implements CameraSurfaceView.OnSavePictureListener, CameraSurfaceView.VideroStatus {
    private CameraSurfaceView mSurfaceView;
    private ImageView         iv_photo;
    private TextView          tv_time;
    private View              view_stand;
    /**
     * Size passed to Utils.getVideoThumbnail when a video thumbnail is built.
     */
    private int               imgWidth     = Utils.dp2px(45);
    private int               imgHeight = Utils.dp2px(45);
    public static final int UPDATE_TIME = 111;
    public static final int    UPDATE_IMG      = 112;
    /**
     * Set by stopTimer; a pending UPDATE_TIME message that finds it true returns without
     * rescheduling, which ends the tick chain.
     */
    private        boolean      toStop;
    public static final int TAKEPHOTO = 1;

    SportAudio sportAudio;
    public static final int    CLOSE           = 0;
    public static final  int IMG_SELECT      = 11;
    /**
     * Cleared when a remote shot starts and set again when its flash animation ends or is
     * cancelled; while false, clicks and further remote shots are dropped.
     */
    boolean                     canTakePhoto = true;
    public static final int DELAY_TIME  = 1000;

    /**
     * Seconds elapsed in the current recording; it is incremented before each display, so the
     * first tick shows one second.
     */
    private int time = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Taken at the start of handling so the next tick can subtract the time this one took.
            long start = System.currentTimeMillis();
            switch (msg.what) {
                case UPDATE_TIME:
                    if (toStop) return;
                    tv_time.setText(Utils.getFormatTime(++time));
                    long now = System.currentTimeMillis();
                    // Schedules the next tick one second after this one began: if handling took 5
                    // ms, the delay is 1000 - 5 = 995 ms, which keeps the clock from drifting.
                    // Handler treats a negative delay as zero.
                    mHandler.sendEmptyMessageDelayed(UPDATE_TIME, DELAY_TIME - (now - start));
                    break;
                // Expects the file type in arg1 and the path in obj, and repeats what onSuccess
                // does without the scale animation.
                case UPDATE_IMG:
                    int type = msg.arg1;
                    String path = (String) msg.obj;
                    // Init path is empty
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    SharedPreferenceUtils.getInstance().setCameraFileType(type);
                    // type 1 is a photo, anything else a video
                    if (type == 1) {
                        try {
                            Glide.with(CameraActivity.this).load(path).apply(GlideMediaLoader.getRequestOptions()).into(iv_photo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Bitmap bitmap = Utils.getVideoThumbnail(path, imgWidth, imgHeight, MediaStore.Images.Thumbnails.MINI_KIND);
                        iv_photo.setImageBitmap(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fades the view_stand overlay from half to zero opacity over 500 ms as a flash; the listener
     * re-enables canTakePhoto when the animation ends or is cancelled.
     */
    private void ainimation() {
        PropertyValuesHolder aphlaHolder = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0.0f);
        ObjectAnimator       animator    = ObjectAnimator.ofPropertyValuesHolder(view_stand, aphlaHolder);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(500);
        animatorSet.start();
        // Adding the listener after start still catches the end, because the animation finishes at
        // least 500 ms later on the main thread.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                canTakePhoto = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canTakePhoto = true;
            }
        });
    }
    /**
     * Grows the thumbnail from zero to full size over 500 ms when a new photo arrives.
     */
    private void ainimationScale() {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
        ObjectAnimator       animator     = ObjectAnimator.ofPropertyValuesHolder(iv_photo, scaleXHolder, scaleYHolder);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(500);
        animatorSet.start();

    }

    /**
     * Resets the count and clears any queued tick before posting the first one, so repeated starts
     * never run two tick chains at once.
     */
    private void startTimer() {
        toStop = false;
        time = 0;
        mHandler.removeMessages(UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, DELAY_TIME);
    }

    /**
     * Only sets the flag; a tick still queued runs once more, sees toStop and returns without
     * updating the text.
     */
    private void stopTimer() {
        toStop = true;
        time = 0;
    }

    @Override
    public void OnDataReceived(Message msg) {
        L.e("PHOTO_CA", "有指令来了");
        // Remote command code: arg1 1 requests a photo, 0 closes the screen, and any other value
        // is ignored.
        if (msg.what == -661392495) {
            L.e("photo:", "拍照啦！！  message.arg1=" + msg.arg1);
            int arg1 = msg.arg1;
            if (arg1 == 1) { // take the photo
                if (!canTakePhoto) {
                    return;
                }
                // Cleared before the shot so duplicate remote commands during the 500 ms flash are
                // dropped; the animation's listener sets it back.
                canTakePhoto = false;
                mSurfaceView.takePicture();
                ainimation();
            } else if (arg1 == 0) { // close this view finishedly.
                finish();
            }
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.rl_root)).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("rd96", "CameraActivity:" + requestCode + ";" + resultCode + ";" + data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        initImmersionBar();
        mSurfaceView = findViewById(R.id.camera_view);
        iv_photo = findViewById(R.id.iv_photo);
        tv_time = findViewById(R.id.tv_time);

        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_switch).setOnClickListener(this);
        findViewById(R.id.base_left_imgBtn).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        iv_photo.setOnClickListener(this);

        mSurfaceView.setOnSavePictureListener(this);
        mSurfaceView.setVideroStatus(this);
        // The photo screen's open state goes to Global and to the device through K6BlueTools;
        // onDestroy clears both.
        Global.photo_activity_is_opened = true;
        K6BlueTools.sendPhotoSwitch(true);
        view_stand = findViewById(R.id.view_stand);


        //SportAudio
        sportAudio = SportAudio.instance();
        sportAudio.setContext(App.getInstance());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        K6BlueTools.sendPhotoSwitch(false);
        Global.photo_activity_is_opened = false;
        if (sportAudio != null) {
            sportAudio.reset();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        Log.d("zhou", "onpause =" + mSurfaceView.mCameraFace);
        // Forwards the pause to the surface view; onResume forwards the matching resume.
        mSurfaceView.onPause();
        Log.d("zhou", "onpause =" + mSurfaceView.mCameraFace);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("zhou", "onResumeConnectStatus =" + mSurfaceView.mCameraFace);
        mSurfaceView.onResume();
        // Reloading after each resume refreshes the thumbnail, for example after returning from
        // the photo list.
        readDefaultFile();
        Log.d("zhou", "onResumeConnectStatus =" + mSurfaceView.mCameraFace);
    }

    @Override
    public void onSingleClick(View v) {
        // Every click, not only the shutter, is ignored while a remote shot's flash is running.
        if (!canTakePhoto) {
            return;
        }
        super.onSingleClick(v);
        switch (v.getId()) {
            case R.id.iv_photo:
                startActivity(new Intent(this, V2PhotoActivity.class));
                break;
            case R.id.base_left_imgBtn:
                finish();
                break;
            case R.id.btn_switch:
                mSurfaceView.changCameraFacing();
                break;
            case R.id.btn_photo:
                // Button shots also play the flash and notify sportAudio; canTakePhoto is left
                // unchanged here.
                mSurfaceView.takePicture();
                ainimation();
                if (sportAudio != null) {
                    sportAudio.takePhoto();
                }
                break;
            case R.id.btn_video:
                mSurfaceView.clickVideo();
                break;
        }

    }

    @Override
    public void onSuccess(String path, int type) {
        SharedPreferenceUtils.getInstance().setCameraFileType(type);
        // type 1 is a photo, anything else a video
        if (type == 1) {
            ainimationScale();
            Glide.with(this).load(path).apply(GlideMediaLoader.getRequestOptions()).into(iv_photo);
        } else {
            Bitmap bitmap = Utils.getVideoThumbnail(path, imgWidth, imgHeight, MediaStore.Images.Thumbnails.MINI_KIND);
            iv_photo.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows the last entry that listFiles returns from the first external media directory as the
     * rounded thumbnail; if the directory is missing or empty, the thumbnail is left as is.
     */
    public void readDefaultFile() {
        try {
            // Index 0 is the primary storage volume, and its entry can be null when that volume is
            // unavailable, which the check below covers.
            File file     = getExternalMediaDirs()[0];

            if (file!=null && file.listFiles()!=null&&(Objects.requireNonNull(file.listFiles()).length > 0)){
                GlideUtil.loadRoundedImage(CameraActivity.this, file.listFiles()[file.listFiles().length - 1].getAbsolutePath(),iv_photo);
            }
        } catch (Exception e) {
            // Any failure only logs and leaves the thumbnail unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void updateRecord(boolean isRecording) {
        L.d("rd96", "isRecording:::" + isRecording);
        if (isRecording) {
            tv_time.setVisibility(View.VISIBLE);
            startTimer();
        } else {
            tv_time.setText(R.string.time_zero);
            tv_time.setVisibility(View.GONE);
            stopTimer();
        }
    }
}

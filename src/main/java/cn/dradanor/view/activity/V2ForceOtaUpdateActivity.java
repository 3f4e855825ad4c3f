package cn.dradanor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2ForceOtaVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forced firmware update: sends the firmware image packed with the app to a watch whose firmware
 * is too old to go on, and shows the progress the view model reports. The screen cannot be left
 * while the update runs; it closes at 100 and lets the user go when the watch drops.
 */
public class V2ForceOtaUpdateActivity extends BaseActivity<V2ForceOtaVM, V2ActivityForceOtaUpdateBinding> {

    public static final String OTA_PATH = "OTA_PATH";
    public static final String DEV_INFO = "DEV_INFO";
    /**
     * Prefix marking an image inside the app's assets, e.g. "android_asset/v2_1_6_3_0.img".
     */
    private static final String ASSET_PREFIX = "android_asset/";

    private boolean isUpdating;

    /**
     * Opens the update for the image at otaPath on the watch described by devInfo; the context may
     * be the application, so the screen starts in a new task.
     */
    public static void startActivity(Context context, String otaPath, K6_DevInfoStruct devInfo) {
        Intent intent = new Intent(context, V2ForceOtaUpdateActivity.class);
        intent.putExtra(OTA_PATH, otaPath);
        intent.putExtra(DEV_INFO, devInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_force_ota_update);
        initImmersionBar();
        setTitle(R.string.YD_setting_upgrades);
        bindingView.otaDevicename.setText(SharedPreferenceUtils.getInstance().getBlueDeviceName());
        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) getIntent().getSerializableExtra(DEV_INFO);
        if (devInfo != null) {
            bindingView.otaCurVersionValue.setText(devInfo.getSoftwareVer());
        }
        viewModel.mProgress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer progress) {
                if (progress == null) {
                    return;
                }
                if (progress == V2ForceOtaVM.BLUE_CLOSE) {
                    // The watch dropped, so the update is over and the user may leave.
                    isUpdating = false;
                    bindingView.otaUpdateTip.setText(R.string.device_not_connected);
                    return;
                }
                bindingView.otaProgressbar.setProgress(progress);
                bindingView.otaProgressTv.setText(progress + "%");
                isUpdating = progress < 100;
                if (!isUpdating) {
                    finish();
                }
            }
        });
        // The transfer can take minutes, so the screen stays on meanwhile.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startOta(getIntent().getStringExtra(OTA_PATH));
    }

    /**
     * The watch side reads the image from a file, so an image in the assets is first copied to
     * the app's files; this runs off the main thread.
     */
    private void startOta(final String otaPath) {
        if (otaPath == null) {
            return;
        }
        isUpdating = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = otaPath;
                    if (otaPath.startsWith(ASSET_PREFIX)) {
                        String assetName = otaPath.substring(ASSET_PREFIX.length());
                        File file = new File(getFilesDir(), assetName);
                        copyAsset(assetName, file);
                        path = file.getAbsolutePath();
                    }
                    K6BlueTools.startOTA(new JSONObject().put("url", path).toString());
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No image for this watch: nothing is sent, and the user may leave.
                            isUpdating = false;
                            bindingView.otaUpdateTip.setText(R.string.ota_upgradewarningfirstversion);
                        }
                    });
                }
            }
        }).start();
    }

    private void copyAsset(String assetName, File target) throws IOException {
        try (InputStream in = getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isUpdating) {
            ToastUtil.showToast(this, R.string.ota_upgrade_in_progress);
        } else {
            super.onBackPressed();
        }
    }
}

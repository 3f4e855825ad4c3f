/*
 * Test screen whose View-taking methods each start one check: opening a music test screen, opening
 * the camera after a runtime camera permission check, or starting a download through
 * DownLoadUtils.
 */
package cn.dradanor.view.activity.test;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.ralravik.activity.device.CameraActivity;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dortafen.sport.R;

public class V2AllTestActivity extends Activity {
    public void musictest(View view){
        startActivity(new Intent(this, V2MusicTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_all_test);
    }

    /**
     * Returns true when the camera can be used now. Below API 23 permissions are granted at
     * install, so no check runs; otherwise a missing camera permission triggers a request with
     * code 5 and returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requesttakePhotoPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;

        } else {
            //请求权限
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
                return false;

            } else {
                return true;

            }

        }
    }

    public void takephoto(View view){
        // A false result means the request dialog was just shown, so the camera screen opens only
        // on a later tap once the permission is granted.
        if (requesttakePhotoPermission()) {
            startActivity(new Intent(V2AllTestActivity.this, CameraActivity.class));
        }

    }

    public void updatetest(View view){
        DownLoadUtils.getInstance().downLoad(this,70);
    }
}

/*
 * Runs a QR scan screen on top of the capture activity and turns a recognised code into a
 * Bluetooth device to connect to. The scanned string is split on commas. If it has at least four
 * parts and the first is "coolwear", the next three become the device's address, name and pid. The
 * Bluetooth, permission and GPS checks in openScanBlueActivity then run, a cached watch directory
 * is deleted, and the screen finishes. Any other code leaves the scanner open and shows a
 * not-supported message.
 */
package cn.dradanor.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ce.com.cenewbluesdk.entity.Device;

import cn.ralravik.App;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.fragment.V2ConnectBtFragment;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dortafen.sport.R;

import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureActivity;

import java.io.File;

public class RichScanActivity extends CaptureActivity implements View.OnClickListener {
    /**
     * Created lazily by getBleAdapter and stays null until first needed.
     */
    BluetoothAdapter bluetoothAdapter = null;
    private final static int REQUEST_ENABLE_BT = 10001;
    Device device=new Device();
    private TextView tv_info;
    /**
     * Mirrors the torch state: it flips on each tap and is read again from XQRCode when the icons
     * are shown.
     */
    private boolean mIsOpen;
    private AppCompatImageView mIvFlashLight;
    private AppCompatImageView mIvFlashLight1;
    /**
     * While true, matching scan results are ignored. openScanBlueActivity sets it, and
     * clickResetHandler clears it two seconds later.
     */
    private boolean haveBeClick;
    /**
     * Runs on the main looper. Any message clears the flag, and the only message sent is what 1
     * posts.
     */
    Handler clickResetHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            haveBeClick = false;
        }
    };

    private BluetoothAdapter getBleAdapter() {
        if (bluetoothAdapter == null) {
            // getAdapter can return null on hardware without Bluetooth, which isBlueToothOpen
            // allows for by returning false.
            BluetoothManager bluetoothManager = (BluetoothManager) getApplication().getSystemService(BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return bluetoothAdapter;
    }
    private void openScanBlueActivity() {
        // If Bluetooth is off, this only asks for it to be enabled and stops, so the scanned
        // device is not connected on this pass.
        if (!isBlueToothOpen()) {
            Log.i("tag","蓝牙打开失败");
            openBle();
        } else {
            Log.i("tag","蓝牙已打开");
            // If a permission request or the GPS dialog is shown, this returns false and neither
            // the fragment nor the flag is touched.
            if (requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch)) {
                // The connect fragment starts only when no device address is stored. The cooldown
                // flag is set either way.
                if (!hasDev()) {
                    V2ConnectBtFragment.Companion.start(this,5,device);
                }
                haveBeClick = true;
                // 2 * 1000 gives a 2000 ms delay before the flag is cleared.
                clickResetHandler.sendEmptyMessageDelayed(1, 2 * 1000);
            }
        }
    }
    private void refreshFlashIcon() {
        if (mIsOpen) {
            mIvFlashLight.setImageResource(R.drawable.ic_flash_light_on);
            mIvFlashLight1.setImageResource(R.drawable.ic_flash_light_open);
        } else {
            mIvFlashLight.setImageResource(R.drawable.ic_flash_light_off);
            mIvFlashLight1.setImageResource(R.drawable.ic_flash_light_close);
        }
    }
    private boolean requestScanAndConnect(){
        // On Android 12 (S) and later, all four permissions must be granted. If any is missing,
        // all four are requested and false is returned so the caller waits for the user. Below S
        // this returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int locPer=ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
            int locCoarsePer=ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int salPer=ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN);
            int conner=ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT);
            if ( locPer!= PackageManager.PERMISSION_GRANTED||locCoarsePer!= PackageManager.PERMISSION_GRANTED||
                    salPer!= PackageManager.PERMISSION_GRANTED||conner!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                }, 9);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public static void start(Fragment context, int requestCode, int theme) {
        Intent intent = new Intent(context.getContext(), RichScanActivity.class);
        // Passes the theme under the capture activity's extra key. The result goes back to the
        // calling fragment's onActivityResult with requestCode.
        intent.putExtra("com.xuexiang.xqrcode.ui.KEY_CAPTURE_THEME", theme);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 布局
     */
    @Override
    protected int getCaptureLayoutId() {
        return R.layout.activity_richscan;
    }

    /**
     * 切换闪光灯
     */
    private void switchFlashLight() {
        try {
            // The flag flips before the call so refreshFlashIcon shows the new state. A
            // RuntimeException from the torch is printed and swallowed instead of ending the
            // activity.
            mIsOpen = !mIsOpen;
            XQRCode.switchFlashLight(mIsOpen);
            refreshFlashIcon();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }


    /**
     * 初始化控件
     */
    @Override
    protected void beforeCapture() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvFlashLight =  findViewById(R.id.iv_flash_light);
        mIvFlashLight1 =  findViewById(R.id.iv_flash_light1);
        tv_info =  findViewById(R.id.tv_info);
    }

    /**
     * 处理扫码结果
     */
    @Override
    protected void handleAnalyzeSuccess(Bitmap barcode, String code) {
        // For example, "coolwear,<address>,<name>,<pid>" splits into four parts and is accepted.
        // The prefix match ignores case, and any parts after the fourth are ignored.
        String[] codeArr = code.split(",");
        if (codeArr.length > 3) {
            if (codeArr[0].equalsIgnoreCase("coolwear")) {

                // During the two-second cooldown a valid code is ignored silently and the scanner
                // stays open.
                if (!haveBeClick) {
                    if (device == null) {
                        device = new Device();
                    }
                    device.setAddress(codeArr[1]);
                    device.setName(codeArr[2]);
                    device.setPid(codeArr[3]);
                    openScanBlueActivity();
                    try {
                        // Deletes the CoolWear/WATCH_MAIN_PATH directory under the SD path. Any
                        // failure is printed and does not stop finish.
                        DownLoadUtils.deleteDirectory(FileUtil.getSDPath() + File.separator + "CoolWear" +File.separator+ V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Finishes even if openScanBlueActivity only asked for Bluetooth, permissions
                    // or GPS, so the scan must be repeated after the user grants them.
                    finish();
                }
            } else {
                tv_info.setText(WordUtil.getString(R.string.qr_code_not_supported));
            }
        }  else {
            tv_info.setText(WordUtil.getString(R.string.qr_code_not_supported));
        }

    }


    /**
     * 显示闪光灯图标
     */
    @Override
    protected void onCameraInitSuccess() {
        mIvFlashLight.setVisibility(View.VISIBLE);
        mIvFlashLight1.setVisibility(View.VISIBLE);
        // Reads the real torch state instead of assuming it is off, so the icons match it when
        // they appear.
        mIsOpen = XQRCode.isFlashLightOpen();
        refreshFlashIcon();
        mIvFlashLight.setOnClickListener(this);
        mIvFlashLight1.setOnClickListener(this);
    }

    /**
     * 隐藏闪光灯图标
     */
    @Override
    protected void onCameraInitFailed() {
        mIvFlashLight.setVisibility(View.GONE);
        mIvFlashLight1.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean hasDev() {
        // Any stored address other than the empty string counts as an existing device, which stops
        // openScanBlueActivity from starting the connect fragment.
        return !"".equals(SharedPreferenceUtils.getInstance().getBlueAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flash_light:
            case R.id.iv_flash_light1:
                switchFlashLight();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void openBle() {
        // API 31 is Android 12. If the scan or connect permission is missing, both are requested
        // and the method returns without asking to enable Bluetooth.
        if (Build.VERSION.SDK_INT >= 31) {
            int salPer = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN);
            int conner = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT);
            if (salPer != PackageManager.PERMISSION_GRANTED || conner != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 1);
                return;
            }
        }
        if (!isBlueToothOpen()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Shows the system enable dialog. The answer arrives in onActivityResult with
            // REQUEST_ENABLE_BT, where only the superclass handles it.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    public boolean requestLocPermissionAndOpenGpsSwitch(final int openLocOrSacn) {
        // When V2SystemUtils.systemAbove6 is true, a missing permission stops here. If GPS is off,
        // a dialog using the given string resource is shown and false is returned.
        if (V2SystemUtils.systemAbove6() && !requestLocationPermission()) {
            return false;
        }
        if (!SystemGpsUtils.isGpsOpen(this)) {
            SystemGpsUtils.showOpenLocDialog(this, openLocOrSacn);
            return false;
        }
        return true;
    }

    public boolean requestLocationPermission() {
        // From Android 12 on, this uses requestScanAndConnect, which checks both location
        // permissions as well as the Bluetooth ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return requestScanAndConnect();
        }
        int locPer = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        int locCoarsePer = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locPer != PackageManager.PERMISSION_GRANTED || locCoarsePer != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION, Manifest.permission
                    .ACCESS_COARSE_LOCATION}, 1);
            return false;
        } else {
            return true;
        }

    }
    public boolean isBlueToothOpen(){
        // Returns false when there is no adapter, so devices without Bluetooth are treated as
        // having it turned off.
        if (getBleAdapter()!=null){
            return getBleAdapter().isEnabled();
        }
        return false;
    }

}

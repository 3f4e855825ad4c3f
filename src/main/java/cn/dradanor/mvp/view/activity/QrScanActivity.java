/*
 * Runs a camera QR scanner and decides what to do with each result. A result made of
 * comma-separated fields starting with coolwear carries a watch address, name and pid. These fill
 * device and openScanBlueActivity runs, after which the watch-face folder is deleted and the
 * screen closes. Results containing the vendor site string only show a toast and close, and any
 * other result appears in a dialog whose confirm restarts scanning. The camera opens in onResume
 * and closes in onPause, and messageHandler posts scan-callback UI work to the main thread and
 * clears the haveBeClick guard two seconds after it is set.
 */
package cn.dradanor.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.Device;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.Utils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.QrScanPresenter;
import cn.dradanor.mvp.view.interfaceview.IQrScanView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.fragment.V2ConnectBtFragment;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dortafen.sport.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.util.SoundPoolUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

public class QrScanActivity extends MultipleActivity<QrScanPresenter<IQrScanView>, IQrScanView> implements IQrScanView {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.sv_qr_scan)
    ScanView svQrScan;
    @BindView(R.id.iv_qr_scan_light)
    ImageView iv_qr_scan_light;

    /**
     * Filled from a scanned coolwear code and passed to V2ConnectBtFragment.
     */
    private Device device = new Device();
    /**
     * Set after a connect attempt and cleared by message 1 two seconds later; while it is set,
     * further coolwear results are ignored.
     */
    private boolean haveBeClick; // 是否被点击
    /**
     * Reset on both pause and resume, so the next tap on the light icon always calls
     * openFlashlight.
     */
    private boolean isLightOpen; // 是否打开闪光灯


    private CustomDialog dialog;

    private SoundPoolUtil mSoundPoolUtil;

    @Override
    protected QrScanPresenter<IQrScanView> createPresenter() {
        return new QrScanPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    /**
     * Reports whether a Bluetooth address is saved in preferences; openScanBlueActivity starts the
     * connect screen only when none is.
     */
    public boolean hasDev() {
        if (!"".equals(SharedPreferenceUtils.getInstance().getBlueAddress())) {
            return true;
        }
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.rich_scan));
        setLeftText2("", R.mipmap.jiantou_back, 0);
        // 声音初始化
        mSoundPoolUtil = new SoundPoolUtil();
        //默认的声音
        mSoundPoolUtil.loadDefault(context);
        initScanView();
        svQrScan.setScanListener(new ScanListener() {
            // 打开相机出错
            @Override
            public void onOpenCameraError() {
                Logger.i("扫一扫出错");
                // 关闭QrScanActivity界面
                ActivityManager.getAppManager().finishActivity(QrScanActivity.class);
            }

            // 扫描成功，返回码值
            @Override
            public void onScanSuccess(String data, BarcodeFormat format) {
                // The beep plays for every result, even an empty one that is then ignored.
                mSoundPoolUtil.play();
                if (data == null || TextUtils.isEmpty(data)) {
                    return;
                }
                // Split before any checks. For a coolwear code, field 0 is the tag, 1 the address,
                // 2 the name and 3 the pid, so "coolwear,addr,name,pid" gives four fields.
                String dataArr[] = data.split(",");
                if (data.contains("www.devicevendor.example")) {
                    // UI work from this callback goes through messageHandler on the main looper;
                    // the vendor-site check runs before the coolwear check, so such a code never
                    // connects.
                    messageHandler.post(() -> ToastUtil.show(R.string.click_plus_add_device));
                    // 关闭QrScanActivity界面
                    ActivityManager.getAppManager().finishActivity(QrScanActivity.class);
                    return;
                }
                // Fewer than four fields, or four or more with another first field, fall through
                // to the dialog that shows the raw text.
                if (dataArr.length > 3) {
                    if (dataArr[0].equals("coolwear")) {
                        // 开启蓝牙
                        if (!haveBeClick) {
                            if (device == null) {
                                device = new Device();
                            }
                            device.setAddress(dataArr[1].trim());
                            device.setName(dataArr[2].trim());
                            device.setPid(dataArr[3].trim());
                            // The folder delete and the close below run only once the Bluetooth,
                            // permission and GPS checks in openScanBlueActivity have passed.
                            openScanBlueActivity();
                            if (!haveBeClick) {
                                return;
                            }
                            // 删除表盘目录
                            try {
                                final String testPath = FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator;
                                // A failure while deleting the watch-face folder is only printed
                                // and does not stop the close.
                                DownLoadUtils.deleteDirectory(testPath);// 删除文件夹
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 关闭QrScanActivity界面
                            ActivityManager.getAppManager().finishActivity(QrScanActivity.class);
                        }
                    } else {
                        // 弹框提示
                        messageHandler.post(() -> {
                            showScanDialog(data);
                        });
                    }
                } else {
                    // 弹框提示
                    messageHandler.post(() -> {
                        showScanDialog(data);
                    });
                }
            }
        });
        // 监听光线改变
        svQrScan.setAnalysisBrightnessListener(isDark -> {
            messageHandler.post(() -> {
                if (isDark) {
                } else {
                }
            });
        });
    }


    /**
     * Styles the library scan box: a 240 dp square shifted 50 dp up, a gradient laser line from
     * three colours, and a hint text below. The library's own flash icon is hidden, leaving
     * iv_qr_scan_light as the only light control.
     */
    private void initScanView() {
        Resources resources = getResources();
        // 激光线颜色，可传多个起到渐变效果，如果只传一个则表示纯色
        List<Integer> colors = Arrays.asList(resources.getColor(R.color.C12), resources.getColor(R.color.C11), resources.getColor(R.color.C05));

        ScanBoxView scanBox = svQrScan.getScanBox();
        // 扫描框以外部分颜色
        scanBox.setMaskColor(resources.getColor(R.color.black_50percent));
        // 扫描框距离顶部的偏移量，正数向下，负数向上偏移，但不能超越扫描范围
        scanBox.setBoxTopOffset(-Utils.dp2px(50));
        // 长宽，不应该超过屏幕宽高
        scanBox.setBorderSize(Utils.dp2px(240), Utils.dp2px(240));
        // 扫描框边角颜色
        scanBox.setCornerColor(resources.getColor(R.color.C05));
        // 扫描线颜色，可渐变
        scanBox.setScanLineColor(colors);
        // 隐藏闪光灯图标
        scanBox.invisibleFlashLightIcon();
        // 扫描框下方小字
        scanBox.setScanNoticeText(getString(R.string.scan_qr_tips));
    }

    @Override
    @OnClick({R.id.iv_qr_scan_light})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_qr_scan_light) {
            // Toggles the torch and mirrors the new state in the icon's selected look.
            if (isLightOpen) {
                isLightOpen = false;
                svQrScan.closeFlashlight();
            } else {
                isLightOpen = true;
                svQrScan.openFlashlight();
            }
            iv_qr_scan_light.setSelected(isLightOpen);
        }
    }

    @Override
    public void onDestroy() {
        // The scanner and sound pool are released before super, and removing every handler
        // callback keeps pending toasts, dialogs or the haveBeClick reset from running after
        // destroy.
        svQrScan.onDestroy();
        mSoundPoolUtil.release();
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops before the camera closes; onResume opens the camera before starting the
        // scan.
        svQrScan.stopScan();
        svQrScan.closeCamera();
        isLightOpen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        svQrScan.openCamera();
        svQrScan.startScan();
        isLightOpen = false;
    }

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Fetches the adapter from BluetoothManager once and caches it; getAdapter can return null on
     * hardware without Bluetooth, which isBlueToothOpen treats as off.
     */
    private BluetoothAdapter getBleAdapter() {
        if (bluetoothAdapter == null) {
            BluetoothManager bluetoothManager1 = (BluetoothManager) getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager1.getAdapter();
        }
        return bluetoothAdapter;
    }

    public boolean isBlueToothOpen() {
        if (getBleAdapter() != null) {
            return getBleAdapter().isEnabled();
        }
        return false;
    }

    /**
     * If Bluetooth is off, it only asks to enable it and returns. If it is on, it needs location
     * permission and GPS, or it shows the matching prompt and stops. After that, the connect
     * screen opens only when no address is saved, and the two-second guard is set either way.
     */
    private void openScanBlueActivity() {
        // 判断蓝牙是否已打开
        if (!isBlueToothOpen()) {
            Log.i("tag", "蓝牙打开失败");
            openBle();
        } else {
            Log.i("tag", "蓝牙已打开");
            if (!requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch)) {
                return;
            }
            if (!hasDev()) {
                V2ConnectBtFragment.Companion.start(this,5,device);
            }
            // 防止重复处理，2秒后复位
            haveBeClick = true;
            // Message 1 in messageHandler clears haveBeClick.
            messageHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Request code for the system prompt that enables Bluetooth.
     */
    private static final int REQUEST_ENABLE_BT = 10001;

    /**
     * 打开蓝牙
     */
    public void openBle() {
        // On API 31 and later, the scan and connect runtime permissions must be held before the
        // enable prompt is launched; if they are missing, only the permission request is made.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 1);
                return;
            }
        }
        if (!isBlueToothOpen()) {
            Intent bleOpenIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(bleOpenIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Runs on the main looper: what 1 resets the repeat guard, and what 2 toasts the String
     * carried in obj.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    haveBeClick = false;
                    break;
                case 2:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 请求定位，蓝牙扫描权限
     */
    public boolean requestLocPermissionAndOpenGpsSwitch(int resId) {
        // Returns true only when permissions are granted and GPS is on; each failing step starts
        // its own prompt and returns false.
        if (V2SystemUtils.systemAbove6()) {
            if (!requestLocationPermission()) {
                return false;
            }
        }
        if (!SystemGpsUtils.isGpsOpen(this)) {
            SystemGpsUtils.showOpenLocDialog(this, resId);
            return false;
        }
        return true;
    }

    /**
     * Before API 31, both fine and coarse location are required; from 31 on, the check also covers
     * Bluetooth scan and connect.
     */
    public boolean requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            return requestScanAndConnect();
        }
        final int code = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseCode = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (code != PackageManager.PERMISSION_GRANTED || coarseCode != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return false;
        }
        return true;
    }

    private boolean requestScanAndConnect() {
        if (Build.VERSION.SDK_INT >= 31) {
            final int locFineCode = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
            final int locCoarseCode = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION);
            final int scanCode = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN);
            final int connectCode = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT);
            if (locFineCode != PackageManager.PERMISSION_GRANTED || locCoarseCode != PackageManager.PERMISSION_GRANTED || scanCode != PackageManager.PERMISSION_GRANTED || connectCode != PackageManager.PERMISSION_GRANTED) {
                // Uses request code 9, unlike the code 1 used by the other permission requests in
                // this class.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 9);
                return false;
            }
        }
        return true;
    }

    // 显示扫描结果弹框
    private void showScanDialog(String data){
        // Builds a new dialog on each call; confirm dismisses it, resets the zoom and calls
        // startScan again.
        dialog = DialogHelper.showInfoDialog(context, WordUtil.getString(R.string.prompt), data);
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                svQrScan.resetZoom();
                svQrScan.startScan();
            }
        });
        dialog.show();
    }
}

/*
 * Drives the device-management screen: it observes LiveData from its own V2EquipmentVM and the
 * activity-scoped V2MainVM to show the bound watch's picture, connection state, battery level, and
 * the text and visibility of each setting row. Row taps are routed to the matching activities.
 * Tapping the device header runs Bluetooth permission, Bluetooth enable and location checks before
 * opening the connect screen, and a Handler clears a two-second repeat-tap guard. Collapsing the
 * app bar feeds a 0..1 progress value into scaling, translation and background-colour blending,
 * using distances measured once the header has been laid out. Unbinding goes through a lazily
 * built confirmation dialog that disconnects and clears the stored device info.
 */
package cn.dradanor.view.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;
import cn.ralravik.activity.alarm.AlarmSettingActivity;
import cn.ralravik.activity.device.Camera3Activity;
import cn.ralravik.activity.device.DeviceNoDisturbActivity;
import cn.ralravik.activity.device.YDDevSettingActivity;
import cn.ralravik.activity.new_device_set.SedentaryRemindActivity;
import cn.ralravik.activity.new_device_set.YDPushSettingActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.mvp.view.activity.DialMarketActivity;
import cn.dradanor.mvp.view.activity.OnOffWatchScreenActivity;
import cn.dradanor.mvp.view.activity.PhoneBookActivity;
import cn.dradanor.mvp.view.activity.QRCodeManagerActivity;
import cn.dradanor.mvp.view.activity.QrScanActivity;
import cn.dradanor.mvp.view.activity.QuickSMSReplyActivity;
import cn.dradanor.mvp.view.activity.ShiMiGameActivity;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.ktx.SdkKt;
import cn.dradanor.view.activity.V2AutomaticHeartMonitoringActivity;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dradanor.view.activity.V2DrinkRemindActivity;
import cn.dradanor.view.activity.V2LiftWristBrightActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2MarkRemindActivity;
import cn.dradanor.view.activity.V2MenstrualCycleActivity;
import cn.dradanor.view.activity.V2MusicControlActivity;
import cn.dradanor.view.activity.V2PhoneSwitchActivity;
import cn.dradanor.view.activity.V2TimeFormatActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dradanor.vm.V2EquipmentVM;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * The base fragment supplies mViewModel and mBinding for R.layout.v2_fragment_equipment, and this
 * fragment is the single click listener for every view registered in setOnClick.
 */
public class V2EquipmentFragment extends BaseFragment<V2EquipmentVM, V2FragmentEquipmentBinding>
        implements View.OnClickListener {

    /**
     * Shared with the hosting activity and null until onActivityCreated runs, so onResume, openBle
     * and the click handlers depend on that having happened first.
     */
    private V2MainVM mV2MainVM;
    /**
     * Set true once a header tap passes the location check, and reset to false by
     * clickResetHandler two seconds later; while true, header taps do nothing.
     */
    private boolean haveBeClick;  //点击设备界面搜索蓝牙变量
    /**
     * Filled in by caculate; trans multiplies it by (1 - progress) to slide flDevice left as the
     * bar collapses.
     */
    private float transWidthFldevice;  //fl_device item移动的横向距离
    private float transHeightFldevice;  //fl_device item移动的纵向距离
    private float scaleText;  //设备绑定文字缩放的值
    /**
     * Latest collapse progress: 1 when fully expanded, falling toward 0 as the bar collapses;
     * clamped below at 0.
     */
    float offsetProgress;
    /**
     * Set to minus 20 dp in caculate, so the name and state texts move upward as the bar
     * collapses.
     */
    private float transYforText;  //设备绑定文字纵向移动的距离
    private float transXForNameText;
    private float transXForStatusText;
    /**
     * Recomputed in trans as the negative status-text distance times (1 - progress).
     */
    float stateTranslation;
    // 请求打开蓝牙
    private static final int REQUEST_ENABLE_BT = 10001;
    /**
     * Request code for the location settings screen opened by openGPS.
     */
    private static final int REQUEST_ENABLE_GPS = 10002;

    private float ivX;  //第一个item的x
    private float ivY;
    //背景颜色变化时使用的对象
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Only forwards to the superclass, so the results of the Bluetooth-enable and GPS requests are
     * not handled in this class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Full-screen mode is used only below API 23, for one brand string, and when a navigation bar
     * exists; every other device only pads flRootview as the title bar. Called again on every
     * onStart.
     */
    @Override
    public void initImmersionBar() {
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).titleBar(mBinding.flRootview).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).titleBar(mBinding.flRootview).init();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment sees the same V2MainVM instance as the activity
        // and its other fragments.
        mV2MainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
        //表盘图像 用于显示设备连接情况
        mViewModel.deviceDetailData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                // A null or empty URL leaves whatever image is already shown.
                if (TextUtils.isEmpty(url)) {
                    Logger.i("表盘图像为空");
                    return;
                }
              // Loaded without Glide's disk cache; the device avatar is shown as a placeholder
              // until the image arrives.
              Glide.with(getContext()).load(url)
                          .apply(new RequestOptions().placeholder(R.mipmap.ico_device_avatar)
                                  .diskCacheStrategy(DiskCacheStrategy.NONE))
                          .into(mBinding.deviceIcon);

            }
        });
        // 勿扰数据返回，设置item内容
        mViewModel.disturbData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // The settings-content observer below also writes notDisturb, so whichever of the
                // two fires last sets the text.
                mBinding.notDisturb.setContent(data);
            }
        });

        // 抬腕亮屏数据返回 设置item内容
        mViewModel.liftWristData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String data) {
                mBinding.liftWristBright.setContent(data);
            }
        });

        //v2MainVM  发生了变化 展示机型图像
        mV2MainVM.mutableLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer id) {
                // The model id is passed on unchanged, even when it is null.
                mViewModel.loadDevicePreImage(id);
            }

        });

        //头部重连状态的改变，影响设备相关的显示
        mV2MainVM.mHeadShowLiveData.observe(getViewLifecycleOwner(), new Observer<BleConnectStatus>() {
            @Override
            public void onChanged(@Nullable BleConnectStatus status) {
                // Order matters: updateBlueLayout resets the name to the add-device prompt, and
                // the status title written afterwards replaces it.
                if (status == null)
                    return;
                updateBlueLayout(status.hasDevice);
                showConnectState(status.status);
                // Raw battery value; showBattery rounds it up to a multiple of ten.
                showBattery(status.battNum);
                mBinding.tvBindedDevicename.setText(status.title);
            }
        });

        //设置界面item 内容改变
        mV2MainVM.mSettingContentMutableLiveData.observe(getViewLifecycleOwner(), new Observer<V2MainVM.SettingContent>() {
            @Override
            public void onChanged(@Nullable V2MainVM.SettingContent settingContent) {
                // A null value leaves all rows with their previous text.
                if (settingContent == null) {
                    return;
                }
                mBinding.backgroundPermission.setContent(settingContent.background_permission);
                mBinding.phoneCall.setContent(settingContent.phone_call);
                mBinding.appNotification.setContent(settingContent.app_notification);
                mBinding.alarmSetting.setContent(settingContent.alarm_setting);
                mBinding.musicControl.setContent(settingContent.music_control);
                mBinding.settingLong.setContent(settingContent.setting_long);
                mBinding.markRemind.setContent(settingContent.mark_remind);
                mBinding.drinkRemind.setContent(settingContent.drink_remind);
                mBinding.findBracelet.setContent(settingContent.find_bracelet);
                mBinding.notDisturb.setContent(settingContent.not_disturb);
                mBinding.liftWristBright.setContent(settingContent.lift_wrist_bright);
                mBinding.automaticHeartMonitoring.setContent(settingContent.automatic_heart_monitoring);
                mBinding.takePhoto.setContent(settingContent.take_photo);
                mBinding.weatherSetting.setContent(settingContent.weather_setting);
                mBinding.deviceUpdate.setContent(settingContent.device_update);
                mBinding.menstrualCycle.setContent(settingContent.menstrualCycle);
            }
        });
        mV2MainVM.showEquipUpdateTabbarDot.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                // Null is treated like false, so the update badge stays hidden until a true value
                // arrives.
                if(flag!=null && flag == true){
                    mBinding.deviceUpdate.showUpdateFlag(true);
                }
                else {
                    mBinding.deviceUpdate.showUpdateFlag(false);
                }
            }
        });
    }

    //设置监听
    private void setOnClick() {
        // Runs on every onStart; setOnClickListener replaces any earlier listener on each view
        // instead of adding another.
        mBinding.flRootview.setOnClickListener(this);
        mBinding.btnUnbind.setOnClickListener(this);
        mBinding.settingMark.setOnClickListener(this);
        mBinding.backgroundPermission.setOnClickListener(this);
        mBinding.watchFace.setOnClickListener(this);
        mBinding.phoneCall.setOnClickListener(this);
        mBinding.appNotification.setOnClickListener(this);
        mBinding.alarmSetting.setOnClickListener(this);
        mBinding.settingLong.setOnClickListener(this);
        mBinding.markRemind.setOnClickListener(this);
        mBinding.drinkRemind.setOnClickListener(this);
        mBinding.menstrualCycle.setOnClickListener(this);
        mBinding.timeFormat.setOnClickListener(this);
        mBinding.findBracelet.setOnClickListener(this);
        mBinding.notDisturb.setOnClickListener(this);
        mBinding.liftWristBright.setOnClickListener(this);
        mBinding.automaticHeartMonitoring.setOnClickListener(this);
        mBinding.takePhoto.setOnClickListener(this);
        mBinding.weatherSetting.setOnClickListener(this);
        mBinding.deviceUpdate.setOnClickListener(this);
        mBinding.musicControl.setOnClickListener(this);
        mBinding.mivContacts.setOnClickListener(this);
        mBinding.appSendMessage.setOnClickListener(this);
        mBinding.mivQrCode.setOnClickListener(this);
        mBinding.ivRichscan.setOnClickListener(this);
        mBinding.watchScreen.setOnClickListener(this);
        mBinding.shiMiGame.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Two separate if-chains run one after another. The first handles music, watch face, game
        // and screen; the second handles all other rows. Each view is tested against different
        // bindings in the two chains.
        if(mBinding.musicControl == v){
            Intent intent = new Intent(getContext(), V2MusicControlActivity.class);
            startActivity(intent);
        }
        else if (mBinding.watchFace == v) {
            // The dial market needs stored device software info. Without it, the user gets a
            // loading toast, a direct reconnect is started, and the activity is not opened.
            if (SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO") == null) {
                ToastUtil.showToast(getActivity(), R.string.loading_text);
                K6BlueTools.reconectDevDirect();
                return;
            }
            Intent intent1 = new Intent(getActivity(), DialMarketActivity.class);
            startActivity(intent1);
        } else if (v == mBinding.shiMiGame) {
            Intent intent1 = new Intent(getActivity(), ShiMiGameActivity.class);
            startActivity(intent1);
        } else if (v == mBinding.watchScreen) {
            // The screen page opens only while the Bluetooth layer reports a working connection.
            if (K6BlueTools.isConnectOk()) {
                Intent intent = new Intent(getActivity(), OnOffWatchScreenActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showToast(getContext(), R.string.device_not_connected);
            }
        }

        if (v == mBinding.backgroundPermission) {
            startActivity(new Intent(getContext(), V2BackGroundPermissionActivity.class));
        } else if (v == mBinding.phoneCall) { //来电提醒
            // Phone-call and app-notification pages use their own static start helpers;
            // notifications pass 1.
            V2PhoneSwitchActivity.startActivity(getActivity());
        } else if (v == mBinding.appNotification) { //应用通知
            YDPushSettingActivity.startActivity(getActivity(), 1);
        } else if (v == mBinding.appSendMessage) { //快捷回复短信
            Intent intent = new Intent(getActivity(), QuickSMSReplyActivity.class);
            startActivity(intent);
        } else if (v == mBinding.alarmSetting) { //闹钟提醒
            Intent intent = new Intent(getActivity(), AlarmSettingActivity.class);
            startActivity(intent);
        } else if (v == mBinding.settingLong) {  //久坐提醒
            Intent intent = new Intent(getActivity(), SedentaryRemindActivity.class);
            startActivity(intent);
        } else if (v == mBinding.markRemind) {  //打卡提醒
            Intent intent = new Intent(getActivity(), V2MarkRemindActivity.class);
            startActivity(intent);
        } else if (v == mBinding.drinkRemind) { //喝水提醒
            Intent intent = new Intent(getContext(), V2DrinkRemindActivity.class);
            startActivity(intent);
        } else if (v == mBinding.menstrualCycle) { //经期设置
            Intent intent = new Intent(getContext(), V2MenstrualCycleActivity.class);
            startActivity(intent);
        } else if (v == mBinding.timeFormat) {    //时间格式
            Intent intent = new Intent(getContext(), V2TimeFormatActivity.class);
            startActivity(intent);
        } else if (v == mBinding.findBracelet) { //查找手环
            // No page is opened; the main ViewModel sends the find-wrist request.
            mV2MainVM.sysFindWrist();
        } else if (v == mBinding.notDisturb) { //勿扰模式
            Intent intent = new Intent(getActivity(), DeviceNoDisturbActivity.class);
            startActivity(intent);
        } else if (v == mBinding.liftWristBright) { //抬腕亮屏
            Intent intent = new Intent(getContext(), V2LiftWristBrightActivity.class);
            startActivity(intent);
        } else if (v == mBinding.automaticHeartMonitoring) { //心率检测
            Intent intent = new Intent(getContext(), V2AutomaticHeartMonitoringActivity.class);
            startActivity(intent);
        } else if (v == mBinding.takePhoto) { //拍照设置
            // The cast means this fragment must be hosted by V2MainActivity. The camera opens only
            // when that activity reports the permission as granted.
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission()) {
                Intent intent = new Intent(getContext(), Camera3Activity.class);
                startActivity(intent);
            }
        } else if (v == mBinding.mivContacts) {  //添加联系人
            Intent intent = new Intent(getContext(), PhoneBookActivity.class);
            startActivity(intent);
        } else if (v == mBinding.mivQrCode) { //二维码管理
            Intent intent = new Intent(getContext(), QRCodeManagerActivity.class);
            startActivity(intent);
        } else if (v == mBinding.ivRichscan) { //扫一扫
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission()) {
                Intent intent = new Intent(getContext(), QrScanActivity.class);
                startActivity(intent);
            }
        } else if (v == mBinding.weatherSetting) { //天气设置

        } else if (v == mBinding.deviceUpdate) { //设备升级
            Intent intent = new Intent(getContext(), YDDevSettingActivity.class);
            startActivity(intent);
        } else if (v == mBinding.settingMark) {
            // settingMark is visible only when no device is bound (see updateBlueLayout), so
            // tapping it just reports that nothing is connected.
            ToastUtil.showToast(getContext(), R.string.device_not_connected);
        } else if (v == mBinding.btnUnbind) { //解绑
            showDisConnectDialog();
        } else if (v == mBinding.flRootview) { //点击设备item
            // While the two-second guard is set, header taps are ignored completely, including the
            // directory deletion below.
            if (!haveBeClick) {
                openScanBlueActivity();
                // After the scan path runs, the watch-dial folder under CoolWear on external
                // storage is deleted. This happens even when openScanBlueActivity stopped at a
                // permission or Bluetooth prompt. Exceptions are printed and otherwise ignored.
                String path = FileUtil.getSDPath() + File.separator + "CoolWear";
                try {
                    DownLoadUtils.deleteDirectory(path + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_equipment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops the delayed guard reset from running after the fragment
        // is destroyed.
        if (clickResetHandler != null) {
            clickResetHandler.removeCallbacksAndMessages(null);
        }
        clickResetHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the main ViewModel first, then applies the row-visibility config through
        // initItems.
        mV2MainVM.onEquipMentResume();
        initItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        setOnClick();

        //获取item移动、缩放需要的数据
        mBinding.flRootview.post(new Runnable() {
            @Override
            public void run() {
                caculate();
            }
        });


        //控制滑动时 item的缩放、移动和背景颜色改变
        if (offsetChangedListener != null) {
            mBinding.appBar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports offsets from 0 down to minus its scroll range, so the
                // absolute value is the distance collapsed so far.
                verticalOffset = Math.abs(verticalOffset);
                //动画完成进度
                offsetProgress = 1 - verticalOffset * 1.0f / mBinding.flRootview.getHeight();
                if (offsetProgress <= 0) {
                    offsetProgress = 0;
                }
                scaleView(offsetProgress);
                trans(offsetProgress);
                setColor(offsetProgress);
            }
        };
        mBinding.appBar.addOnOffsetChangedListener(offsetChangedListener);
    }

    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    private void initItems() {
        if (mV2MainVM != null) {
            // Registered with the fragment itself as lifecycle owner; the previous registration
            // is removed on every resume.
            mV2MainVM.mInterfaceShowConfigMutableLiveData.removeObservers(this);
            mV2MainVM.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
                @Override
                public void onChanged(InterfaceShowConfig interfaceShowConfig) {
                    // Each flag from the equipment config maps to a visibility through
                    // V2SystemUtils.
                    mBinding.deviceUpdate.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isUpdate()));
                    mBinding.mivContacts.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isContacts()));
                    mBinding.mivQrCode.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isQrCodeManager()));
                    mBinding.watchScreen.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isDownloadLogo()));
                    mBinding.shiMiGame.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isHasGame()));
                    // The menstrual-cycle row appears only for female users whose config allows
                    // it; for everyone else it is GONE.
                    if (SharedPreferenceUtils.getInstance().getSex() == Constant.SEXTYPE.FEMALE){
                        mBinding.menstrualCycle.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isWomanStage()));
                    }else {
                        mBinding.menstrualCycle.setVisibility( View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Scales flDevice equally on both axes: full size at progress 1 and zero size at progress 0.
     */
    private void scaleView(float offsetProgress) {
        mBinding.flDevice.setScaleY(offsetProgress);
        mBinding.flDevice.setScaleX(offsetProgress);
    }

    private void setColor(float offsetProgress) {
        // Maps progress 0..1 to -1..1. Progress 1 gives fraction 1 (end colour), 0.75 gives 0.5
        // (halfway blend), and 0.5 gives 0 (start colour). Below 0.5 the fraction is held at 0.
        float progress = 2 * (float) (offsetProgress - 0.5);
        if (progress < 0) {
            progress = 0;
        }
        // Any exception from the resource lookup or the blend is printed, and the background keeps
        // its previous colour.
        try {
            Integer color = (Integer) argbEvaluator.evaluate(progress,
                    getResources().getColor(R.color.equip_bg_start_color), getResources().getColor(R.color.equip_bg_end_color));
            mBinding.rootView.setBackgroundColor(color);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连续点击保护的handler
    Handler clickResetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            haveBeClick = false;
        }
    };

    private void trans(float progress) {
        // Example: at progress 1 both translations are 0. At progress 0, flDevice sits
        // transWidthFldevice to the left and transHeightFldevice lower.
        mBinding.flDevice.setTranslationX(-1 * (1 - progress) * transWidthFldevice);
        mBinding.flDevice.setTranslationY(transHeightFldevice * (1 - progress));
        // The name and state texts share one vertical offset, so they move together.
        mBinding.tvBindedDevicename.setTranslationY(transYforText * (1 - progress));
        mBinding.deviceState.setTranslationY(transYforText * (1 - progress));
        stateTranslation = -1 * transXForStatusText * (1 - progress);

    }

    //缩放的距离、位移的距离计算
    private void caculate() {
        // Half the header width (integer division) plus 70 dp. For a 1080 px wide header, that is
        // 540 px plus 70 dp converted to pixels.
        transWidthFldevice = ((mBinding.flRootview.getWidth())/2)+Utils.dp2px(70);
        transHeightFldevice = ((mBinding.flRootview.getHeight())/2)+Utils.dp2px(70);
        scaleText = 0.5f;
        transYforText = -Utils.dp2px(20);
        // A quarter of the header width, also by integer division: 1080 px gives 270.
        transXForStatusText = mBinding.flRootview.getWidth() / 4;
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Wraps the activity with the light overlay style so the time-format AlertDialog uses
        // light colours.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
        return contextThemeWrapper;
    }

    private void updateBlueLayout(boolean hasDevice) {
        // hasDevice switches between two sets of views: add prompt, settings mark and scan icon
        // when unbound; device picture and unbind button when bound.
        SdkKt.setVisible(mBinding.addDevice, !hasDevice);
        SdkKt.setVisible(mBinding.deviceIcon, hasDevice);
        SdkKt.setVisible(mBinding.settingMark, !hasDevice);

        SdkKt.setVisible(mBinding.btnUnbind, hasDevice);
        SdkKt.setVisible(mBinding.ivRichscan, !hasDevice);

        // Always resets the name to the add-device prompt. The head-status observer writes the
        // real title right after this call.
        mBinding.tvBindedDevicename.setText(R.string.equipment_add_device);
    }

    /**
     * Status 1 means connected and shows the battery bar. Status 0 shows disconnected when a
     * device is stored, or power-off when none is, and hides the bar. Status 2 means connecting
     * and also hides the bar. Any other code writes an empty label and leaves the bar as it was.
     */
    private void showConnectState(int status) {
        String connect = "";
        if (status == 1) { //已连接
            connect = getString(R.string.CE_Connected);
            mBinding.batteryPb.setVisibility(View.VISIBLE);
        } else if (status == 0) { //未连接
            if (mV2MainVM.hasDev()) {
                connect = getString(R.string.CE_Disconnected);
            } else {
                connect = getString(R.string.CE_PowerOff);
            }
            mBinding.batteryPb.setVisibility(View.GONE);
        } else if (status == 2) { //连接中
            connect = getString(R.string.CE_Connecting);
            mBinding.batteryPb.setVisibility(View.GONE);
        }
        mBinding.tvState.setText(connect);
    }


    private void showDeviceIcon(int mivID) {
        // The path is built by plain concatenation, so devicePreviewImagePath must end with a
        // separator to point inside that folder.
        String fileName = mivID + ".png";
        File file = new File(V2EquipmentVM.devicePreviewImagePath + fileName);
        if (file.getName().endsWith("png")) {
            mBinding.deviceIcon.setImageURI(Uri.fromFile(file));
        } else {
            mBinding.deviceIcon.setImageResource(R.mipmap.ico_device_avatar);
        }
    }

    public void openBle() {
        // On API 31 and later, a missing scan or connect permission causes both to be requested
        // with code 1, and the method returns before any Bluetooth enable request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // 未获得 蓝牙 权限
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN
                        , Manifest.permission.BLUETOOTH_CONNECT}, 1);
                return;
            }
        }

        // If Bluetooth is already on, nothing happens.
        if (!mV2MainVM.isBlueToothOpen()) {
            // 询问打开蓝牙
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    //跳转到系统gps打开页面
    public void openGPS() {
        // Opens the system location settings with REQUEST_ENABLE_GPS.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_ENABLE_GPS);
    }

    private void openScanBlueActivity() {
        // With Bluetooth off, the tap only starts the enable flow, and the repeat-tap guard is not
        // set.
        if (!mV2MainVM.isBlueToothOpen()) {
            openBle();
        } else {
            // The activity both requests location permission and asks for GPS. It returns true
            // only when scanning can go ahead.
            if (((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch)) {
                // The connect screen, with argument 5, opens only when no device is stored. A
                // bound device still sets the guard.
                if (!mV2MainVM.hasDev()) {
                    V2ConnectBtFragment.Companion.start(getContext(), 5);
                }
                haveBeClick = true;
                // Message what 1 after 2000 ms clears haveBeClick through clickResetHandler.
                clickResetHandler.sendEmptyMessageDelayed(1, 2000);
            } else {
                //请求定位权限
                SPUtils.putBoolean("LOCATIONPERMISSION", true);
            }
        }
    }

    private void showSelectTimeStyle(int selectedIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.CE_TimeShowType);
        // The shared timeFormatIndex field holds the pending choice: item 0 keeps 0 and every
        // other item maps to 1.
        builder.setSingleChoiceItems(mV2MainVM.timeFormats, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    timeFormatIndex = 0;
                } else {
                    timeFormatIndex = 1;
                }
            }
        });
        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index is stored in preferences as a string, sent to the device through the
                // ViewModel, and mirrored into settingContent.time_format.
                UriSharedPreferenceUtils.setAppTimeDisplay(timeFormatIndex + "");
                mV2MainVM.sysTimeFormat(timeFormatIndex);
                // timeFormats must have at least two entries, since the index can be 0 or 1.
                mV2MainVM.settingContent.time_format = mV2MainVM.timeFormats[timeFormatIndex];

            }
        });
        builder.setNegativeButton(R.string.CE_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消时恢复打开对话框前的选择
                if (selectedIndex != timeFormatIndex) {
                    // Cancel restores the index that was selected when the dialog opened.
                    timeFormatIndex = selectedIndex;
                }
            }
        });
        builder.show();
    }

    /**
     * Written by the time-format dialog callbacks and read when the choice is confirmed.
     */
    int timeFormatIndex;
    /**
     * Built on first use and then reused, so its texts and listeners are set only once.
     */
    CustomDialog removeDeviceDialog;

    private void showDisConnectDialog() {
        // getActivity and getString need the fragment attached the first time the dialog is built.
        if (removeDeviceDialog == null) {
            removeDeviceDialog = new CustomDialog(getActivity());
            removeDeviceDialog.setText(getString(R.string.CE_RemoveDevice), getString(R.string.CE_RemoveDeviceInfo),
                    getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
            removeDeviceDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeDeviceDialog.dismiss();
                }
            });
            removeDeviceDialog.setOnRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disconnects before removing the stored device info, then resets the picture
                    // to the default avatar before closing the dialog.
                    mV2MainVM.disConnectDev();
                    mV2MainVM.removeDevInfo();
                    mBinding.deviceIcon.setImageResource(R.mipmap.ico_device_avatar);
                    removeDeviceDialog.dismiss();
                }
            });
        }
        removeDeviceDialog.show();
    }

    /**
     * 显示电量
     *
     * @param progress
     */
    public void showBattery(int progress) {
        mBinding.batteryPb.setProgress(getBattery(progress));
    }

    private int getBattery(int progress) {
        // Rounds up to the next multiple of ten: 37 becomes 40, 40 stays 40, 0 stays 0, and 95
        // becomes 100.
        if (progress % 10 == 0)
            return progress;
        return (progress / 10 + 1) * 10;
    }

    /**
     * Hidden here means INVISIBLE, which keeps the view's layout space, unlike GONE.
     */
    private int getVisibility(boolean visibility) {
        if (visibility) {
            return View.VISIBLE;
        } else {
            return View.INVISIBLE;
        }
    }
}

/*
 * Backs the main screen with Bluetooth device state: OnDataReceived turns incoming device messages
 * into LiveData updates (header status, feature flags, weather, photo trigger) and into
 * preferences entries saved by SharedPreferenceUtils. showContentText later reads those same
 * entries back, through getters that fall back to defaults, and turns them into the open/closed
 * strings of SettingContent. The header state lives in one BleConnectStatus object that is shared
 * by the bleConnectStatus field and mHeadShowLiveData. A broadcast receiver is registered in the
 * constructor and unregistered in onCleared, and it refreshes that header whenever the Bluetooth
 * adapter turns on or off.
 */
package cn.dradanor.vm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;
import cn.ralravik.Equipment.EquipmentPresenter;
import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.NoDisturbEntity;
import cn.ralravik.ota.ForceOTAManager;
import cn.ralravik.ota.OtaModel;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.Constant;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.HomePageShowBaseDevSystemIdUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class V2MainVM extends BaseBlueToothVM {


    /**
     * Filled in the constructor from two string resources; getTimeFormat picks entry 0 or 1 using
     * the stored time format.
     */
    public String[] timeFormats;


    public HomePageShowBaseDevSystemIdUtils homePageShowBaseDevSystemIdUtils;

    /**
     * Holds the display string for each settings row; showContentText builds a new instance each
     * time and posts it through mSettingContentMutableLiveData.
     */
    public static class SettingContent {
        public String background_permission;
        public String phone_call;
        public String app_notification;
        public String alarm_setting;
        public String setting_long;
        public String music_control;
        public String mark_remind;
        public String drink_remind;
        public String time_format;
        public String find_bracelet;
        public String not_disturb;
        public String lift_wrist_bright;
        public String automatic_heart_monitoring;
        public String take_photo;
        public String weather_setting;
        public String menstrualCycle;
        public String device_update;

        public SettingContent() {
        }

        public SettingContent(String background_permission, String bluetooth, String phone_call, String app_notification, String alarm_setting, String setting_long, String mark_remind, String drink_remind, String time_format, String find_bracelet, String not_disturb, String lift_wrist_bright, String automatic_heart_monitoring, String take_photo, String weather_setting, String device_update) {
            this.background_permission = background_permission;
            this.phone_call = phone_call;
            this.app_notification = app_notification;
            this.alarm_setting = alarm_setting;
            this.setting_long = setting_long;
            this.mark_remind = mark_remind;
            this.drink_remind = drink_remind;
            this.time_format = time_format;
            this.find_bracelet = find_bracelet;
            this.not_disturb = not_disturb;
            this.lift_wrist_bright = lift_wrist_bright;
            this.automatic_heart_monitoring = automatic_heart_monitoring;
            this.take_photo = take_photo;
            this.weather_setting = weather_setting;
            this.device_update = device_update;
        }
    }

    public SettingContent settingContent;

    public static final int SETTING_OPEN = 1;
    public static final int SETTING_CLOSE = 0;

    public MutableLiveData<InterfaceShowConfig> mInterfaceShowConfigMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SettingContent> mSettingContentMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<WeatherHelper.ShowWeather> weatherMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> isRequestPermission = new MutableLiveData<>();

    BluetoothAdapter bleAdapter;

    BleConnectStatus bleConnectStatus = new BleConnectStatus();

    /**
     * Dispatches on msg.what, reading payloads from the Bundle key "data" where there is one. Most
     * branches only save the payload to preferences under a fixed key, and the getters used by
     * showContentText read those keys back, so key names must stay in step on both sides. Header
     * branches call setValue, which LiveData allows only on the main thread.
     */
    @Override
    public void OnDataReceived(Message msg) {
        int what = msg.what;
        if (what == 6) {
            // Raises isRequestPermission only when it currently holds false, arg1 is 1 and the API
            // level is 23 or higher. The constructor seeds false, and the device-info branch
            // resets it to false, so it fires at most once between device-info messages.
            int state = msg.arg1;
            if (isRequestPermission != null && isRequestPermission.getValue() != null
                    && !isRequestPermission.getValue() && state == 1 && Build.VERSION.SDK_INT >= 23) {
                isRequestPermission.postValue(true);
            }
        } else if (what == -362897480) {
            //连接状态
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            } else {
                // Mutates the live BleConnectStatus in place, then calls setValue with the same
                // object so observers are notified. hasDevice is written before getHeadTitleText
                // runs because that method reads bleConnectStatus, which is normally this same
                // object.
                int conn_state = msg.arg1;
                mHeadShowLiveData.getValue().status = conn_state;
                mHeadShowLiveData.getValue().hasDevice = hasDev();
                mHeadShowLiveData.getValue().title = getHeadTitleText();
                mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
            }

        } else if (what == -2051982863) {
            //绑定成功 界面上方信息更新一下
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            } else {
                // Marks a device as present before the title is computed, so the title switches
                // from the add-device text to the stored device name, or to the unknown text if
                // the name is empty.
                mHeadShowLiveData.getValue().hasDevice = true;
                mHeadShowLiveData.getValue().title = getHeadTitleText();
                mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
            }
        } else if (what == -1062917059) {
            //显示电量
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            } else {
                // arg1 carries the battery value; only battNum changes, and re-setting the same
                // object is what triggers observers.
                int batt = msg.arg1;
                mHeadShowLiveData.getValue().battNum = batt;
                mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
            }
        } else if (what == 732448725) {
            // Refreshes the header and, when a device is bound, rebuilds the settings texts from
            // the values saved by the earlier branches. After that it asks the UI to open the
            // background-permission page if the preference flag is set.
            Lg.e("YAN_DEVINFO_device", "同步完成的消息");
            onEquipMentResume();
            if (SharedPreferenceUtils.getInstance().getBLueToothShowSettingBackgroundPermission()) {
                gotoBackgroundPersmission.setValue(true);
            }
        } else if (what == -661392495) {
            Lg.e("YAN_DEVINFO_device", "收到拍照命令");
            // The command is acted on only when arg1 is 1 and the app is in the foreground.
            // Setting true then false lets active observers see one trigger, while the stored
            // value ends up false, so an observer that attaches later does not fire again.
            if (msg.arg1 == 1) {
                if (SharedPreferenceUtils.getInstance().getAppIsForeground()) {
                    takePhotoAction.setValue(true);
                    takePhotoAction.setValue(false);
                }
            }
        } else if (what == Constant.MESSAGE_WHAT.WEATHER) {
            Logger.e("YAN_DEVINFO_device", "收到天气");
            // The payload is posted as-is, and a null payload is also posted.
            WeatherHelper.ShowWeather weather = (WeatherHelper.ShowWeather) msg.getData().getSerializable("data");
            weatherMutableLiveData.postValue(weather);
        } else if (what == 1697471349) {
            Lg.e("YAN_DEVINFO_device", "收到硬件参数信息");
        } else if (what == -166844377) {
            Lg.e("YAN_DEVINFO_device", "收到设备信息");
            // The permission flag is reset so the next state message with arg1 of 1 can raise it
            // again.
            isRequestPermission.postValue(false);
            K6_DevInfoStruct devInfo = (K6_DevInfoStruct) msg.getData().getSerializable("data");
            if (devInfo == null) {
                return;
            }
            // customId is kept as a string; for example, customer id 12 becomes "12".
            Constant.customId = devInfo.getCustomer_id() + "";
            SharedPreferenceUtils.saveObject("SOFT_WARE_VERSION", devInfo.getSoftwareVer());
            SharedPreferenceUtils.saveObject("SOFT_WARE_VERSION2", devInfo.getHexSoftWareVer());
            // The full struct must be saved before reqOtaUpdateInfo below, because that method
            // reads "SOFT_WARE_DEVINFO" back from preferences to build its request.
            SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", devInfo);
            ForceOTAManager.getInstance().processForceOTA(devInfo);
            mutableLiveData.setValue(devInfo.getCustomer_id());
            softwareVer = devInfo.getSoftwareVer();
            // The update flag is cleared first, and reqOtaUpdateInfo sets it again from the server
            // reply; an empty software version returns early and leaves it false.
            EquipmentPresenter.isNeedOta = false;
            reqOtaUpdateInfo(softwareVer);
            if (mHeadShowLiveData != null && mHeadShowLiveData.getValue() != null) {
                mHeadShowLiveData.getValue().customerID = devInfo.getCustomer_id();
            }
        } else if (what == -1817426170) {
            Lg.e("YAN_DEVINFO_device", "收到了控制消息");
            K6_DATA_TYPE_FUNCTION_CONTROL control = (K6_DATA_TYPE_FUNCTION_CONTROL) msg.getData().getSerializable("data");
            // Without a current config there is nothing to patch, so the control payload is then
            // neither applied nor saved.
            InterfaceShowConfig show = mInterfaceShowConfigMutableLiveData.getValue();
            if (show == null) return;
            // Copies the device's feature flags onto the home, equipment and other-control
            // sections. The same copy is repeated in initHomePageShowBaseDevSystemIdUtils, so a
            // new flag must be added in both places.
            if (control != null) {
                show.getHome().setEcg(control.isHasEcg());
                show.getHome().setBloodOxygen(control.isHasO2());
                show.getHome().setBloodPressure(control.isHasBp());
                show.getHome().setHrMeasureButton(control.isHr_measure_button());
                show.getEquipment().setWomanStage(control.isHasWomanStage());
                show.getEquipment().setContacts(control.isHasContacts());
                show.getEquipment().setQrCodeManager(control.isQrCodeManager());
                show.getEquipment().setDownloadLogo(control.isDownload_logo());
                show.getEquipment().setHasGame(control.isHasGame());
                show.getOtherControl().setHasWeatherNow(control.isHasWeatherNow());
                show.getOtherControl().setHasPhotoWatchface(control.isPhoto_watchface());
                show.getOtherControl().setHasALIPAY(control.isHasALIPAY());
                mInterfaceShowConfigMutableLiveData.postValue(show);
                // Saved so that initHomePageShowBaseDevSystemIdUtils can reapply these flags at
                // the next start, before the device reports them again.
                SharedPreferenceUtils.saveObject("SAVE_DATA_TYPE_FUNCTION_CONTROL", control);
            }

        } else if (what == -705104056) {
            Lg.e("YAN_DEVINFO_device", "收到达标提醒");
            // getTargetAlarm reads this key, and the result feeds the mark_remind row.
            K6_DATA_TYPE_TARGET_ALARM targetAlarm = (K6_DATA_TYPE_TARGET_ALARM) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject("EQUIPMENT_MARKREMIND", targetAlarm);
        } else if (what == -548758119) {
            // getAlarmContent reads this list back to decide whether any alarm is switched on.
            ArrayList<K6_SendAlarmInfoStruct> alarm = (ArrayList<K6_SendAlarmInfoStruct>) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject("ALARM", alarm);
        } else if (what == 957217228) {
            // Two separate try blocks let the second step run even if the first fails. arg1 is
            // saved first, and a K6_CESyncTime payload, when present, overwrites the same key with
            // its own format, so the struct value wins.
            try {
                //设备的旧时间类型
                Object time_type2 = msg.arg1;
                SharedPreferenceUtils.saveObject("EQUIPMENT_TIME_TYPE2", time_type2);
                Lg.e("YAN_DEVINFO_device", "收到设备时间信息（旧）" + time_type2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Lg.e("YAN_DEVINFO_device", "收到设备时间信息（新）");
                K6_CESyncTime time = (K6_CESyncTime) msg.getData().getSerializable("data");
                if (time != null) {
                    SharedPreferenceUtils.saveObject("EQUIPMENT_TIMEDATE_TYPE", time);
                    SharedPreferenceUtils.saveObject("EQUIPMENT_TIME_TYPE2", time.getFormat());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (what == -859077178) {
            //    喝水提醒
            Lg.e("YAN_DEVINFO_device", "收到喝水提醒");
            // getK6_data_type_drink_alarm reads this key, and the result feeds the drink_remind
            // row.
            K6_DATA_TYPE_DRINK_ALARM alarm = (K6_DATA_TYPE_DRINK_ALARM) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject("EQUIPMENT_DRINKREMIND", alarm);
        } else if (what == -476028345) {
            //心率自动检测
            Lg.e("YAN_DEVINFO_device", "收到心率自动检测");
            // getK6_data_type_heart_auto_switch reads this key; either of its two switches being 1
            // shows heart monitoring as open.
            K6_DATA_TYPE_HEART_AUTO_SWITCH heartAutoSwitch = (K6_DATA_TYPE_HEART_AUTO_SWITCH) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject("EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH", heartAutoSwitch);
        } else if (what == -2143756034) {
            //    抬腕亮屏
            Lg.e("YAN_DEVINFO_device", "收到抬腕亮屏");
            // getK6_data_type_hand_rise_switch reads this key, and the result feeds the
            // lift_wrist_bright row.
            K6_DATA_TYPE_HAND_RISE_SWITCH handRiseSwitch = (K6_DATA_TYPE_HAND_RISE_SWITCH) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject("EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH", handRiseSwitch);
        } else if (what == 253148978) {
            Lg.e("YAN_DEVINFO_device", "收到久坐提醒");
            // getSittingRemind reads this key and uses its switch flag for the setting_long row.
            K6_SittingRemind sittingRemind = (K6_SittingRemind) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject("SITTING_REMIND", sittingRemind);
        } else if (what == -1554550026) {
            //    单位设置
            K6_UnitSettingStruct struct = (K6_UnitSettingStruct) msg.getData().getSerializable("data");
            // The device's distance, weight and weather units replace the app-wide unit
            // preferences, overriding the metric defaults written by the constructor.
            if (struct != null) {
                SharedPreferenceUtils.getInstance().setLengthUnit(struct.getmDistanceUnit());
                SharedPreferenceUtils.getInstance().setWeightUnit(struct.getmWeightUnit());
                SharedPreferenceUtils.getInstance().setTemperatureUnit(struct.getmWeatherUnit());
            }
        } else if (what == -1599861463) {
            L.e("YAN_DEVINFO_device", "收到勿扰模式");
            K6_NoDisturb noDisturb = (K6_NoDisturb) msg.getData().getSerializable("data");
            // Any non-zero arg1 counts as on. The switch is saved even when the time payload is
            // missing.
            int state = msg.arg1;
            boolean open = (state == 0) ? false : true;
            SharedPreferenceUtils.getInstance().setNoDisturbSwitch(open);
            NoDisturbEntity disturbEntity = new NoDisturbEntity();
            // The times are stored as two-digit strings; for example, hour 7 and minute 5 become
            // "07" and "05".
            if (noDisturb != null) {
                disturbEntity.setStart_hour(formatTime(noDisturb.getStart_time_hour()));
                disturbEntity.setStart_min(formatTime(noDisturb.getStart_time_min()));
                disturbEntity.setEnd_hour(formatTime(noDisturb.getEnd_time_hour()));
                disturbEntity.setEnd_min(formatTime(noDisturb.getEnd_time_min()));
                SharedPreferenceUtils.saveObject("NO_DISTURB_YD", disturbEntity);
            }


        } else if (what == 780581602) {
            // A null payload is saved too, which overwrites any earlier value under this key.
            K6_Send_Watch_Face_And_Notification_Set msgSet = (K6_Send_Watch_Face_And_Notification_Set) msg.getData().getSerializable("data");
            L.e("YYYY", "watch_face:" + (msgSet != null ? msgSet.toString() : "null"));
            SharedPreferenceUtils.saveObject("WATCH_FACE", msgSet);
        } else if (what == 1942245840) {
            Lg.e("YAN_DEVINFO_device", "收到生理期提醒");
            try {
                K6_DATA_TYPE_WOMAN_STAGE_INFO womanStage = (K6_DATA_TYPE_WOMAN_STAGE_INFO) msg.getData().getSerializable("data");
                // A missing payload, or one whose day count or period is 0, is replaced by a fixed
                // default. That default is passed to K6BlueTools, and it is also the value saved
                // below.
                if (womanStage == null) {
                    womanStage = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1, System.currentTimeMillis(), 5, 28, 1, new byte[]{0, 9}, (byte) 0, (byte) 0, 0, 0);
                    K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(womanStage);
                } else if (womanStage.getDay_num() == 0 || womanStage.getPeroid() == 0) {
                    //设备数据无效时使用默认值
                    womanStage = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1, System.currentTimeMillis(), 5, 28, 1, new byte[]{0, 9}, (byte) 0, (byte) 0, 0, 0);
                    K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(womanStage);
                }
                SharedPreferenceUtils.saveObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO", womanStage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Zero-pads single digits: 7 becomes "07", and 10 and above are left unchanged, for example 23
     * stays "23".
     */
    private String formatTime(int mode) {
        if (mode < 10) {
            return "0" + mode;
        }
        return mode + "";
    }

    /**
     * A null info is replaced by a default instance before its reminder switch is read, so callers
     * may pass the raw result of readObject.
     */
    private String getMenstrualCycle(K6_DATA_TYPE_WOMAN_STAGE_INFO info) {
        K6_DATA_TYPE_WOMAN_STAGE_INFO stageInfo = (info == null) ? new K6_DATA_TYPE_WOMAN_STAGE_INFO(1, System.currentTimeMillis(), 5, 28, 0, new byte[]{0, 9}, (byte) 0, (byte) 0, 0, 0) : info;
        return (stageInfo.getRemind_onoff() == 1) ? getApplication().getString(R.string.equipment_open) : getApplication().getString(R.string.equipment_close);
    }

    /**
     * Reports open if at least one stored alarm has switch state 1. The & 0xff reads the value as
     * unsigned, and an empty or missing list reads as closed.
     */
    private String getAlarmContent() {
        Object o = SharedPreferenceUtils.readObject("ALARM");
        List<K6_SendAlarmInfoStruct> list = o == null ? new ArrayList<>() : (List<K6_SendAlarmInfoStruct>) o;
        boolean open = false;
        for (K6_SendAlarmInfoStruct k6SendAlarmInfoStruct : list) {
            if ((k6SendAlarmInfoStruct.getSwitchState() & 0xff) == 1) {
                open = true;
                break;
            }
        }
        return getContentStrByBoolean(open);
    }

    /**
     * Maps a flag to the localized open or closed string that every settings row shows.
     */
    public String getContentStrByBoolean(boolean open) {
        return open ? getApplication().getString(R.string.equipment_open) : getApplication().getString(R.string.equipment_close);
    }


    /**
     * Each call replaces settingContent with a new object filled from preferences and system
     * state, and posts it from any thread.
     */
    public void showContentText() {
        settingContent = new SettingContent();
        //权限
        boolean ret = getpermission();
        //通话通知
        settingContent.phone_call = getContentStrByBoolean((ret && (UriSharedPreferenceUtils.getAppDevicePushPhone() == 1)));
        //应用通知
        settingContent.app_notification = getContentStrByBoolean(MyNotificationUtil.isNotificationListenerEnabled(getApplication()));
        //闹钟提醒
        settingContent.alarm_setting = getAlarmContent();
        //久坐提醒
        settingContent.setting_long = getSittingRemind();

        //音乐播放
        settingContent.music_control = getMusicControlInfo();


        //目标提醒
        settingContent.mark_remind = getContentStrByBoolean(getTargetAlarm().getOnoff() == 1);

        //喝水提醒
        settingContent.drink_remind = getContentStrByBoolean(getK6_data_type_drink_alarm().getOnoff() == 1);
        //抬腕亮屏
        settingContent.lift_wrist_bright = getContentStrByBoolean(getK6_data_type_hand_rise_switch().getOnoff() == 1);
        //勿扰模式
        settingContent.not_disturb = getContentStrByBoolean(SharedPreferenceUtils.getInstance().getNoDisturbSwitch());
        // getTimeFormat also updates timeForm, and it may rewrite the stored value, as described
        // at that method.
        settingContent.time_format = getTimeFormat();
        boolean heartMonitoring = ((getK6_data_type_heart_auto_switch().getAutoHROnoff() == 1)
                || (getK6_data_type_heart_auto_switch().getHr24hOnoff() == 1));
        settingContent.automatic_heart_monitoring = getContentStrByBoolean(heartMonitoring);
        //生理期提醒
        Object stageInfo = SharedPreferenceUtils.readObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        K6_DATA_TYPE_WOMAN_STAGE_INFO womanStage = stageInfo == null ? null : (K6_DATA_TYPE_WOMAN_STAGE_INFO) (stageInfo);
        settingContent.menstrualCycle = getMenstrualCycle(womanStage);
        mSettingContentMutableLiveData.postValue(settingContent);
    }

    K6_DATA_TYPE_TARGET_ALARM targetAlarm;

    /**
     * Each call re-reads the saved value and caches it in the field, so a value saved later in
     * OnDataReceived is picked up. If nothing was saved, a default built with argument 0 is used
     * instead.
     */
    K6_DATA_TYPE_TARGET_ALARM getTargetAlarm() {
        targetAlarm = (K6_DATA_TYPE_TARGET_ALARM) SharedPreferenceUtils.readObject("EQUIPMENT_MARKREMIND");
        if (targetAlarm == null) {
            targetAlarm = new K6_DATA_TYPE_TARGET_ALARM(0);
        }
        return targetAlarm;
    }

    K6_DATA_TYPE_DRINK_ALARM drinkAlarm;

    /**
     * Re-reads the drink reminder from preferences on each call; if none is saved, a default built
     * from zeros is returned.
     */
    public K6_DATA_TYPE_DRINK_ALARM getK6_data_type_drink_alarm() {
        drinkAlarm = (K6_DATA_TYPE_DRINK_ALARM) SharedPreferenceUtils.readObject("EQUIPMENT_DRINKREMIND");
        if (drinkAlarm == null) {
            drinkAlarm = new K6_DATA_TYPE_DRINK_ALARM(0, 0, 0, 0, 0, 0);
        }
        return drinkAlarm;
    }

    K6_DATA_TYPE_HAND_RISE_SWITCH handRiseSwitch;

    /**
     * Same read-or-default pattern as above, for the hand-rise switch, with a zero-argument
     * default.
     */
    public K6_DATA_TYPE_HAND_RISE_SWITCH getK6_data_type_hand_rise_switch() {
        handRiseSwitch = (K6_DATA_TYPE_HAND_RISE_SWITCH) SharedPreferenceUtils.readObject("EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH");
        if (handRiseSwitch == null) {
            handRiseSwitch = new K6_DATA_TYPE_HAND_RISE_SWITCH(0, 0, 0, 0, 0);
        }
        return handRiseSwitch;
    }

    K6_DATA_TYPE_HEART_AUTO_SWITCH heartAutoSwitch;

    /**
     * Same read-or-default pattern, for the heart-rate switches, with a zero-argument default.
     */
    public K6_DATA_TYPE_HEART_AUTO_SWITCH getK6_data_type_heart_auto_switch() {
        heartAutoSwitch = (K6_DATA_TYPE_HEART_AUTO_SWITCH) SharedPreferenceUtils.readObject("EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH");
        if (heartAutoSwitch == null) {
            heartAutoSwitch = new K6_DATA_TYPE_HEART_AUTO_SWITCH(0, 0);
        }
        return heartAutoSwitch;
    }

    /**
     * Unlike the other getters, the fallback is a fixed non-zero default instead of zeros.
     */
    private String getSittingRemind() {
        K6_SittingRemind sittingRemind = (K6_SittingRemind) SharedPreferenceUtils.readObject("SITTING_REMIND");
        if (sittingRemind == null) {
            sittingRemind = new K6_SittingRemind(1, 1, 60, 9, 0, 18, 30);
        }
        return getContentStrByBoolean(sittingRemind.getSwitch_flag() == 1);
    }

    /**
     * On API 23 and up, all three call-related runtime permissions must be granted. Below that,
     * runtime permissions do not exist, so the result is true.
     */
    private boolean getpermission() {
        boolean boo;
        if (Build.VERSION.SDK_INT >= 23) {
            int ret = getApplication().checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int ret2 = getApplication().checkSelfPermission(Manifest.permission.CALL_PHONE);
            int ret3 = getApplication().checkSelfPermission(Manifest.permission.READ_CALL_LOG);
            boo =  ret == PackageManager.PERMISSION_GRANTED &&
                    ret2 == PackageManager.PERMISSION_GRANTED &&
                    ret3 == PackageManager.PERMISSION_GRANTED;
        } else {
            boo = true;
        }
        return boo;
    }

    /**
     * Lazily fetches and caches the adapter from the system Bluetooth service. getAdapter returns
     * null on hardware without Bluetooth, which isBlueToothOpen checks for.
     */
    private BluetoothAdapter getBleAdapter() {
        if (bleAdapter == null) {
            BluetoothManager bleManager = (BluetoothManager) getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
            bleAdapter = bleManager.getAdapter();
        }
        return bleAdapter;
    }

    public MutableLiveData<Boolean> gotoBackgroundPersmission = new MutableLiveData<>();
    public MutableLiveData<Boolean> takePhotoAction = new MutableLiveData<>();
    public MutableLiveData<BleConnectStatus> mHeadShowLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();

    public boolean isBlueToothOpen() {
        return getBleAdapter() != null ? getBleAdapter().isEnabled() : false;
    }

    public String softwareVer;
    public MutableLiveData<AppUpdate> showAppUpdateTabbarDot = new MutableLiveData<>();
    public MutableLiveData<Boolean> showEquipUpdateTabbarDot = new MutableLiveData<>();


    /**
     * Stores the chosen mode, calls K6BlueTools.sendTime, persists the mode under the key
     * getTimeFormat reads, and reposts the settings with the new time text.
     */
    public void sysTimeFormat(int mode) {
        timeForm = mode;
        K6BlueTools.sendTime();
        SharedPreferenceUtils.saveObject("EQUIPMENT_TIME_TYPE2", timeForm);
        settingContent.time_format = getTimeFormat();
        mSettingContentMutableLiveData.postValue(settingContent);
    }

    /**
     * Sends a find request built with argument 1 to the bound device through K6BlueTools.
     */
    public void sysFindWrist() {
        K6BlueTools.setSEND_DATA_TYPE_FIND_PHONE(new K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(1));
    }

    public int timeForm;

    /**
     * A missing value reads as 0. Any value of 2 or more is rewritten to 1 in preferences and
     * shown as timeFormats[1]; for example, a stored 3 becomes 1.
     */
    public String getTimeFormat() {
        Object o = SharedPreferenceUtils.readObject("EQUIPMENT_TIME_TYPE2");
        if (o == null) {
            timeForm = 0;
        } else {
            timeForm = (int) o;
        }
        if (timeForm >= 2) {
            SharedPreferenceUtils.saveObject("EQUIPMENT_TIME_TYPE2", 1);
            return timeFormats[1];
        } else {
            return timeFormats[timeForm];
        }
    }

    /**
     * On API 29 and below, the preferred player's package is saved through MusicControl and its
     * label is returned. On newer versions, or when no player resolves, the text is empty.
     */
    public String getMusicControlInfo() {
        // 仅 Android 10 及以下
        if (Build.VERSION.SDK_INT <= 29) {
            ResolveInfo resolveInfo = MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());
            if (resolveInfo == null) {
                return "";
            } else {
                PackageManager packageManager = getApplication().getPackageManager();
                MusicControl.saveMusicPkg(resolveInfo.activityInfo.packageName);
                return resolveInfo.loadLabel(packageManager).toString();
            }
        } else {
            return "";
        }

    }

    public void showUpdateDialog() {

    }


    /**
     * timeFormats must exist before any getTimeFormat call. isRequestPermission is seeded false so
     * the check in OnDataReceived can ever pass, and the receiver registered here is paired with
     * the unregister in onCleared.
     */
    public V2MainVM(@NonNull Application application) {
        super(application);
        timeFormats = new String[]{getApplication().getResources().getString(R.string.CE_TimeShowType12), getApplication().getResources().getString(R.string.CE_TimeShowType24)};

        //默认一下 沒有连接设备的时候 是公制
        SharedPreferenceUtils.saveObject("UNIT_DISTANCE", 0);
        SharedPreferenceUtils.saveObject("UNIT_WEIGHT", 0);
        isRequestPermission.setValue(false);

        initHomePageShowBaseDevSystemIdUtils();

        SharedPreferenceUtils.getInstance().getBlueDeviceName();
        // Publishes the same object held by bleConnectStatus, so in-place edits to either one are
        // seen through both.
        mHeadShowLiveData.setValue(bleConnectStatus);
        getApplication().registerReceiver(mReceiver, makeFilter());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Needed to stop the receiver registered in the constructor from outliving this view
        // model.
        getApplication().unregisterReceiver(mReceiver);
    }


    /**
     * Rebuilds the feature config from the saved customer id, using 0 when no device info is
     * stored, then reapplies any saved feature flags over it. removeDevInfo calls it after
     * clearing both keys, which yields the customer-id-0 config.
     */
    public void initHomePageShowBaseDevSystemIdUtils() {
        homePageShowBaseDevSystemIdUtils = new HomePageShowBaseDevSystemIdUtils(getApplication());
        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        K6_DATA_TYPE_FUNCTION_CONTROL control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject("SAVE_DATA_TYPE_FUNCTION_CONTROL");
        InterfaceShowConfig show;
        if (devInfo == null) {
            show = homePageShowBaseDevSystemIdUtils.getByCustomId(0);
        } else {
            show = homePageShowBaseDevSystemIdUtils.getByCustomId(devInfo.getCustomer_id());
        }
        if (control != null) {
            show.getHome().setEcg(control.isHasEcg());
            show.getHome().setBloodOxygen(control.isHasO2());
            show.getHome().setBloodPressure(control.isHasBp());
            show.getHome().setHrMeasureButton(control.isHr_measure_button());
            show.getEquipment().setContacts(control.isHasContacts());
            show.getEquipment().setWomanStage(control.isHasWomanStage());
            show.getEquipment().setQrCodeManager(control.isQrCodeManager());
            show.getEquipment().setDownloadLogo(control.isDownload_logo());
            show.getEquipment().setHasGame(control.isHasGame());
            show.getOtherControl().setHasWeatherNow(control.isHasWeatherNow());
            show.getOtherControl().setHasPhotoWatchface(control.isPhoto_watchface());
            show.getOtherControl().setHasALIPAY(control.isHasALIPAY());
        }
        mInterfaceShowConfigMutableLiveData.postValue(show);
    }

    /**
     * Only adapter state changes are listened for; the receiver below handles just the fully on
     * and fully off states.
     */
    public IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        //判断蓝牙打开和关闭 //10蓝牙关闭了  //12蓝牙打开了
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }


    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {//蓝牙状态改变
                    // A missing extra reads as 0, which matches no case, so it is ignored together
                    // with the turning-on and turning-off states.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            onResumeConnectStatus();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // On power-off, the header is refreshed first so it shows the switch
                            // closed, then the device link is torn down.
                            onResumeConnectStatus();
                            K6BlueTools.disConnectDev();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Reads hasDevice from bleConnectStatus, not from the value held by mHeadShowLiveData, so
     * callers set hasDevice on that object first.
     */
    private String getHeadTitleText() {
        if (bleConnectStatus.hasDevice) {
            String devname = SharedPreferenceUtils.getInstance().getBlueDeviceName();
            return TextUtils.isEmpty(devname) ? getApplication().getResources().getString(R.string.unknown) : devname;
        } else {
            return getApplication().getResources().getString(R.string.equipment_add_device);
        }
    }

    /**
     * Replaces the header object and fills it from preferences, the connection manager and the
     * adapter. setValue then makes it the shared object that later in-place edits modify, which
     * requires the main thread.
     */
    public void onResumeConnectStatus() {
        bleConnectStatus = new BleConnectStatus();
        // The static pidType on K6_SendAlarmInfoStruct is refreshed from the bound device type on
        // each header refresh.
        K6_SendAlarmInfoStruct.pidType = SharedPreferenceUtils.getInstance().getBindDeviceType();
        bleConnectStatus.hasDevice = hasDev();
        bleConnectStatus.title = getHeadTitleText();
        bleConnectStatus.status = App.getInstance().getK6DevManager().getDevConnState();
        bleConnectStatus.battNum = SharedPreferenceUtils.getInstance().getDeviceBattery();
        bleConnectStatus.isBleSwitchOpen = isBlueToothOpen();
        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        if (devInfo != null) {
            bleConnectStatus.customerID = devInfo.getCustomer_id();
        }
        mHeadShowLiveData.setValue(bleConnectStatus);
    }

    /**
     * The settings texts are rebuilt only when a device address is stored; otherwise only the
     * header changes.
     */
    public void onEquipMentResume() {
        onResumeConnectStatus();
        if (hasDev()) {
            showContentText();
        }
    }

    /**
     * A device counts as bound when the stored Bluetooth address is not the empty string, which is
     * what disConnectDev writes.
     */
    public boolean hasDev() {
        return !"".equals(SharedPreferenceUtils.getInstance().getBlueAddress());
    }


    /**
     * Disconnects first, then clears the stored address, name, customer id, version and album
     * info. Because the address becomes empty, hasDev turns false and the header switches to the
     * add-device text.
     */
    public void disConnectDev() {
        K6BlueTools.disConnectDev();
        //先清除数据
        SharedPreferenceUtils.getInstance().clearOldBlueAddress();
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        SharedPreferenceUtils.getInstance().setBlueDeviceName("");
        Constant.customId = "";
        K6BlueTools.setBlueAddress("");
        SharedPreferenceUtils.saveObject("SOFT_WARE_VERSION", "");
        SharedPreferenceUtils.saveObject("ALBUMDIALINFO", null);
        if (mHeadShowLiveData != null && mHeadShowLiveData.getValue() != null) {
            mHeadShowLiveData.getValue().hasDevice = hasDev();
            mHeadShowLiveData.getValue().title = getHeadTitleText();
            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
        }
    }


    //清除部分设备数据
    public void removeDevInfo() {
        // Clears the OTA flag and hides the update dot before any stored device data is removed.
        SPUtils.putString("SOFTWAREVER", "");
        EquipmentPresenter.isNeedOta = false;
        showEquipUpdateTabbarDot.postValue(EquipmentPresenter.isNeedOta);
        // The device info is read before it is cleared, because the watch-face key depends on its
        // customer id; for example, customer id 12 clears "NET_WATCH_FACE_INFO12".
        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        if (devInfo != null) {
            SharedPreferenceUtils.saveObject("NET_WATCH_FACE_INFO" + devInfo.getCustomer_id(), null);
        }
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", null);
        SharedPreferenceUtils.saveObject("SAVE_DATA_TYPE_FUNCTION_CONTROL", null);
        SharedPreferenceUtils.getInstance().setModifyWatchFaceInfo("");
        // Rebuilds the feature config now that both saved keys are null, so the customer-id-0
        // config is posted.
        initHomePageShowBaseDevSystemIdUtils();
    }

    private static final int UPDATE_FORTEST = 3;
    private static final int UPDATE_RELEASE = 4;

    @SuppressLint("CheckResult")
    public void reqAppUpdateInfo() {
    }


    /**
     * Sets EquipmentPresenter.isNeedOta and the update dot from the server reply. An empty or null
     * version returns before any request, leaving both as they were.
     */
    @SuppressLint("CheckResult")
    public void reqOtaUpdateInfo(String newestOTAVersion) {
        if (newestOTAVersion == null || newestOTAVersion.length() <= 0) {
            return;
        }
        // Any language containing "zh", for example the Chinese locales, sends "chs"; every other
        // language sends "en".
        String language = Locale.getDefault().getLanguage();
        String ln;
        if (language.contains("zh")) {
            ln = "chs";
        } else {
            ln = "en";
        }

        // The request uses the stored device info, not the argument; OnDataReceived saves that
        // info just before calling this method.
        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .getOtaInfo(devInfo.getCustomer_id() + "", devInfo.getCustomer_id() + "", ln, "1.2.13.1", devInfo.getSoftwareVer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<List<OtaModel>>(null, false) {
                    @Override
                    protected void onSuccess(List<OtaModel> t) {
                        // The dot shows only when the first returned entry has updateFlag greater
                        // than 0; an empty list, or a flag of 0, clears it.
                        if (t != null && t.size() > 0 && t.get(0).updateFlag > 0) {
                            EquipmentPresenter.isNeedOta = true;
                            showEquipUpdateTabbarDot.postValue(EquipmentPresenter.isNeedOta);
                        } else {
                            EquipmentPresenter.isNeedOta = false;
                            showEquipUpdateTabbarDot.postValue(EquipmentPresenter.isNeedOta);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<OtaModel>> baseEntity) {
                        super.onCodeError(baseEntity);
                        EquipmentPresenter.isNeedOta = false;
                        showEquipUpdateTabbarDot.postValue(EquipmentPresenter.isNeedOta);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        EquipmentPresenter.isNeedOta = false;
                        showEquipUpdateTabbarDot.postValue(EquipmentPresenter.isNeedOta);
                    }
                });
    }
}

/*
 * Runs as a long-lived foreground Android service that owns the link to a wrist device through the
 * BLE SDK proxy. It turns each kind of report from the device into a phone action or a stored
 * record. onCreate sets things up in order: it posts the foreground notification, initialises
 * BleFactory, builds the Messenger bridge, wires BlueToothHandler and the tagged receive and send
 * listeners into the K6 proxy, registers receivers, requests a direct reconnect, and then creates
 * the data managers, the volume observer, the location service and the time broadcast. The
 * listeners handle music and call control, find-phone, health data storage and feature-control
 * setup, and processSleepData summarises sleep segments. Bound clients get the Messenger binder,
 * and outgoing messages go through sendMsgToMain to whatever Messenger setMessenger last stored.
 * Fields such as isConnected, isAliPayInit, isIOTServerConnect and the music-open flags carry
 * one-time state from one callback to the next.
 */
package cn.ralravik.data.blue.blue_thread;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.entity.k6.K6NoDisturbSummary;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_ALIPAY_RAW_DATA;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HARDWARE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_PRESSURE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SMS_REPLY;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;
import ce.com.cenewbluesdk.uitl.ble.BleConnectTool;

import cn.ralravik.App;
import cn.ralravik.NtfCollector;
import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.activity.device.notification.MyPhoneStateListener;
import cn.ralravik.activity.device.notification.PhoneStatReceiver;
import cn.ralravik.activity.device.notification.music.FindPhoneControl;
import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.activity.device.notification.music.MusicInfoReceiver;
import cn.ralravik.activity.device.notification.music.YDActiveNotificationReceiver;
import cn.ralravik.data.blue.MusicBroadcastReceiver;
import cn.ralravik.data.blue.VolumeChangeObserver;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.HangUpTelephonyUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.AliAgent.AliAgentSdkHelper;
import cn.dradanor.AliAgent.OnIOTServerConnectListener;
import cn.dradanor.live.NotificationBroadcast;
import cn.dradanor.live.SendMessageService;
import cn.dradanor.live.SystemLocationService;
import cn.dradanor.live.TimeChangedBroadcast;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.DateUtils;
import cn.dradanor.utils.HomePageShowBaseDevSystemIdUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.SystemTool;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlueToothService extends Service {
    /**
     * One id is shared by both startForeground calls and by cancel in closeNotification, so every
     * call refers to the same single ongoing notification instead of creating a second one.
     */
    private static final int NOTIFY_ID = 137;
    /**
     * Listens for screen on, screen off and package-changed broadcasts; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private YDActiveNotificationReceiver activeNtfReceiver;
    /** Tells the watch the track that a player announces in its metadata-changed broadcast. */
    private MusicBroadcastReceiver musicReceiver;
    /**
     * Created in onCreate and registered through its own register(this) call; onDestroy passes it
     * to unregisterReceiver.
     */
    public PhoneStatReceiver phoneStatReceiver;
    /**
     * Created lazily by getFindPhoneControl and also used as a Runnable that is posted to and
     * removed from blueToothHandler.
     */
    private FindPhoneControl mFindPhoneControl;
    /**
     * The music-control and connection-state callbacks use it to read the phone's media volume,
     * step it or set it to the maximum.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Holds the notification channel id chosen in startNotification so that closeNotification can
     * delete the same channel later.
     */
    private String channelId;
    private Notification notification;
    /**
     * Assigned only inside the API 26+ branch of startNotification; closeNotification uses it only
     * to delete the channel.
     */
    private NotificationManager notificationManager;
    /**
     * Starts at the service's creation time; sendWeatherInfo sets it to 0 when the stored day is
     * no longer today and after each send.
     */
    private long weatherTime = System.currentTimeMillis();
    /**
     * Set after the fixed player package has been launched, so that later commands do not launch
     * it again; cleared whenever the stored package is a different one, so switching back launches
     * it again.
     */
    private boolean isQQMusicOpen;
    /**
     * Only ever set to true in this class, so the generic music app is opened at most once for
     * each service instance.
     */
    private boolean isOtherMusicOpen;
    /**
     * Given to the K6 proxy in initK6Proxy and also used to schedule the FindPhoneControl runnable
     * with a 500 ms delay.
     */
    private BlueToothHandler blueToothHandler;
    /**
     * Wraps ToMainThreadHandler; onBind returns its binder, so messages from clients arrive at
     * that handler.
     */
    private Messenger messenger;
    /**
     * The client's Messenger for outgoing messages; it is null until setMessenger is called and
     * set back to null in onUnbind, and sendMsgToMain drops messages while it is null.
     */
    private Messenger mainMessenger;
    private String musicPackageName;
    /**
     * Event time for the key events that playMusic builds; the down and up events share it.
     */
    private long eventtime;
    /**
     * Ensures AliAgentSdkHelper is set up only once in the function-control callback;
     * onStartCommand clears it when it receives an intent that has an action, so the next report
     * runs the setup again.
     */
    private boolean isAliPayInit;
    /**
     * Set to true before checkFgsState so that repeated reports do not start a second check. The
     * listener later overwrites it with the real status, and any state other than 1 clears it.
     */
    private boolean isIOTServerConnect;
    private SendMessageService sendMessageService;
    private SystemLocationService systemLocationService;
    private TimeChangedBroadcast timeChangedBroadcast;
    private HomePageShowBaseDevSystemIdUtils homePageShowBaseDevSystemIdUtils;
    /**
     * Created lazily inside connectTask and then reused on every later run.
     */
    BleConnectTool bleConnectTool;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the service, which is
     * the main thread, so connectTask runs there.
     */
    Handler connectHandler = new Handler();
    /**
     * Becomes true once the function-control report shows btedr_call support and the address
     * request and the delayed connect have been issued. Any connection state other than 1 resets
     * it, so the next connection repeats both steps.
     */
    private boolean isConnected=false;
    /**
     * Calls initBluetooth on the tool. Any exception is printed rather than thrown, so a failed
     * attempt cannot crash the thread of connectHandler.
     */
    Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            try {
                if(null==bleConnectTool)
                {
                    bleConnectTool = new  BleConnectTool();
                }
                bleConnectTool.initBluetooth(BlueToothService.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Debounces connection attempts: any pending connectTask is removed before a new one is
     * posted. Calls made less than 1500 ms apart therefore collapse into a single initBluetooth
     * call, made 1.5 s after the last request.
     */
    private void bleConnect()
    {
         try {
            connectHandler.removeCallbacks(connectTask);
            connectHandler.postDelayed(connectTask, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Synchronized lazy getter so that every callback shares one FindPhoneControl; removeCallbacks
     * only works when it is given the same instance that was posted.
     */
    private synchronized FindPhoneControl getFindPhoneControl() {
        if (mFindPhoneControl == null) {
            mFindPhoneControl = new FindPhoneControl();
        }
        return mFindPhoneControl;
    }

    /**
     * @Description 手机交互及服务开启通知
     */
    private void startNotification() {
        // The channel id and the channel name both come from the app-name string of another R
        // class. The id must stay stable so that getNotificationChannel finds an existing channel
        // and deleteNotificationChannel removes the right one.
        channelId = getString(com.example.ecg.R.string.app_name);
        String channelName = getString(com.example.ecg.R.string.app_name);

        try {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_nitification);
            // An explicit broadcast aimed at NotificationBroadcast through setClass; it is wired
            // to the tv_close view of the custom layout as that view's click action.
            Intent intent = new Intent("com.coolwatch.coolwear");

            intent.setClass(this, NotificationBroadcast.class);
            // Both PendingIntents are built with FLAG_IMMUTABLE, because recent Android versions
            // reject PendingIntents that do not state whether they are mutable.
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.tv_close, broadcast);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, V2MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            // Notification channels exist only on API 26 and above. The older branch builds a
            // plain notification with no content intent and no custom layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // The default importance, together with disabled lights, a zero vibration pattern
                // and a null sound, keeps the permanent notification silent.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(
                        Notification.VISIBILITY_PUBLIC);
                // 如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                notificationChannel.enableLights(false);
                // 设置是否应该为此通知通道启用振动
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (null != notificationManager) {
                    // The channel is created only when it is missing, so an existing channel and
                    // the user's settings for it are left as they are.
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                Notification.Builder builder = new Notification.Builder(this, channelId)
                        .setContentTitle(getString(R.string.app_running))
                        .setSmallIcon(R.drawable.icon_notification)
                        .setContentIntent(pendingIntent)
                        .setChannelId(channelId);
                // The custom RemoteViews, which carries the close button, is attached only when
                // V2SystemUtils.isHuaWei() returns true; on other devices the standard layout is
                // used.
                if (V2SystemUtils.isHuaWei()) {
                    builder.setCustomContentView(remoteViews);
                }
                notification = builder.build();
           } else {
                notification = new Notification
                        .Builder(this)
                        .setContentTitle(getString(R.string.app_running))
                        .setSmallIcon(R.drawable.icon_notification)
                        .build();
            }
            // FLAG_NO_CLEAR stops a "clear all" from dismissing the ongoing notification.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // Makes the service a foreground service with this notification. Both Exception and
            // Error are caught, so onCreate goes on even if the notification cannot be built or
            // shown.
            startForeground(NOTIFY_ID, notification);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭通知
     */
    public void closeNotification() {
        // On API 26+, deleting the channel also removes its notification; older versions cancel by
        // NOTIFY_ID instead. Any exception from either path ends in the catch block, which shows a
        // "not supported" toast that is itself guarded.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(channelId);
            } else {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ToastUtil.show(getString(R.string.not_support_turning_off));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 初始化与客户端的通信桥梁
     */
    private void initCommunication() {
        // The handler receives a reference to this service. Messages that clients send through the
        // binder returned by onBind are delivered to it.
        ToMainThreadHandler toMainThreadHandler = new ToMainThreadHandler(this);
        messenger = new Messenger(toMainThreadHandler);
    }

    /**
     * 初始化数据库
     */
    private void initDataBase() {
        // The getters are called only so that the factory creates each of these managers now; the
        // returned values are discarded.
        DataManagerFactory.getInstance().getDevSportDataManager();
        DataManagerFactory.getInstance().getHeartDataManager();
        DataManagerFactory.getInstance().getSleepDataManager();
        DataManagerFactory.getInstance().getGpsDataManager();
        DataManagerFactory.getInstance().getBloodPressureManager();
    }

    /**
     * 初始化手表
     */
    private void initK6Proxy() {
        // Order matters here: the handler is attached to the proxy first, and then the receive
        // listeners go on its analysis manager and the send-result listeners on its send helper.
        blueToothHandler = new BlueToothHandler(this);
        BleFactory.getInstance().getK6Proxy().setHandler(blueToothHandler);
        setBlueToothDataReceiveListener(BleFactory.getInstance().getK6Proxy().getK6AnalysiDevManager());
        setBlueToothDataSendResultListener(BleFactory.getInstance().getK6Proxy().getSendHelper());
    }

    /**
     * 设置接收蓝牙数据后的处理
     *
     * @param k6AnalysiDevManager
     */
    private void setBlueToothDataReceiveListener(IK6AnalysiDevRcvDataManager k6AnalysiDevManager) {
        // Music command from the watch. -1 is ignored, 8 and 9 step the phone volume up or down by
        // one, 10 sends the current volume back, and 7 sends the current track name. Any other
        // value is mapped to a media key code and sent on to the player.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_MUSIC_CONTROL_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer integer) {
                if (integer == -1) {
                    return false;
                }
                if (integer == 8) {
                    volumeChangeObserver.adjustVolume(1);
                    return false;
                } else if (integer == 9) {
                    volumeChangeObserver.adjustVolume(-1);
                    return false;
                } else if (integer == 10) {
                    // Converts the current music volume to the device scale with getVolumeNum and
                    // keeps its low 8 bits as the single payload byte of the command-10 reply.
                    byte from = (byte) (VolumeChangeObserver.getVolumeNum(volumeChangeObserver.getCurrentMusicVolume()) & 0xFF);
                    byte[] senddata = {from};
                    K6_DATA_TYPE_MUSIC_CONTROL k6_data_type_music_control = new K6_DATA_TYPE_MUSIC_CONTROL(10, senddata);
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(k6_data_type_music_control);
                    return false;
                } else if (integer == 7) {
                    // The track name is encoded with the platform default charset. Nothing is sent
                    // while MusicControl.MusicName is empty.
                    if (!TextUtils.isEmpty(MusicControl.MusicName)) {
                        K6_DATA_TYPE_MUSIC_CONTROL k6_data_type_music_control = new K6_DATA_TYPE_MUSIC_CONTROL(7, MusicControl.MusicName.getBytes());
                        BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(k6_data_type_music_control);
                    }
                    return false;
                }
                //音乐控制
                musicPackageName = SharedPreferenceUtils.getInstance().getMusicPackageName();
                Logger.i("musicPackageName = " + musicPackageName);
                int keyCode = MusicControl.getKeyCodeByCmd(integer);
                // For this fixed package, its starter activity is launched once.
                // FLAG_ACTIVITY_NEW_TASK is required when a Service context starts an activity.
                if (musicPackageName.equals("com.tencent.qqmusic")) {
                    if (!isQQMusicOpen) {
                        Intent i = new Intent();
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setClassName("com.tencent.qqmusic", "com.tencent.qqmusic.activity.AppStarterActivity");
                        BlueToothService.this.startActivity(i);
                        isQQMusicOpen = true;
                    }
                } else {
                    isQQMusicOpen = false;
                }
                // Play, pause and play/pause all go to the same toggle, while next and previous go
                // to their own methods. Key codes that match no case are ignored.
                try {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        if (!isQQMusicOpen && !isOtherMusicOpen) {
                            MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
                            isOtherMusicOpen = true;
                        }
                        playOrPause(musicPackageName);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        playNext(musicPackageName);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        playPrevious(musicPackageName);
                        break;
                }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // When the lookup by customer id yields an equipment entry, that entry's message length
        // becomes the global maximum content length for K6_MessageNoticeStruct. A null report is
        // ignored.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_devInfo_k6", new K6BleDataResult<K6_DevInfoStruct>() {//设备信息
            @Override
            public boolean bleDataResult(K6_DevInfoStruct k6DevInfoStruct) {
                Logger.e(Lg.getClassName(BlueToothService.this), "接收到设备信息：" + k6DevInfoStruct);
                if (k6DevInfoStruct == null) {
                    return false;
                }
                // Created on the first device-info report and then reused for every later lookup.
                if (homePageShowBaseDevSystemIdUtils == null) {
                    homePageShowBaseDevSystemIdUtils = new HomePageShowBaseDevSystemIdUtils(BlueToothService.this);
                }
                if(homePageShowBaseDevSystemIdUtils.getByCustomId(k6DevInfoStruct.getCustomer_id()) != null &&
                        homePageShowBaseDevSystemIdUtils.getByCustomId(k6DevInfoStruct.getCustomer_id()).getEquipment() != null
                ) {
                    K6_MessageNoticeStruct.setMESSAGE_CONTENT_MAX_LENGTH(homePageShowBaseDevSystemIdUtils.getByCustomId(k6DevInfoStruct.getCustomer_id()).getEquipment().getMsgLength());
                }
                return false;
            }
        });
        // A connection state of 1 pushes the phone volume (after pairing has finished) and then
        // starts pairing. Any other state disconnects the agent link and clears the connection
        // flags, and state 0 also stops find-phone and clears the stored A2DP address and music
        // package.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_BLUE_CONNECT_STATE_CHANGE", new K6BleDataResult<Integer>() {//蓝牙连接状态
            @Override
            public boolean bleDataResult(Integer integer) {
                Logger.e(Lg.getClassName(BlueToothService.this), "接收到连接状态为：" + integer);
                if (integer == 1) {
                    // The volume is pushed only when the stored app-pair-finish value equals 1;
                    // startPair runs in either case.
                    if (UriSharedPreferenceUtils.getAppPairFinish() == 1) {
                        try {
                            // For customer id "567", the first time through (SETMAXVOLUMENUM still
                            // false), the flag is saved, the maximum volume is sent and the phone
                            // is set to maximum volume. After that, the current volume is sent
                            // instead. Any exception is caught so that startPair still runs.
                            if (CEBlueSharedPreference.getCustomerId().equals("567") && !SPUtils.getBoolean("SETMAXVOLUMENUM", false)) {
                                SPUtils.putBoolean("SETMAXVOLUMENUM", true);
                                BleFactory.getInstance().getK6Proxy().setVolume(VolumeChangeObserver.getVolumeNum(volumeChangeObserver.getMaxMusicVolume()));
                                volumeChangeObserver.setMaxVolume();
                            } else {
                                BleFactory.getInstance().getK6Proxy().setVolume(VolumeChangeObserver.getVolumeNum(volumeChangeObserver.getCurrentMusicVolume()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BleFactory.getInstance().getK6Proxy().startPair();
                    MyNotificationUtil.isServiceRunning(BlueToothService.this);
                } else {
                    AliAgentSdkHelper.getInstance().disconnectLp();
                    isConnected = false;
                    isIOTServerConnect = false;
                    if (integer == 0) {
                        // When find-phone is still in state 1, the pending run is removed and the
                        // control is rescheduled with state 0 after 500 ms.
                        if (getFindPhoneControl().getControlState() == 1) {
                            blueToothHandler.removeCallbacks(getFindPhoneControl());
                            getFindPhoneControl().setControlState(0);
                            blueToothHandler.postDelayed(getFindPhoneControl(), 500);
                        }
                        CEBlueSharedPreference.setA2dpMac("");
                        MusicControl.musicPackage="";
                    }
                }
                return false;
            }
        });
        // Registered with an empty body; the report is accepted and nothing is done with it here.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_SPORT_HEART_FOR_SHOW", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {//运动数据的心率展示
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> k6HeartStructs) {
                return false;
            }
        });
        // Splits the record stream into segments. A type-1 record starts a new list, a type-4
        // record closes the list and passes it to processSleepData, and every other type is
        // appended. Example types [1,3,2,4,1,3,4] give two calls: [1,3,2,4] and [1,3,4]. Records
        // after the last type 4 are not processed.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_SLEEP_DATA_k6", new K6BleDataResult<ArrayList<K6_Sleep>>() {//接收到的睡眠数据
            @Override
            public boolean bleDataResult(ArrayList<K6_Sleep> k6Sleeps) {
                ArrayList<K6_Sleep> kSleep;
                if (k6Sleeps == null) {
                    return false;
                }
                kSleep = new ArrayList<K6_Sleep>();
                for (int i = 0; i < k6Sleeps.size(); i++) {
                    K6_Sleep k6_sleep_struct = k6Sleeps.get(i);
                    if (k6_sleep_struct.getSleepType() == 1) {
                        kSleep = new ArrayList<K6_Sleep>();
                        kSleep.add(k6_sleep_struct);
                    } else if (k6_sleep_struct.getSleepType() == 4) {//结束时间
                        kSleep.add(k6_sleep_struct);
                        processSleepData(kSleep);
                    } else {
                        kSleep.add(k6_sleep_struct);
                    }
                }
                return false;
            }
        });
        // Each step record is passed on to the sport manager. The current system music volume is
        // then sent with command 10 (low 8 bits), so the watch's volume is refreshed after every
        // sport sync.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_SPORT_DATA_k6", new K6BleDataResult<ArrayList<K6_Sport>>() {//接收到的计步数据
            @Override
            public boolean bleDataResult(ArrayList<K6_Sport> k6_Sports) {
                for (K6_Sport k6_sport : k6_Sports) {
                    DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(k6_sport);
                }
                try {
                    //把当前音乐音量同步到手表
                    byte from = (byte) (SystemTool.getCurrentMusicVolume(App.getInstance()) & 0xFF);
                    byte[] senddata = {from};
                    K6_DATA_TYPE_MUSIC_CONTROL k6_data_type_music_control = new K6_DATA_TYPE_MUSIC_CONTROL(10, senddata);
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(k6_data_type_music_control);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Records whose isEnd() is true are skipped; only the other records reach the blood-oxygen
        // manager.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_O2", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_O2>>() {//血氧
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_O2> k6_data_type_real_o2s) {
                for (K6_DATA_TYPE_REAL_O2 k6_data_type_real_o2 : k6_data_type_real_o2s) {
                    if (!k6_data_type_real_o2.isEnd()) {
                        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(k6_data_type_real_o2);
                    }
                }
                return false;
            }
        });
        // Pressure records are all passed on; unlike oxygen and blood pressure, there is no isEnd
        // filter here.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_PRESSURE", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_PRESSURE>>() {//压力
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_PRESSURE> k6_data_type_real_pressures) {
                for (K6_DATA_TYPE_REAL_PRESSURE k6_data_type_real_pressure : k6_data_type_real_pressures) {
                    DataManagerFactory.getInstance().getPressureManager().handleBlueData(k6_data_type_real_pressure);
                }
                return false;
            }
        });
        // Blood-pressure records whose isEnd() is true are skipped, just as with oxygen.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_BP", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_BP>>() {//血压
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_BP> realBps) {
                for (K6_DATA_TYPE_REAL_BP realBp : realBps) {
                    if (!realBp.isEnd()) {
                        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(realBp);
                    }
                }
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_DATA_TYPE_HR_CONTROL", new K6BleDataResult<K6_DATA_TYPE_HR_CONTROL>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HR_CONTROL data) {
                return false;
            }
        });
        // Maps each combined-sport record to a DevMixSport. devId is read once for the whole batch
        // and userId once per record. totalTime is (end - start) / 1000; for example, a start of
        // 1000000 and an end of 4600000 give 3600.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_MIX_SPORT_DATA_k6", new K6BleDataResult<ArrayList<K6_Mix_sport_Struct>>() {//组合运动数据
            @Override
            public boolean bleDataResult(ArrayList<K6_Mix_sport_Struct> k6MixSportStructs) {
                int devId = SharedPreferenceUtils.getInstance().getBindDeviceType();
                for (K6_Mix_sport_Struct k6MixSportStruct : k6MixSportStructs) {
                    String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
                    long startTimeS = k6MixSportStruct.getStartTime();
                    long endTimeS = k6MixSportStruct.getEndTime();
                    DevMixSport devMixSport = new DevMixSport();
                    devMixSport.setUserId(userId);
                    devMixSport.setUploadTime(0);
                    devMixSport.setStartTime(startTimeS);
                    devMixSport.setEndTime(endTimeS);
                    devMixSport.setAvgHeart(k6MixSportStruct.getAvgHr());
                    devMixSport.setCalorie(k6MixSportStruct.getCalories());
                    devMixSport.setSportType(k6MixSportStruct.getSport_type());
                    devMixSport.setDistance(k6MixSportStruct.getDistance());
                    devMixSport.setCount(k6MixSportStruct.getStep());
                    long totalTime = (endTimeS - startTimeS) / 1000;
                    devMixSport.setTotalTime((int) totalTime);
                    devMixSport.setMaxHeart(k6MixSportStruct.getMaxHr());
                    devMixSport.setMaxSpeed(k6MixSportStruct.getMaxSpeed());
                    devMixSport.setDevId(devId + "");
                    // 平均配速
                    if (k6MixSportStruct.getAvgSpeed() > 0) {
                        devMixSport.setSpeed(k6MixSportStruct.getAvgSpeed());
                    } else {
                        devMixSport.setSpeed(k6MixSportStruct.getDistance() * 1f / totalTime);
                    }
                    DataManagerFactory.getInstance().getGpsDataManager().handleBlueMixData(devMixSport);
                }
                return false;
            }
        });
        // A phone-control value of 3 switches the ringer to silent, and 2 ends the call through
        // HangUpTelephonyUtil with any exception swallowed; other values do nothing.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_dealPhoneControl_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer type) {
                if (type == 3) {
                    AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(AUDIO_SERVICE);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else if (type == 2) {
                    try {
                        HangUpTelephonyUtil.endCall1(App.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        // Daily heart readings are stored with type 0 and sport heart readings (next handler) with
        // type 1. Both use the stored Bluetooth address as the device id and pass 1 as the second
        // argument.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_Daily_Heart_k6", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {//心率数据
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> k6HeartStructs) {
                if (k6HeartStructs.size() > 0) {
                    for (K6_HeartStruct k6HeartStruct : k6HeartStructs) {
                        HeartData heartData = new HeartData();
                        heartData.setType(0);
                        heartData.setStartTime(k6HeartStruct.getTime());
                        heartData.setHeartNumber(k6HeartStruct.getHeartNums());
                        heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                        heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                        DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(heartData,1);
                    }
                }
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_Sport_Heart_k6", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {//运动心率
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> k6HeartStructs) {
                if (k6HeartStructs.size() > 0) {
                    for (K6_HeartStruct k6HeartStruct : k6HeartStructs) {
                        HeartData heartData = new HeartData();
                        heartData.setType(1);
                        heartData.setStartTime(k6HeartStruct.getTime());
                        heartData.setHeartNumber(k6HeartStruct.getHeartNums());
                        heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                        heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                        DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(heartData,1);
                    }
                }
                return false;
            }
        });
        // The latest find-phone command wins: any pending run is removed, the new state is stored,
        // and the control runs again after 500 ms, so commands that arrive in quick succession
        // collapse into one run.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_FIND_PHONE_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer type) {
                blueToothHandler.removeCallbacks(getFindPhoneControl());
                getFindPhoneControl().setControlState(type);
                blueToothHandler.postDelayed(getFindPhoneControl(), 500);
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HEART_AUTO_SWITCH data) {
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO", new K6BleDataResult<K6_DATA_TYPE_WOMAN_STAGE_INFO>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_WOMAN_STAGE_INFO data) {
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_ALLOW_WATCH", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer data) {
                // Only logs the result: 1 and -1 each get their own message, and every other value
                // is logged as an invalid watch.
                if (data == 1) {//合法手表
                    Logger.e("BlueToothService", "合法手表");
                } else if (data == -1) {
                    Logger.e("BlueToothService", "请检查网络");
                } else {//非法手表
                    Logger.e("BlueToothService", "非法手表");
                }
                return false;
            }
        });
        // Handles the feature report in three steps. First, on the first report of each connection
        // that shows btedr_call, it requests the BT EDR address and schedules bleConnect. Second,
        // it configures the weather features. Third, it sets up the agent helper and checks the
        // IOT server. A null systemLocationService, or a null report in the else branch, returns
        // before the third step.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_DATA_TYPE_FUNCTION_CONTROL", new K6BleDataResult<K6_DATA_TYPE_FUNCTION_CONTROL>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_FUNCTION_CONTROL data) {
                if (data != null && data.isBtedr_call() && !isConnected) {
                    isConnected = true;
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_SEND_DATA_TYPE_BTEDR_ADDR();
                    bleConnect();
                }
                // When weather-now is supported, the data type is set and rolling polling starts.
                // Otherwise the type is stored and the has-weather-now flag is cleared without
                // polling.
                if (data != null && data.isHasWeatherNow()) {
                    if (systemLocationService == null) {
                        return false;
                    }
                    systemLocationService.setWeatherType(data.isNewType());
                    systemLocationService.rollPolingWeather();
                } else {
                    if (systemLocationService == null || data == null) {
                        return false;
                    }
                    systemLocationService.setWeatherType(data.isNewType());
                    systemLocationService.setHasWeatherNow(data.isHasWeatherNow());
                }
                if (data != null && data.isHasALIPAY()) {
                    // The helper goes through init, agent, custom Bluetooth, callback and listener
                    // setup only once, until onStartCommand resets isAliPayInit.
                    if(!isAliPayInit) {
                        isAliPayInit = true;
                        AliAgentSdkHelper.getInstance().init(BlueToothService.this);
                        AliAgentSdkHelper.getInstance().setAgent();
                        AliAgentSdkHelper.getInstance().customBtImpl();
                        AliAgentSdkHelper.getInstance().setIotConnectedCallback();
                        AliAgentSdkHelper.getInstance().setOnIOTServerConnectListener(new OnIOTServerConnectListener() {
                            @Override
                            public void onnIOTServerConnectStatus(boolean isConnect) {
                                isIOTServerConnect = isConnect;
                            }
                        });
                    }
                    // The flag is set before the wait so that reports arriving during the wait do
                    // not start a second check. checkFgsState is posted to run two seconds later
                    // without blocking the thread delivering this callback.
                    if(!isIOTServerConnect){
                        isIOTServerConnect = true;
                        connectHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AliAgentSdkHelper.getInstance().checkFgsState();
                            }
                        }, 2000);
                    }
                }
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_DATA_TYPE_BTEDR_ADDR", new K6BleDataResult<String>() {
            @Override
            public boolean bleDataResult(String data) {
                Logger.i("音频蓝牙地址："+data);
                return false;
            }
        });
        // The SMS sender is created on first use. A reply goes out only while the proxy reports a
        // connection, to the number held statically by MyPhoneStateListener, with the text picked
        // by getSmsPosition.
        k6AnalysiDevManager.addBleDataResultListner("RCVD_SMS_REPLY", new K6BleDataResult<K6_DATA_TYPE_SMS_REPLY>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_SMS_REPLY data) {

                if(sendMessageService == null){
                    sendMessageService = new SendMessageService(BlueToothService.this);
                }
                if(BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                    sendMessageService.sendSMS(MyPhoneStateListener.phoneNumber, AppUtils.getSmsContent(data.getSmsPosition()));
                }
                Logger.e("phoneNumber="+MyPhoneStateListener.phoneNumber+" content="+AppUtils.getSmsContent(data.getSmsPosition()));
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_TAKE_PHOTOS_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer data) {
                try {
                    //应用不在前台且已授予相机权限时，打开相机页面
                    if (data == 1 && UriSharedPreferenceUtils.getAppFrontState() == 0 && ContextCompat.checkSelfPermission(BlueToothService.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Intent startCamIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(WordUtil.getString(R.string.camera_scheme) + "://" + WordUtil.getString(R.string.camera_host)));
                        // SINGLE_TOP reuses the camera activity when it is already on top, and
                        // NEW_TASK is required to start an activity from a service.
                        startCamIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        BlueToothService.this.startActivity(startCamIntent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_NO_DISTURB_k6", new K6BleDataResult<K6NoDisturbSummary>() {
            @Override
            public boolean bleDataResult(K6NoDisturbSummary data) {
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_ALIPAY_RAW_DATA", new K6BleDataResult<K6_DATA_TYPE_ALIPAY_RAW_DATA>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_ALIPAY_RAW_DATA data) {
                // Logs the length and a hex dump of the raw bytes, then passes the same bytes to
                // analysisDataToLp.
                Logger.i("AliAgentSdkHelper","收到蓝牙数据长度："+data.getBytes().length);
                Logger.i("AliAgentSdkHelper","收到蓝牙数据1："+CEBC.byte2hex(data.getBytes()));
                AliAgentSdkHelper.getInstance().analysisDataToLp(data.getBytes());
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_TIME_TYPE", new K6BleDataResult<K6_CESyncTime>() {
            @Override
            public boolean bleDataResult(K6_CESyncTime data) {
                return false;
            }
        });
        k6AnalysiDevManager.addBleDataResultListner("RCVD_DATA_TYPE_HARDWARE_INFO", new K6BleDataResult<K6_DATA_TYPE_HARDWARE_INFO>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HARDWARE_INFO data) {
                return false;
            }
        });

    }

    /**
     * Summarises one segment. Each record's duration runs until the next record and is counted
     * under the earlier record's type, with type 1 counted as 3. Example (type, seconds):
     * (1,0),(2,1800),(3,5400),(4,7200) gives light 30+30=60, deep 60, sleepTime 120, and detail
     * [{"3":30},{"2":60},{"3":30}].
     */
    public void processSleepData(ArrayList<K6_Sleep> k6_sleeps) {
        if (k6_sleeps != null && k6_sleeps.size() > 0) {
            SleepData sleepData = new SleepData();
            sleepData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
            sleepData.setUploadTime(0);
            long startTimeMsS = 0;

            long startTimeS=0;
            long endTimeS=0;
            JSONArray sb = new JSONArray();

            int lightSleep=0;
            int deepSleep=0;

            K6_Sleep lastK6_sleep = null;
            int sleepTime=0;
            for (K6_Sleep k6_sleep : k6_sleeps) {
                if (lastK6_sleep == null) {
                    startTimeS = k6_sleep.getSleepTime();
                    // The millisecond start is used only for the total minutes. Multiplying by
                    // 1000L widens to long before the multiply, so the int timestamp cannot
                    // overflow.
                    startTimeMsS = k6_sleep.getSleepTime() * 1000L;
                    lastK6_sleep = k6_sleep;
                    continue;
                }
                int sleepType = lastK6_sleep.getSleepType();
                if (sleepType == 1) {
                    sleepType = 3;
                }
                // Integer division truncates partial minutes, so 90 seconds counts as 1 minute.
                // Types other than 2 and 3 appear in the detail but not in the light or deep
                // totals.
                int sleepTimeMin = (k6_sleep.getSleepTime() - lastK6_sleep.getSleepTime()) / 60;
                if(sleepType==3){
                    lightSleep+=sleepTimeMin;
                }else if(sleepType==2){
                    deepSleep+=sleepTimeMin;
                }
                JSONObject itemJson = new JSONObject();
                try {
                    itemJson.put(sleepType + "", sleepTimeMin);
                    sb.put(itemJson);
                } catch (JSONException e) {
                }
                // endTimeS and sleepTime are set only by a type-4 record, so a segment without one
                // keeps both at 0.
                if(k6_sleep.getSleepType()==4){
                    endTimeS = k6_sleep.getSleepTime();
                    sleepTime = (int) ((k6_sleep.getSleepTime() * 1000L - startTimeMsS) / 1000 / 60);
                }
                lastK6_sleep = k6_sleep;
            }
            sleepData.setDeepTime(deepSleep);
            sleepData.setLightTime(lightSleep);
            sleepData.setStartTime(startTimeS);
            sleepData.setEndTime(endTimeS);
            sleepData.setSleepTime(sleepTime);
            sleepData.setSleepDetail(sb.toString());
            // The sleep day is stored as the end timestamp itself.
            sleepData.setSleepDay(endTimeS);
            sleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(sleepData);
            Logger.i("SleepDetail", "SleepDetailJsonArr=" + sb.toString());
        }
    }

    /**
     * 设置发送数据结果的监听
     *
     * @param iSendDataManager
     */
    private void setBlueToothDataSendResultListener(IK6SendDataManager iSendDataManager) {
        // Both send-result listeners have empty bodies; they register for the results and do
        // nothing with them.
        iSendDataManager.addSendDataResultListner("SEND_DATA_TYPE_FIND_PHONE", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer type) {
                return false;
            }
        });
        iSendDataManager.addSendDataResultListner("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer type) {
                return false;
            }
        });
    }


    /**
     * 播放音乐
     */
    private void playMusic() {
        // Builds a play key press as an ordered ACTION_MEDIA_BUTTON down broadcast followed by an
        // up broadcast, both with the same uptime stamp. The guard skips sending when the uptime
        // is not positive.
        eventtime = SystemClock.uptimeMillis();
        if (eventtime <= 0) {
            return;
        }
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
        KeyEvent downEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY, 0);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
        sendOrderedBroadcast(downIntent, null);

        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
        KeyEvent upEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY, 0);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
        sendOrderedBroadcast(upIntent, null);
    }

    /**
     * 根据包名暂停或播放播放
     *
     * @param musicName
     */
    private void playOrPause(String musicName) {
        // getActiveSessions needs the NtfCollector listener component; it is well known to throw
        // SecurityException when that notification listener is not enabled. Only the first session
        // in the returned list is considered.
        MediaSessionManager mManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName mListenerComponentName = new ComponentName(this, NtfCollector.class);
        List<MediaController> activeSessions = mManager.getActiveSessions(mListenerComponentName);
        if (activeSessions != null && activeSessions.size() > 0) {
            // When the first session belongs to the fixed player and no package is configured,
            // that player is opened instead of toggling.
            if (activeSessions.get(0).getPackageName().equals("com.tencent.qqmusic") && TextUtils.isEmpty(musicName)) {
                MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
            } else {
                // On API 29 and below, the first session is toggled only when its package matches
                // the configured one; above API 29, the first session is toggled whatever its
                // package is.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (activeSessions.get(0).getPackageName().equals(musicName)) {
                        playOrPause(activeSessions.get(0));
                    }
                } else {
                    playOrPause(activeSessions.get(0));
                }
            }
        }
    }

    /**
     * 播放或者暂停音乐
     *
     * @param mediaController
     */
    private void playOrPause(MediaController mediaController) {
        // A null playback state is treated as not playing, so the call sends play.
        if (mediaController.getPlaybackState() != null) {
            if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                mediaController.getTransportControls().pause();
            } else {
                mediaController.getTransportControls().play();
            }
        } else {
            mediaController.getTransportControls().play();
        }
    }

    /**
     * 播放下一首
     *
     * @param musicName
     */
    private void playNext(String musicName) {
        // Prefers the session whose package equals MusicControl.musicPackage, ignoring case. When
        // no session matches, or that package is empty, it falls back to the first session with
        // the same API-29 package rule as playOrPause. playPrevious mirrors this logic with
        // skipToPrevious.
        MediaSessionManager mManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName mListenerComponentName = new ComponentName(this, NtfCollector.class);
        List<MediaController> activeSessions = mManager.getActiveSessions(mListenerComponentName);
        boolean isHanded = false;
        //找到音乐播放的session 如果找到了就不用走下面的判断了
        if (activeSessions != null && !TextUtils.isEmpty(MusicControl.musicPackage)) {
            for (MediaController mediaController : activeSessions) {
                if (mediaController.getPackageName().equalsIgnoreCase(MusicControl.musicPackage)) {
                    mediaController.getTransportControls().skipToNext();
                    isHanded = true;
                    break;
                }
            }
            if (!isHanded) {
                if (activeSessions != null && activeSessions.size() > 0) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        if (activeSessions.get(0).getPackageName().equals(musicName)) {
                            activeSessions.get(0).getTransportControls().skipToNext();
                        }
                    } else {
                        activeSessions.get(0).getTransportControls().skipToNext();
                    }
                }
            }
        } else {
            if (activeSessions != null && activeSessions.size() > 0) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (activeSessions.get(0).getPackageName().equals(musicName)) {
                        activeSessions.get(0).getTransportControls().skipToNext();
                    }
                } else {
                    activeSessions.get(0).getTransportControls().skipToNext();
                }
            }
        }
    }

    /**
     * 播放上一首
     *
     * @param musicName
     */
    private void playPrevious(String musicName) {
        MediaSessionManager mManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName mListenerComponentName = new ComponentName(this, NtfCollector.class);
        List<MediaController> activeSessions = mManager.getActiveSessions(mListenerComponentName);
        boolean isHanded = false;
        if (activeSessions != null && !TextUtils.isEmpty(MusicControl.musicPackage)) {
            for (MediaController mediaController : activeSessions) {
                if (mediaController.getPackageName().equalsIgnoreCase(MusicControl.musicPackage)) {
                    mediaController.getTransportControls().skipToPrevious();
                    isHanded = true;
                    break;
                }
            }
            if (!isHanded) {
                if (activeSessions != null && activeSessions.size() > 0) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        if (activeSessions.get(0).getPackageName().equals(musicName)) {
                            activeSessions.get(0).getTransportControls().skipToPrevious();
                        }
                    } else {
                        activeSessions.get(0).getTransportControls().skipToPrevious();
                    }
                }
            }
        } else {
            if (activeSessions != null && activeSessions.size() > 0) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (activeSessions.get(0).getPackageName().equals(musicName)) {
                        activeSessions.get(0).getTransportControls().skipToPrevious();
                    }
                } else {
                    activeSessions.get(0).getTransportControls().skipToPrevious();
                }
            }
        }
    }

    /**
     * Clears weatherTime when it belongs to an earlier day, and returns when more than one hour
     * (3600000 ms) has passed since it. A weatherTime of 0 therefore always returns early. After a
     * send it is set to 0, so a later call sends again only after weatherTime has been set again.
     */
    private void sendWeatherInfo() {
        try {
            if (weatherTime != 0) {
                String weatherDay = DateUtils.formatLongTime(weatherTime, "yyyy-MM-dd");
                String toDay = DateUtils.formatLongTime(System.currentTimeMillis(), "yyyy-MM-dd");
                if (!weatherDay.equals(toDay)) {
                    weatherTime = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() - weatherTime > 1000 * 60 * 60) {
            return;
        }
        systemLocationService.getWeatherBean().getDayList();
        if (null != systemLocationService) {
            systemLocationService.sendBlueTooth();
            weatherTime = 0;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startNotification();
        BleFactory.getInstance().init(this);
        initCommunication();
        initK6Proxy();
        UriSharedPreferenceUtils.setkey_connect_states("0");
        phoneStatReceiver = new PhoneStatReceiver();
        phoneStatReceiver.register(this);
        activeNtfReceiver = new YDActiveNotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        registerReceiver(activeNtfReceiver, intentFilter);
        musicReceiver = new MusicBroadcastReceiver(BleFactory.getInstance());
        registerReceiver(musicReceiver, new MusicInfoReceiver().createIntentFilter());
        BleFactory.getInstance().getK6Proxy().reConnectDirect();
        initDataBase();
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.registerReceiver();
        // Location is initialised, but rolling polling is stopped at once; it starts only when a
        // function-control report says weather-now is supported.
        if (null == systemLocationService) {
            systemLocationService = new SystemLocationService(this);
            systemLocationService.initLocation();
            systemLocationService.stopRollPolling();
        }
        if (timeChangedBroadcast == null) {
            timeChangedBroadcast = new TimeChangedBroadcast(this);
            timeChangedBroadcast.register();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calls startForeground again on every start with the saved notification; this is skipped
        // when startNotification failed before building it.
        if (notification != null) {
            try {
                startForeground(NOTIFY_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An intent with an action only resets isAliPayInit. A null intent, as on a sticky
        // restart, or an intent without an action triggers MyNotificationUtil.isServiceRunning.
        // START_STICKY asks the system to recreate the service after it is killed.
        if (intent != null && intent.getAction() != null) {
            isAliPayInit = false;
            return START_STICKY;
        }
        MyNotificationUtil.isServiceRunning(this);
        return START_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The messenger is created in onCreate, so every bind gets the same binder that leads to
        // ToMainThreadHandler.
        return messenger.getBinder();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Drops the client Messenger so that sendMsgToMain stops sending once the client has
        // unbound.
        setMessenger(null);
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        // Disconnects the device only when the proxy reports a live connection, then unregisters
        // the receivers and the volume observer and shuts down the location service.
        super.onDestroy();
        try {
            if(BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().disConnect();
            }
         } catch (Exception e){
            e.printStackTrace();
            }
        if (phoneStatReceiver != null) {
            unregisterReceiver(phoneStatReceiver);
        }
        if (activeNtfReceiver != null) {
            unregisterReceiver(activeNtfReceiver);
        }
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
        if (null != volumeChangeObserver) {
            volumeChangeObserver.unregisterReceiver();
        }
        if (null != systemLocationService) {
            systemLocationService.onDestroy();
        }
    }

    /**
     * Messages with what 6 and arg1 1 are logged. Forwarding happens only while mainMessenger is
     * set. A RemoteException, thrown when the client's process is gone, is logged and swallowed,
     * like any other exception.
     */
    public void sendMsgToMain(Message msg) {
        if (msg.what == 6) {
            if (msg.arg1 == 1) {
                Logger.e(Lg.getClassName(this), "BlueToothService sendMsgToMain " + msg.arg1);
            }
        }
        if (mainMessenger != null) {
            try {
                mainMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
                Lg.e(" mainMessenger error:" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the outgoing client Messenger; passing null, as onUnbind does, turns forwarding
     * off.
     */
    public void setMessenger(Messenger messenger) {
        mainMessenger = messenger;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}

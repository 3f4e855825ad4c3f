/*
 * Application class that does start-up work in every process of the app and links the main process
 * to the Bluetooth service through Messengers. onCreate sets library flags, then init picks a path
 * by process name. The main process runs create, the ":talsaro" process only starts
 * BlueToothService, and any other process stops there. In the main process, create starts and
 * binds the service, then sends it a message whose replyTo wraps the shared K6BlueHandler.
 * Messages the service sends to that replyTo reach the listeners added through addBlueListen or
 * rxBlueListen. The instance is stored statically in attachBaseContext, so getInstance works from
 * then on.
 */
package cn.ralravik;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.fileprint.PRINT_PARAMS;

import cn.ralravik.baseActivity.ForceExitReceiver;
import cn.ralravik.data.blue.blue_thread.BlueToothService;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.SystemUtil;
import cn.ralravik.util.TokenInterceptor;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xuexiang.xui.XUI;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.xutils.x;

/**
 * app初始化  注意: 前后台 检测在 AppActivityLifecycleCallbacks类
 * OnDataReceived里 线程安全
 */
public class App extends MultiDexApplication {

    public static final boolean NEED_UPDATA = false;//设置是否需要更新app
    public static final boolean OPEN_COPY_SQLLITE = false;//判断是否需要进入数据库管理页
    public static final boolean USE_LOCAL_PRINT = false;//本地generation Print的方式
    public static final boolean USE_BLUE_LOCAL_PRINT = false;
    public static final boolean USE_BLUE_LOCAL_PRINT_ECG = false;
    //代码库 是否只让使用yahoo地图
    public static final boolean ONLY_USE_YAHOO = false;



    /**
     * Created at field initialization, so it already exists when startBlueTooth registers it as
     * the first listener on mk6h.
     */
    private K6DevManager k6DevManager = new K6DevManager();
    ForceExitReceiver forceExitReceiver;

    /**
     * 地图类型  google地图  或者 高德地图
     */
    public static final int MAP_GAODE = 0;
    public static final int MAP_GOOGLE = 1;

    /**
     * Null until attachBaseContext runs; static helpers such as getLanguage depend on it being
     * set.
     */
    private static App sInstance;
    public static App getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    /**
     * Created on the thread that constructs App, and handleMessage adds nothing to the base class,
     * so plain messages sent here have no effect and only posted Runnables do work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Built in init in every process and reused by startBleService and by bindService.
     */
    private Intent mSerIntent;
    /**
     * Created only in startBlueTooth, which runs in the main process; elsewhere it stays null and
     * addBlueListen and removeBlueListen do nothing.
     */
    private K6BlueHandler mk6h;
    /**
     * Set only inside onServiceConnected, so it is null until the bind completes and callers of
     * getDevMessenger must handle null.
     */
    private Messenger devMessenger;

    /**
     * Runs in every process of the app because onCreate runs in each; only the main process does
     * full setup, and only the ":talsaro" process starts the Bluetooth service itself.
     */
    public void init() {
        // Must be assigned before the process check, since startBleService in the ":talsaro"
        // branch reads mSerIntent.
        mSerIntent = new Intent(this, BlueToothService.class);
        // The main process is the one whose name equals the package name; other processes carry a
        // ":suffix".
        String curProcessName = SystemUtil.getCurProcessName(this);
        if (!getPackageName().equals(curProcessName)) {//不是主进程不用初始化
            L.e("不是主进程, 不需要初始化");

            if ((getPackageName() + ":talsaro").equals(curProcessName)) {//蓝牙服务进程的初始化
                startBleService();
            }
            return;
        }
        create();
    }

    /**
     * 允许启动 蓝牙服务之前  app配置的初始化
     */
    public void create() {
        // The stored device name is copied only when it is non-empty, so an empty value leaves the
        // UriSharedPreferenceUtils value as it was.
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getBlueDeviceName())) {
            UriSharedPreferenceUtils.setKEY_DEVNAME(SharedPreferenceUtils.getInstance().getBlueDeviceName());
        }
        startBlueTooth();
        // Registered only from create, so foreground and background tracking runs in the main
        // process alone.
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());

        initOkHttp();
        initImageLoader();
        // The second argument is 10 * 1000 = 10000 milliseconds.
        MRManager.getInstance().init(BlueToothService.class, 10 * 1000L);

        /**
         * 注册自定义接收器
         */
        registerMyExitReceiver();

        // 初始化xutils
        x.Ext.init(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化UI框架
        XUI.init(this);
        //关闭调试
        XUI.debug(false);
        closeAndroidPDialog();

        //打开或关闭默认打印信息
        Lg.DEBUG = false;

        PRINT_PARAMS.SENDDATA_PRINT = true;

        // init comes last, so the UI, logging and print flags above are already set in every
        // process before the process check and any Bluetooth setup.
        init();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d("app_log", "app  onTerminate");
    }

    /**
     * Both blocks use reflection on framework internals. The first only looks up a
     * PackageParser$Package constructor and makes it accessible. The second sets
     * ActivityThread.mHiddenApiWarningShown to true on the current ActivityThread, which marks the
     * hidden-API warning as already shown. Each block catches its own exceptions, so a failure in
     * one (for example a class missing on some Android version) neither skips the other nor stops
     * start-up.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Installs one shared client in OkHttpUtils with 8000 ms connect and read timeouts, and every
     * request passes through TokenInterceptor.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(8000L, TimeUnit.MILLISECONDS)
                .readTimeout(8000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public static String getLanguage() {
        // Returns the language code of the current configuration locale, such as "en" or "zh"; it
        // needs sInstance, so calling it before attachBaseContext throws NullPointerException.
        return getInstance().getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isDebug() {
        return false;
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
    }

    public void startBleService() {
        try {
            // On API 26 and above the service is started with startForegroundService, which
            // requires the service to call startForeground soon after it starts. Any exception,
            // such as a refusal to start from the background, is only printed, so the caller gets
            // no signal of failure.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(mSerIntent);
            } else {
                startService(mSerIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动ble蓝牙 和 接受service消息
     */
    public void startBlueTooth() {
        try {
            // The handler must exist before addBlueListen, which ignores calls while mk6h is null;
            // the service is started and bound last so the replyTo Messenger can wrap this
            // handler.
            mk6h = new K6BlueHandler();
            addBlueListen(k6DevManager);
            startBlueToothService();   //蓝牙 接收数据 转储sqllite 都在BlueToothService内
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startBlueToothService() {
        ActivityManager myManager = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);

        // Returns early on a class-name match among the services ActivityManager reports, skipping
        // both the start and the bind below.
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(
                    BlueToothService.class.getSimpleName()
            )) {
                Log.i("APP==", "BlueToothService 已经在运行不再重复创建");
                return;// 已经启动不需要在启动
            }
        }

        startBleService();

        try {
            // The ServiceConnection is anonymous and not stored, so nothing in this class can
            // unbind it; BIND_AUTO_CREATE keeps the service alive while bound.
            bindService(mSerIntent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    L.e("dev_ble", "-- BlueToothService 连接成功 --");

                    devMessenger = new Messenger(service);
                    Message msg = new Message();
                    // The connect message carries what = -10000 and a replyTo Messenger around
                    // mk6h, which gives the service a channel back into this process.
                    msg.what = -10000;
                    msg.replyTo = new Messenger(mk6h);
                    try {
                        devMessenger.send(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        L.e("dev_ble", "APP主进程向 BlueToothService 发送消息失败:");
                        L.e("dev_ble", "异常信息: " + e.toString());
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Only logs; devMessenger still holds the old Messenger after a disconnect.
                    L.e("dev_ble", "-- BlueToothService 服务断开连接 --");
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public K6BlueHandler getMk6h() {
        return mk6h;
    }

    public Messenger getDevMessenger() {
        return devMessenger;
    }

    public Handler getHandler() {
        return mHandler;
    }


    public K6DevManager getK6DevManager() {
        return k6DevManager;
    }



    public void addBlueListen(K6BlueHandler.ReceiveBlueDataListener listen) {
        // Ignores a null listener, and adds nothing while mk6h is null (before startBlueTooth or
        // outside the main process).
        if (mk6h != null && listen != null) {
            mk6h.addReceiveBlueDataListen(listen);
        }
    }

    public void removeBlueListen(K6BlueHandler.ReceiveBlueDataListener listen) {
        if (mk6h != null) {
            mk6h.removeReceiveBlueDataListen(listen);
        }
    }

    /**
     * 以Observable的形式监听蓝牙数据, 取消订阅时移除监听
     */
    public Observable<Message> rxBlueListen() {
        // Each subscription registers its own listener, and the Cancellable removes it when the
        // subscription is disposed, so a subscription that is never disposed stays in the
        // handler's list. Items arrive on the thread that runs K6BlueHandler.send. When mk6h is
        // null, nothing is registered and the Observable never emits or completes.
        return Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(ObservableEmitter<Message> e) throws Exception {
                final K6BlueHandler.ReceiveBlueDataListener blueDataListener = new K6BlueHandler.ReceiveBlueDataListener() {
                    @Override
                    public void OnDataReceived(Message msg) {
                        e.onNext(msg);
                    }
                };
                addBlueListen(blueDataListener);
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        removeBlueListen(blueDataListener);
                    }
                });
            }
        });
    }

    public void clearK6Manager() {
        // Replaces only the reference that getK6DevManager returns; the instance registered in
        // startBlueTooth stays in the listener list.
        k6DevManager = new K6DevManager();
    }

    public int getMapType() {
        return SharedPreferenceUtils.getInstance().getMapType();
    }


    /**
     * 注册强制退出广播接收器
     */
    private void registerMyExitReceiver() {
        try {
            // Removing any earlier receiver first makes repeated calls leave a single
            // registration; a failure there is printed and registration still goes ahead.
            if (forceExitReceiver != null) {
                unregisterReceiver(forceExitReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        forceExitReceiver = new ForceExitReceiver();
        //创建IntentFilter
        IntentFilter intentFilter = new IntentFilter("cn.ralravik.broadcast.FORCE_EXIT");
        //注册BroadcastReceiver
        registerReceiver(forceExitReceiver, intentFilter);
    }

    /**
     * 解注册强制退出广播接收器
     */
    private void unRegistReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and this method neither catches it nor clears the field.
        if (forceExitReceiver != null) {
            unregisterReceiver(forceExitReceiver);
        }
    }




}

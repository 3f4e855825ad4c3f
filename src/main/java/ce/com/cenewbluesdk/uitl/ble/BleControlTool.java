/*
 * Drives a one-shot classic Bluetooth pairing and connection tied to an Activity.
 * startBlueToothConnect asks the adapter to turn on, registers a receiver for discovery, bond and
 * connection broadcasts, and requests the A2DP profile proxy. Once the proxy arrives, discovery
 * starts five seconds later. The receiver bonds with a found device whose name contains "Selfie",
 * and once bonded calls the proxy's connect method by reflection. A connected state from either
 * connection broadcast calls destroyBT, which releases the proxy and the receiver. All of this
 * state sits in the singleton's fields, which the listener, the receiver and the helpers share, so
 * startBlueToothConnect must run first.
 */
package ce.com.cenewbluesdk.uitl.ble;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import ce.com.cenewbluesdk.uitl.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BleControlTool {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static BleControlTool mInstance;

    /**
     * Set when the A2DP proxy connects and cleared by destroyBT; connectClassic does nothing while
     * it is null.
     */
    private BluetoothA2dp mBluetoothA2dp;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothReceiver mReceiver;
    /**
     * The device picked from discovery results; createBond and connectClassic act on it, and bond
     * broadcasts for any other device are ignored.
     */
    private BluetoothDevice mDeviceResult;
    /**
     * Used to register the receiver and bind the proxy; destroyBT sets it to null, which the proxy
     * listener checks.
     */
    private Activity mActivity;


    private BleControlTool() {

    }


    /**
     * 单例导出
     *
     * @return 单例
     */
    public static BleControlTool getInstance() {
        // The null check is repeated inside the lock so two threads racing past the first check
        // still create only one instance.
        if (mInstance == null) {
            synchronized (BleControlTool.class) {
                if (mInstance == null)
                    mInstance = new BleControlTool();
            }
        }
        return mInstance;
    }


    /**
     * 断开连接
     */
    public void destroyBT() {
        // The proxy is closed and both references are dropped only when both are set, so a
        // repeated call skips this block.
        if (mBluetoothAdapter != null && mBluetoothA2dp != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
            this.mBluetoothA2dp = null;
            this.mBluetoothAdapter = null;
        }

        // mActivity is cleared after unregistering, so later calls do not unregister the same
        // receiver again.
        if (mActivity != null) {
            mActivity.unregisterReceiver(mReceiver);
            mActivity = null;
        }
    }




    /**
     * 开始搜索,不联网，直接传入一个连接的activity进行搜索，连接
     */
    public void startBlueToothConnect(Activity bindBluetooth) {

        // Must be set before the receiver is registered and before the proxy listener checks it.
        this.mActivity = bindBluetooth;

        //1.确保蓝牙开启
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() only requests power-on; the five-second delay before discovery comes later,
        // after the proxy connects.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        //2.进行数据和监听注册
        IntentFilter intentFilter = new IntentFilter();
        // Each action added here has a matching branch in BluetoothReceiver.
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);//蓝牙适配器连接状态变化
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);//经典蓝牙(A2DP)连接状态变化
        mReceiver = new BluetoothReceiver();
        mActivity.registerReceiver(mReceiver, intentFilter);

        //3.获取A2DP代理，连上后延时启动搜索
        mBluetoothAdapter.getProfileProxy(mActivity, new BluetoothProfile.ServiceListener() {
            //①所以首先需要连接的是Android默认的蓝牙核心服务
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                Logger.e("-----onServiceConnected1");
                // If destroyBT already ran before the proxy arrived, the proxy is closed at once
                // and discovery is never scheduled.
                if (mActivity == null) {
                    BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                    return;
                }
                if (profile == BluetoothProfile.A2DP) {

                    Logger.e("-----onServiceConnected2");
                    mBluetoothA2dp = (BluetoothA2dp) proxy;
                    // The Handler posts to the Looper of the thread running this callback, and
                    // startDiscovery runs 5000 ms after the proxy is obtained.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startDiscovery();

                        }
                    }, 5 * 1000);
                }
            }

            public void onServiceDisconnected(int profile) {
                Logger.e("-----onServiceDisconnected3");
            }
        }, BluetoothProfile.A2DP);
    }

    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the activity is finishing are dropped.
            if(mActivity.isFinishing()){
                Logger.d("-----------return");
                return;
            }
            //判断广播是什么广播 确定搜索到 从搜索到的设备拿到mac
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null){
                    return;
                }
                Logger.d("扫描到可连接的蓝牙设备  name:" + device.getName() + "  mac:" + device.getAddress());

                // Devices with an empty name are skipped; each name containing "Selfie", for
                // example "Selfie-01", replaces mDeviceResult and starts bonding with it.
                if (!TextUtils.isEmpty(device.getName()) && device.getName().contains("Selfie")) {
                    mDeviceResult = device;
                    createBond();
                }
            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                Logger.d("-=-==============BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
                // A missing extra gives -1, which matches no case and is only logged.
                int blueToothstate = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                Logger.d("=======state:" + blueToothstate);

                switch (blueToothstate) {
                    case BluetoothAdapter.STATE_CONNECTING:
                        Logger.d("=======STATE_CONNECTING");
                        break;
                    case BluetoothAdapter.STATE_CONNECTED:
                        Logger.d("=======STATE_CONNECTED，连接成功就销毁，这里销毁也是关键");
                        // A connected adapter ends the sequence, closing the proxy and
                        // unregistering this receiver.
                        destroyBT();
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        Logger.d("=======STATE_DISCONNECTED");
                        break;
                }
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                Logger.d("=-------BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothProfile.STATE_CONNECTING:
                        Logger.d("=====连接中: " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " connecting");
                        break;
                    case BluetoothProfile.STATE_CONNECTED:
                        Logger.d("=====连接成功 device: " + device.getAddress() + " connected");
                        // A2DP connected is the end of the flow, so everything is torn down here.
                        destroyBT();
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING:
                        Logger.d("=====连接断开 device: ");
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Logger.d("=====连接断开2 device: ");
                        break;
                }

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                int _state = (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only bond changes for the device chosen during discovery are handled.
                if (device == null || mDeviceResult == null || !device.equals(mDeviceResult)){
                    return;
                }
                switch (_state) {
                    case BluetoothDevice.BOND_NONE://未配对
                        Logger.d("=====配对失败 Device:" + device.getAddress() + " not bonded.");
                        int _prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                        // Bonding is retried only when the previous state was not BOND_BONDING; a
                        // failed attempt (BOND_BONDING to BOND_NONE) is not retried, while a
                        // removed bond (BOND_BONDED to BOND_NONE) starts a new createBond.
                        if (_prevState != BluetoothDevice.BOND_BONDING) {
                            createBond();
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING://配对中
                        Logger.d("=====配对中 Device:" + device.getAddress() + " bonding.");
                        break;
                    case BluetoothDevice.BOND_BONDED://配对ok
                        Logger.d("=====配对ok Device:" + device.getAddress() + " bonded.");
                        // Bonding done, so the A2DP connection to the same device starts through
                        // the proxy.
                        connectClassic();
                        break;
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                System.out.println("------扫描结束");
            }
        }
    }

    /**
     * 开始搜索
     */
    private void startDiscovery() {
        if (mBluetoothAdapter != null) {
            // Found devices arrive as ACTION_FOUND broadcasts in BluetoothReceiver.
            mBluetoothAdapter.startDiscovery();
        }
    }

    /**
     * 取消搜索
     */
    private void cancelDiscovery() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }


    /**
     * 创建配对
     */
    private void createBond() {
        // Stays null until a matching device has been found, so earlier calls do nothing.
        if (this.mDeviceResult != null) {
            Logger.d("-----createBond");
            this.mDeviceResult.createBond();
        }
    }


    /**
     * 通过反射调起经典蓝牙连接
     */
    private void connectClassic() {
        try {
            // The proxy is null before onServiceConnected and after destroyBT, and then no
            // connection is attempted.
            if (mBluetoothA2dp == null)
                return;
            // connect(BluetoothDevice) is looked up on the proxy's runtime class; lookup or call
            // failures are printed and not rethrown.
            Method connect = mBluetoothA2dp.getClass().getMethod("connect",
                    BluetoothDevice.class);

            connect.invoke(mBluetoothA2dp, mDeviceResult);
            Logger.d("直接开始连接经典blue----------connectClassic-");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}

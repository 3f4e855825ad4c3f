/*
 * Runs a Bluetooth pairing screen that first clears any stored device address and link, then scans
 * for nearby BLE devices. It lists only devices whose manufacturer data parses with a pid of at
 * least 5 and that carry a parsed name, strongest signal first. Scan callbacks post each candidate
 * to mHandler, which drops duplicates by address, sorts the shared mDeviceList and refreshes
 * MyAdapter. Tapping a row stops the scan, asks K6BlueTools to connect and starts a 45-second pair
 * timeout. OnDataReceived then either saves the address and name and finishes, or shows an error
 * toast or a reject dialog. A 12-second scan timeout and a Bluetooth state receiver decide when to
 * rescan or show the retry page.
 */
package cn.ralravik.activity.device.DeviceScan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.scan.CEScanDevBase;
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5;
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;
import ce.com.cenewbluesdk.uitl.FilterDevice;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.fragment.V2ConnectBtFragment;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as the listener for connection results from K6BlueHandler and for the swipe-to-refresh
 * gesture, which restarts the scan.
 */
public class ActivityConnectBT extends BaseBlueActivity implements K6BlueHandler.ReceiveBlueDataListener, SwipeRefreshLayout.OnRefreshListener {

    private CEScanDevBase mScanDevBase;
    /**
     * The same list object is held by MyAdapter through setList, so the item click can index it
     * directly by ListView position; startScan clears it and only mHandler appends to it.
     */
    private ArrayList<MyBleDevice> mDeviceList;
    private ArrayList<String> mDeviceRssi;

    private MyAdapter mDeviceListAdapter;

    private SwipeRefreshLayout SRLBracelet;
    private ListView lvBracelet;
    private LinearLayout llList;
    private LinearLayout llProgressbar;
    private TextView tvProgress;
    private ProgressBar progressBar;
    //搜索页面
    private RelativeLayout search_rl;
    //搜索失败页面
    private RelativeLayout search_again_rl;
    //连接状态信息
    private TextView show_connect_state_info_tv;

    /**
     * The row the user tapped, set just before connectDev; it stays null until a tap, and
     * OnDataReceived reads it to store the connected address and name.
     */
    private MyBleDevice connectDevice;
    /**
     * Stays empty until a connection result is accepted; onDestroy and onBackPressed disconnect
     * the device whenever it is still empty.
     */
    private String buleAddress = "";//BT连接成功的设备地址

    private int retryTimes = 0;
    /**
     * Reset to false by each startScan and set true when the handler adds a device; the scan
     * timeout uses it to choose between the retry page and the "search ended" text.
     */
    private boolean isHaveBT = false;


    /**
     * Both timeouts are in milliseconds for postDelayed, so a scan waits 12 s and a pairing
     * attempt waits 45 s.
     */
    private final static int scanOutTime = 12000;   //搜索超时
    private final static int pairOutTime = 45000;   //配对超时
    @SuppressLint("HandlerLeak") //发现新设备Handler
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Scan callbacks post found devices here with what 1000, so the list and adapter are
            // only changed on the main thread. Message 1001, sent when Bluetooth turns on, starts
            // a new scan.
            if (msg.what == 1000) {
                final MyBleDevice item = (MyBleDevice) msg.obj;
                // The scan callback also checks for duplicates, but it only sees devices already
                // added, so two results for one address can both be queued before either is
                // handled; this second check drops the later one.
                for (MyBleDevice old : mDeviceList) {
                    if (old.mBluetoothDevice.getAddress().equals(item.mBluetoothDevice.getAddress())) {
                        return;
                    }
                }
                mDeviceList.add(item);


                // Sort the list by RSSI
                Comparator rssiSorter = new Comparator<MyBleDevice>() {
                    public int compare(MyBleDevice bleDeviceItem1, MyBleDevice bleDeviceItem2) {
                        if (bleDeviceItem1.rssi == bleDeviceItem2.rssi)
                            return 0;
                        return bleDeviceItem1.rssi > bleDeviceItem2.rssi ? -1 : 1;
                    }
                };
                Collections.sort(mDeviceList, rssiSorter);

                // setList receives the same list object and mainly triggers notifyDataSetChanged
                // so the ListView redraws in the new order.
                mDeviceListAdapter.setList(mDeviceList);


                llList.setVisibility(View.VISIBLE);
                isHaveBT = true;

            } else if (msg.what == 1001) {
                startScan();
            }
        }
    };



    /**
     * Created with the main thread's looper while the activity is constructed, so both timeout
     * runnables run on the UI thread and may touch views.
     */
    private Handler timeOutHandler = new Handler();
    private PariTimeoutRunnable pairTimeoutR = new PariTimeoutRunnable();
    private ScanTimeoutRunnable scanTimeoutR = new ScanTimeoutRunnable();
    /**
     * Set by the pair timeout; once true, a later success message is ignored so a device the
     * timeout already disconnected is not saved.
     */
    boolean pairTimedOut = false;

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter from makeFilter registers only ACTION_STATE_CHANGED, so the outer switch
            // has a single case.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:          //蓝牙打开关闭事件广播接收
                    // A missing extra yields 0, which matches none of the states below, so nothing
                    // happens.
                    int blueToothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueToothState) {
                        case BluetoothAdapter.STATE_OFF:       //蓝牙已经关闭
                            Log.i("YAN_AXXXXX", "蓝牙已关闭");
                            showConfirmDialog();
                            break;

                        case BluetoothAdapter.STATE_ON:        //蓝牙已经开启后开始连接
                            Log.i("YAN_AXXXXX", "蓝牙已开启，开始连接");
                            // When Bluetooth turns on, a fresh scan is started by sending message
                            // 1001 to mHandler rather than calling startScan here.
                            Message message = Message.obtain();
                            message.what = 1001;
                            mHandler.sendMessage(message);

                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF: //蓝牙正在关闭
                            Log.i("YAN_AXXXXX", "蓝牙正在关闭");
                            break;

                        case BluetoothAdapter.STATE_TURNING_ON:   //蓝牙正在打开
                            Log.i("YAN_AXXXXX", "蓝牙正在开启");
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void OnDataReceived(Message msg) {
        // Two message codes from the Bluetooth handler matter here: the first accepts the
        // connection and finishes, and the second reports a result whose arg1 picks error, reject
        // or no action.
        switch (msg.what) {
            case -2051982863:
                llProgressbar.setVisibility(View.GONE);
                Log.e("qob", "####### ActivityConnectBT OnDataReceived #######");
                // If the pair timeout already fired, its dialog is showing and the device was
                // disconnected, so the address is not stored.
                if (pairTimedOut){
                    break;
                }
                endPairTimeOut();

                // The address is written to preferences and to K6BlueTools, and the name to
                // preferences. Because buleAddress is now non-empty, the onDestroy triggered by
                // finish will not disconnect.
                if(connectDevice != null && connectDevice.mBluetoothDevice != null)
                {
                    buleAddress = connectDevice.mBluetoothDevice.getAddress();
                    SharedPreferenceUtils.getInstance().setBlueAddress(buleAddress);
                    K6BlueTools.setBlueAddress(buleAddress);
                    SharedPreferenceUtils.getInstance().setBlueDeviceName(connectDevice.getName());

                }
                finish();
                break;

            case -481178503:
                // The pair timeout is cancelled for every arg1 value, including 1, which changes
                // nothing else on screen.
                endPairTimeOut();
                switch (msg.arg1) {
                    case -1:
                        tvProgress.setText(WordUtil.getString(R.string.Comment_netWorkError));
                        progressBar.setVisibility(View.GONE);
                        llProgressbar.setVisibility(View.GONE);
                        ToastUtil.show(WordUtil.getString(R.string.Comment_netWorkError));
                        break;

                    case 0:
                        tvProgress.setText("");
                        progressBar.setVisibility(View.GONE);
                        llProgressbar.setVisibility(View.GONE);
                        // arg1 of 0 hides the progress and shows a non-cancelable reject dialog;
                        // -1 shows the network error both in the progress text and as a toast.
                        showRejectDialog();
                        break;

                    case 1:

                        break;

                    default:
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conn_bluetooth);
        initImmersionBar();
        setTitle(getResources().getString(R.string.add_device));
        setTitleTextColor(getResources().getColor(R.color.white));
        setNavBarLineGone();

        // The screen starts unbound: the stored address is cleared, any current link dropped and
        // the pair-finish flag reset before scanning begins.
        SharedPreferenceUtils.getInstance().setBlueAddress("");//清空本地的BT地址
        K6BlueTools.setBlueAddress("");//BT地址置空
        K6BlueTools.disConnectDev();
        UriSharedPreferenceUtils.setAppPairFinish("0");


        // The device type defaults to 1 when the extra is absent; start() always passes 5. It is
        // saved to preferences and to the static pidType.
        int ydDeviceType = getIntent().getIntExtra("ydDeviceType",1);
        SharedPreferenceUtils.getInstance().saveBindDeviceType(ydDeviceType);
        K6_SendAlarmInfoStruct.pidType = ydDeviceType;

        mScanDevBase = new CEScanDev_4_Android5(this, new CEScanDevBase.FindBlueTooth5() {
            @Override
            public void findDev(final int callbackType, final ScanResult result) {
                try {
                    String address = result.getDevice().getAddress();
                    // Results without raw scan-record bytes are skipped, since the name is parsed
                    // from those bytes.
                    if (result == null || result.getScanRecord().getBytes() == null)
                        return;
                    String deviceName = FilterDevice.parseDeviceName(result.getScanRecord().getBytes());//手表名字

                    boolean contains = false;
                    //重复扫描判断
                    for (MyBleDevice item : mDeviceList) {
                        if (item.mBluetoothDevice.getAddress().equals(address)) {
                            contains = true;
                            break;
                        }
                    }
                    if (contains) {
                        return;
                    }

                    // Parsing uses the service UUIDs and manufacturer data; a null result means
                    // the advertisement is not one this screen lists.
                    K6ManufacturerInfo k6ManufacturerInfo = K6ManufacturerInfo.parse(result.getScanRecord().getServiceUuids(), result.getScanRecord().getManufacturerSpecificData());

                    if (k6ManufacturerInfo != null ) {
                        // A device must have pid 5 or higher and a parsed name to be shown; for
                        // example, pid 4 or a null name drops it silently.
                        if (k6ManufacturerInfo.pid >= 5) {
                            if (deviceName != null) {
                                //创建BleDeviceItem自定义类，设备名称和地址用于列表显示
                                Log.i("discovered bluetooth", "发现设备:" + deviceName + " pid:" + k6ManufacturerInfo.pid);
                                MyBleDevice item = new MyBleDevice(result.getDevice(), k6ManufacturerInfo,deviceName, result.getRssi());
                                Message msg = Message.obtain();
                                msg.what = 1000;  //发送消息
                                msg.obj = item;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findView();
        // Created after findView and before the adapter; the capacity of 10 is only an initial
        // size, not a limit.
        mDeviceList = new ArrayList<MyBleDevice>(10);
        mDeviceRssi = new ArrayList<String>(10);
        mDeviceListAdapter = new MyAdapter(mDeviceList);
        lvBracelet.setAdapter(mDeviceListAdapter);

        lvBracelet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The scan and its timeout are stopped before connecting so the timeout cannot
                // swap pages mid-connection, and any existing link is dropped before the new one.
                mScanDevBase.stopScan();
                endScanTimeOut();
                connectDevice = mDeviceList.get(position);
                K6BlueTools.disConnectDev();
                connectDev();
            }
        });
        IntentFilter filter = makeFilter();
        // Registered here and unregistered in onDestroy, so the pair must stay balanced if either
        // moves.
        registerReceiver(mReceiver, filter);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, no scan starts here; a scan begins when the receiver later sees
        // STATE_ON.
        if (!adapter.isEnabled()) {
            showConfirmDialog();
        } else {
            startScan();
        }


    }

    public IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }


    /**
     * Holds one scan result: the device, its parsed manufacturer info, the parsed name and the
     * RSSI at first sighting. Later results for the same address are dropped, so the RSSI is never
     * updated.
     */
    private static class MyBleDevice {
        private BluetoothDevice mBluetoothDevice;
        private K6ManufacturerInfo mK6ManufacturerInfo;
        private String name;
        private int rssi;

        public MyBleDevice(BluetoothDevice bluetoothDevice, K6ManufacturerInfo scanRecord, String name, int rssi) {
            mBluetoothDevice = bluetoothDevice;
            mK6ManufacturerInfo = scanRecord;
            this.name = name;
            this.rssi = rssi;
        }

        public String getName() {
            return name;
        }

        public int getRssi() {
            return rssi;
        }

        public BluetoothDevice getmBluetoothDevice() {
            return mBluetoothDevice;
        }

        public K6ManufacturerInfo getmK6ManufacturerInfo() {
            return mK6ManufacturerInfo;
        }
    }

    /**
     * Shows each device as its name plus a line of the form "ID:<manufacturer info name>
     * BTmac:<address>", inflating a fresh row for every getView call.
     */
    class MyAdapter extends BaseAdapter {

        public ArrayList<MyBleDevice> list;

        public MyAdapter(ArrayList<MyBleDevice> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ActivityConnectBT.this).inflate(R.layout.item_bluetooth_address, parent, false);
            MyBleDevice item = list.get(position);
            TextView name = view.findViewById(R.id.name);
            TextView distance = view.findViewById(R.id.distance);
            name.setText(item.getName());
            distance.setText("ID:"+item.mK6ManufacturerInfo.name+"  BTmac:"+item.mBluetoothDevice.getAddress());
            return view;
        }

        public void setList(ArrayList<MyBleDevice> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    private void findView() {
        SRLBracelet = (SwipeRefreshLayout) findViewById(R.id.srl_brl);
        lvBracelet = (ListView) findViewById(R.id.list_view);

        // Pulling down calls onRefresh, which rescans.
        SRLBracelet.setOnRefreshListener(this);

        // The activity itself is the click listener; the retry tap reaches onSingleClick and
        // restarts the scan.
        findViewById(R.id.search_again_tv).setOnClickListener(this);
        llList = (LinearLayout) findViewById(R.id.ll_list);
        llProgressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        tvProgress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);

        search_rl = findViewById(R.id.search_rl);
        search_again_rl = findViewById(R.id.search_again_rl);
        show_connect_state_info_tv = findViewById(R.id.show_connect_state_info_tv);

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.search_again_tv:
                startScan();
                break;
        }
    }

    private void showConfirmDialog() {
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.view_top).init();
    }

    @Override
    protected void onDestroy() {
        // Both timeouts are cancelled and the scan stopped so no runnable or callback touches
        // views after destruction. The link is dropped only if no connection was accepted.
        super.onDestroy();
        endScanTimeOut();
        endPairTimeOut();

        if (mScanDevBase != null) {
            mScanDevBase.stopScan();
        }
        unregisterReceiver(mReceiver);
        L.d("YAN..", "BT界面onDestroy");
        if (buleAddress.equals("")) {
            L.d("YAN..", "BT界面断连onBackPressed");
            K6BlueTools.disConnectDev();
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving without an accepted connection drops any link that was opened, before handing
        // off to V2ConnectBtFragment.
        if (buleAddress.equals("")) {
            L.d("YAN..", "BT界面断连onBackPressed");
            K6BlueTools.disConnectDev();
        }
        V2ConnectBtFragment.Companion.start(this,5);
        super.onBackPressed();

        L.d("YAN..", "BT界面onBackPressed");
    }

    /**
     * Requires connectDevice to be set; it hides the list, shows the connecting progress and arms
     * the 45 s pair timeout after the connect request.
     */
    private void connectDev() {
        llList.setVisibility(View.GONE);
        tvProgress.setText(getResources().getString(R.string.CE_Connecting) + "...");
        progressBar.setVisibility(View.VISIBLE);
        llProgressbar.setVisibility(View.VISIBLE);

        //连接蓝牙设备
        K6BlueTools.connectDev(connectDevice.mBluetoothDevice.getAddress());

        startPairTimeOut();
    }

    /**
     * 开启搜索
     */
    private void startScan() {
        // Called from onCreate, the retry tap, swipe refresh and the Bluetooth-on message. It
        // stops any running scan before clearing the list, so no stale result is added after the
        // clear, then re-arms the 12 s timeout.
        search_again_rl.setVisibility(View.GONE);
        search_rl.setVisibility(View.VISIBLE);
        show_connect_state_info_tv.setText(R.string.connect_info_1);
        isHaveBT = false;

        mScanDevBase.stopScan();
        mDeviceList.clear();
        mDeviceRssi.clear();
        mScanDevBase.startScan();
        mDeviceListAdapter.setList(mDeviceList);

        startScanTimeOut();
    }
    /**
     * Fires 45 s after connectDev unless a connection result cancelled it; it disconnects, shows
     * the timeout dialog and marks the attempt timed out.
     */
    class PariTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            //  配对超时
            K6BlueTools.disConnectDev();
            showPairTimeOutDialog();
            pairTimedOut = true;
        }
    }
    /**
     * Fires 12 s after startScan unless a row tap cancelled it. If nothing was found it shows the
     * retry page; otherwise it hides the spinner and shows the "search ended" text.
     */
    class ScanTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            //  扫描超时
            mScanDevBase.stopScan();
            if(!isHaveBT)
            {
                search_again_rl.setVisibility(View.VISIBLE);
                search_rl.setVisibility(View.GONE);
            }
            else
            {
                progressBar.setVisibility(View.GONE);
                tvProgress.setText(getResources().getString(R.string.CE_search_end));
            }
        }
    }

    private void showRejectDialog(){
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.illegal_watch_refused_match), "", WordUtil.getString(R.string.complete));
        dialog.hiddenLeftBtn();
        // Not cancelable, so the dialog closes only through its remaining button.
        dialog.setCancelable(false);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void showPairTimeOutDialog(){
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(
                App.getInstance().getResources().getString(R.string.CE_TimeOut),
                App.getInstance().getResources().getString(R.string.CE_TimeOutInfo),
                "",
                App.getInstance().getResources().getString(R.string.complete));
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing the timeout dialog restarts the screen: the current instance is finished
                // through ActivityController and a new one is started with device type 5.
                ActivityController.finishActivity(ActivityConnectBT.class);
                ActivityConnectBT.start(ActivityConnectBT.this);
            }
        });
        dialog.show();
    }

    //开启timeOutHandler
    private void startPairTimeOut(){
        // Removing before posting keeps at most one pending runnable, so a repeated call restarts
        // the countdown instead of adding a second one.
        timeOutHandler.removeCallbacks(pairTimeoutR);
        timeOutHandler.postDelayed(pairTimeoutR, pairOutTime);
    }

    //开启timeOutHandler
    private void startScanTimeOut(){
        timeOutHandler.removeCallbacks(scanTimeoutR);
        timeOutHandler.postDelayed(scanTimeoutR, scanOutTime);
    }

    //结束timeOutHandler
    private void endPairTimeOut(){
        timeOutHandler.removeCallbacks(pairTimeoutR);
    }
    //结束timeOutHandler
    private void endScanTimeOut(){
        timeOutHandler.removeCallbacks(scanTimeoutR);
    }

    @Override
    public void onRefresh() {
        // Rescans and shows this screen's own progress bar; setRefreshing(false) hides the swipe
        // spinner at once, since progress is shown elsewhere.
        startScan();
        tvProgress.setText(getResources().getString(R.string.CE_Searching));
        progressBar.setVisibility(View.VISIBLE);
        llProgressbar.setVisibility(View.VISIBLE);
        SRLBracelet.setRefreshing(false);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityConnectBT.class);
        intent.putExtra("ydDeviceType",5);
        context.startActivity(intent);
    }
}

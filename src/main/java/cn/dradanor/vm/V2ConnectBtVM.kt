/*
 * Drives a device-binding screen: it clears any saved Bluetooth binding, scans for nearby devices
 * of at least the requested type, and then pairs with the one the user picks. Scan callbacks fill
 * deviceSet and publish a copy sorted by signal strength through deviceList. The state moves from
 * Scanning to ScanFailed, or, once startPair runs, from Pairing to PairCompleted, PairFailed,
 * PairReject or PairNetError. Each phase has a PublishSubject that never emits, so its timeout
 * operator fires unless the subject is completed first. A Bluetooth state receiver restarts
 * scanning whenever the adapter turns on, and onCleared tears all of this down.
 */
package cn.dradanor.vm

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import ce.com.cenewbluesdk.entity.Device
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct
import ce.com.cenewbluesdk.scan.CEScanDevBase
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo

import cn.ralravik.App
import cn.ralravik.data.blue.K6BlueTools
import cn.ralravik.util.SharedPreferenceUtils
import cn.ralravik.util.ToastUtil
import cn.ralravik.util.UriSharedPreferenceUtils
import cn.dradanor.utils.WordUtil
import cn.dradanor.utils.ktx.liveDataOf
import cn.dradanor.utils.ktx.runOnSelf
import cn.dradanor.utils.ktx.rxReceiver
import cn.dradanor.view.activity.base.OnBackPressedCallback
import cn.dortafen.sport.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * deviceType is saved as the bound device type and is also the lowest product id a scan result may
 * report and still be listed.
 */
class V2ConnectBtVM(val appContext: Application, val deviceType: Int) : AndroidViewModel(appContext), OnBackPressedCallback {

    /**
     * Observers follow the current phase through state, and only ScanFailed changes how the back
     * key behaves.
     */
    sealed class State {
        /**
         * 搜索蓝牙设备中
         */
        object Scanning : State()
        /**
         * 蓝牙搜索失败
         */
        object ScanFailed : State()
        /**
         * 配对中
         */
        object Pairing : State()
        /**
         * 配对完成
         */
        object PairCompleted : State()
        /**
         * 配对超时
         */
        object PairFailed : State()
        /**
         * 拒绝绑定
         */
        object PairReject : State()
        /**
         * 网络不给力
         */
        object PairNetError : State()
    }

    /**
     * Holds the devices shown to the user, strongest signal first; each new device replaces the
     * whole list rather than changing it in place.
     */
    val deviceList: MutableLiveData<List<Device>> = liveDataOf(emptyList())
    val state = MutableLiveData<State>()
    /**
     * Insertion-ordered store of the devices seen during the current scan; when add returns false,
     * the list is not published again.
     */
    private val deviceSet = LinkedHashSet<Device>()
    private val pref = SharedPreferenceUtils.getInstance()

    private val uiHandler = Handler(Looper.getMainLooper())
    private val scanner: CEScanDevBase
    private var receiverDisposable: Disposable? = null
    /**
     * Both timeout subjects stay silent; calling onComplete ends the timer without an error, so
     * the failure branch runs only when the time limit passes first.
     */
    private var scanTimeoutSubject: PublishSubject<Any>? = null
    private var pairTimeoutSubject: PublishSubject<Any>? = null
    /**
     * Subscription to the app-wide Bluetooth message stream for the current pairing attempt; each
     * startPair call replaces it.
     */
    private var pairMessageDisposable: Disposable? = null
    /**
     * Reads and writes go straight to preferences, and every write also passes the address to
     * K6BlueTools, so the two get the same value through this property.
     */
    private var btAddress: String
        get() = pref.blueAddress
        set(value) {
            pref.blueAddress = value
            K6BlueTools.setBlueAddress(value)
        }

    /**
     * The old binding is wiped and the link dropped before any scan starts, so an earlier device
     * is not reused while the user picks a new one.
     */
    init {
        // 设置蓝牙地址为空字符串
        btAddress = ""
        // 断开连接
        K6BlueTools.disConnectDev()
        // 标记没有绑定设备
        UriSharedPreferenceUtils.setAppPairFinish("0")

        // 保存绑定的设备类型
        pref.saveBindDeviceType(deviceType)

        // 提示消息设备类型
        K6_SendAlarmInfoStruct.pidType = deviceType

        // Results are checked in this order: non-null result, parsable manufacturer data, a device
        // name, then a product id no lower than deviceType. For example, with deviceType 3 a
        // device reporting pid 2 is dropped.
        scanner = CEScanDev_4_Android5(appContext, object : CEScanDevBase.FindBlueTooth5 {
            override fun findDev(i: Int, btDev: ScanResult?) {
                // The work is handed to uiHandler, which is bound to the main looper, before
                // deviceSet and the LiveData are touched.
                uiHandler.runOnSelf {
                    btDev ?: return@runOnSelf
                    val manufacturerInfo = K6ManufacturerInfo.parse(btDev.scanRecord?.serviceUuids, btDev.scanRecord?.manufacturerSpecificData)
                    manufacturerInfo ?: return@runOnSelf
                    if (btDev.device.name == null) return@runOnSelf
                    val device = Device(btDev.device.name, btDev.device.address, btDev.rssi, manufacturerInfo)
                    if (device.info.pid < deviceType) return@runOnSelf
                    if (deviceSet.add(device)) {
                        // A fresh sorted copy is built each time, so an RSSI of -45 lands before
                        // -70 whatever the discovery order.
                        deviceList.value = deviceSet.toList().sortedByDescending { it.rssi }
                    }
                }
            }
        })

        // 监听蓝牙开关状态
        receiverDisposable = appContext.rxReceiver(BluetoothAdapter.ACTION_STATE_CHANGED)
            .map { it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) }
            .subscribe {
                // Only STATE_ON and STATE_OFF lead to a call; the transitional states are only
                // logged.
                when(it) {
                    // Bluetooth is in the process of turning on.
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Log.i("YAN_AXXXXX", "蓝牙正在开启")
                    }
                    // Local Bluetooth adapter is on, and ready for use.
                    BluetoothAdapter.STATE_ON -> {
                        Log.i("YAN_AXXXXX", "蓝牙已开启，开始连接")
                        // If the adapter is turned on while this screen is open, a full scan
                        // restarts and the devices found so far are cleared.
                        startScan()
                    }
                    // Local Bluetooth adapter is in the process of turning off.
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        Log.i("YAN_AXXXXX", "蓝牙正在关闭")
                    }
                    // Local Bluetooth adapter is off.
                    BluetoothAdapter.STATE_OFF -> {
                        Log.i("YAN_AXXXXX", "蓝牙已关闭")
                        requestEnableBt()
                    }
                }
            }
        // 检查蓝牙开关
        with(BluetoothAdapter.getDefaultAdapter()) {
            // The receiver is registered before this check, so a state change right after it is
            // still caught.
            if (!isEnabled) {
                // 蓝牙未开启
                requestEnableBt()
            } else {
                // 蓝牙已开启
                startScan()
            }
        }
    }

    private fun requestEnableBt() {
    }


    /**
     * 开始蓝牙扫描
     */
    private fun startScan() {
        Log.i("V2ConnectBtVM", "开始扫描蓝牙")
        // Clearing the set first lets devices from an earlier scan count as new and be reported
        // again.
        deviceSet.clear()
        deviceList.value = emptyList()
        // Stopping before starting turns this into a restart when a scan is already running, for
        // example after the back key or the adapter turning on.
        scanner.stopScan()
        scanner.startScan()
        state.value = State.Scanning
        // 检查超时
        scanTimeoutSubject?.onComplete()
        // Completing the previous subject above keeps an old timer from marking this new scan as
        // failed; the new timer allows 20 seconds.
        scanTimeoutSubject = PublishSubject.create<Any>().also { subject ->
            subject.timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({}, onError@ {
                    // If even one device is found within 20 seconds, the state stays at Scanning
                    // so the user can still choose.
                    if (deviceSet.isNotEmpty()) return@onError // ignore
                    state.value = State.ScanFailed
                })
        }
    }


    /**
     * Returns true to consume the back press only after a failed scan, turning it into a retry; in
     * every other state the default handling goes ahead.
     */
    override fun handleOnBackPressed() = when (state.value) {
        is State.ScanFailed -> {
            startScan()
            true
        }
        else -> false
    }

    override fun onCleared() {
        super.onCleared()
        // The subjects are completed rather than left running, so no timer can set state after the
        // ViewModel is cleared.
        receiverDisposable?.apply {
            if (!isDisposed) dispose()
        }
        // 取消扫描超时
        scanTimeoutSubject?.onComplete()
        // 取消配对超时
        pairTimeoutSubject?.onComplete()
        pairMessageDisposable?.apply {
            if (!isDisposed) dispose()
        }
        // The link is dropped only if no pairing succeeded, because a completed pair stored a
        // non-empty address.
        scanner.stopScan()
        // 未给定地址的时候则断开连接
        if (btAddress.isEmpty()) {
            K6BlueTools.disConnectDev()
        }
    }



    /**
     * 蓝牙绑定流程
     *
     * 1. 蓝牙搜索到设备后点击后开始绑定
     * 2. 准备绑定 K6BlueTools.connectDev(mac)
     * 3. 接收绑定结果 App.getInstance().rxBlueListen().subscribe{
     *    4. 绑定成功 setBtAddress(mac), 记录绑定的设备名称 setBlueDeviceName(name)
     * }
     * 5. 绑定超时 断开连接 K6BlueTools.disConnectDev()
     */
    fun startPair(device: Device?) {
        // A null selection is ignored, and scanning and its timer continue untouched.
        device ?: return
        // 关闭扫描
        scanner.stopScan()
        // 取消搜索超时处理
        scanTimeoutSubject?.onComplete()
        // Setting the field to null records that no scan timer is active while pairing.
        scanTimeoutSubject = null
        // 配对超时处理
        pairTimeoutSubject?.onComplete()
        // Pairing gets 45 seconds; if no result message completes the subject first, the state
        // becomes PairFailed and the connection attempt is dropped.
        pairTimeoutSubject = PublishSubject.create<Any>().also { subject ->
            subject.timeout(45, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({}, {
                    state.value = State.PairFailed
                    K6BlueTools.disConnectDev()
                })
        }

        // 开始绑定设备
        state.value = State.Pairing
        // 连接蓝牙
        K6BlueTools.connectDev(device.address)

        // 绑定监听
        pairMessageDisposable?.apply {
            if (!isDisposed) dispose()
        }
        // Any earlier pairing subscription is disposed above, so only messages arriving during
        // this attempt update state.
        pairMessageDisposable = App.getInstance().rxBlueListen().subscribe { msg ->

            when (msg.what) {
                /**
                 * 绑定成功
                 */
                -2051982863 -> {
                    synchronized(V2ConnectBtVM::class.java) {
                        pairTimeoutSubject?.onComplete()
                        // With the timer cancelled, a success that arrives after PairFailed was
                        // already set is ignored, so a timed-out pair is never reported as
                        // complete.
                        pairTimeoutSubject = null
                        // 检查状态
                        if (state.value is State.PairFailed) return@subscribe
                        // 保存绑定的蓝牙地址
                        btAddress = device.address
                        // 保存对应的设备名称
                        pref.setBlueDeviceName(device.name)
                        // 设置成功
                        state.value = State.PairCompleted
                    }
                }
                /**
                 * 绑定失败
                 */
                -481178503 -> {
                    pairTimeoutSubject?.onComplete()
                    pairTimeoutSubject = null
                    // arg1 selects the failure shown: 0 becomes PairReject, and -1 becomes
                    // PairNetError plus a network error toast.
                    when (msg.arg1) {
                        0 -> state.value = State.PairReject
                        1 -> {}
                        -1 -> {
                            state.value = State.PairNetError
                            ToastUtil.show(WordUtil.getString(R.string.Comment_netWorkError))
                        }
                    }
                }
                -362897480 -> {
                    val btType = msg.arg1
                }
            }
        }

    }

}

/*
 * Fans every packet received from the device out to a fixed set of per-type processors, and lets
 * callers attach result listeners to those processors by type string. The constructor builds one
 * processor per supported type, all sharing the same proxy. process then hands each incoming
 * CEDevData to every processor in list order and leaves it to the processors to decide which one
 * acts. addBleDataResultListner and getResultListnerByDataTypeStr both find processors by asking
 * each one isMyStr on the given string, so they see only the processors the constructor added.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;

import java.util.ArrayList;
import java.util.List;

public class K6AnalysiDevRcvDataManager implements IK6AnalysiDevRcvDataManager {

    /**
     * The constructor replaces this list with the one it builds, so the empty list created here is
     * not the one used after construction.
     */
    List<BaseK6AnalysiDevData> processors = new ArrayList<>();

    public K6AnalysiDevRcvDataManager(CEDevK6Proxy ceBluetoothProxyBase) {
        // The processors are collected in a local list and then published to the field. The order
        // of the adds is the order in which process and both lookups visit the processors.
        List<BaseK6AnalysiDevData> processors = new ArrayList<>();
        processors.add(new ProcessDATA_TYPE_ALARM(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_APP_SPORT(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_BATTERY_INFO(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_CALL_CONTROL_TO_APP(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_DEVINFO(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_DRINK_ALARM(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_FIND_PHONE(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_FORGET_DISTURB(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_HAND_RISE_SWITCH(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_HEART_EXERCISE(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_HEART_HISTORY(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_HEART_REAL(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_HEART_AUTO_SWITCH(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_MESSAGE_DISPLAY(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_MIX_SPORT(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_OTA_DATA(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_OTA_STATUS(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_PHOTOGRAPH_ONOFF(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_REAL_BP(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_SITTING_REMIND(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_SLEEP(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_SPORT(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_TARGET_ALARM(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_TIME(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_UNIT_SETTING(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_REAL_O2(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_REAL_PRESSURE(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_REAL_ECG(ceBluetoothProxyBase));
        processors.add(new ProcessRCVD_BLUE_CONNECT_STATE_CHANGE(ceBluetoothProxyBase));
        processors.add(new PROCESSDATA_TYPE_MUSIC_CONTROL(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_HR_CONTROL(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_WATCH_FACE_SYNC(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_WATCH_FACE_INFO(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_FUNCTION_CONTROL(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_WOMAN_STAGE_INFO(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_WATCH_FACE_START(ceBluetoothProxyBase));
        processors.add(new PROCESSDATA_TYPE_PROGRESS(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_HARDWARE_INFO(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_CONTACT_SYNC(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_OTA_PROGRESS(ceBluetoothProxyBase));
        processors.add(new PROCESSDATA_TYPE_ALLOW_WATCH(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_BTEDR_ADDR(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_QR_CODE_INFO(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_SMS_REPLY(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_ALIPAY_RAW_DATA(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_MOTION_GAME(ceBluetoothProxyBase));
        processors.add(new ProcessDATA_TYPE_MOTION_DATA(ceBluetoothProxyBase));
        // From here on the field and the local variable name the same list, so the sync processor
        // added on the next line still ends up in the field's list.
        this.processors = processors;
        // This is the only processor that is also handed the manager itself, in addition to the
        // proxy.
        processors.add(new ProcessDATA_TYPE_DEV_SYNC(ceBluetoothProxyBase, this));
    }

    @Override
    public <M> void addBleDataResultListner(String str, K6BleDataResult<M> mK6BleDataResult) {
        // Every processor that matches gets the listener, not just the first one, so two
        // processors claiming the same string would both report to it.
        for (BaseK6AnalysiDevData bleDataResult : processors) {
            if (bleDataResult.isMyStr(str)) {
                bleDataResult.setMK6BleDataResult(mK6BleDataResult);
            }
        }
    }

    /**
     * Returns the first processor in list order whose isMyStr accepts the string, or null when
     * none does, so callers must handle null.
     */
    public BaseK6AnalysiDevData getResultListnerByDataTypeStr(String str) {
        for (BaseK6AnalysiDevData bleDataResult : processors) {
            if (bleDataResult.isMyStr(str)) {
                return bleDataResult;
            }
        }
        return null;
    }

    @Override
    public void process(CEDevData bleDataResult) {
        // With no processors there is nowhere to dispatch, so the packet is dropped.
        if (processors == null || processors.size() == 0) {
            return;
        }
        // No filtering by type happens here. Every processor receives every packet, so each one
        // has to decide for itself whether the packet applies to it.
        for (BaseK6AnalysiDevData processor : processors) {
            processor.processDevData(bleDataResult);
        }
    }
}

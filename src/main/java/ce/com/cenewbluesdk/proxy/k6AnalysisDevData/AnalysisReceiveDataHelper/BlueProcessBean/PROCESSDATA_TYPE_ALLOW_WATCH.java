/*
 * Processor registered under type -200 and the string RCVD_ALLOW_WATCH.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/** 设备通知app 是否允许 手表操作相关功能
 */
public class PROCESSDATA_TYPE_ALLOW_WATCH extends BaseK6AnalysiDevData<Integer> {
    public PROCESSDATA_TYPE_ALLOW_WATCH(CEDevK6Proxy ceBluetoothProxyBase) {
        super(ceBluetoothProxyBase);
        setDataType(-200);
        setDataTypeStr("RCVD_ALLOW_WATCH");
    }

    @Override
    protected boolean sendMessage(Integer integer) {
        // Wraps the value in a message keyed by this processor's type string and hands it to the
        // proxy, then reports false.
        proxy.sendMeg(proxy.createMessage(getDataTypeStr(), integer));
        return false;
    }

    @Override
    protected boolean processResult(Integer integer) {
        return false;
    }

    @Override
    protected Integer realProcess(byte[] data) {
        // Always yields null, whatever the payload.
        return null;
    }
}

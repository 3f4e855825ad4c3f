/*
 * Processor registered under type 0x83 and the string RCVD_BLE_FILE_DOWNLOAD_PROGRESS. Each of its
 * hooks returns a constant: false from sendMessage and processResult, null from realProcess.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 数据流进度
 */
public class PROCESSDATA_TYPE_PROGRESS extends BaseK6AnalysiDevData{

    public PROCESSDATA_TYPE_PROGRESS(CEDevK6Proxy ceBluetoothProxyBase) {
        super(ceBluetoothProxyBase);
        setDataType(0x83);
        setDataTypeStr("RCVD_BLE_FILE_DOWNLOAD_PROGRESS");
    }

    @Override
    protected boolean sendMessage(Object o) {
        return false;
    }

    @Override
    protected boolean processResult(Object o) {
        return false;
    }

    @Override
    protected Object realProcess(byte[] data) {
        return null;
    }
}

package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_ALIPAY_RAW_DATA;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Stores the whole payload unchanged in a K6_DATA_TYPE_ALIPAY_RAW_DATA object for type 0x1f.
 * processResult and sendMessage both just return false; sendMessage posts nothing to the proxy.
 */
public final class ProcessDATA_TYPE_ALIPAY_RAW_DATA extends BaseK6AnalysiDevData<K6_DATA_TYPE_ALIPAY_RAW_DATA> {
    public ProcessDATA_TYPE_ALIPAY_RAW_DATA(CEDevK6Proxy ceBluetoothProxyBase) {
        super(ceBluetoothProxyBase);
        setDataType(0x1f);
        setDataTypeStr("RCVD_ALIPAY_RAW_DATA");
    }

    @Override
    protected K6_DATA_TYPE_ALIPAY_RAW_DATA realProcess(byte[] data) {
        K6_DATA_TYPE_ALIPAY_RAW_DATA k6_data_type_alipay_raw_data=new K6_DATA_TYPE_ALIPAY_RAW_DATA();
        // The entire received array is handed to the entity as-is, with no slicing or length
        // check.
        k6_data_type_alipay_raw_data.setBytes(data);
        return k6_data_type_alipay_raw_data;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_ALIPAY_RAW_DATA data) {
        return false;
    }

    @Override
    protected boolean sendMessage(K6_DATA_TYPE_ALIPAY_RAW_DATA data) {
        return false;
    }
}

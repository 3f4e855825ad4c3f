/*
 * Parses the device-info reply into a K6_DevInfoStruct, saves its customer id to shared
 * preferences, passes its software version to the proxy, and sends the struct as a message tagged
 * with data type 2. The record length is kept in a static field on K6_DevInfoStruct, so every user
 * of that struct shares it.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

public final class ProcessDATA_TYPE_DEVINFO extends BaseK6AnalysiDevData<K6_DevInfoStruct> {
    private K6_DevInfoStruct dev_Info_Struct;

    /**
     * 接收设备基本信息
     */
    public ProcessDATA_TYPE_DEVINFO(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(2);
        setName("RCVD_devInfo_k6");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean sendData(K6_DevInfoStruct s) {
        proxy.sendMeg(proxy.createMessage(getDataType(), s));
        return false;
    }

    @Override
    public K6_DevInfoStruct realProcess(byte[] b) {

        // The first byte sets the record size: 12 gives 7 bytes and any other value gives 6. The
        // input must hold at least that many bytes, or arraycopy throws.
        if (b[0] == 12) {
            K6_DevInfoStruct.devInfoByteLen = 7;
        } else {
            K6_DevInfoStruct.devInfoByteLen = 6;
        }
        int devInfoByteLen = K6_DevInfoStruct.devInfoByteLen;
        byte[] record = new byte[devInfoByteLen];
        System.arraycopy(b, 0, record, 0, devInfoByteLen);
        dev_Info_Struct = K6_DevInfoStruct.parseDevInfo(record);
        CEBlueSharedPreference.setCustomerId(dev_Info_Struct.getCustomer_id() + "");
        proxy.setDevVersion(dev_Info_Struct.getSoftwareVer());
        return dev_Info_Struct;
    }

    @Override
    public boolean processResult(K6_DevInfoStruct result) {

        return false;
    }
}

/*
 * Handles the automatic heart-rate switch, data type 128: realProcess wraps the raw record in a
 * K6_DATA_TYPE_HEART_AUTO_SWITCH, sendData sends it to the proxy as a message, and processResult
 * only returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_HEART_AUTO_SWITCH extends BaseK6AnalysiDevData<K6_DATA_TYPE_HEART_AUTO_SWITCH> {

    public ProcessDATA_TYPE_HEART_AUTO_SWITCH(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(128);
        setName("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean sendData(K6_DATA_TYPE_HEART_AUTO_SWITCH heart_auto_switch) {
        proxy.sendMeg(proxy.createMessage(getDataType(), heart_auto_switch));
        return false;
    }

    @Override
    public K6_DATA_TYPE_HEART_AUTO_SWITCH realProcess(byte[] record) {
        // No length check is made here; the entity constructor reads the bytes.
        return new K6_DATA_TYPE_HEART_AUTO_SWITCH(record);
    }


    @Override
    public boolean processResult(K6_DATA_TYPE_HEART_AUTO_SWITCH result) {
        return false;
    }
}

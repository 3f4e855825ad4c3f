/*
 * Handles the raise-to-wake switch, data type 127: the record is wrapped in a
 * K6_DATA_TYPE_HAND_RISE_SWITCH and sent to the proxy as a message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_HAND_RISE_SWITCH extends BaseK6AnalysiDevData<K6_DATA_TYPE_HAND_RISE_SWITCH> {

    /**
     * 抬手亮屏
     */
    public ProcessDATA_TYPE_HAND_RISE_SWITCH(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(127);
        setName("RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean sendData(K6_DATA_TYPE_HAND_RISE_SWITCH hand_rise_switch) {
        // The on/off value is passed as an extra message argument beside the entity itself. A null
        // argument throws here before anything is sent.
        proxy.sendMeg(proxy.createMessage(getDataType(), hand_rise_switch, hand_rise_switch.getOnoff()));
        return false;
    }

    @Override
    public K6_DATA_TYPE_HAND_RISE_SWITCH realProcess(byte[] record) {
        return new K6_DATA_TYPE_HAND_RISE_SWITCH(record);
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_HAND_RISE_SWITCH result) {
        return false;
    }
}

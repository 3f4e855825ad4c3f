/*
 * Handles drink-alarm data, data type 126: realProcess builds a K6_DATA_TYPE_DRINK_ALARM from the
 * raw record, and sendData wraps it in a proxy message and sends it. processResult does nothing
 * except return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_DRINK_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_DRINK_ALARM> {

    /**
     * 饮水提醒，接收
     */
    public ProcessDATA_TYPE_DRINK_ALARM(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(126);
        setName("RCVD_K6_DATA_TYPE_DRINK_ALARM");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean sendData(K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm) {
        proxy.sendMeg(proxy.createMessage(getDataType(), k6_data_type_drink_alarm));
        return false;

    }

    @Override
    public K6_DATA_TYPE_DRINK_ALARM realProcess(byte[] record) {
        // All field decoding happens in the entity constructor, and no length check is made here.
        return new K6_DATA_TYPE_DRINK_ALARM(record);
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_DRINK_ALARM result) {
        return false;
    }
}

/*
 * Handles function-switch data, data type 22: the raw record becomes a
 * K6_DATA_TYPE_FUNCTION_CONTROL through its constructor, and sendData forwards it in a proxy
 * message. processResult only returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_FUNCTION_CONTROL extends BaseK6AnalysiDevData<K6_DATA_TYPE_FUNCTION_CONTROL> {

    /**
     * 功能开关，接收
     */
    public ProcessDATA_TYPE_FUNCTION_CONTROL(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(22);
        setName("RCVD_DATA_TYPE_FUNCTION_CONTROL");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean sendData(K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control) {
        proxy.sendMeg(proxy.createMessage(getDataType(), k6_data_type_function_control));
        return false;
    }

    @Override
    public K6_DATA_TYPE_FUNCTION_CONTROL realProcess(byte[] record) {
        // Parsing of the bytes is left to the entity constructor, and this class adds no checks.
        return new K6_DATA_TYPE_FUNCTION_CONTROL(record);
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_FUNCTION_CONTROL result) {
        return false;
    }

}

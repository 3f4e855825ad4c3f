package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SMS_REPLY;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * A quick SMS reply chosen on the watch, data type 119, 1 byte: the position of the reply text.
 */
public final class ProcessDATA_TYPE_SMS_REPLY extends BaseK6AnalysiDevData<K6_DATA_TYPE_SMS_REPLY> {

    public ProcessDATA_TYPE_SMS_REPLY(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(119);
        setDataTypeStr("RCVD_SMS_REPLY");
    }

    @Override
    protected K6_DATA_TYPE_SMS_REPLY realProcess(byte[] data) {
        return new K6_DATA_TYPE_SMS_REPLY(data[0] & 0xff);
    }

    @Override
    protected boolean sendMessage(K6_DATA_TYPE_SMS_REPLY reply) {
        proxy.sendMeg(proxy.createMessage(getDataTypeStr(), reply));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_SMS_REPLY reply) {
        return false;
    }
}

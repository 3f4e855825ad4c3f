/*
 * Handles data type 125 by wrapping the full payload in a K6_DATA_TYPE_TARGET_ALARM and posting it
 * through the proxy under RCVD_TYPE_TARGET_ALARM. Neither override reports handling by returning
 * true.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_TARGET_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_TARGET_ALARM> {
    public ProcessDATA_TYPE_TARGET_ALARM(CEDevK6Proxy p) {
        super(p);
        setDataType(125);
        setMessageType("RCVD_TYPE_TARGET_ALARM");
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_TARGET_ALARM tTemp) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), tTemp));
        return false;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_TARGET_ALARM tTemp) {
        return false;
    }

    @Override
    public K6_DATA_TYPE_TARGET_ALARM realProcess(byte[] data) {
        // No length check is made here, and the whole array goes to the entity constructor.
        return new K6_DATA_TYPE_TARGET_ALARM(data);
    }
}

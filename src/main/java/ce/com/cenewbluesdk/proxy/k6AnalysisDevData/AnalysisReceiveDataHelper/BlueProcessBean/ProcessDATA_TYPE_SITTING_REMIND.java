/*
 * Wraps the whole payload of data type 114 in a K6_SittingRemind with no length check and posts it
 * through the proxy under RCVD_SITTING_REMIND_k6. sendResult and processResult both return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_SITTING_REMIND extends BaseK6AnalysiDevData<K6_SittingRemind> {
    public ProcessDATA_TYPE_SITTING_REMIND(CEDevK6Proxy p) {
        super(p);
        setDataType(114);
        setMessageType("RCVD_SITTING_REMIND_k6");
    }

    @Override
    protected boolean sendResult(K6_SittingRemind tTemp) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), tTemp));
        return false;
    }

    @Override
    public boolean processResult(K6_SittingRemind tTemp) {
        return false;
    }

    @Override
    public K6_SittingRemind realProcess(byte[] data) {
        return new K6_SittingRemind(data);
    }
}

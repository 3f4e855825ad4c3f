/*
 * Turns data type 104 payloads into a K6_CESyncTime and posts it through the proxy under
 * RCVD_TIME_TYPE. Both result hooks return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_TIME extends BaseK6AnalysiDevData<K6_CESyncTime> {
    public ProcessDATA_TYPE_TIME(CEDevK6Proxy p) {
        super(p);
        setDataType(104);
        setMessageType("RCVD_TIME_TYPE");
    }


    @Override
    protected boolean sendResult(K6_CESyncTime tTemp) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), tTemp));
        return false;
    }

    @Override
    protected boolean processResult(K6_CESyncTime k6CESyncTime) {
        return false;
    }

    @Override
    protected K6_CESyncTime realProcess(byte[] data) {

        // Payloads shorter than 9 bytes (4 + 4 + 1) return null and never reach the entity
        // constructor.
        if (data.length < 4 + 4 + 1)
            return null;

        K6_CESyncTime time = new K6_CESyncTime(data);
        return time;
    }

}

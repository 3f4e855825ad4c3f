/*
 * Wraps a type-21 payload in a K6_DATA_TYPE_HR_CONTROL and posts it under
 * RCVD_DATA_TYPE_HR_CONTROL.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * PPG开关设置
 */
public final class ProcessDATA_TYPE_HR_CONTROL extends BaseK6AnalysiDevData<K6_DATA_TYPE_HR_CONTROL> {

    public ProcessDATA_TYPE_HR_CONTROL(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(21);
        setMessageKey("RCVD_DATA_TYPE_HR_CONTROL");
    }

    @Override
    protected K6_DATA_TYPE_HR_CONTROL realProcess(byte[] data) {
        // The full payload goes to the entity constructor as is, with no slicing or length check
        // in this method.
        return new K6_DATA_TYPE_HR_CONTROL( data);
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_HR_CONTROL obj) {
        // Every parsed object is posted with no null filter, and the method returns false.
        proxy.sendMeg(
                proxy.createMessage(
                        getMessageKey(),
                        obj
                )
        );
        return false;
    }


    @Override
    protected boolean processResult(K6_DATA_TYPE_HR_CONTROL obj) {
        return false;
    }
}

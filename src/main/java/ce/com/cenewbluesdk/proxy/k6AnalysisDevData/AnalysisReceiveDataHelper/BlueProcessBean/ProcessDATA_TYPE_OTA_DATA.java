/*
 * Hands type-202 payloads to proxy.dealOtaData, and processResult posts Integer values under
 * RCVD_OTA_INFO_k6. The class extends the raw base type, so its hooks take and return Object.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_OTA_DATA extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_OTA_DATA(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(202);
        setMessageKey("RCVD_OTA_INFO_k6");
    }

    @Override
    public boolean processResult(Object object) {
        // Any object that is not an Integer is ignored, including the Boolean true that
        // realProcess returns.
        if (object instanceof Integer){
            proxy.sendMeg(
                    proxy.createMessage(
                            getMessageKey(),
                            (Integer)object));
        }
        return false;
    }

    @Override
    public Object realProcess(byte[] data) {
        proxy.dealOtaData(data);
        return true;
    }

    @Override
    protected boolean sendResult(Object obj) {
        return false;
    }
}

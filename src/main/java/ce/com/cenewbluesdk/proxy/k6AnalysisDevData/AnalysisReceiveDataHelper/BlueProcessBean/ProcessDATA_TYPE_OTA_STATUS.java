/*
 * Registers type 201, sharing the key RCVD_OTA_INFO_k6 with the type-202 handler, and passes each
 * payload to proxy.dealOtaInfo. Nothing is posted from this class.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_OTA_STATUS extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_OTA_STATUS(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(201);
        setMessageKey("RCVD_OTA_INFO_k6");
    }

    @Override
    public Object realProcess(byte[] data) {
        // Returns Boolean true once the proxy call returns.
        proxy.dealOtaInfo(data);
        return true;
    }

    @Override
    protected boolean sendResult(Object obj) {
        return false;
    }

    @Override
    public boolean processResult(Object obj) {
        return false;
    }
}

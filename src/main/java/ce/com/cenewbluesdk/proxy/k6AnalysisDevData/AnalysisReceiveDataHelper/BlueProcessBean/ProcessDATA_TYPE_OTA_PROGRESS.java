/*
 * Registers type code -100 with key RCVD_OTA_PROGRESS_k6 and forwards each payload to
 * proxy.dealOtaData. sendResult and processResult post nothing.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_OTA_PROGRESS extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_OTA_PROGRESS(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(-100);
        setMessageKey("RCVD_OTA_PROGRESS_k6");
    }

    @Override
    public Object realProcess(byte[] data) {
        // Returns Boolean true after the proxy call instead of a parsed result.
        proxy.dealOtaData(data);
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

/*
 * Registers type 26 with key RCVD_DATA_TYPE_QR_CODE_INFO. realProcess yields null, and sendResult
 * and processResult return false without posting, so no message leaves this class.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public class ProcessDATA_TYPE_QR_CODE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_QR_CODE_INFO> {


    public ProcessDATA_TYPE_QR_CODE_INFO(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(26);
        setMessageKey("RCVD_DATA_TYPE_QR_CODE_INFO");
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_QR_CODE_INFO obj) {
        return false;
    }

    @Override
    protected K6_DATA_TYPE_QR_CODE_INFO realProcess(byte[] data) {
        // Returns null for every payload without reading it.
        return null;
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_QR_CODE_INFO obj) {
        return false;
    }

}

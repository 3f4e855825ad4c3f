/*
 * Reads the first byte of a type-111 packet as an unsigned command and posts it to the app under
 * its key.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

/**
 * What the watch wants done with a call, data type 111, 1 byte: 2 end it, 3 silence the ringer.
 */
public final class ProcessDATA_TYPE_CALL_CONTROL_TO_APP extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_CALL_CONTROL_TO_APP(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(K6SendDataManager.DATA_TYPE_CALL);
        setDataTypeStr("RCVD_dealPhoneControl_k6");
    }

    @Override
    protected Integer realProcess(byte[] data) {
        // Masking with 0xff keeps a byte above 127 positive. An empty packet throws here, and the
        // base class drops it.
        return data[0] & 0xff;
    }

    @Override
    protected boolean sendMessage(Integer control) {
        proxy.sendMeg(proxy.createMessage(getDataTypeStr(), control));
        return false;
    }

    @Override
    protected boolean processResult(Integer control) {
        // Nothing is kept, so the command is always posted.
        return false;
    }
}

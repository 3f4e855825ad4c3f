/*
 * Reads the first byte of a type-143 payload as an unsigned value and posts it under
 * RCVD_DATA_TYPE_MOTION_GAME.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public class ProcessDATA_TYPE_MOTION_GAME extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_MOTION_GAME(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(143);
        setMessageKey("RCVD_DATA_TYPE_MOTION_GAME");
    }

    @Override
    protected boolean sendResult(Integer obj) {
        proxy.sendMeg(proxy.createMessage(getMessageKey(), obj));
        return false;
    }

    @Override
    protected Integer realProcess(byte[] data) {
        // Masking with 0xFF turns a byte of -1 into 255, so the result is in the range 0 to 255.
        // An empty payload throws.
        return (data[0] & 0xFF);
    }

    @Override
    protected boolean processResult(Integer obj) {
        return false;
    }
}

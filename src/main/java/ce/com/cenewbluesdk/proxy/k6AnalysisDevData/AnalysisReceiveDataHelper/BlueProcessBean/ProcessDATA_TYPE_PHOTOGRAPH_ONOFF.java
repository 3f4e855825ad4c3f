/*
 * Reads the first byte of a type-116 payload as an unsigned value from 0 to 255 and posts it under
 * RCVD_TAKE_PHOTOS_k6.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_PHOTOGRAPH_ONOFF extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_PHOTOGRAPH_ONOFF(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(116);
        setMessageKey("RCVD_TAKE_PHOTOS_k6");
    }

    @Override
    protected boolean sendResult(Integer obj) {
        // Every value is posted with no filter.
        proxy.sendMeg(
                proxy.createMessage(
                        getMessageKey(),
                        obj
                ));
        return false;
    }

    @Override
    protected Integer realProcess(byte[] data) {
        CEDevK6Proxy.lge("拍照  DATA_TYPE_PHOTOGRAPH");

        // The 0xFF mask turns a raw byte of -2 into 254. An empty payload throws.
        return data[0] & 0xFF;
    }

    @Override
    public boolean processResult(Integer obj) {
        return false;
    }
}

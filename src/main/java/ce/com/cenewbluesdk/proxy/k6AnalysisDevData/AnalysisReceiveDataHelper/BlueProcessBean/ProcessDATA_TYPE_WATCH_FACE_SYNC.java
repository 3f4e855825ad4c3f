package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * The watch's answer on the face type 0x83, to a face chosen or a face file received: one signed
 * byte, -101 meaning done, anything else an error; posted in arg1.
 */
public final class ProcessDATA_TYPE_WATCH_FACE_SYNC extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_WATCH_FACE_SYNC(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x83);
        setMessageType("RCVD_DATA_TYPE_WATCH_FACE_SYNC");
    }

    @Override
    protected Integer realProcess(byte[] data) {
        return (int) data[0];
    }

    @Override
    protected boolean sendResult(Integer code) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), code));
        return false;
    }

    @Override
    protected boolean processResult(Integer code) {
        return false;
    }
}

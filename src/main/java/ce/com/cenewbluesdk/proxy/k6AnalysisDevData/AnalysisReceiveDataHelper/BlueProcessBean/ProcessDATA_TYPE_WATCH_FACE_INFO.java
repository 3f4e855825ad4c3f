package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * The watch's faces, data type 0x85, the answer to getFileDownloadInfo.
 */
public final class ProcessDATA_TYPE_WATCH_FACE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_WATCH_FACE_INFO> {

    public ProcessDATA_TYPE_WATCH_FACE_INFO(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(K6_DATA_TYPE_WATCH_FACE_INFO.DATA_TYPE);
        setMessageType("RCVD_DATA_TYPE_WATCH_FACE_INFO");
    }

    @Override
    protected K6_DATA_TYPE_WATCH_FACE_INFO realProcess(byte[] data) {
        return new K6_DATA_TYPE_WATCH_FACE_INFO(data);
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_WATCH_FACE_INFO info) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), info));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_WATCH_FACE_INFO info) {
        return false;
    }
}

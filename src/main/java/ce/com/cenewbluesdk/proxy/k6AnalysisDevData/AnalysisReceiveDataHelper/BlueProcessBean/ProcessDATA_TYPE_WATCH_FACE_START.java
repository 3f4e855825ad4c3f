/*
 * Answers a watch-face start packet (data type 0x86, which is 134) by posting a new
 * K6_DATA_TYPE_WATCH_FACE_START with its timeout flag set to false, under
 * RCVD_K6_DATA_TYPE_WATCH_FACE_START. The payload is never read. Unlike the other handlers, this
 * class is not final.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public class ProcessDATA_TYPE_WATCH_FACE_START extends BaseK6AnalysiDevData<K6_DATA_TYPE_WATCH_FACE_START> {
    public ProcessDATA_TYPE_WATCH_FACE_START(CEDevK6Proxy p) {
        super(p);
        setDataType(0X86);
        setMessageType("RCVD_K6_DATA_TYPE_WATCH_FACE_START");
    }

    @Override
    protected K6_DATA_TYPE_WATCH_FACE_START realProcess(byte[] data) {
        // The result never depends on the bytes received, so any payload, even an empty one, gives
        // the same object.
        K6_DATA_TYPE_WATCH_FACE_START k6_data_type_watch_face_start = new K6_DATA_TYPE_WATCH_FACE_START();
        k6_data_type_watch_face_start.setTimeOut(false);
        return k6_data_type_watch_face_start;
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_WATCH_FACE_START k6_data_type_watch_face_start) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), k6_data_type_watch_face_start));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_WATCH_FACE_START k6_data_type_watch_face_start) {

        return false;
    }
}

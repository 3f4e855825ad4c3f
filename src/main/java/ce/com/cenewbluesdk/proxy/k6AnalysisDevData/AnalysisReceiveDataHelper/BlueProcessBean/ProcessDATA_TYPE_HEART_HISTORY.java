/*
 * Overrides the CEDevData form of realProcess so the 3-byte header is cut off before
 * K6_HeartStruct.parse gets the rest. The byte[] form is never reached through that path. An empty
 * list is not posted, but the listener attached to the key still receives it.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The day's heart-rate readings, data type 8, after a 3-byte header like the other heart types.
 */
public final class ProcessDATA_TYPE_HEART_HISTORY extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {

    public ProcessDATA_TYPE_HEART_HISTORY(CEDevK6Proxy proxy) {
        super(proxy);
        // This is set before the key, so the shared type-to-key map files 8 under it.
        setDataType(8);
        setMessageKey("RCVD_Daily_Heart_k6");
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] data) {
        return null;
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(CEDevData devData) {
        byte[] bytes = devData.getData();
        // A packet of 3 bytes or fewer holds at most the header, so it yields null and nothing is
        // delivered.
        if (bytes == null || bytes.length <= 3) {
            return null;
        }
        // For example, an 11-byte packet gives an 8-byte array copied from offset 3.
        byte[] heartBytes = new byte[bytes.length - 3];
        System.arraycopy(bytes, 3, heartBytes, 0, heartBytes.length);
        return K6_HeartStruct.parse(heartBytes);
    }

    @Override
    protected boolean sendResult(ArrayList<K6_HeartStruct> hearts) {
        if (hearts.size() > 0) {
            // ArrayList implements Serializable, so the cast always succeeds.
            proxy.sendMeg(proxy.createMessage(getMessageKey(), (Serializable) hearts));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_HeartStruct> hearts) {
        return false;
    }
}

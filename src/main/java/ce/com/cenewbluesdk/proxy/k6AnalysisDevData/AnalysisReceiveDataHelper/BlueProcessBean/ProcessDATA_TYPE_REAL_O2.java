package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Blood-oxygen readings, data type 20, laid out like blood pressure: total count (2), count in
 * this packet (1), then the records. The loop trusts byte 2, so a packet shorter than it says
 * throws and is dropped.
 */
public final class ProcessDATA_TYPE_REAL_O2 extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_O2>> {

    public ProcessDATA_TYPE_REAL_O2(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(K6SendDataManager.DATA_TYPE_REAL_O2);
        setMessageKey("RCVD_DATA_TYPE_REAL_O2");
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_O2> realProcess(byte[] payloads) {
        int item = payloads[2] & 0xFF;
        ArrayList<K6_DATA_TYPE_REAL_O2> o2s = new ArrayList<>();
        int start = 3;
        for (int i = 0; i < item; i++) {
            byte[] b = new byte[K6_DATA_TYPE_REAL_O2.getItemSize()];
            System.arraycopy(payloads, start, b, 0, b.length);
            o2s.add(new K6_DATA_TYPE_REAL_O2(b));
            start += b.length;
        }
        return o2s;
    }

    @Override
    protected boolean sendResult(ArrayList<K6_DATA_TYPE_REAL_O2> o2s) {
        if (o2s.size() > 0) {
            proxy.sendMeg(proxy.createMessage(getMessageKey(), (Serializable) o2s));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_O2> o2s) {
        return false;
    }
}

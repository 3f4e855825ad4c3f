package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_PRESSURE;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pressure (stress) readings, under the data type K6_DATA_TYPE_REAL_PRESSURE packs itself with
 * (0x7918), laid out like blood oxygen: total count (2), count in this packet (1), then the
 * 6-byte records. The loop trusts byte 2, so a packet shorter than it says throws and is dropped.
 */
public final class ProcessDATA_TYPE_REAL_PRESSURE extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_PRESSURE>> {

    public ProcessDATA_TYPE_REAL_PRESSURE(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x7918);
        setMessageKey("RCVD_DATA_TYPE_REAL_PRESSURE");
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_PRESSURE> realProcess(byte[] payloads) {
        int item = payloads[2] & 0xFF;
        ArrayList<K6_DATA_TYPE_REAL_PRESSURE> pressures = new ArrayList<>();
        int start = 3;
        for (int i = 0; i < item; i++) {
            byte[] b = new byte[K6_DATA_TYPE_REAL_PRESSURE.getItemSize()];
            System.arraycopy(payloads, start, b, 0, b.length);
            pressures.add(new K6_DATA_TYPE_REAL_PRESSURE(b));
            start += b.length;
        }
        return pressures;
    }

    @Override
    protected boolean sendResult(ArrayList<K6_DATA_TYPE_REAL_PRESSURE> pressures) {
        if (pressures.size() > 0) {
            proxy.sendMeg(proxy.createMessage(getMessageKey(), (Serializable) pressures));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_PRESSURE> pressures) {
        return false;
    }
}

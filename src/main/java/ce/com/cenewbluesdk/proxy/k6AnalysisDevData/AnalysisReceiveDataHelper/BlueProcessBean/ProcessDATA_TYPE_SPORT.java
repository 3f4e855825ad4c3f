package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Step records, data type 5: a 3-byte header whose byte 2 is the record count, then the records.
 */
public final class ProcessDATA_TYPE_SPORT extends BaseK6AnalysiDevData<ArrayList<K6_Sport>> {

    public ProcessDATA_TYPE_SPORT(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(5);
        setMessageKey("RCVD_SPORT_DATA_k6");
    }

    @Override
    public ArrayList<K6_Sport> realProcess(byte[] payloads) {
        int allItem = payloads[2] & 0xFF;
        // a packet whose length does not match its count is not parsed
        if (allItem * K6_Sport.getItemSize() != payloads.length - 3) {
            return null;
        }
        ArrayList<K6_Sport> sports = new ArrayList<>();
        for (int start = 3; start < payloads.length; start += K6_Sport.getItemSize()) {
            byte[] b = new byte[K6_Sport.getItemSize()];
            System.arraycopy(payloads, start, b, 0, b.length);
            sports.add(new K6_Sport(b));
        }
        return sports;
    }

    @Override
    protected boolean sendResult(ArrayList<K6_Sport> sports) {
        proxy.sendMeg(proxy.createMessage(getMessageKey(), (Serializable) sports));
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_Sport> sports) {
        return false;
    }
}

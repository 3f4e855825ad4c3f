/*
 * Parses a type-18 payload into K6_DATA_TYPE_REAL_BP records and posts the list under
 * RCVD_DATA_TYPE_REAL_BP. Bytes 0–1 and byte 2 hold two counts. Records of getItemSize() bytes
 * follow from offset 3 and are copied one at a time into new entities.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_REAL_BP extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_BP>> {


    public ProcessDATA_TYPE_REAL_BP(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(18);
        setMessageKey("RCVD_DATA_TYPE_REAL_BP");

    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    protected boolean sendResult(ArrayList<K6_DATA_TYPE_REAL_BP> obj) {
        // An empty list is not posted, for example when byte 2 is zero.
        if (obj.size() > 0) {
            proxy.sendMeg(
                    proxy.createMessage(
                            getMessageKey(),
                            (Serializable) obj
                    ));
        }
        return false;
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_BP> realProcess(byte[] payloads) {

        // The two-byte value from bytes 0–1 is only logged. The loop count comes from byte 2, read
        // unsigned.
        int allItem = ByteUtil.byte2ToInt(new byte[]{payloads[0], payloads[1]});
        int item = payloads[2] & 0xFF;
        CEDevK6Proxy.lge("血压：allItem=" + allItem + "   item= " + item);

        ArrayList<K6_DATA_TYPE_REAL_BP> bpStructs = new ArrayList<>();
        int start =3;
        // Each pass copies one record at start and then moves start on by one item size. With s =
        // getItemSize() and an item count of 3, the records sit at offsets 3, 3+s and 3+2s. A
        // payload shorter than that makes System.arraycopy throw.
        for (int i = 0; i < item; i++) {
            byte[] b =new byte[K6_DATA_TYPE_REAL_BP.getItemSize()];
            //数组起始地址，目的数组，目的数组起始地址，移动长度
            System.arraycopy(payloads,start,b,0, K6_DATA_TYPE_REAL_BP.getItemSize());
            K6_DATA_TYPE_REAL_BP bpData = new K6_DATA_TYPE_REAL_BP(b);
            CEDevK6Proxy.lge("接收到血压数据:"+bpData.toString());
            bpStructs.add(bpData);
            start += K6_DATA_TYPE_REAL_BP.getItemSize();
        }
        return bpStructs;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_BP> obj) {
        return false;
    }


}

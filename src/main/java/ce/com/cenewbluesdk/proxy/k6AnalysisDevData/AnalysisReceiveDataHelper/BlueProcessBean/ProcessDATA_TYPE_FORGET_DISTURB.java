/*
 * Decodes a no-disturb query reply into a K6NoDisturbSummary and sends its first entry as a
 * message tagged with data type 115 and the record's index. The index field carries that value
 * from realProcess to sendData, so it reflects the most recently parsed record.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6NoDisturbSummary;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询勿扰命令
 */
public final class ProcessDATA_TYPE_FORGET_DISTURB extends BaseK6AnalysiDevData<K6NoDisturbSummary> {
    int index;

    public ProcessDATA_TYPE_FORGET_DISTURB(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(115);
        setName("RCVD_NO_DISTURB_k6");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean sendData(K6NoDisturbSummary k6NoDisturbSummary) {
        if (k6NoDisturbSummary == null || k6NoDisturbSummary.getList().size() <= 0) {
            // An absent or empty list still sends a message, with a null payload.
            proxy.sendMeg(proxy.createMessage(getDataType(), null, index));
        } else {
            proxy.sendMeg(proxy.createMessage(getDataType(), (Serializable) k6NoDisturbSummary.getList().get(0), index));
        }

        return false;
    }


    @Override
    public K6NoDisturbSummary realProcess(byte[] record) {
        // Byte 0 is the index, byte 1 is the claimed entry count, and 4-byte entries follow from
        // offset 2. The count is capped to what fits: 10 bytes claiming 3 entries give min(3, 8/4)
        // = 2.
        int byteLength = record.length > 1 ? record[1] & 0xFF : 0;
        index = record.length > 0 ? record[0] & 0xFF : 0;
        int available = record.length > 2 ? (record.length - 2) / 4 : 0;
        byteLength = Math.min(byteLength, available);
        ArrayList<K6_NoDisturb> k6List = new ArrayList<>();
        for (int i = 0; i < byteLength; i++) {
            byte[] b = new byte[4];
            System.arraycopy(record, 2 + i * 4, b, 0, b.length);
            k6List.add(new K6_NoDisturb(b));
        }
        return new K6NoDisturbSummary(index, k6List);
    }

    @Override
    public boolean processResult(K6NoDisturbSummary k6NoDisturbSummary) {
        return false;
    }
}

/*
 * Turns real-time ECG packets (data type 19) into a list of K6_DATA_TYPE_REAL_ECG records and
 * posts that list through the proxy under RCVD_DATA_TYPE_REAL_ECG. realProcess reads a header of
 * three bytes and then slices records of one fixed size. sendResult skips empty lists, and it and
 * processResult both return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_REAL_ECG extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_ECG>> {
    public ProcessDATA_TYPE_REAL_ECG(CEDevK6Proxy p) {
        super(p);
        setDataType(19);
        setMessageType("RCVD_DATA_TYPE_REAL_ECG");
    }

    @Override
    protected boolean sendResult(ArrayList<K6_DATA_TYPE_REAL_ECG> temp) {
        // An empty list, from a zero count byte, posts nothing.
        if (temp.size() > 0) {
            proxy.sendMeg(proxy.createMessage(getMessageType(), (Serializable) temp));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_ECG> k6HRHMAStructResult) {
        return false;
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_ECG> realProcess(byte[] data) {
        // The two-byte total is only logged; the loop is driven by the one-byte count.
        int allItem = ByteUtil.byte2ToInt(new byte[]{data[0], data[1]});
        // The & 0xff mask makes the count unsigned, so it lies in 0..255.
        int item = data[2] & 0xff;

        CEDevK6Proxy.lge("ECG：allItem=" + allItem + "   item= " + item);

        ArrayList<K6_DATA_TYPE_REAL_ECG> k6HRHMAStructsTemp = new ArrayList<>();
        // Records start after the header, so record i begins at 3 + i * getItemSize(). With an
        // item size of 10, the second record covers bytes 13..22. data must hold 3 + count * size
        // bytes, or arraycopy throws IndexOutOfBoundsException.
        int index = 3;
        for (int i = 0; i < item; i++) {
            // Each record gets a new buffer, so no two records are built from the same array.
            byte[] _item = new byte[K6_DATA_TYPE_REAL_ECG.getItemSize()];
            System.arraycopy(data, index, _item, 0, K6_DATA_TYPE_REAL_ECG.getItemSize());
            K6_DATA_TYPE_REAL_ECG k6Data_HRHMA = new K6_DATA_TYPE_REAL_ECG(_item);
            CEDevK6Proxy.lge("接收到ECG数据:" + k6Data_HRHMA.toString());
            k6HRHMAStructsTemp.add(k6Data_HRHMA);

            index = index + K6_DATA_TYPE_REAL_ECG.getItemSize();

        }
        return k6HRHMAStructsTemp;
    }
}

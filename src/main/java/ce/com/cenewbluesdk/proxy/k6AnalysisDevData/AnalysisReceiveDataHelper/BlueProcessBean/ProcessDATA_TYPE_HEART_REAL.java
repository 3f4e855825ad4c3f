/*
 * Turns a device record of type 7 into a list of heart-rate structures and posts it under the key
 * RCVD_SPORT_HEART_FOR_SHOW. Parsing goes through the CEDevData overload of realProcess, which
 * passes the record to dealHeart. The byte-array overload yields null. sendResult then posts the
 * list through the proxy.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一对一的拿到一次测量的所有心率数值
 */
public final class ProcessDATA_TYPE_HEART_REAL extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {



    public ProcessDATA_TYPE_HEART_REAL(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(7);
        setMessageKey("RCVD_SPORT_HEART_FOR_SHOW");
    }

    /**
     * 一次拿到了所有的分时心率的数据
     * <p>
     * 【高】【心率】 分时心率(实时心跳)  0x07
     */
    private ArrayList<K6_HeartStruct> dealHeart(CEDevData k6Data, int dataType) {
        byte[] payloads = k6Data.getData();

        // The first three payload bytes are skipped as a header. A payload shorter than three
        // bytes makes this size negative, and the allocation throws NegativeArraySizeException.
        byte[] heartStructs = new byte[payloads.length - 3];
        //数组起始地址，目的数组，目的数组起始地址，移动长度
        System.arraycopy(payloads, 3, heartStructs, 0, payloads.length - 3);
        // A payload of exactly three bytes leaves nothing to parse, so null is returned instead of
        // an empty list.
        if (heartStructs.length > 0) {
            ArrayList<K6_HeartStruct> structs = K6_HeartStruct.parse(heartStructs);
            CEDevK6Proxy.lge("接收到了展示心率数据" + structs);
            return structs;
        }
        return null;
    }


    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    protected boolean sendResult(ArrayList<K6_HeartStruct> obj) {
        // Only a non-empty list is posted. The cast relies on ArrayList being Serializable.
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
    public ArrayList<K6_HeartStruct> realProcess(byte[] data) {
        return null;
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(CEDevData k6Data) {
        return dealHeart(k6Data, k6Data.getDataType());
    }

    @Override
    public boolean processResult(ArrayList<K6_HeartStruct> obj) {
        return false;
    }

}

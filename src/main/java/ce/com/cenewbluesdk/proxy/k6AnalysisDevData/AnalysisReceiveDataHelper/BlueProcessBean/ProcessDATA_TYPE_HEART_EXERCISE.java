/*
 * Handles exercise heart-rate data, data type 17, by parsing a CEDevData payload into a list of
 * K6_HeartStruct records and sending that list as a proxy message. The byte-array realProcess
 * returns null, and the CEDevData overload does the work through dealHeart.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_HEART_EXERCISE extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {
    /**
     * 运动心率数据
     */
    public ProcessDATA_TYPE_HEART_EXERCISE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(17);
        setName("RCVD_Sport_Heart_k6");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] b) {
        return null;
    }

    @Override
    protected boolean sendData(ArrayList<K6_HeartStruct> k6_heartStructExercise) {
        // The ArrayList is cast to Serializable to select that createMessage overload, and a null
        // list passes through the cast unchanged.
        proxy.sendMeg(proxy.createMessage(getDataType(), (Serializable) k6_heartStructExercise));
        return false;
    }

    /**
     * Returns null when the payload is null or no longer than the 3-byte header. Otherwise, for an
     * 11-byte payload, bytes 3 to 10 (8 bytes) go to K6_HeartStruct.parse.
     */
    private ArrayList<K6_HeartStruct> dealHeart(CEDevData devData, int type) {
        ArrayList<K6_HeartStruct> heart = null;
        byte[] bytes = devData.getData();
        if (bytes == null || bytes.length <= 3) {
            return heart;
        }
        // the first 3 bytes are a header, the rest are heart records
        byte[] heartBytes = new byte[bytes.length - 3];
        System.arraycopy(bytes, 3, heartBytes, 0, bytes.length - 3);
        if (heartBytes.length > 0) {
            heart = K6_HeartStruct.parse(heartBytes);
            CEDevK6Proxy.lge("接收到了运动心率数据" + heart);
        }
        return heart;
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(CEDevData devData) {
        return dealHeart(devData, devData.getDataType());
    }

    @Override
    public boolean processResult(ArrayList<K6_HeartStruct> result) {
        return false;
    }
}

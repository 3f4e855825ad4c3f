/*
 * Decodes sleep packets (data type 6) into one flat list of K6_Sleep state/time pairs and posts it
 * through the proxy even when it is empty. Byte 2 holds the segment count. Each segment is a count
 * byte followed by 15 slots, each a state byte plus four time bytes, so a segment spans 76 bytes.
 * Bytes 0 and 1 are only logged.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.Lg;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class ProcessDATA_TYPE_SLEEP extends BaseK6AnalysiDevData<ArrayList<K6_Sleep>> {
    public ProcessDATA_TYPE_SLEEP(CEDevK6Proxy p) {
        super(p);
        setDataType(6);
        setMessageType("RCVD_SLEEP_DATA_k6");
    }

    @Override
    protected boolean sendResult(ArrayList<K6_Sleep> temp) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), (Serializable) temp));
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_Sleep> k6HRHMAStructResult) {
        return false;
    }

    @Override
    public ArrayList<K6_Sleep> realProcess(byte[] data) {
        try {
            Lg.e("===睡眠数据开始====", Arrays.toString(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int totalItem = (data[2] & 0xff);

        // Segment s begins at 3 + 76 * s, so the second one starts at 79. data must hold 3 + 76 *
        // totalItem bytes, or the reads throw.
        int index = 3;
        // This buffer is reused for every slot, and each K6_Sleep receives only the int decoded
        // from it.
        byte[] timeByte = new byte[4];
        ArrayList<K6_Sleep> sleeps = new ArrayList<>();
        for (int i = 0; i < totalItem; i++) {
            int item = (data[index++] & 0xff);

            // each segment always carries 15 slots; only the first "item" are valid
            for (int j = 0; j < 15; j++) {
                int k6Sleep_state = data[index++] & 0xff;
                System.arraycopy(data, index, timeByte, 0, timeByte.length);
                index += timeByte.length;

                int time = ByteUtil.byte4ToInt(timeByte);
                K6_Sleep k6_sleep = new K6_Sleep(k6Sleep_state, time);
                // Skipped slots are still read so that index stays on the next segment. With a
                // count of 4, slots 0..3 are kept and 11 are passed over. A count above 15 keeps
                // all 15.
                if (j < item)
                    sleeps.add(k6_sleep);
            }
            try {
                Lg.e("sleep 睡眠总段数:" + totalItem + "  items:" + item + "  当前段数:" + i + "  设备睡眠数据:" + sleeps.toString() + " datas=" + Arrays.toString(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Lg.e("睡眠数据：" + new Gson().toJson(sleeps));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sleeps;
    }
}

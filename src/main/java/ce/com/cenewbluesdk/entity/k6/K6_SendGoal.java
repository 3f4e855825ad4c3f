/*
 * Builds the daily-goal packet: the five goals are copied into one 16-byte array at fixed offsets
 * and handed to packet as a single item of that length.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * The daily goals, data type 107, 16 bytes: steps (4), distance (4), calories (4), sleep
 * (2), workout duration (2).
 */
public class K6_SendGoal extends BaseData implements Serializable {
    public static final int DATA_TYPE = 107;
    private final int step;
    private final int distance;
    private final int calorie;
    private final int sleep;
    private final int duration;

    public K6_SendGoal(int step, int distance, int calorie, int sleep, int duration) {
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
        this.sleep = sleep;
        this.duration = duration;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] b = new byte[16];
        System.arraycopy(ByteUtil.intToByte4(step), 0, b, 0, 4);
        System.arraycopy(ByteUtil.intToByte4(distance), 0, b, 4, 4);
        System.arraycopy(ByteUtil.intToByte4(calorie), 0, b, 8, 4);
        // Sleep and workout duration get only two bytes each, so they must stay within what
        // int2bytes2 can hold; steps, distance and calories take four.
        System.arraycopy(ByteUtil.int2bytes2(sleep), 0, b, 12, 2);
        System.arraycopy(ByteUtil.int2bytes2(duration), 0, b, 14, 2);
        return packet(DATA_TYPE, b, b.length, 1);
    }
}

package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One heart-rate reading, 5 bytes: time in seconds (4) and beats per minute (1).
 */
public class K6_HeartStruct implements Serializable {
    private static final int ITEM_SIZE = 5;
    private final int time;
    private final int heartNums;

    public K6_HeartStruct(int time, int heartNums) {
        this.time = time;
        this.heartNums = heartNums;
    }

    /**
     * All whole readings in the bytes, in order; a partial reading at the end is dropped.
     */
    public static ArrayList<K6_HeartStruct> parse(byte[] b) {
        ArrayList<K6_HeartStruct> list = new ArrayList<>();
        for (int i = 0; i + ITEM_SIZE <= b.length; i += ITEM_SIZE) {
            list.add(new K6_HeartStruct(ByteUtil.byte4ToInt(new byte[]{b[i], b[i + 1], b[i + 2], b[i + 3]}), b[i + 4] & 0xff));
        }
        return list;
    }

    public int getTime() {
        return time;
    }

    public int getHeartNums() {
        return heartNums;
    }

    @Override
    public String toString() {
        return "K6_HeartStruct{time=" + time + ", heartNums=" + heartNums + '}';
    }
}

/*
 * Decodes one ECG record from the first 6 bytes of the array it is given; the getters expose the
 * result, and getItemSize gives the step from one record to the next.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * One ECG sample, 6 bytes: time in seconds (4) and the signed sample value (2).
 */
public class K6_DATA_TYPE_REAL_ECG implements Serializable {
    private final int time;
    private final int value;

    public K6_DATA_TYPE_REAL_ECG(byte[] b) {
        time = ByteUtil.byte4ToInt(b);
        value = ByteUtil.byte2ToInt2(new byte[]{b[4], b[5]});
    }

    public static int getItemSize() {
        return 6;
    }

    public int getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_ECG{time=" + time + ", value=" + value + '}';
    }
}

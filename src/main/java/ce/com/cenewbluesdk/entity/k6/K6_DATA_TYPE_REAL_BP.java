package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * One blood-pressure reading, 7 bytes: time in seconds (4), systolic (1), diastolic (1), and an
 * end flag (1) that marks the record closing a measurement rather than a reading.
 */
public class K6_DATA_TYPE_REAL_BP implements Serializable {
    private final int time;
    private final int systolicPressure;
    private final int diastolicPressure;
    private final boolean end;

    public K6_DATA_TYPE_REAL_BP(byte[] b) {
        time = ByteUtil.byte4ToInt(b);
        systolicPressure = b[4] & 0xff;
        diastolicPressure = b[5] & 0xff;
        end = b[6] != 0;
    }

    public static int getItemSize() {
        return 7;
    }

    public int getTime() {
        return time;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public boolean isEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_BP{time=" + time + ", systolic=" + systolicPressure
                + ", diastolic=" + diastolicPressure + ", end=" + end + '}';
    }
}

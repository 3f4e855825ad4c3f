package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * One blood-oxygen reading, 6 bytes: time in seconds (4), saturation in percent (1), and an end
 * flag (1) that marks the record closing a measurement rather than a reading.
 */
public class K6_DATA_TYPE_REAL_O2 implements Serializable {
    private final int time;
    private final int value;
    private final boolean end;

    public K6_DATA_TYPE_REAL_O2(byte[] b) {
        time = ByteUtil.byte4ToInt(b);
        value = b[4] & 0xff;
        end = b[5] != 0;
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

    public boolean isEnd() {
        return end;
    }
}

package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * One do-not-disturb window, 4 bytes: start hour, start minute, end hour, end minute. The
 * windows travel in a DATA_TYPE 115 packet: switch byte, count byte, then the windows.
 */
public class K6_NoDisturb implements Serializable {
    public static final int DATA_TYPE = 115;
    private final byte start_time_hour;
    private final byte start_time_min;
    private final byte end_time_hour;
    private final byte end_time_min;

    public K6_NoDisturb(byte start_time_hour, byte start_time_min, byte end_time_hour, byte end_time_min) {
        this.start_time_hour = start_time_hour;
        this.start_time_min = start_time_min;
        this.end_time_hour = end_time_hour;
        this.end_time_min = end_time_min;
    }

    public K6_NoDisturb(byte[] b) {
        this(b[0], b[1], b[2], b[3]);
    }

    public byte[] getBytes() {
        return new byte[]{start_time_hour, start_time_min, end_time_hour, end_time_min};
    }

    public int getStart_time_hour() {
        return start_time_hour;
    }

    public int getStart_time_min() {
        return start_time_min;
    }

    public int getEnd_time_hour() {
        return end_time_hour;
    }

    public int getEnd_time_min() {
        return end_time_min;
    }
}

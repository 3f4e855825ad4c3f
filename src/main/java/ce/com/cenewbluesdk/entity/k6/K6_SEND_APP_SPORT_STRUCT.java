/*
 * Carries a phone-led workout both ways: the byte constructor reads a 10-byte record from the
 * watch, and toCEDevData writes the same layout back at the same offsets, so a parsed record
 * re-sent comes out unchanged when its values fit their fields.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * A phone-led workout, data type 118, both ways, 10 bytes: sport type (1), status (1: 0 stop,
 * 1 start, 2 pause, 3 restart, 4 end, 5 report), time in seconds (4), distance in metres (4).
 */
public class K6_SEND_APP_SPORT_STRUCT extends BaseData implements Serializable {
    public static final int DATA_TYPE = 118;
    private final int sportType;
    private final int status;
    private final int time;
    private final int distance;

    public K6_SEND_APP_SPORT_STRUCT(int sportType, int status, int time, int distance) {
        this.sportType = sportType;
        this.status = status;
        this.time = time;
        this.distance = distance;
    }

    public K6_SEND_APP_SPORT_STRUCT(byte[] b) {
        // Sport type and status are masked to 0 to 255; time sits at offsets 2 to 5 and distance
        // at 6 to 9, so b needs at least 10 bytes.
        this(b[0] & 0xff, b[1] & 0xff, ByteUtil.byte4ToInt(new byte[]{b[2], b[3], b[4], b[5]}),
                ByteUtil.byte4ToInt(new byte[]{b[6], b[7], b[8], b[9]}));
    }

    public int getStatus() {
        return status;
    }

    @Override
    public CEDevData toCEDevData() {
        // Status 2 (pause) goes out as byte 1 = 0x02; sport type and status keep only their low 8
        // bits.
        byte[] b = new byte[10];
        b[0] = (byte) sportType;
        b[1] = (byte) status;
        System.arraycopy(ByteUtil.intToByte4(time), 0, b, 2, 4);
        System.arraycopy(ByteUtil.intToByte4(distance), 0, b, 6, 4);
        return packet(DATA_TYPE, b, b.length, 1);
    }

    @Override
    public String toString() {
        return "K6_SEND_APP_SPORT_STRUCT{sportType=" + sportType + ", status=" + status
                + ", time=" + time + ", distance=" + distance + '}';
    }
}

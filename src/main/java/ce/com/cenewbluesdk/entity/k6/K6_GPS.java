package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * One point of a route the watch recorded, 12 bytes: time in seconds (4), latitude and longitude
 * in millionths of a degree (4 each, signed).
 */
public class K6_GPS implements Serializable {
    private final int time;
    private final int latitude;
    private final int longitude;

    public K6_GPS(byte[] b) {
        time = ByteUtil.byte4ToInt(b);
        latitude = ByteUtil.byte4ToInt(new byte[]{b[4], b[5], b[6], b[7]});
        longitude = ByteUtil.byte4ToInt(new byte[]{b[8], b[9], b[10], b[11]});
    }

    public static int getItemSize() {
        return 12;
    }

    @Override
    public String toString() {
        return "K6_GPS{time=" + time + ", latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}

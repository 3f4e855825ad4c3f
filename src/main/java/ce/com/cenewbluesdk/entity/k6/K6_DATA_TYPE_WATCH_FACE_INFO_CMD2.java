package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * The layout of the watch's custom face (the face the file command 2 sends), 5 bytes: time
 * position, what shows above the time, what shows below it, and the text colour as BGR565 (2).
 */
public class K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 implements Serializable {
    private final int time_pos;
    private final int time_up;
    private final int time_down;
    private final int color;

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(byte[] b, int offset) {
        time_pos = b[offset] & 0xff;
        time_up = b[offset + 1] & 0xff;
        time_down = b[offset + 2] & 0xff;
        color = ByteUtil.byte2ToInt(new byte[]{b[offset + 3], b[offset + 4]});
    }

    public int getTime_pos() {
        return time_pos;
    }

    public int getTime_up() {
        return time_up;
    }

    public int getTime_down() {
        return time_down;
    }

    public int getColor() {
        return color;
    }
}

package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Music on the watch, data type 14: a command byte then its data. The watch sends a command alone
 * (1-6 player keys, 7 asks for the track name, 8/9 volume up/down, 10 asks for the volume); the
 * phone answers 7 with the track name and 10 with the volume in percent in one byte.
 */
public class K6_DATA_TYPE_MUSIC_CONTROL extends BaseData implements Serializable {
    public static final int DATA_TYPE = 14;
    private final int cmd;
    private final byte[] data;

    public K6_DATA_TYPE_MUSIC_CONTROL(int cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] b = new byte[1 + data.length];
        b[0] = (byte) cmd;
        System.arraycopy(data, 0, b, 1, data.length);
        return packet(DATA_TYPE, b, b.length, 1);
    }
}

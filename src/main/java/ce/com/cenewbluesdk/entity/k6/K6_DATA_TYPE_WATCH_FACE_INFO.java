package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * The watch's faces, data type 0x85, asked for with a get: the index of the face showing (1),
 * the custom face's layout ({@link K6_DATA_TYPE_WATCH_FACE_INFO_CMD2}, 5), the id of the face
 * loaded from the market (file command 3) or 0 when there is none (4), and the name of its bin
 * (length 1, then ASCII).
 */
public class K6_DATA_TYPE_WATCH_FACE_INFO implements Serializable {
    public static final int DATA_TYPE = 0x85;
    private int index;
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2;
    private int cmd3Id;
    private String binId = "";

    public K6_DATA_TYPE_WATCH_FACE_INFO() {
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO(byte[] b) {
        index = b[0] & 0xff;
        cmd2 = new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(b, 1);
        cmd3Id = ByteUtil.byte4ToInt(new byte[]{b[6], b[7], b[8], b[9]});
        binId = new String(b, 11, b[10] & 0xff);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 getCmd2() {
        return cmd2;
    }

    public int getCmd3Id() {
        return cmd3Id;
    }

    public String getBinId() {
        return binId;
    }
}

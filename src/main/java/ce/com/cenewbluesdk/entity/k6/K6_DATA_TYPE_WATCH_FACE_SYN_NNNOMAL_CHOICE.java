/*
 * Builds a 2-byte payload of a command byte followed by a style index, sent as one 2-byte item
 * under data type 0x0083. The int constructor fixes the command to 1.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * 同步表盘表盘样式
 */
public class K6_DATA_TYPE_WATCH_FACE_SYN_NNNOMAL_CHOICE extends BaseData implements Serializable {
    private int cmd;//命令
    private int index;//表盘样式编号

    public K6_DATA_TYPE_WATCH_FACE_SYN_NNNOMAL_CHOICE(byte[] buf) {

    }

    public byte[] getSendByte() {

        int len = 2;
        byte[] bts = new byte[len];
        bts[0] = (byte) cmd;
        // Only the low 8 bits of index are sent, so index 257 goes out as 1.
        bts[1] = (byte) index;
        return bts;
    }

    public static int getItemSize() {
        return 2;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData data = new CEDevData();
        data.setCmd(1);
        data.setDataType(0x0083);
        data.setData(getSendByte());
        data.setItemL(getItemSize());
        data.setItemNumber(1);
        return data;
    }

    public K6_DATA_TYPE_WATCH_FACE_SYN_NNNOMAL_CHOICE(int index) {
        this.cmd = 1;
        this.index = index;
    }

}

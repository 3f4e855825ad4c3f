package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * Which apps' notifications the watch shows, data type 124, both ways, 4 bytes: one bit per app
 * as the app's push settings number them.
 */
public class K6_Send_Watch_Face_And_Notification_Set extends BaseData implements Serializable {
    public static final int DATA_TYPE = 124;
    private final int notificationSet;

    public K6_Send_Watch_Face_And_Notification_Set(int notificationSet) {
        this.notificationSet = notificationSet;
    }

    public K6_Send_Watch_Face_And_Notification_Set(byte[] b) {
        this(ByteUtil.byte4ToInt(b));
    }

    public static int getItemSize() {
        return 4;
    }

    @Override
    public CEDevData toCEDevData() {
        return packet(DATA_TYPE, ByteUtil.intToByte4(notificationSet), getItemSize(), 1);
    }

    @Override
    public String toString() {
        return "K6_Send_Watch_Face_And_Notification_Set{notificationSet=" + Integer.toBinaryString(notificationSet) + '}';
    }
}

package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * A raw piece of the payment agent's own protocol, carried unchanged both ways under data type
 * 0x1f.
 */
public class K6_DATA_TYPE_ALIPAY_RAW_DATA extends BaseData implements Serializable {
    public static final int DATA_TYPE = 0x1f;
    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        return packet(DATA_TYPE, bytes, bytes.length, 1);
    }
}

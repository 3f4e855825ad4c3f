/*
 * Encodes a phone screen size as an 8-byte payload. The constructor turns width and height into
 * 4-byte arrays with ByteUtil.intToByte4. getBytes puts width in bytes 0-3 and height in bytes
 * 4-7, and toCEDevData wraps the result as one 8-byte item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

public class K6_DATA_TYPE_PHONE_RESOLUTION extends BaseData implements Serializable {


    private byte[] width;

    private byte[] height;

    public K6_DATA_TYPE_PHONE_RESOLUTION(int width , int height) {
        this.width = ByteUtil.intToByte4(width);
        this.height = ByteUtil.intToByte4(height);
    }


    public byte[] getBytes() {
        byte[] buf = new byte[getItemSize()];
        // Both arrays need at least 4 bytes. The setters accept any array, and a shorter one makes
        // arraycopy throw here.
        System.arraycopy(width, 0, buf, 0, 4);
        System.arraycopy(height, 0, buf, 4, 4);
        return buf;
    }


    public byte[] getHeight() {
        return height;
    }


    public byte[] getWidth() {
        return width;
    }

    private int getItemSize() {
        return 8;
    }

    public void setHeight(byte[] height) {
        this.height = height;
    }

    public void setWidth(byte[] width) {
        this.width = width;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData data = new CEDevData(1, 29);
        data.setItemL(getItemSize());
        data.setItemNumber(1);
        data.setData(getBytes());
        return data;
    }
}

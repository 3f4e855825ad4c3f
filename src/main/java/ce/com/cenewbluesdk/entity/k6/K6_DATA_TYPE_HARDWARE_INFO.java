/*
 * Wraps a hardware-info payload: the constructor splits its first five bytes into a two-byte
 * width, a two-byte height and one RGB byte, and the getters decode the sizes with a 240 fallback.
 * toCEDevData builds a record with cmd 1, data type 0x17 and item length 16.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

public class K6_DATA_TYPE_HARDWARE_INFO extends BaseData implements Serializable {
    byte[] widthBytes = new byte[2];
    byte[] heightBytes = new byte[2];
    byte rgb;
    /**
     * This fallback side length is returned when a stored size decodes to zero or less, or when
     * decoding throws.
     */
    private int defaultSize = 240;
    /**
     * Requires at least five bytes; a shorter array throws ArrayIndexOutOfBoundsException before
     * any field is set.
     */
    public K6_DATA_TYPE_HARDWARE_INFO(byte[] datas) {
        widthBytes = new byte[]{datas[0],datas[1]};
        heightBytes = new byte[]{datas[2],datas[3]};
        rgb = datas[4];
    }


    public int getHeight() {
        try {
            if (ByteUtil.byte2ToInt(heightBytes)>0){
                return ByteUtil.byte2ToInt(heightBytes);
            }else {
                return defaultSize;
            }
        }catch (Exception e){
            e.printStackTrace();
            return defaultSize;
        }

    }

    /**
     * The byte is signed, so a stored 0xF0 comes back as -16, not 240.
     */
    public int getRGB() {
        return rgb;
    }

    public int getWidth() {
        try {
            if (ByteUtil.byte2ToInt(widthBytes)>0){
                return ByteUtil.byte2ToInt(widthBytes);
            }else {
                return defaultSize;
            }
        }catch (Exception e){
            e.printStackTrace();
            return defaultSize;
        }
    }


    public void setRGB(byte rgb) {
        this.rgb = rgb;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData data = new CEDevData();
        data.setCmd(1);
        data.setDataType(0x17);
        data.setData(getBytes());
        data.setItemL(getItemSize());
        data.setItemNumber(1);
        return data;
    }


    private byte[] getBytes() {
        byte[] data = new byte[getItemSize()];

        return new byte[0];
    }

    private int getItemSize() {
        return 16;
    }
}

package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * The watch's identity, data type 2, asked for with a get: firmware code line (1), customer id
 * (2), hardware id (1), picture (resource) version (1), patch version (1, or 2 on code line 12,
 * which makes the record 7 bytes).
 */
public class K6_DevInfoStruct implements Serializable {
    /** Length of the record the last packet had, 6 or 7. */
    public static int devInfoByteLen = 6;
    private int code_id;
    private int customer_id;
    private int hardware_id;
    private int picture_id;
    private int patch;

    public static K6_DevInfoStruct parseDevInfo(byte[] b) {
        K6_DevInfoStruct info = new K6_DevInfoStruct();
        info.code_id = b[0] & 0xff;
        info.customer_id = ByteUtil.byte2ToInt(new byte[]{b[1], b[2]});
        info.hardware_id = b[3] & 0xff;
        info.picture_id = b[4] & 0xff;
        info.patch = b.length > 6 ? ByteUtil.byte2ToInt(new byte[]{b[5], b[6]}) : b[5] & 0xff;
        return info;
    }

    public int getCode_id() {
        return code_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public int getHardware_id() {
        return hardware_id;
    }

    public int getPicture_id() {
        return picture_id;
    }

    /** Code line, picture and patch joined with "_", as the firmware images are named: "6_3_0". */
    public String getSoftwareVer() {
        return code_id + "_" + picture_id + "_" + patch;
    }

    /** The same three numbers in hex, two digits each: "060300". */
    public String getHexSoftWareVer() {
        return String.format("%02X%02X%02X", code_id, picture_id, patch);
    }

    @Override
    public String toString() {
        return "K6_DevInfoStruct{customer_id=" + customer_id + ", hardware_id=" + hardware_id
                + ", softwareVer=" + getSoftwareVer() + '}';
    }
}

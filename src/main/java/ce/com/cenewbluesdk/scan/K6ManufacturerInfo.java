package ce.com.cenewbluesdk.scan;

import android.os.ParcelUuid;
import android.util.SparseArray;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * What a watch says about itself in its advertisement: manufacturer-specific data under
 * {@link #COMPANY_ID} holding the product id (1) then the watch's id bytes. A watch that lists
 * service UUIDs lists the link service among them.
 */
public class K6ManufacturerInfo implements Serializable {
    public static final int COMPANY_ID = 0x06CE;
    /** Product id; the app lists watches of at least the type it binds. */
    public int pid;
    /** The watch's id in hex, shown in the scan list. */
    public String name;

    /** The watch's info, or null when the advertisement is not a watch's. */
    public static K6ManufacturerInfo parse(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData) {
        byte[] data = manufacturerData == null ? null : manufacturerData.get(COMPANY_ID);
        if (data == null || data.length == 0
                || (serviceUuids != null && !serviceUuids.contains(new ParcelUuid(CEDevK6Proxy.SERVICE_UUID)))) {
            return null;
        }
        K6ManufacturerInfo info = new K6ManufacturerInfo();
        info.pid = data[0] & 0xff;
        info.name = CEBC.byte2hex(Arrays.copyOfRange(data, 1, data.length));
        return info;
    }
}

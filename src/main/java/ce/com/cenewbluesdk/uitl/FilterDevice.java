package ce.com.cenewbluesdk.uitl;

import java.nio.charset.StandardCharsets;

/**
 * Reads what a scan needs from a raw advertisement.
 */
public class FilterDevice {
    private static final int AD_SHORT_NAME = 0x08;
    private static final int AD_COMPLETE_NAME = 0x09;

    /**
     * The device name in an advertisement: a list of [length, type, data...] structures, where
     * length counts the type byte and the data. Returns the complete name, else the short one,
     * else null; a structure that runs past the end stops the walk.
     */
    public static String parseDeviceName(byte[] scanRecord) {
        String shortName = null;
        int i = 0;
        while (i + 1 < scanRecord.length) {
            int length = scanRecord[i] & 0xff;
            if (length == 0 || i + 1 + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xff;
            String text = new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8);
            if (type == AD_COMPLETE_NAME) {
                return text;
            } else if (type == AD_SHORT_NAME) {
                shortName = text;
            }
            i += length + 1;
        }
        return shortName;
    }
}

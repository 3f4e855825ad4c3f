package ce.com.cenewbluesdk;

/**
 * Byte helpers shared by the SDK and the app.
 */
public class CEBC {

    /** Upper-case hex of the bytes, two digits each, no separator; "" for null. */
    public static String byte2hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}

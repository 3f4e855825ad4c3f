package ce.com.cenewbluesdk.uitl;

/**
 * Time in the unit the watch uses.
 */
public class TimeUtil {

    /**
     * Current time in whole seconds since 1970, the 4-byte time field of the watch packets.
     */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}

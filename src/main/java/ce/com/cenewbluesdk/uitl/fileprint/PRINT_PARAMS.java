package ce.com.cenewbluesdk.uitl.fileprint;

/**
 * Switches for the SDK's diagnostic output.
 */
public class PRINT_PARAMS {
    /** When set, every frame written to the watch is logged in hex. */
    public static boolean SENDDATA_PRINT = false;
}

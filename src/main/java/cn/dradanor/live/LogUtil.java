package cn.dradanor.live;

import java.io.File;

/**
 * The folder the app's log files go to, set up once at start.
 */
public class LogUtil {

    private static final String LOG_FOLDER = "log";

    /**
     * The log folder, or null before init.
     */
    private static File logDir;

    /**
     * Makes the log folder under rootPath; a null rootPath leaves logging unset.
     */
    public static void init(String rootPath) {
        if (rootPath == null) {
            return;
        }
        File dir = new File(rootPath, LOG_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        logDir = dir;
    }
}

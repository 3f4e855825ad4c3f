package cn.dradanor.utils;

import java.io.File;
import java.util.Locale;

/**
 * File checks of the watch-face folders, which hold both preview pictures and bin files.
 */
public class V2FileUtil {

    /**
     * True for a file whose name ends in a picture extension (png, jpg, jpeg, bmp, webp).
     */
    public static boolean isPic(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")
                || name.endsWith(".bmp") || name.endsWith(".webp");
    }
}

package cn.ralravik.util;

import java.io.File;

import cn.ralravik.App;

/**
 * 存储路径: folders under the app's cache, made on first use.
 */
public class StorageUtils {

    public static File getCacheDir(String name) {
        File dir = new File(App.getInstance().getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

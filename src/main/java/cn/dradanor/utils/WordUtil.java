package cn.dradanor.utils;

import cn.ralravik.App;

/**
 * Reads a string resource through the application context, so code without a context of its own
 * (presenters, models, services) can show localized text.
 */
public class WordUtil {

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }
}

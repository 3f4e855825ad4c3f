package cn.dradanor.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps every screen in the phone's system language, also after the app's own resources were
 * created under another one.
 */
public class MultiLanguageUtil {

    private static final MultiLanguageUtil INSTANCE = new MultiLanguageUtil();

    public static MultiLanguageUtil getInstance() {
        return INSTANCE;
    }

    private MultiLanguageUtil() {
    }

    /**
     * Puts the system locale into the context's resources configuration.
     */
    public void setConfiguration(Context context) {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

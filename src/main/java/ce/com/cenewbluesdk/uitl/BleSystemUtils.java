package ce.com.cenewbluesdk.uitl;

import java.util.Locale;

/**
 * The phone's locale, as the watch needs it.
 */
public class BleSystemUtils {

    /**
     * Watch language codes, by index: the code of a language is its position in this list. A
     * language the watch does not know falls back to English (1).
     */
    private static final String[] LANGUAGES = {"zh", "en", "de", "fr", "es", "it", "pt", "ru", "ja", "ko", "ar", "tr", "pl", "nl"};

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static int getSystemLanguageStatus() {
        String language = Locale.getDefault().getLanguage();
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                return i;
            }
        }
        return 1;
    }
}

package iproject.com.echogps.utils;

import android.content.Context;

/**
 * Locale lookups: the app's current language.
 */
public class LocaleHelper {

    /**
     * The language code of the app's current configuration, e.g. "en".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}

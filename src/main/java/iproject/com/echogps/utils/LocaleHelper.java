package iproject.com.echogps.utils;

import android.content.Context;

/**
 * Stands in for the app's missing locale helper: only the language lookup is used.
 */
public class LocaleHelper {

    /**
     * The language code of the app's current configuration, e.g. "en".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}

/*
 * Reads and writes booleans, ints and strings in the app's default SharedPreferences, and the
 * overload of get or set chosen picks the type. Each set commits its own edit with apply(), which
 * updates memory at once and writes to disk in the background.
 */
package iproject.com.echogps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default SharedPreferences.
 */
public class SharedPreferencesUtils {

    private final SharedPreferences preferences;

    /**
     * Holds no state beyond the preferences handle, so creating many instances costs little and
     * they all see the same stored values.
     */
    private SharedPreferencesUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A thin wrapper, so each call makes one over the given context's app preferences.
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        // SharedPreferences throws ClassCastException when a key stored as one type is read as
        // another, so each key must always keep one type.
        return preferences.getInt(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        // Saving several values calls this once per key, so each key gets its own separate edit
        // and apply().
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

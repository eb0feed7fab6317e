package iproject.com.echogps.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;

import iproject.com.echogps.BuildConfig;
import iproject.com.echogps.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Flavor checks, speed units, login error texts, day letters and UTC time stamps.
 */
public class HelperUtils {

    private static final String STAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean isRoadness() {
        return BuildConfig.FLAVOR.equals("roadness");
    }

    public static boolean isDominosFlavor() {
        return BuildConfig.FLAVOR.equals("dominos");
    }

    /**
     * Meters per second to whole kilometers per hour.
     */
    public static int getKilometersPerHour(float speed) {
        return Math.round(speed * 3.6f);
    }

    /**
     * Same for a speed in meters per second given as text.
     */
    public static int getKilometersPerHour(String speed) {
        return getKilometersPerHour(Float.parseFloat(speed));
    }

    /**
     * Meters per second to whole miles per hour.
     */
    public static int getMilesPerHour(float speed) {
        return Math.round(speed * 2.23694f);
    }

    /**
     * Maps a server error text or an exception message (may be null) to a message resource.
     */
    @StringRes
    public static int parseLoginError(String error) {
        if (error == null) {
            return R.string.login_error_general;
        }
        String text = error.toLowerCase(Locale.US);
        if (text.contains("wrong password")) {
            return R.string.login_error_wrong_password;
        }
        if (text.contains("user not found")) {
            return R.string.login_error_user_not_found;
        }
        if (text.contains("unable to resolve host") || text.contains("failed to connect")
                || text.contains("timeout") || text.contains("timed out")) {
            return R.string.login_error_connection;
        }
        return R.string.login_error_general;
    }

    /**
     * The first two letters of an English day name ("Monday" -> "Mo" ... "Sunday" -> "Su"), which
     * keeps the seven days apart.
     */
    public static String getDayLetter(String dayName) {
        return dayName.substring(0, 2);
    }

    public static String getUTCTimestamp() {
        return utcFormat().format(new Date());
    }

    /**
     * Milliseconds of a stamp made by getUTCTimestamp, 0 when it cannot be read.
     */
    public static Long getTimeFromDate(String date) {
        try {
            return utcFormat().parse(date).getTime();
        } catch (ParseException ex) {
            Timber.e(ex);
            return 0L;
        }
    }

    public static Long getUTCSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The installed app's version name, null when it cannot be read.
     */
    public static String getApplicationVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Timber.e(ex);
            return null;
        }
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(STAMP_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}

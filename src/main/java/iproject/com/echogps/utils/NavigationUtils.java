/*
 * Turns a NavigationItem into a NavigationFragment that pairs a newly created screen fragment with
 * a title string resource. getPosition and getFragment switch over the same cases, so each listed
 * item gets its own screen and matching title. Any item not listed falls to the map fragment and
 * the map title in both switches.
 */
package iproject.com.echogps.utils;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import iproject.com.echogps.R;
import iproject.com.echogps.data.model.navigation.NavigationFragment;
import iproject.com.echogps.enums.NavigationItem;
import iproject.com.echogps.ui.list.ListFragment;
import iproject.com.echogps.ui.login.LoginFragment;
import iproject.com.echogps.ui.map.MapFragment;
import iproject.com.echogps.ui.qrscan.QRScanFragment;
import iproject.com.echogps.ui.register.RegisterFragment;
import iproject.com.echogps.ui.schedule.ScheduleFragment;
import iproject.com.echogps.ui.settings.SettingsFragment;

/**
 * Maps each NavigationItem to a new fragment and to its title, the string that also tags it.
 */
public class NavigationUtils {

    /**
     * Each call builds a new fragment through the screen's newInstance(), so no fragment instance
     * is reused between navigations.
     */
    public static NavigationFragment navigate(NavigationItem navigationItem) {
        return new NavigationFragment(getFragment(navigationItem), getPosition(navigationItem));
    }

    @StringRes
    public static int getPosition(NavigationItem navigationItem) {
        switch (navigationItem) {
            case LOGIN:
                return R.string.title_login;
            case QRSCAN:
                return R.string.title_qrscan;
            case SETTINGS:
                return R.string.title_settings;
            case REGISTER:
                return R.string.title_register;
            case SCHEDULE:
                return R.string.title_schedule;
            case LIST:
                return R.string.title_list;
            // Catches every item not named above.
            default:
                return R.string.title_map;
        }
    }

    private static Fragment getFragment(NavigationItem navigationItem) {
        switch (navigationItem) {
            case LOGIN:
                return LoginFragment.newInstance();
            case QRSCAN:
                return QRScanFragment.newInstance();
            case SETTINGS:
                return SettingsFragment.newInstance();
            case REGISTER:
                return RegisterFragment.newInstance();
            case SCHEDULE:
                return ScheduleFragment.newInstance();
            case LIST:
                return ListFragment.newInstance();
            // Must stay in step with getPosition. Adding a case to only one switch would pair the
            // new screen with the map title, or the map screen with the new title.
            default:
                return MapFragment.newInstance();
        }
    }
}

package iproject.com.echogps.data.model.navigation;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

/**
 * A screen to show and the string resource of its title, which also tags the fragment.
 */
public class NavigationFragment {

    private Fragment fragment;
    @StringRes
    private int title;

    public NavigationFragment(Fragment fragment, @StringRes int title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @StringRes
    public int getTitle() {
        return title;
    }
}

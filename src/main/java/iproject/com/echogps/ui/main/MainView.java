/*
 * Calls the main presenter makes on its screen. showUserInfo has one form for each kind of user,
 * the email login or the QR clock-in, and the screen decides how each is shown.
 */
package iproject.com.echogps.ui.main;

import iproject.com.echogps.base.BaseView;
import iproject.com.echogps.data.model.navigation.NavigationFragment;
import iproject.com.echogps.data.model.realm.ClockedUser;
import iproject.com.echogps.data.model.realm.CurrentUser;
import iproject.com.echogps.enums.NavigationItem;

public interface MainView extends BaseView {

    void showUserInfo(CurrentUser currentUser);

    void showUserInfo(ClockedUser clockedUser);

    void startService();

    void showToolbarTitle();

    void showToolbarImage();

    void loadFragment(NavigationFragment navigationFragment);

    void setNavigationItem(NavigationItem navigationItem);

    void invalidateMenu(boolean showMapMenu, boolean showMenu);

    void closeDrawer();
}

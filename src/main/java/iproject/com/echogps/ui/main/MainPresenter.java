/*
 * The contract MainActivity calls for startup, the schedule fetch, logout and navigation; the
 * implementation answers through MainView.
 */
package iproject.com.echogps.ui.main;

import iproject.com.echogps.base.BasePresenter;
import iproject.com.echogps.enums.NavigationItem;

public interface MainPresenter extends BasePresenter<MainView> {

    void init(boolean isFlavorDominos);

    void getSchedule(boolean isFlavorDominos);

    void logout();

    void checkNavigationItem(NavigationItem navigationItem);

    void checkConfigurationChange(NavigationItem navigationItem);
}

/*
 * Drives the main screen by deciding which navigation item is active and telling MainView what to
 * show for it. currentNavigationItem holds that item. init sets it to LIST or MAP depending on the
 * flavor flag, checkNavigationItem changes it only when a different non-null item arrives, and
 * checkConfigurationChange restores it after recreation. For each item, checkForMenu and
 * checkForToolbar choose the menu flags and whether the toolbar shows a title or an image. User
 * data comes from the Realm controller, and the logged-in flag comes from shared preferences.
 */
package iproject.com.echogps.ui.main;

import iproject.com.echogps.base.BasePresenterImpl;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.realm.ClockedUser;
import iproject.com.echogps.data.model.realm.CurrentUser;
import iproject.com.echogps.data.model.schedule.Data;
import iproject.com.echogps.data.model.schedule.ScheduleRequest;
import iproject.com.echogps.enums.NavigationItem;
import iproject.com.echogps.utils.NavigationUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {

    private ApiInteractor apiInteractor;
    private SharedPreferencesUtils sharedPreferencesUtils;
    private RealmController realmController;
    /**
     * Null until init or checkConfigurationChange runs. checkNavigationItem compares against it to
     * skip repeat navigation.
     */
    private NavigationItem currentNavigationItem;

    public MainPresenterImpl(ApiInteractor apiInteractor, SharedPreferencesUtils sharedPreferencesUtils, RealmController realmController) {
        this.apiInteractor = apiInteractor;
        this.sharedPreferencesUtils = sharedPreferencesUtils;
        this.realmController = realmController;
    }

    /**
     * Init user, start service and show first fragment
     */
    @Override
    public void init(boolean isFlavorDominos) {
        // The flavor branch shows the clocked-in record; other builds show the signed-in user.
        if (isFlavorDominos) {
            ClockedUser clockedUser = realmController.getClockedInUser();
            getMvpView().showUserInfo(clockedUser);
        } else {
            CurrentUser currentUser = realmController.getUser();
            getMvpView().showUserInfo(currentUser);
        }
        getMvpView().startService();
        getMvpView().showToolbarImage();
        // The starting item is LIST for the flavor and MAP otherwise. The fragment, the activity's
        // copy, the menu and the stored item are all set to that item, in this order.
        getMvpView().loadFragment(NavigationUtils.navigate(isFlavorDominos ? NavigationItem.LIST : NavigationItem.MAP));
        getMvpView().setNavigationItem(isFlavorDominos ? NavigationItem.LIST : NavigationItem.MAP);
        checkForMenu(isFlavorDominos ? NavigationItem.LIST : NavigationItem.MAP);
        setCurrentNavigationItem(isFlavorDominos ? NavigationItem.LIST : NavigationItem.MAP);
    }

    @Override
    public void getSchedule(boolean isFlavorDominos) {
        // Only non-flavor builds fetch. The request carries the user id and an empty second value,
        // and subscribe() is called with no consumer, so nothing here handles the response.
        if (!isFlavorDominos) {
            CurrentUser currentUser = realmController.getUser();
            apiInteractor.schedule(new ScheduleRequest(new Data(currentUser.getId(), ""))).subscribe();
        }
    }

    /**
     * Logout user, clear db and mark the user as logged out
     */
    @Override
    public void logout() {
        // Clears the Realm data, then the flag that checkConfigurationChange reads to decide
        // whether to show a user.
        realmController.clear();
        sharedPreferencesUtils.set("is_user_logged_in", false);
    }

    /**
     * Check if navigation item is changed and navigate
     */
    @Override
    public void checkNavigationItem(NavigationItem navigationItem) {
        // A null or repeated item skips navigation but still syncs the activity and closes the
        // drawer; for example, tapping Map while on MAP only closes the drawer. The stored item is
        // updated before loadFragment, and the activity's copy only afterwards, so the view can
        // still hide the old fragment.
        if (navigationItem != null && currentNavigationItem != navigationItem) {
            setCurrentNavigationItem(navigationItem);
            getMvpView().loadFragment(NavigationUtils.navigate(navigationItem));
            checkForToolbar(currentNavigationItem);
            checkForMenu(navigationItem);
        }
        getMvpView().setNavigationItem(currentNavigationItem);
        getMvpView().closeDrawer();
    }

    /**
     * Restore user info, menu and toolbar after a configuration change
     */
    @Override
    public void checkConfigurationChange(NavigationItem navigationItem) {
        // The signed-in user is shown only when the logged-in flag is true.
        if (sharedPreferencesUtils.get("is_user_logged_in", false)) {
            CurrentUser currentUser = realmController.getUser();
            getMvpView().showUserInfo(currentUser);
        }
        setCurrentNavigationItem(navigationItem);
        checkForMenu(navigationItem);
        checkForToolbar(navigationItem);
    }

    //Show toolbar image for map and list, title otherwise
    private void checkForToolbar(NavigationItem navigationItem) {
        // MAP and LIST use the image toolbar. Every other item, for example SETTINGS or SCHEDULE,
        // shows a title.
        if (navigationItem != NavigationItem.MAP && navigationItem != NavigationItem.LIST) {
            getMvpView().showToolbarTitle();
        } else {
            getMvpView().showToolbarImage();
        }
    }

    //Update toolbar menu for the navigation item
    private void checkForMenu(NavigationItem navigationItem) {
        // MAP shows the menu with showMapMenu false, LIST shows it with showMapMenu true, and any
        // other item shows no menu.
        if (navigationItem == NavigationItem.MAP) {
            getMvpView().invalidateMenu(false, true);
        } else if (navigationItem == NavigationItem.LIST) {
            getMvpView().invalidateMenu(true, true);
        } else {
            getMvpView().invalidateMenu(false, false);
        }
    }

    //Set current navigation item
    private void setCurrentNavigationItem(NavigationItem navigationItem) {
        this.currentNavigationItem = navigationItem;
    }
}
